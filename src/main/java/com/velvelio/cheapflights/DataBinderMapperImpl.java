/*
 * Turns a layout id and its inflated root view into a ViewDataBinding for Android data binding. A
 * static SparseIntArray, filled once, maps 67 layout ids to local numbers from 1 to 67.
 * getDataBinder looks up that number, requires a non-null root tag, and sends numbers 1 to 50 to
 * one helper switch and 51 to 67 to another. Every case compares the tag with one expected string.
 * It then either calls a binding constructor directly, or maps the tagged views itself and
 * prepares the binding. getLayoutId, convertBrIdToString and collectDependencies answer lookups
 * through LayoutIdLookup, DataBindingLookup and the base-adapters mapper.
 */
package com.velvelio.cheapflights;

import app.di.DataBindingLookup;
import app.di.LayoutIdLookup;

import app.binding.ActivitySocialLoginBinding;
import app.binding.AdsBannerBindingImpl;
import app.binding.AdsItemBindingImpl;
import app.binding.AirlineSummaryBinding;
import app.binding.AirportItemBinding2;
import app.binding.CabinSummaryBinding;
import app.binding.CalendarBindingImpl;
import app.binding.CheckableListBindingImpl;
import app.binding.CountryCardBindingImpl;
import app.binding.CurrencyItemBindingImpl;
import app.binding.DetailListBinding;
import app.binding.DividerLabelBindingImpl;
import app.binding.EquipmentBindingImpl;
import app.binding.EquipmentItemBinding;
import app.binding.ExtraListBinding;
import app.binding.FilterGroupBinding;
import app.binding.FilterItemBinding;
import app.binding.FilterItemBindingImpl;
import app.binding.FilterRangeBindingImpl;
import app.binding.FlightDetailsBindingImpl;
import app.binding.FlightLocationBindingImpl;
import app.binding.FlightResultsBindingImpl;
import app.binding.FlightSummaryBinding;
import app.binding.HeaderBindingImpl;
import app.binding.HomeBinding;
import app.binding.HomeContentBinding;
import app.binding.IconTextBindingImpl;
import app.binding.ImageSliderBindingImpl;
import app.binding.LegItemBinding;
import app.binding.ListSheetBindingImpl;
import app.binding.LocationItemBindingImpl;
import app.binding.LocationItemBindingImpl2;
import app.binding.NavHostBinding;
import app.binding.PassengerClassItemBindingImpl;
import app.binding.PassengerCounterBindingImpl;
import app.binding.PriceFilterBindingImpl;
import app.binding.ProviderCardBindingImpl;
import app.binding.ProviderRowBindingImpl;
import app.binding.QualityItemBinding;
import app.binding.RecyclerBindingImpl;
import app.binding.RegionItemBindingImpl;
import app.binding.ResultCardBindingImpl;
import app.binding.ResultSummaryBindingImpl;
import app.binding.RouteDetailsBindingImpl;
import app.binding.SearchBarBinding;
import app.binding.SearchBarBindingImpl;
import app.binding.SearchFormBindingImpl;
import app.binding.SearchItemBinding;
import app.binding.SearchResultBinding;
import app.binding.SearchResultBinding2;
import app.binding.SearchResultBindingImpl;
import app.binding.SeatListBinding;
import app.binding.SegmentBinding;
import app.binding.SelectableListBindingImpl;
import app.binding.ShimmerLoadingBindingImpl;
import app.binding.ShimmerPlaceholderBindingImpl;
import app.binding.SingleTextBindingImpl;
import app.binding.SingleTextBindingImpl2;
import app.binding.SitesItemBinding;
import app.binding.SliderListBinding;
import app.binding.SortItemBindingImpl;
import app.binding.StopsFilterBindingImpl;
import app.binding.TextListBindingImpl;
import app.binding.TimeRangeFilterBindingImpl;
import app.binding.TitleBinding;
import app.binding.TripsetItemBinding2;
import app.binding.WebPageBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.BindingMapping;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.List;

import includes.IncludedLayoutBinding;

/**
 * Holds no instance state: every method reads only its arguments, the static lookup table and the
 * lookup classes it calls. Adding a layout takes three coordinated edits: a constant below, a put
 * in the static block, and a case in the helper whose range covers the new number. Missing any one
 * of them makes getDataBinder return null for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 upward with no gaps, and none is 0. SparseIntArray.get returns 0 for
   * a key it lacks, and getDataBinder reads 0 as an unknown layout. The dispatch formula (n - 1) /
   * 50 depends on this numbering, so renumbering can move a layout into the other helper's range.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYBOOKFLIGHT = 2;

  private static final int LAYOUT_ACTIVITYCALENDER = 3;

  private static final int LAYOUT_ACTIVITYCURRENCY = 4;

  private static final int LAYOUT_ACTIVITYFLIGHTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYFLIGHTLOCATION = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYREGION = 8;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 9;

  private static final int LAYOUT_ACTIVITYSOCIALLOGIN = 10;

  private static final int LAYOUT_BOTTOMSHEETBAGGAGE = 11;

  private static final int LAYOUT_CALENDARDAYLAYOUT = 12;

  private static final int LAYOUT_CALENDARHEADERLAYOUT = 13;

  private static final int LAYOUT_DIALOGCUSTOMALERT = 14;

  private static final int LAYOUT_DIALOGPOPUPAD = 15;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETAIRCRAFT = 16;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETAIRLINE = 17;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETAIRPORTS = 18;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCABIN = 19;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETCLASSES = 20;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETDURATION = 21;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETPASSENGER = 22;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETPRICE = 23;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETQUALITY = 24;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSITE = 25;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSORT = 26;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETSTOP = 27;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETTIME = 28;

  private static final int LAYOUT_FRAGMENTFAVORITE = 29;

  private static final int LAYOUT_FRAGMENTOFFERS = 30;

  private static final int LAYOUT_FRAGMENTPROFILE = 31;

  private static final int LAYOUT_FRAGMENTSEARCHFLIGHTS = 32;

  private static final int LAYOUT_FRAGMENTTOPSHEET = 33;

  private static final int LAYOUT_ITEMADRESULT = 34;

  private static final int LAYOUT_ITEMCHILDSTOP = 35;

  private static final int LAYOUT_ITEMCLASS = 36;

  private static final int LAYOUT_ITEMCURRENCY = 37;

  private static final int LAYOUT_ITEMDEALFOOTER = 38;

  private static final int LAYOUT_ITEMDEALS = 39;

  private static final int LAYOUT_ITEMDEALSDETAILSAPIFAILED = 40;

  private static final int LAYOUT_ITEMDURATION = 41;

  private static final int LAYOUT_ITEMFILTERAIRCRAFT = 42;

  private static final int LAYOUT_ITEMFILTERAIRLINE = 43;

  private static final int LAYOUT_ITEMFILTERAIRPORT = 44;

  private static final int LAYOUT_ITEMFILTERCABIN = 45;

  private static final int LAYOUT_ITEMFILTERCHILDAIRPORT = 46;

  private static final int LAYOUT_ITEMFILTERQUALITY = 47;

  private static final int LAYOUT_ITEMFILTERRESULT = 48;

  private static final int LAYOUT_ITEMFILTERSITE = 49;

  /**
   * 50 is the last number the first helper handles: (50 - 1) / 50 = 0, so this layout's case sits
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMFROMTO = 50;

  /**
   * 51 is the first number for the second helper: (51 - 1) / 50 = 1. This and every later constant
   * must have its case in internalGetViewDataBinding1. Otherwise the lookup succeeds but the
   * switch falls through to null.
   */
  private static final int LAYOUT_ITEMLOCATION = 51;

  private static final int LAYOUT_ITEMMOREDEAL = 52;

  private static final int LAYOUT_ITEMMULTIFLIGHT = 53;

  private static final int LAYOUT_ITEMOFFER = 54;

  private static final int LAYOUT_ITEMOFFERDEAL = 55;

  private static final int LAYOUT_ITEMREGION = 56;

  private static final int LAYOUT_ITEMRESULT = 57;

  private static final int LAYOUT_ITEMROOT = 58;

  private static final int LAYOUT_ITEMSEGMENT = 59;

  private static final int LAYOUT_ITEMSORT = 60;

  private static final int LAYOUT_ITEMSORTBY = 61;

  private static final int LAYOUT_ITEMSTOP = 62;

  private static final int LAYOUT_ITEMSUBLOCATION = 63;

  private static final int LAYOUT_ITEMTIME = 64;

  private static final int LAYOUT_LAYOUTDETAILSSHIMMERMULTIWAY = 65;

  private static final int LAYOUT_LAYOUTDETAILSSHIMMERONEWAY = 66;

  /**
   * 67 is the highest number and also the table's initial capacity. (67 - 1) / 50 = 1, so no
   * current number reaches a third helper index.
   */
  private static final int LAYOUT_LAYOUTREDIRECTLOADER = 67;

  /**
   * Keyed by the layout id a caller passes to getDataBinder, valued by the local numbers above.
   * The capacity 67 equals the number of puts in the static block, so filling the table needs no
   * resizing. It is written only in the static initializer and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the table.
    // SparseIntArray.put replaces the value of a key already present. If two entries ever shared a
    // key, the later put would win and the earlier layout would silently become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_book_flight, LAYOUT_ACTIVITYBOOKFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_calender, LAYOUT_ACTIVITYCALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_currency, LAYOUT_ACTIVITYCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_flight_detail, LAYOUT_ACTIVITYFLIGHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_flight_location, LAYOUT_ACTIVITYFLIGHTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_region, LAYOUT_ACTIVITYREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.activity_social_login, LAYOUT_ACTIVITYSOCIALLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.bottomsheet_baggage, LAYOUT_BOTTOMSHEETBAGGAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.calendar_day_layout, LAYOUT_CALENDARDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.calendar_header_layout, LAYOUT_CALENDARHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.dialog_custom_alert, LAYOUT_DIALOGCUSTOMALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.dialog_popup_ad, LAYOUT_DIALOGPOPUPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_aircraft, LAYOUT_FRAGMENTBOTTOMSHEETAIRCRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_airline, LAYOUT_FRAGMENTBOTTOMSHEETAIRLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_airports, LAYOUT_FRAGMENTBOTTOMSHEETAIRPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_cabin, LAYOUT_FRAGMENTBOTTOMSHEETCABIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_classes, LAYOUT_FRAGMENTBOTTOMSHEETCLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_duration, LAYOUT_FRAGMENTBOTTOMSHEETDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_passenger, LAYOUT_FRAGMENTBOTTOMSHEETPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_price, LAYOUT_FRAGMENTBOTTOMSHEETPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_quality, LAYOUT_FRAGMENTBOTTOMSHEETQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_site, LAYOUT_FRAGMENTBOTTOMSHEETSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_sort, LAYOUT_FRAGMENTBOTTOMSHEETSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_stop, LAYOUT_FRAGMENTBOTTOMSHEETSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_bottom_sheet_time, LAYOUT_FRAGMENTBOTTOMSHEETTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_offers, LAYOUT_FRAGMENTOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_search_flights, LAYOUT_FRAGMENTSEARCHFLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.fragment_top_sheet, LAYOUT_FRAGMENTTOPSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_ad_result, LAYOUT_ITEMADRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_child_stop, LAYOUT_ITEMCHILDSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_class, LAYOUT_ITEMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_currency, LAYOUT_ITEMCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_deal_footer, LAYOUT_ITEMDEALFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_deals, LAYOUT_ITEMDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_deals_details_api_failed, LAYOUT_ITEMDEALSDETAILSAPIFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_duration, LAYOUT_ITEMDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_aircraft, LAYOUT_ITEMFILTERAIRCRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_airline, LAYOUT_ITEMFILTERAIRLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_airport, LAYOUT_ITEMFILTERAIRPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_cabin, LAYOUT_ITEMFILTERCABIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_child_airport, LAYOUT_ITEMFILTERCHILDAIRPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_quality, LAYOUT_ITEMFILTERQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_result, LAYOUT_ITEMFILTERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_filter_site, LAYOUT_ITEMFILTERSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_from_to, LAYOUT_ITEMFROMTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_location, LAYOUT_ITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_more_deal, LAYOUT_ITEMMOREDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_multi_flight, LAYOUT_ITEMMULTIFLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_offer, LAYOUT_ITEMOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_offer_deal, LAYOUT_ITEMOFFERDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_region, LAYOUT_ITEMREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_result, LAYOUT_ITEMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_root, LAYOUT_ITEMROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_segment, LAYOUT_ITEMSEGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_sort, LAYOUT_ITEMSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_sort_by, LAYOUT_ITEMSORTBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_stop, LAYOUT_ITEMSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_sub_location, LAYOUT_ITEMSUBLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.item_time, LAYOUT_ITEMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.layout_details_shimmer_multi_way, LAYOUT_LAYOUTDETAILSSHIMMERMULTIWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.layout_details_shimmer_one_way, LAYOUT_LAYOUTDETAILSSHIMMERONEWAY);
    // Last entry. Each of the 67 constants above is put exactly once, so every helper case can be
    // reached from some layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velvelio.cheapflights.R.layout.layout_redirect_loader, LAYOUT_LAYOUTREDIRECTLOADER);
  }

  /**
   * Resolves one inflated root view in three steps: the external layoutId goes through
   * INTERNAL_LAYOUT_ID_LOOKUP, the view's tag is required, and the local number picks the helper.
   * A null result means the layout is not one this mapper knows. A known layout with the wrong tag
   * ends in an IllegalArgumentException from the helper instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table yields 0. That fails the > 0 test and leads straight to the
    // null return without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view passed with an unknown layout
      // id still just gets null.
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked here once so the helpers can assume a non-null tag. A known layout inflated
        // without its tag fails with this generic message rather than the per-layout one the
        // helpers would give.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across helper methods in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: item_ad_result has number 34, and (34 - 1) / 50 = 0, so helper 0 handles
      // it. item_location has 51, and (51 - 1) / 50 = 1, so helper 1 does. layout_redirect_loader
      // has 67, and (67 - 1) / 50 = 1.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layout ids and for any methodIndex other than 0 or 1. With numbers
    // capped at 67, the second cannot occur with the current table.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case validates the tag, then returns a new binding. A
   * number outside this range matches no case and falls through to the null at the end. The tag
   * arrives already checked as non-null by getDataBinder.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The short cases follow one pattern. An exact string match on the tag returns a binding
      // built from the view; anything else throws with the received tag in the message. Putting
      // the literal first means equals is never called on the tag itself.
      case  LAYOUT_ACTIVITYABOUTUS: {
        if ("layout/activity_about_us_0".equals(tag)) {
          // Constructors in the short cases take (view, component), the reverse of the (component,
          // view, ...) order most of the longer cases use. Everything beyond the tag check is left
          // to the constructor.
          return new IconTextBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKFLIGHT: {
        if ("layout/activity_book_flight_0".equals(tag)) {
          return new WebPageBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_book_flight is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALENDER: {
        if ("layout/activity_calender_0".equals(tag)) {
          return new CalendarBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_calender is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURRENCY: {
        // activity_currency gets SearchBarBindingImpl, while activity_region further down gets
        // SearchBarBinding. The two similar class names are distinct and are not interchangeable
        // between the cases.
        if ("layout/activity_currency_0".equals(tag)) {
          return new SearchBarBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTDETAIL: {
        if ("layout/activity_flight_detail_0".equals(tag)) {
          return new FlightDetailsBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_flight_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLIGHTLOCATION: {
        if ("layout/activity_flight_location_0".equals(tag)) {
          return new SearchFormBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_flight_location is invalid. Received: " + tag);
      }
      // The longer cases do the view lookup here rather than in a constructor. Each checks the tag
      // first, maps the tagged views into an array, casts the slots it needs, builds the binding,
      // and then prepares its state in a fixed order.
      case  LAYOUT_ACTIVITYMAIN: {
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        Object viewsWithIds = NavHostBinding.sViewsWithIds;
        // The count argument must exceed every index read afterwards: here it is 3 and the highest
        // index read is 2. The id table passed last comes from the class being built, and the slot
        // indices used below must agree with it.
        Object[] bindings = BindingMapping.mapBindings(component, view, 3, null, NavHostBinding.sViewsWithIds);
        // A slot holding some other type makes its cast throw ClassCastException. A null slot
        // passes the cast unchanged and fails only when a method is later called on it.
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        FragmentContainerView fragmentContainer1 = (FragmentContainerView) bindings[1];
        BottomNavigationView bottomNavigation2 = (BottomNavigationView) bindings[2];
        // Only the root and the bottom navigation slots go to the constructor. The argument order
        // has to follow the constructor's parameter list.
        NavHostBinding binding = new NavHostBinding(component, view, rootLayout, bottomNavigation2);
        // -1L sets all 64 bits of mDirtyFlags, so every tracked expression counts as changed. The
        // first pending bind therefore writes every bound view, not only those changed later.
        binding.mDirtyFlags = -1L;
        // Tag clearing comes after mapBindings and the constructor have run, so both still see the
        // views tagged while they work.
        binding.rootLayout.setTag(null);
        // Called once every field is assigned and the tags are cleared, so setRootTag receives a
        // fully built binding together with the root view.
        BindingMapping.setRootTag(binding, view);
        // Called last, after the dirty flags are set and every field the binding reads has been
        // assigned.
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_ACTIVITYREGION: {
        if ("layout/activity_region_0".equals(tag)) {
          return new SearchBarBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_region is invalid. Received: " + tag);
      }
      // The largest case: 57 slots, with 56 as the highest index read. The casts are listed in no
      // index order. What matters is that each index pairs with the right type; for example, slots
      // 41 and 43 are both ShimmerFrameLayout.
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if (!"layout/activity_search_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        Object viewsWithIds = FlightResultsBindingImpl.viewIdMap;
        Object[] bindings = BindingMapping.mapBindings(component, view, 57, null, FlightResultsBindingImpl.viewIdMap);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        LinearLayout linearLayout34 = (LinearLayout) bindings[34];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        ConstraintLayout constraintLayout33 = (ConstraintLayout) bindings[33];
        FrameLayout frameLayout55 = (FrameLayout) bindings[55];
        Guideline guideline56 = (Guideline) bindings[56];
        ImageView imageView37 = (ImageView) bindings[37];
        ImageView imageView48 = (ImageView) bindings[48];
        ImageView imageView1 = (ImageView) bindings[1];
        ImageView imageView45 = (ImageView) bindings[45];
        ImageView imageView8 = (ImageView) bindings[8];
        ImageView imageView39 = (ImageView) bindings[39];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        ConstraintLayout constraintLayout47 = (ConstraintLayout) bindings[47];
        ConstraintLayout constraintLayout42 = (ConstraintLayout) bindings[42];
        LinearLayout linearLayout53 = (LinearLayout) bindings[53];
        ImageView imageView51 = (ImageView) bindings[51];
        RecyclerView recyclerView40 = (RecyclerView) bindings[40];
        RecyclerView recyclerView52 = (RecyclerView) bindings[52];
        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        ShimmerFrameLayout shimmerLayout41 = (ShimmerFrameLayout) bindings[41];
        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
        ShimmerFrameLayout shimmerLayout43 = (ShimmerFrameLayout) bindings[43];
        SwipeRefreshLayout swipeRefresh46 = (SwipeRefreshLayout) bindings[46];
        TextView textView50 = (TextView) bindings[50];
        TextView textView49 = (TextView) bindings[49];
        ConstraintLayout constraintLayout54 = (ConstraintLayout) bindings[54];
        TextView textView4 = (TextView) bindings[4];
        TextView textView38 = (TextView) bindings[38];
        TextView textView35 = (TextView) bindings[35];
        TextView textView36 = (TextView) bindings[36];
        TextView textView44 = (TextView) bindings[44];
        // Twenty-three views follow component and view, all passed by position. They include five
        // ConstraintLayouts, three ImageViews, five LinearLayouts and five TextViews. Swapping two
        // of the same type would still compile but would attach the wrong view to a field.
        FlightResultsBindingImpl binding = new FlightResultsBindingImpl(component, view, rootLayout, constraintLayout2,
            imageView1, imageView45, imageView8, linearLayout3, constraintLayout47, constraintLayout42,
            linearLayout53, recyclerView40, recyclerView52, linearLayout7, linearLayout5, shimmerLayout41,
            linearLayout6, shimmerLayout43, swipeRefresh46, constraintLayout54, textView4, textView38, textView35,
            textView36, textView44);
        // Two views are stored as fields after construction instead of through the constructor.
        // Both are assigned before setRootTag and invalidateAll see the binding.
        binding.noSearchResult = constraintLayout33;
        binding.imgSearchDone = imageView37;
        // This class names its flag field dirtyFlags rather than mDirtyFlags. Each case must use
        // the field name of the class it builds.
        binding.dirtyFlags = -1L;
        // The first batch of tag clearing touches four fields; four more are cleared only after
        // the include slots have been bound.
        binding.contentContainer.setTag(null);
        binding.filterContainer.setTag(null);
        binding.sortIcon.setTag(null);
        binding.shareIcon.setTag(null);
        binding.sortContainer.setTag(null);
        // bind the included layouts
        Object include9 = bindings[9];
        // A slot stays null when mapBindings did not find that view, so each include is bound only
        // when it is present. Slots 9..32 are plain placeholder views.
        if (include9 != null) {
          // bind receives the raw view from the slot, and nothing it returns is kept on the
          // binding.
          IncludedLayoutBinding.bind((View) include9);
        }
        Object include10 = bindings[10];
        if (include10 != null) {
          IncludedLayoutBinding.bind((View) include10);
        }
        Object include11 = bindings[11];
        if (include11 != null) {
          IncludedLayoutBinding.bind((View) include11);
        }
        Object include12 = bindings[12];
        if (include12 != null) {
          IncludedLayoutBinding.bind((View) include12);
        }
        Object include13 = bindings[13];
        if (include13 != null) {
          IncludedLayoutBinding.bind((View) include13);
        }
        Object include14 = bindings[14];
        if (include14 != null) {
          IncludedLayoutBinding.bind((View) include14);
        }
        Object include15 = bindings[15];
        if (include15 != null) {
          IncludedLayoutBinding.bind((View) include15);
        }
        Object include16 = bindings[16];
        if (include16 != null) {
          IncludedLayoutBinding.bind((View) include16);
        }
        Object include17 = bindings[17];
        if (include17 != null) {
          IncludedLayoutBinding.bind((View) include17);
        }
        Object include18 = bindings[18];
        if (include18 != null) {
          IncludedLayoutBinding.bind((View) include18);
        }
        Object include19 = bindings[19];
        if (include19 != null) {
          IncludedLayoutBinding.bind((View) include19);
        }
        Object include20 = bindings[20];
        if (include20 != null) {
          IncludedLayoutBinding.bind((View) include20);
        }
        Object include21 = bindings[21];
        if (include21 != null) {
          IncludedLayoutBinding.bind((View) include21);
        }
        Object include22 = bindings[22];
        if (include22 != null) {
          IncludedLayoutBinding.bind((View) include22);
        }
        Object include23 = bindings[23];
        if (include23 != null) {
          IncludedLayoutBinding.bind((View) include23);
        }
        Object include24 = bindings[24];
        if (include24 != null) {
          IncludedLayoutBinding.bind((View) include24);
        }
        Object include25 = bindings[25];
        if (include25 != null) {
          IncludedLayoutBinding.bind((View) include25);
        }
        Object include26 = bindings[26];
        if (include26 != null) {
          IncludedLayoutBinding.bind((View) include26);
        }
        Object include27 = bindings[27];
        if (include27 != null) {
          IncludedLayoutBinding.bind((View) include27);
        }
        Object include28 = bindings[28];
        if (include28 != null) {
          IncludedLayoutBinding.bind((View) include28);
        }
        Object include29 = bindings[29];
        if (include29 != null) {
          IncludedLayoutBinding.bind((View) include29);
        }
        Object include31 = bindings[31];
        if (include31 != null) {
          IncludedLayoutBinding.bind((View) include31);
        }
        Object include30 = bindings[30];
        if (include30 != null) {
          IncludedLayoutBinding.bind((View) include30);
        }
        Object include32 = bindings[32];
        if (include32 != null) {
          IncludedLayoutBinding.bind((View) include32);
        }
        // The second batch of tag clearing runs after every include slot has been processed, and
        // before the root tag is set.
        binding.loadingLayout.setTag(null);
        binding.errorLayout.setTag(null);
        binding.summaryLayout.setTag(null);
        binding.titleView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Short case; social login is built by ActivitySocialLoginBinding from the view and
      // component alone.
      case  LAYOUT_ACTIVITYSOCIALLOGIN: {
        if ("layout/activity_social_login_0".equals(tag)) {
          return new ActivitySocialLoginBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for activity_social_login is invalid. Received: " + tag);
      }
      // bottomsheet_baggage is built by PassengerCounterBindingImpl. As in every short case,
      // nothing here depends on the layout's slot indices.
      case  LAYOUT_BOTTOMSHEETBAGGAGE: {
        if ("layout/bottomsheet_baggage_0".equals(tag)) {
          return new PassengerCounterBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_baggage is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARDAYLAYOUT: {
        if ("layout/calendar_day_layout_0".equals(tag)) {
          return new DividerLabelBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for calendar_day_layout is invalid. Received: " + tag);
      }
      // calendar_header_layout maps to SearchResultBinding. Further down, two other classes with
      // similar names, SearchResultBinding2 and SearchResultBindingImpl, serve different layouts.
      case  LAYOUT_CALENDARHEADERLAYOUT: {
        if ("layout/calendar_header_layout_0".equals(tag)) {
          return new SearchResultBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for calendar_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMALERT: {
        if ("layout/dialog_custom_alert_0".equals(tag)) {
          return new FlightSummaryBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_alert is invalid. Received: " + tag);
      }
      // dialog_popup_ad is built by ResultCardBindingImpl; a tag for any other layout throws here
      // with that tag in the message.
      case  LAYOUT_DIALOGPOPUPAD: {
        if ("layout/dialog_popup_ad_0".equals(tag)) {
          return new ResultCardBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETAIRCRAFT: {
        if ("layout/fragment_bottom_sheet_aircraft_0".equals(tag)) {
          return new EquipmentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_aircraft is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETAIRLINE: {
        if ("layout/fragment_bottom_sheet_airline_0".equals(tag)) {
          return new SeatListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_airline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETAIRPORTS: {
        if ("layout/fragment_bottom_sheet_airports_0".equals(tag)) {
          return new ExtraListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_airports is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETCABIN: {
        if ("layout/fragment_bottom_sheet_cabin_0".equals(tag)) {
          return new DetailListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_cabin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETCLASSES: {
        if ("layout/fragment_bottom_sheet_classes_0".equals(tag)) {
          return new SliderListBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_classes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETDURATION: {
        if ("layout/fragment_bottom_sheet_duration_0".equals(tag)) {
          return new FilterGroupBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_duration is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETPASSENGER: {
        if ("layout/fragment_bottom_sheet_passenger_0".equals(tag)) {
          return new SearchItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_passenger is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETPRICE: {
        if ("layout/fragment_bottom_sheet_price_0".equals(tag)) {
          return new PriceFilterBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_price is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETQUALITY: {
        if ("layout/fragment_bottom_sheet_quality_0".equals(tag)) {
          return new CheckableListBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_quality is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETSITE: {
        if ("layout/fragment_bottom_sheet_site_0".equals(tag)) {
          return new SelectableListBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_site is invalid. Received: " + tag);
      }
      // The tag is checked before any mapping work, so a mismatched view never reaches
      // mapBindings. This case reads 5 slots, with 4 as the highest index.
      case  LAYOUT_FRAGMENTBOTTOMSHEETSORT: {
        if (!"layout/fragment_bottom_sheet_sort_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_sort is invalid. Received: " + tag);
        }
        Object viewsWithIds = TextListBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 5, null, TextListBindingImpl.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        RecyclerView recyclerView4 = (RecyclerView) bindings[4];
        TextView textView1 = (TextView) bindings[1];
        TextView textView3 = (TextView) bindings[3];
        // This constructor takes view first and component last. The two TextViews go in as slot 2
        // and then slot 1. Passing them in index order would swap which view each field refers to.
        TextListBindingImpl binding = new TextListBindingImpl(view, textView2, textView1, recyclerView4, component);
        binding.mDirtyFlags = -1L;
        binding.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.subtitleText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Same structure with 8 slots and 7 as the highest index. The flag field here is dirtyFlags.
      case  LAYOUT_FRAGMENTBOTTOMSHEETSTOP: {
        if (!"layout/fragment_bottom_sheet_stop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_stop is invalid. Received: " + tag);
        }
        Object viewsWithIds = SearchResultBinding2.viewIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 8, null, SearchResultBinding2.viewIds);
        ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
        RecyclerView recyclerView6 = (RecyclerView) bindings[6];
        TextView textView1 = (TextView) bindings[1];
        TextView textView3 = (TextView) bindings[3];
        TextView textView4 = (TextView) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        TextView textView5 = (TextView) bindings[5];
        // The TextViews go in as slots 1, 3, 4 and 2. Only this order, matched to the constructor,
        // keeps each text field on its own view.
        SearchResultBinding2 binding = new SearchResultBinding2(component, view, recyclerView6, textView1, textView3,
            textView4, textView2);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.titleText.setTag(null);
        binding.subtitleText.setTag(null);
        binding.footerText.setTag(null);
        binding.priceText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 7 slots, with 6 as the highest index. The constructor takes the RecyclerView from slot 5,
      // then TextViews 1, 2 and 3 in ascending order.
      case  LAYOUT_FRAGMENTBOTTOMSHEETTIME: {
        if (!"layout/fragment_bottom_sheet_time_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bottom_sheet_time is invalid. Received: " + tag);
        }
        Object viewsWithIds = SearchResultBindingImpl.viewIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 7, null, SearchResultBindingImpl.viewIds);
        ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
        RecyclerView recyclerView5 = (RecyclerView) bindings[5];
        TextView textView1 = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        TextView textView4 = (TextView) bindings[4];
        SearchResultBindingImpl binding = new SearchResultBindingImpl(component, view, recyclerView5, textView1,
            textView2, textView3);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.titleView.setTag(null);
        binding.subtitleView.setTag(null);
        binding.priceView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 8 slots, with 7 as the highest index. The constructor takes the ConstraintLayout from slot
      // 1 and the RecyclerView from slot 5.
      case  LAYOUT_FRAGMENTFAVORITE: {
        if (!"layout/fragment_favorite_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        Object viewsWithIds = RecyclerBindingImpl.viewIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 8, null, RecyclerBindingImpl.viewIds);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
        ImageView imageView6 = (ImageView) bindings[6];
        ImageView imageView3 = (ImageView) bindings[3];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        RecyclerView recyclerView5 = (RecyclerView) bindings[5];
        TextView textView7 = (TextView) bindings[7];
        TextView textView4 = (TextView) bindings[4];
        RecyclerBindingImpl binding = new RecyclerBindingImpl(component, view, constraintLayout1, recyclerView5);
        binding.dirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // fragment_offers is built by ImageSliderBindingImpl from the view and component alone.
      case  LAYOUT_FRAGMENTOFFERS: {
        if ("layout/fragment_offers_0".equals(tag)) {
          return new ImageSliderBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
      }
      // 19 slots, with 18 as the highest index. The slots mix a Guideline, a ShapeableImageView,
      // eight RelativeLayouts and four TextViews.
      case  LAYOUT_FRAGMENTPROFILE: {
        if (!"layout/fragment_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        Object viewsWithIds = CountryCardBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 19, null, CountryCardBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
        Guideline guideline10 = (Guideline) bindings[10];
        ImageView imageView12 = (ImageView) bindings[12];
        ImageView imageView13 = (ImageView) bindings[13];
        ShapeableImageView shapeableImage14 = (ShapeableImageView) bindings[14];
        RelativeLayout relativeLayout7 = (RelativeLayout) bindings[7];
        RelativeLayout relativeLayout5 = (RelativeLayout) bindings[5];
        RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
        RelativeLayout relativeLayout6 = (RelativeLayout) bindings[6];
        RelativeLayout relativeLayout8 = (RelativeLayout) bindings[8];
        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[2];
        RelativeLayout relativeLayout4 = (RelativeLayout) bindings[4];
        RelativeLayout relativeLayout9 = (RelativeLayout) bindings[9];
        TextView textView15 = (TextView) bindings[15];
        TextView textView16 = (TextView) bindings[16];
        TextView textView18 = (TextView) bindings[18];
        TextView textView17 = (TextView) bindings[17];
        // Eight RelativeLayouts go in slot order 7, 5, 3, 6, 8, 2, 4, 9. Because all eight share
        // one type, only this sequence, matched to the constructor, keeps them apart. The eight
        // slot fields cleared below depend on it.
        CountryCardBindingImpl binding = new CountryCardBindingImpl(component, view, constraintLayout1,
            shapeableImage14, relativeLayout7, relativeLayout5, relativeLayout3, relativeLayout6, relativeLayout8,
            relativeLayout2, relativeLayout4, relativeLayout9, textView15, textView16, textView18, textView17);
        binding.mDirtyFlags = -1L;
        // Ten tags are cleared here: the binding's root field, slot 0, and the eight slot fields.
        binding.root.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.slotOne.setTag(null);
        binding.slotTwo.setTag(null);
        binding.slotThree.setTag(null);
        binding.slotFour.setTag(null);
        binding.slotFive.setTag(null);
        binding.slotSix.setTag(null);
        binding.slotSeven.setTag(null);
        binding.slotEight.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // fragment_search_flights is built by HomeBinding, and fragment_top_sheet just below by
      // HomeContentBinding; both are short cases.
      case  LAYOUT_FRAGMENTSEARCHFLIGHTS: {
        if ("layout/fragment_search_flights_0".equals(tag)) {
          return new HomeBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_search_flights is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOPSHEET: {
        if ("layout/fragment_top_sheet_0".equals(tag)) {
          return new HomeContentBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_top_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADRESULT: {
        if ("layout/item_ad_result_0".equals(tag)) {
          return new AdsItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for item_ad_result is invalid. Received: " + tag);
      }
      // 6 slots. Slot 2 is an AppCompatCheckBox here, while several filter cases below cast a
      // plain CheckBox from slot 1, so casts cannot be copied between cases unchanged.
      case  LAYOUT_ITEMCHILDSTOP: {
        if (!"layout/item_child_stop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_child_stop is invalid. Received: " + tag);
        }
        Object viewsWithIds = StopsFilterBindingImpl.viewIdMap;
        Object[] bindings = BindingMapping.mapBindings(component, view, 6, null, StopsFilterBindingImpl.viewIdMap);
        AppCompatCheckBox checkBox2 = (AppCompatCheckBox) bindings[2];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
        TextView textView4 = (TextView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        View view5 = (View) bindings[5];
        StopsFilterBindingImpl binding = new StopsFilterBindingImpl(component, view, checkBox2, constraintLayout1,
            textView4, textView3);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 4 slots: an AppCompatCheckBox in 2, a LinearLayout in 3 and a TextView in 1. The
      // constructor gets the checkbox and then the text.
      case  LAYOUT_ITEMCLASS: {
        if (!"layout/item_class_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_class is invalid. Received: " + tag);
        }
        Object viewsWithIds = PassengerClassItemBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 4, null, PassengerClassItemBindingImpl.sViewsWithIds);
        AppCompatCheckBox checkBox2 = (AppCompatCheckBox) bindings[2];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        PassengerClassItemBindingImpl binding = new PassengerClassItemBindingImpl(component, view, checkBox2,
            textView1);
        binding.mDirtyFlags = -1L;
        binding.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.titleText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Here slot 0 is itself passed to the constructor, so the root view is one of the binding's
      // own views. The two TextViews follow in index order.
      case  LAYOUT_ITEMCURRENCY: {
        if (!"layout/item_currency_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_currency is invalid. Received: " + tag);
        }
        Object viewsWithIds = CurrencyItemBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 4, null, CurrencyItemBindingImpl.sViewsWithIds);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView textView1 = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        View view3 = (View) bindings[3];
        CurrencyItemBindingImpl binding = new CurrencyItemBindingImpl(component, view, rootLayout, textView1,
            textView2);
        binding.mDirtyFlags = -1L;
        binding.container.setTag(null);
        binding.currencyText.setTag(null);
        binding.abbreviationText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Two slots: the root and a single TextView in slot 1, which is the only view the
      // constructor takes.
      case  LAYOUT_ITEMDEALFOOTER: {
        if (!"layout/item_deal_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_deal_footer is invalid. Received: " + tag);
        }
        Object viewsWithIds = SingleTextBindingImpl2.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 2, null, SingleTextBindingImpl2.sViewsWithIds);
        TextView textView1 = (TextView) bindings[1];
        SingleTextBindingImpl2 binding = new SingleTextBindingImpl2(component, view, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // item_deals and item_deals_details_api_failed below read the same five slots with the same
      // types, the same argument order 2, 1, 3, and the same tag clearing. They differ only in the
      // binding class they create.
      case  LAYOUT_ITEMDEALS: {
        if (!"layout/item_deals_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_deals is invalid. Received: " + tag);
        }
        Object viewsWithIds = ProviderRowBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 5, null, ProviderRowBindingImpl.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        ImageView imageView4 = (ImageView) bindings[4];
        TextView textView1 = (TextView) bindings[1];
        TextView textView3 = (TextView) bindings[3];
        ProviderRowBindingImpl binding = new ProviderRowBindingImpl(component, view, textView2, textView1, textView3);
        binding.mDirtyFlags = -1L;
        binding.priceView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.nameView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_ITEMDEALSDETAILSAPIFAILED: {
        if (!"layout/item_deals_details_api_failed_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_deals_details_api_failed is invalid. Received: " + tag);
        }
        Object viewsWithIds = ProviderCardBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 5, null, ProviderCardBindingImpl.sViewsWithIds);
        TextView textView2 = (TextView) bindings[2];
        ImageView imageView4 = (ImageView) bindings[4];
        TextView textView1 = (TextView) bindings[1];
        TextView textView3 = (TextView) bindings[3];
        ProviderCardBindingImpl binding = new ProviderCardBindingImpl(component, view, textView2, textView1,
            textView3);
        binding.mDirtyFlags = -1L;
        binding.priceView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.nameView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 10 slots. Two RangeSeekBars in slots 7 and 3 lead the arguments, followed by TextViews 9,
      // 8, 1, 5 and 4 in that order.
      case  LAYOUT_ITEMDURATION: {
        if (!"layout/item_duration_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_duration is invalid. Received: " + tag);
        }
        Object viewsWithIds = FilterRangeBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 10, null, FilterRangeBindingImpl.sViewsWithIds);
        RangeSeekBar seekBar7 = (RangeSeekBar) bindings[7];
        RangeSeekBar seekBar3 = (RangeSeekBar) bindings[3];
        TextView textView6 = (TextView) bindings[6];
        TextView textView9 = (TextView) bindings[9];
        TextView textView8 = (TextView) bindings[8];
        TextView textView1 = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        TextView textView5 = (TextView) bindings[5];
        TextView textView4 = (TextView) bindings[4];
        FilterRangeBindingImpl binding = new FilterRangeBindingImpl(component, view, seekBar7, seekBar3, textView9,
            textView8, textView1, textView5, textView4);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Several following filter-row cases cast a CheckBox from slot 1 and end with a plain View
      // slot. Compare slot counts before copying one case to another: 5 here, for cabin and for
      // quality; 6 for airline, child airport and site.
      case  LAYOUT_ITEMFILTERAIRCRAFT: {
        if (!"layout/item_filter_aircraft_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_filter_aircraft is invalid. Received: " + tag);
        }
        Object viewsWithIds = EquipmentItemBinding.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 5, null, EquipmentItemBinding.sViewsWithIds);
        CheckBox checkBox1 = (CheckBox) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView textView3 = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        View view4 = (View) bindings[4];
        // The TextViews go in as slot 3 then slot 2, the reverse of index order.
        EquipmentItemBinding binding = new EquipmentItemBinding(component, view, checkBox1, rootLayout, textView3,
            textView2);
        binding.mDirtyFlags = -1L;
        binding.checkBox.setTag(null);
        binding.rowLayout.setTag(null);
        binding.priceText.setTag(null);
        binding.valueText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_ITEMFILTERAIRLINE: {
        if (!"layout/item_filter_airline_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_filter_airline is invalid. Received: " + tag);
        }
        // 6 slots. The ImageView in slot 2 pushes the two TextViews to slots 3 and 4 and the
        // trailing View to slot 5.
        Object viewsWithIds = AirlineSummaryBinding.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 6, null, AirlineSummaryBinding.sViewsWithIds);
        CheckBox checkBox1 = (CheckBox) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        ImageView imageView2 = (ImageView) bindings[2];
        TextView textView4 = (TextView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        View view5 = (View) bindings[5];
        AirlineSummaryBinding binding = new AirlineSummaryBinding(component, view, checkBox1, rootLayout, imageView2,
            textView4, textView3);
        binding.mDirtyFlags = -1L;
        binding.checkBox.setTag(null);
        binding.layout.setTag(null);
        binding.iconView.setTag(null);
        binding.priceText.setTag(null);
        binding.valueText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 3 slots: the root, a TextView in 1 and a RecyclerView in 2. The RecyclerView is passed
      // first.
      case  LAYOUT_ITEMFILTERAIRPORT: {
        if (!"layout/item_filter_airport_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_filter_airport is invalid. Received: " + tag);
        }
        Object viewsWithIds = TitleBinding.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 3, null, TitleBinding.sViewsWithIds);
        RecyclerView recyclerView2 = (RecyclerView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        TitleBinding binding = new TitleBinding(component, view, recyclerView2, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.titleText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Same slot layout and argument order as item_filter_aircraft, built as CabinSummaryBinding.
      case  LAYOUT_ITEMFILTERCABIN: {
        if (!"layout/item_filter_cabin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_filter_cabin is invalid. Received: " + tag);
        }
        Object viewsWithIds = CabinSummaryBinding.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 5, null, CabinSummaryBinding.sViewsWithIds);
        CheckBox checkBox1 = (CheckBox) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView textView3 = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        View view4 = (View) bindings[4];
        CabinSummaryBinding binding = new CabinSummaryBinding(component, view, checkBox1, rootLayout, textView3,
            textView2);
        binding.mDirtyFlags = -1L;
        binding.checkBox.setTag(null);
        binding.layout.setTag(null);
        binding.priceText.setTag(null);
        binding.valueText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Unlike its neighbours, this case does not pass slot 0. The constructor gets the CheckBox
      // and then TextViews 4, 2 and 3.
      case  LAYOUT_ITEMFILTERCHILDAIRPORT: {
        if (!"layout/item_filter_child_airport_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_filter_child_airport is invalid. Received: " + tag);
        }
        Object viewsWithIds = AirportItemBinding2.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 6, null, AirportItemBinding2.sViewsWithIds);
        CheckBox checkBox1 = (CheckBox) bindings[1];
        TextView textView4 = (TextView) bindings[4];
        TextView textView2 = (TextView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        View view5 = (View) bindings[5];
        AirportItemBinding2 binding = new AirportItemBinding2(component, view, checkBox1, textView4, textView2, textView3);
        binding.mDirtyFlags = -1L;
        binding.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.nameText.setTag(null);
        binding.priceText.setTag(null);
        binding.valueText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Same five-slot shape as the aircraft and cabin rows; this binding's fields are named
      // container, countView and displayValueView.
      case  LAYOUT_ITEMFILTERQUALITY: {
        if (!"layout/item_filter_quality_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_filter_quality is invalid. Received: " + tag);
        }
        Object viewsWithIds = QualityItemBinding.viewIdMap;
        Object[] bindings = BindingMapping.mapBindings(component, view, 5, null, QualityItemBinding.viewIdMap);
        CheckBox checkBox1 = (CheckBox) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView textView3 = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        View view4 = (View) bindings[4];
        QualityItemBinding binding = new QualityItemBinding(component, view, checkBox1, rootLayout,
            textView3, textView2);
        binding.mDirtyFlags = -1L;
        binding.checkBox.setTag(null);
        binding.container.setTag(null);
        binding.countView.setTag(null);
        binding.displayValueView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // item_filter_result is built by FilterItemBinding. item_sort_by in the second helper uses
      // the different class FilterItemBindingImpl.
      case  LAYOUT_ITEMFILTERRESULT: {
        if ("layout/item_filter_result_0".equals(tag)) {
          return new FilterItemBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for item_filter_result is invalid. Received: " + tag);
      }
      // Slot 4 here is a ConstraintLayout passed as the second view, where the aircraft, cabin and
      // quality rows pass slot 0. The trailing View moves to slot 5.
      case  LAYOUT_ITEMFILTERSITE: {
        if (!"layout/item_filter_site_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_filter_site is invalid. Received: " + tag);
        }
        Object viewsWithIds = SitesItemBinding.viewIdMap;
        Object[] bindings = BindingMapping.mapBindings(component, view, 6, null, SitesItemBinding.viewIdMap);
        CheckBox checkBox1 = (CheckBox) bindings[1];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        View view5 = (View) bindings[5];
        SitesItemBinding binding = new SitesItemBinding(component, view, checkBox1, constraintLayout4,
            textView3, textView2);
        binding.dirtyFlags = -1L;
        binding.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.countView.setTag(null);
        binding.displayValueView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_ITEMFROMTO: {
        if (!"layout/item_from_to_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_from_to is invalid. Received: " + tag);
        }
        Object viewsWithIds = RouteDetailsBindingImpl.sViewsWithIds;
        // 25 slots, with 24 as the highest index. The slots mix ConstraintLayouts, a
        // RelativeLayout, LinearLayouts, a MaterialCardView, ImageViews and TextViews.
        Object[] bindings = BindingMapping.mapBindings(component, view, 25, null, RouteDetailsBindingImpl.sViewsWithIds);
        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[4];
        ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
        ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
        RelativeLayout relativeLayout17 = (RelativeLayout) bindings[17];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        MaterialCardView cardView12 = (MaterialCardView) bindings[12];
        ImageView imageView20 = (ImageView) bindings[20];
        ImageView imageView19 = (ImageView) bindings[19];
        ImageView imageView5 = (ImageView) bindings[5];
        ImageView imageView7 = (ImageView) bindings[7];
        ImageView imageView8 = (ImageView) bindings[8];
        ImageView imageView10 = (ImageView) bindings[10];
        ImageView imageView13 = (ImageView) bindings[13];
        ImageView imageView11 = (ImageView) bindings[11];
        ConstraintLayout constraintLayout16 = (ConstraintLayout) bindings[16];
        LinearLayout linearLayout18 = (LinearLayout) bindings[18];
        LinearLayout linearLayout22 = (LinearLayout) bindings[22];
        LinearLayout linearLayout14 = (LinearLayout) bindings[14];
        TextView textView23 = (TextView) bindings[23];
        TextView textView24 = (TextView) bindings[24];
        TextView textView15 = (TextView) bindings[15];
        TextView textView1 = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        TextView textView21 = (TextView) bindings[21];
        // Sixteen view arguments are passed by position. Several share a type, so their order has
        // to follow the constructor's parameter order exactly.
        RouteDetailsBindingImpl binding = new RouteDetailsBindingImpl(component, view, constraintLayout4, constraintLayout9,
            constraintLayout6, imageView5, imageView7, imageView8, imageView10, imageView13, imageView11,
            linearLayout18, textView23, textView24, textView15, textView1, textView2, textView21);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only two of the binding's fields and slot 0 have their tags cleared in this case.
        binding.txtAirportCodeDownloadDate2.setTag(null);
        binding.txtAirportCodeDownloadDate3.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
    }
    // Numbers above 50 would end here if they reached this helper; getDataBinder's arithmetic
    // sends them to the other one.
    return null;
  }

  /**
   * Handles local numbers 51 to 67 with the same per-case pattern as the first helper. Any other
   * number falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 6 slots. Slot 4 is an ImageView, passed third, between the TextViews from slots 3 and 1
      // and the one from slot 2.
      case  LAYOUT_ITEMLOCATION: {
        if (!"layout/item_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
        }
        Object viewsWithIds = LocationItemBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 6, null, LocationItemBindingImpl.sViewsWithIds);
        TextView textView3 = (TextView) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        ImageView imageView4 = (ImageView) bindings[4];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        TextView textView2 = (TextView) bindings[2];
        LocationItemBindingImpl binding = new LocationItemBindingImpl(component, view, textView3, textView1, imageView4,
            textView2);
        binding.mDirtyFlags = -1L;
        binding.airportText.setTag(null);
        binding.cityText.setTag(null);
        binding.nameText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Same two-slot shape as item_deal_footer, built as SingleTextBindingImpl rather than
      // SingleTextBindingImpl2.
      case  LAYOUT_ITEMMOREDEAL: {
        if (!"layout/item_more_deal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_more_deal is invalid. Received: " + tag);
        }
        Object viewsWithIds = SingleTextBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 2, null, SingleTextBindingImpl.sViewsWithIds);
        TextView textView1 = (TextView) bindings[1];
        SingleTextBindingImpl binding = new SingleTextBindingImpl(component, view, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 12 slots. The casts require AppCompatTextView instances in slots 2, 3 and 4, and a plain
      // TextView in slot 1.
      case  LAYOUT_ITEMMULTIFLIGHT: {
        if (!"layout/item_multi_flight_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_multi_flight is invalid. Received: " + tag);
        }
        Object viewsWithIds = FlightLocationBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 12, null, FlightLocationBindingImpl.sViewsWithIds);
        LinearLayout linearLayout9 = (LinearLayout) bindings[9];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        ImageView imageView6 = (ImageView) bindings[6];
        ImageView imageView10 = (ImageView) bindings[10];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
        TextView textView1 = (TextView) bindings[1];
        AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
        AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
        AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
        // Views are passed in slot order 9, 8, 6, 10, 11, 1, 3, 4, 2, after component and view.
        FlightLocationBindingImpl binding = new FlightLocationBindingImpl(component, view, linearLayout9, linearLayout8, imageView6,
            imageView10, linearLayout11, textView1, textView3, textView4, textView2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.titleText.setTag(null);
        binding.codeText.setTag(null);
        binding.cityText.setTag(null);
        binding.dateText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 6 slots. The constructor takes slots 4, 2 and 1 in that order, an AppCompatImageView
      // followed by two TextViews.
      case  LAYOUT_ITEMOFFER: {
        if (!"layout/item_offer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
        }
        Object viewsWithIds = AdsBannerBindingImpl.viewIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 6, null, AdsBannerBindingImpl.viewIds);
        AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
        MaterialCardView cardView3 = (MaterialCardView) bindings[3];
        TextView textView2 = (TextView) bindings[2];
        TextView textView1 = (TextView) bindings[1];
        View view5 = (View) bindings[5];
        AdsBannerBindingImpl binding = new AdsBannerBindingImpl(component, view, imageView4, textView2, textView1);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.descriptionView.setTag(null);
        binding.headlineView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_ITEMOFFERDEAL: {
        if (!"layout/item_offer_deal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_offer_deal is invalid. Received: " + tag);
        }
        // 4 slots: an AppCompatImageView in 1, a TextView in 2 and a plain View in 3. The first
        // two go to the constructor.
        Object viewsWithIds = HeaderBindingImpl.viewIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 4, null, HeaderBindingImpl.viewIds);
        AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        View view3 = (View) bindings[3];
        HeaderBindingImpl binding = new HeaderBindingImpl(component, view, imageView1, textView2);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Slot 0 is passed to the constructor as the root view, as in item_currency. The TextView
      // from slot 1 follows it.
      case  LAYOUT_ITEMREGION: {
        if (!"layout/item_region_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
        Object viewsWithIds = RegionItemBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 3, null, RegionItemBindingImpl.sViewsWithIds);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView textView1 = (TextView) bindings[1];
        View view2 = (View) bindings[2];
        RegionItemBindingImpl binding = new RegionItemBindingImpl(component, view, rootLayout, textView1);
        binding.mDirtyFlags = -1L;
        binding.rootLayout.setTag(null);
        binding.countryName.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 13 slots, with 12 as the highest index. They mix an AppCompatButton, a
      // LottieAnimationView, a RecyclerView and three plain Views. Constructor order is 12, 1, 7,
      // 3, 5, 2, 11.
      case  LAYOUT_ITEMRESULT: {
        if (!"layout/item_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_result is invalid. Received: " + tag);
        }
        Object viewsWithIds = TripsetItemBinding2.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 13, null, TripsetItemBinding2.sViewsWithIds);
        AppCompatButton button12 = (AppCompatButton) bindings[12];
        ImageView imageView1 = (ImageView) bindings[1];
        View view7 = (View) bindings[7];
        LinearLayout linearLayout8 = (LinearLayout) bindings[8];
        LottieAnimationView animationView6 = (LottieAnimationView) bindings[6];
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TextView textView9 = (TextView) bindings[9];
        TextView textView10 = (TextView) bindings[10];
        TextView textView5 = (TextView) bindings[5];
        TextView textView2 = (TextView) bindings[2];
        View view11 = (View) bindings[11];
        View view4 = (View) bindings[4];
        TripsetItemBinding2 binding = new TripsetItemBinding2(component, view, button12, imageView1, view7,
            recyclerView3, textView5, textView2, view11);
        binding.mDirtyFlags = -1L;
        binding.airlineLogo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.durationText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 11 slots. The root here is a LinearLayout, so slot 0 is cast to LinearLayout at the tag
      // clearing below; a ConstraintLayout cast would throw ClassCastException.
      case  LAYOUT_ITEMROOT: {
        if (!"layout/item_root_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_root is invalid. Received: " + tag);
        }
        Object viewsWithIds = LegItemBinding.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 11, null, LegItemBinding.sViewsWithIds);
        CardView cardView1 = (CardView) bindings[1];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        RecyclerView recyclerView9 = (RecyclerView) bindings[9];
        TextView textView4 = (TextView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        TextView textView6 = (TextView) bindings[6];
        TextView textView7 = (TextView) bindings[7];
        View view8 = (View) bindings[8];
        View view10 = (View) bindings[10];
        LegItemBinding binding = new LegItemBinding(component, view, linearLayout5, recyclerView9, textView4,
            textView3, textView6, textView7);
        binding.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 36 slots, with 35 as the highest index, the second largest mapping after
      // activity_search_result.
      case  LAYOUT_ITEMSEGMENT: {
        if (!"layout/item_segment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_segment is invalid. Received: " + tag);
        }
        Object viewsWithIds = SegmentBinding.viewIdMap;
        Object[] bindings = BindingMapping.mapBindings(component, view, 36, null, SegmentBinding.viewIdMap);
        TextView textView5 = (TextView) bindings[5];
        TextView textView26 = (TextView) bindings[26];
        MaterialCardView cardView12 = (MaterialCardView) bindings[12];
        ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[15];
        TextView textView17 = (TextView) bindings[17];
        ImageView imageView13 = (ImageView) bindings[13];
        ImageView imageView30 = (ImageView) bindings[30];
        ImageView imageView29 = (ImageView) bindings[29];
        ImageView imageView27 = (ImageView) bindings[27];
        ImageView imageView32 = (ImageView) bindings[32];
        ImageView imageView18 = (ImageView) bindings[18];
        ImageView imageView21 = (ImageView) bindings[21];
        ImageView imageView19 = (ImageView) bindings[19];
        ImageView imageView20 = (ImageView) bindings[20];
        ConstraintLayout constraintLayout28 = (ConstraintLayout) bindings[28];
        RelativeLayout relativeLayout25 = (RelativeLayout) bindings[25];
        TextView textView2 = (TextView) bindings[2];
        LinearLayout linearLayout11 = (LinearLayout) bindings[11];
        LinearLayout linearLayout34 = (LinearLayout) bindings[34];
        LinearLayout linearLayout22 = (LinearLayout) bindings[22];
        LinearLayout linearLayout16 = (LinearLayout) bindings[16];
        ConstraintLayout constraintLayout24 = (ConstraintLayout) bindings[24];
        TextView textView23 = (TextView) bindings[23];
        TextView textView31 = (TextView) bindings[31];
        TextView textView10 = (TextView) bindings[10];
        TextView textView8 = (TextView) bindings[8];
        TextView textView9 = (TextView) bindings[9];
        TextView textView6 = (TextView) bindings[6];
        TextView textView7 = (TextView) bindings[7];
        TextView textView4 = (TextView) bindings[4];
        TextView textView3 = (TextView) bindings[3];
        TextView textView14 = (TextView) bindings[14];
        TextView textView1 = (TextView) bindings[1];
        TextView textView35 = (TextView) bindings[35];
        TextView textView33 = (TextView) bindings[33];
        // Twenty-one views follow component and view, sixteen of them TextViews. Their positions
        // must match the constructor exactly, since a swap between two TextViews compiles.
        SegmentBinding binding = new SegmentBinding(component, view, textView5, textView26, textView17, imageView13,
            imageView27, imageView32, constraintLayout28, relativeLayout25, textView2, textView23, textView10,
            textView8, textView9, textView6, textView7, textView4, textView3, textView14, textView1, textView35,
            textView33);
        binding.mDirtyFlags = -1L;
        // Eleven tags are cleared in this case: ten binding fields and slot 0.
        binding.departureTime.setTag(null);
        binding.departureCity.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.durationText.setTag(null);
        binding.stopsText.setTag(null);
        binding.departureAirport.setTag(null);
        binding.arrivalAirport.setTag(null);
        binding.departureDate.setTag(null);
        binding.arrivalDate.setTag(null);
        binding.cabinText.setTag(null);
        binding.seatText.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Same shape as item_class: 4 slots, an AppCompatCheckBox in 2 and a TextView in 1. The
      // binding class, its flag field name and a text field name differ.
      case  LAYOUT_ITEMSORT: {
        if (!"layout/item_sort_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sort is invalid. Received: " + tag);
        }
        Object viewsWithIds = SortItemBindingImpl.viewIdMap;
        Object[] bindings = BindingMapping.mapBindings(component, view, 4, null, SortItemBindingImpl.viewIdMap);
        AppCompatCheckBox checkBox2 = (AppCompatCheckBox) bindings[2];
        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        SortItemBindingImpl binding = new SortItemBindingImpl(component, view, checkBox2, textView1);
        binding.dirtyFlags = -1L;
        binding.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.titleView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // item_sort_by is a short case built as FilterItemBindingImpl from the view and component.
      case  LAYOUT_ITEMSORTBY: {
        if ("layout/item_sort_by_0".equals(tag)) {
          return new FilterItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for item_sort_by is invalid. Received: " + tag);
      }
      // 4 slots. The constructor order is view, TextView 1, TextView 2, RecyclerView 3, then
      // component, the same view-first order as TextListBindingImpl.
      case  LAYOUT_ITEMSTOP: {
        if (!"layout/item_stop_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_stop is invalid. Received: " + tag);
        }
        Object viewsWithIds = ListSheetBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 4, null, ListSheetBindingImpl.sViewsWithIds);
        RecyclerView recyclerView3 = (RecyclerView) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        TextView textView2 = (TextView) bindings[2];
        ListSheetBindingImpl binding = new ListSheetBindingImpl(view, textView1, textView2, recyclerView3, component);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Same six slots as item_location. LocationItemBindingImpl2 takes only the three TextViews,
      // from slots 3, 1 and 2.
      case  LAYOUT_ITEMSUBLOCATION: {
        if (!"layout/item_sub_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_sub_location is invalid. Received: " + tag);
        }
        Object viewsWithIds = LocationItemBindingImpl2.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 6, null, LocationItemBindingImpl2.sViewsWithIds);
        TextView textView3 = (TextView) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        ImageView imageView4 = (ImageView) bindings[4];
        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
        TextView textView2 = (TextView) bindings[2];
        LocationItemBindingImpl2 binding = new LocationItemBindingImpl2(component, view, textView3, textView1, textView2);
        binding.mDirtyFlags = -1L;
        binding.apText.setTag(null);
        binding.cityNameText.setTag(null);
        binding.displayNameText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 12 slots. Two RangeSeekBars in slots 7 and 4 lead the arguments, then TextViews 11, 10, 9,
      // 8, 6, 3 and 1.
      case  LAYOUT_ITEMTIME: {
        if (!"layout/item_time_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_time is invalid. Received: " + tag);
        }
        Object viewsWithIds = TimeRangeFilterBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 12, null, TimeRangeFilterBindingImpl.sViewsWithIds);
        RangeSeekBar seekBar7 = (RangeSeekBar) bindings[7];
        RangeSeekBar seekBar4 = (RangeSeekBar) bindings[4];
        TextView textView11 = (TextView) bindings[11];
        TextView textView10 = (TextView) bindings[10];
        TextView textView9 = (TextView) bindings[9];
        TextView textView8 = (TextView) bindings[8];
        TextView textView5 = (TextView) bindings[5];
        TextView textView6 = (TextView) bindings[6];
        TextView textView2 = (TextView) bindings[2];
        TextView textView3 = (TextView) bindings[3];
        TextView textView1 = (TextView) bindings[1];
        TimeRangeFilterBindingImpl binding = new TimeRangeFilterBindingImpl(component, view, seekBar7, seekBar4, textView11,
            textView10, textView9, textView8, textView6, textView3, textView1);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      case  LAYOUT_LAYOUTDETAILSSHIMMERMULTIWAY: {
        if (!"layout/layout_details_shimmer_multi_way_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_details_shimmer_multi_way is invalid. Received: " + tag);
        }
        // No id table is passed and only one slot is requested. Slot 0, the root itself, is cast
        // straight to ShimmerFrameLayout and handed to the constructor.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) BindingMapping.mapBindings(component, view, 1,
            null, null)[0];
        ShimmerPlaceholderBindingImpl binding = new ShimmerPlaceholderBindingImpl(component, view, shimmerLayout);
        binding.mDirtyFlags = -1L;
        binding.loadingView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // Identical to the multi-way shimmer case except for the binding class,
      // ShimmerLoadingBindingImpl instead of ShimmerPlaceholderBindingImpl.
      case  LAYOUT_LAYOUTDETAILSSHIMMERONEWAY: {
        if (!"layout/layout_details_shimmer_one_way_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_details_shimmer_one_way is invalid. Received: " + tag);
        }
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) BindingMapping.mapBindings(component, view, 1,
            null, null)[0];
        ShimmerLoadingBindingImpl binding = new ShimmerLoadingBindingImpl(component, view, shimmerLayout);
        binding.mDirtyFlags = -1L;
        binding.loadingView.setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
      // 7 slots, with 6 as the highest index. The constructor takes slots 3, 1, 2, 4, 5 and 6,
      // with the AppCompatImageView first.
      case  LAYOUT_LAYOUTREDIRECTLOADER: {
        if (!"layout/layout_redirect_loader_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_redirect_loader is invalid. Received: " + tag);
        }
        Object viewsWithIds = ResultSummaryBindingImpl.sViewsWithIds;
        Object[] bindings = BindingMapping.mapBindings(component, view, 7, null, ResultSummaryBindingImpl.sViewsWithIds);
        AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        ShimmerFrameLayout shimmerLayout4 = (ShimmerFrameLayout) bindings[4];
        TextView textView5 = (TextView) bindings[5];
        TextView textView6 = (TextView) bindings[6];
        ResultSummaryBindingImpl binding = new ResultSummaryBindingImpl(component, view, imageView3, linearLayout1,
            linearLayout2, shimmerLayout4, textView5, textView6);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        BindingMapping.setRootTag(binding, view);
        binding.invalidateAll();
        return binding;
      }
    }
    // Reached only when a number outside 51 to 67 is passed in; the dispatch in getDataBinder does
    // not send such numbers here.
    return null;
  }

  /**
   * Handles layouts given as an array of root views. It returns null for a null or empty array and
   * for unknown layouts. For a known layout it requires views[0] to carry a tag and then also
   * returns null, so no binding is built on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; later entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id through LayoutIdLookup.layoutIds. A null tag
   * and a tag with no entry both give 0, the same value the internal table uses for "unknown".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // The Integer is unboxed only after the null check, so a missing entry cannot throw
    // NullPointerException here. For example, a stored 7 comes back as 7, and an absent tag comes
    // back as 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns whatever DataBindingLookup.propertyNames gives for localId, unchanged. Unlike
   * getLayoutId there is no default, so the caller receives the lookup's own answer on a miss.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = DataBindingLookup.propertyNames.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers to consult alongside this one; here there is exactly one, the
   * base-adapters DataBinderMapperImpl. A new list and a new mapper instance are created on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
