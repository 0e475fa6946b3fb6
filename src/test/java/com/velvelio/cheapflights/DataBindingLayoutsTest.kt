/*
 * Walks every entry in LayoutIdLookup.layoutIds, inflates each layout with DataBindingUtil, and
 * checks the binding class it gets against the expected map of layout names. The size check fails
 * first if the map and the lookup list a different number of layouts. For each binding, the test
 * reflects over the public instance fields of its class and superclasses up to ViewDataBinding,
 * and requires every View or ViewBinding field to be non-null. Finally it runs the pending
 * bindings, so binding expressions evaluate with no variables set.
 */
package com.velvelio.cheapflights

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import app.binding.*
import app.di.LayoutIdLookup
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every layout of the data-binding mapper inflates through DataBindingUtil into the binding class the mapper builds
 * for it, with every view the binding holds found in the layout.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    /**
     * Keyed by layout name without the "layout/" prefix and the "_0" suffix, so
     * "layout/item_sort_0" is checked under "item_sort". Where a class has no Impl suffix, that
     * exact class is what DataBindingUtil must return.
     */
    private val expected = mapOf(
        "activity_about_us" to IconTextBindingImpl::class.java,
        "activity_book_flight" to WebPageBinding::class.java,
        "activity_calender" to CalendarBindingImpl::class.java,
        "activity_currency" to SearchBarBindingImpl::class.java,
        "activity_flight_detail" to FlightDetailsBindingImpl::class.java,
        "activity_flight_location" to SearchFormBindingImpl::class.java,
        "activity_main" to NavHostBinding::class.java,
        "activity_region" to SearchBarBinding::class.java,
        "activity_search_result" to FlightResultsBindingImpl::class.java,
        "activity_social_login" to ActivitySocialLoginBinding::class.java,
        "bottomsheet_baggage" to PassengerCounterBindingImpl::class.java,
        "calendar_day_layout" to DividerLabelBindingImpl::class.java,
        "calendar_header_layout" to SearchResultBinding::class.java,
        "dialog_custom_alert" to FlightSummaryBinding::class.java,
        "dialog_popup_ad" to ResultCardBindingImpl::class.java,
        "fragment_bottom_sheet_aircraft" to EquipmentBindingImpl::class.java,
        "fragment_bottom_sheet_airline" to SeatListBinding::class.java,
        "fragment_bottom_sheet_airports" to ExtraListBinding::class.java,
        "fragment_bottom_sheet_cabin" to DetailListBinding::class.java,
        "fragment_bottom_sheet_classes" to SliderListBinding::class.java,
        "fragment_bottom_sheet_duration" to FilterGroupBinding::class.java,
        "fragment_bottom_sheet_passenger" to SearchItemBinding::class.java,
        "fragment_bottom_sheet_price" to PriceFilterBindingImpl::class.java,
        "fragment_bottom_sheet_quality" to CheckableListBindingImpl::class.java,
        "fragment_bottom_sheet_site" to SelectableListBindingImpl::class.java,
        "fragment_bottom_sheet_sort" to TextListBindingImpl::class.java,
        "fragment_bottom_sheet_stop" to SearchResultBinding2::class.java,
        "fragment_bottom_sheet_time" to SearchResultBindingImpl::class.java,
        "fragment_favorite" to RecyclerBindingImpl::class.java,
        "fragment_offers" to ImageSliderBindingImpl::class.java,
        "fragment_profile" to CountryCardBindingImpl::class.java,
        "fragment_search_flights" to HomeBinding::class.java,
        "fragment_top_sheet" to HomeContentBinding::class.java,
        "item_ad_result" to AdsItemBindingImpl::class.java,
        "item_child_stop" to StopsFilterBindingImpl::class.java,
        "item_class" to PassengerClassItemBindingImpl::class.java,
        "item_currency" to CurrencyItemBindingImpl::class.java,
        "item_deal_footer" to SingleTextBindingImpl2::class.java,
        "item_deals" to ProviderRowBindingImpl::class.java,
        "item_deals_details_api_failed" to ProviderCardBindingImpl::class.java,
        "item_duration" to FilterRangeBindingImpl::class.java,
        "item_filter_aircraft" to EquipmentItemBinding::class.java,
        "item_filter_airline" to AirlineSummaryBinding::class.java,
        "item_filter_airport" to TitleBinding::class.java,
        "item_filter_cabin" to CabinSummaryBinding::class.java,
        "item_filter_child_airport" to AirportItemBinding2::class.java,
        "item_filter_quality" to QualityItemBinding::class.java,
        "item_filter_result" to FilterItemBinding::class.java,
        "item_filter_site" to SitesItemBinding::class.java,
        "item_from_to" to RouteDetailsBindingImpl::class.java,
        "item_location" to LocationItemBindingImpl::class.java,
        "item_more_deal" to SingleTextBindingImpl::class.java,
        "item_multi_flight" to FlightLocationBindingImpl::class.java,
        "item_offer" to AdsBannerBindingImpl::class.java,
        "item_offer_deal" to HeaderBindingImpl::class.java,
        "item_region" to RegionItemBindingImpl::class.java,
        "item_result" to TripsetItemBinding2::class.java,
        "item_root" to LegItemBinding::class.java,
        "item_segment" to SegmentBinding::class.java,
        "item_sort" to SortItemBindingImpl::class.java,
        "item_sort_by" to FilterItemBindingImpl::class.java,
        "item_stop" to ListSheetBindingImpl::class.java,
        "item_sub_location" to LocationItemBindingImpl2::class.java,
        "item_time" to TimeRangeFilterBindingImpl::class.java,
        "layout_details_shimmer_multi_way" to ShimmerPlaceholderBindingImpl::class.java,
        "layout_details_shimmer_one_way" to ShimmerLoadingBindingImpl::class.java,
        "layout_redirect_loader" to ResultSummaryBindingImpl::class.java,
    )

    @Test
    fun everyMapperLayoutInflatesIntoItsBinding() {
        // An activity of the app's theme: the main layout's navigation host needs one. Its fragments stay empty, so
        // only the layouts and their bindings are under test.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The factory ignores className and always returns a plain Fragment.
        context.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = Fragment()
        }
        val inflater = LayoutInflater.from(context)
        // A count mismatch fails before any inflation, which catches layouts present on only one
        // side.
        assertEquals(expected.size, LayoutIdLookup.layoutIds.size)
        for ((tag, layoutId) in LayoutIdLookup.layoutIds) {
            // For example, "layout/fragment_offers_0" becomes "fragment_offers".
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            // attachToRoot is false, so the FrameLayout only supplies layout params and the
            // inflated view stays detached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
            // The layout name is the failure message. A name missing from the map compares null
            // against the class and fails.
            assertEquals(name, expected[name], binding.javaClass)
            // getBinding on the root view must return this same binding object.
            assertEquals(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            var type: Class<*> = binding.javaClass
            // Stops before ViewDataBinding, so that class's own fields are not checked.
            // declaredFields covers one class at a time, which is why the loop climbs the
            // superclasses.
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    // Binding fields for included layouts count as well: a nested ViewBinding must
                    // be present just like a view.
                    val held = View::class.java.isAssignableFrom(field.type) || ViewBinding::class.java.isAssignableFrom(field.type)
                    // Only public instance fields are checked, and field.get can read them without
                    // setAccessible.
                    if (held && Modifier.isPublic(field.modifiers) && !Modifier.isStatic(field.modifiers)) {
                        assertNotNull("$name: ${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
            // Evaluates the binding expressions now with every variable unset, so an expression
            // that throws on missing data fails the test at this layout.
            binding.executePendingBindings()
        }
        // Runs work the inflations posted to the main looper, so any failure in it also happens
        // inside the test.
        shadowOf(context.mainLooper).idle()
    }
}
