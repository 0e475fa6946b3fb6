/*
 * Holds the views a subclass passes in, and keeps the view model in a public field. setViewModel
 * is abstract, so the subclass decides how that field is filled. The getters at the end give the
 * same views under other names, so code using either name reaches the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.flight.search.SearchViewModel;

/**
 * Holds the search form of the top sheet (fragment_top_sheet): the home screen's form views without its toolbar,
 * place filters, logo and video, plus the SearchViewModel they bind.
 */
public abstract class BaseHomeContentBinding extends ViewDataBinding {
  public final ImageView emptyImage;
  public final TabLayout tabLayout;
  public final LinearLayout tabsContainer;
  public final RecyclerView resultsList;
  public final AppCompatButton searchButton;
  public final TextView airlineText;
  public final TextView detailsText;
  public final TextView priceText;
  public final TextView stopsText;
  public final TextView subtitleText;
  public final TextView titleText;
  public final TextView durationText;
  /**
   * Null until assigned; nothing in this class writes it.
   */
  public SearchViewModel viewModel;

  /**
   * Arguments come in this order, not the field order: tabsContainer before resultsList, tabLayout
   * after searchButton, titleText before subtitleText. A subclass passing views by position has to
   * match it.
   */
  public BaseHomeContentBinding(Object paramObject, View paramView, ImageView emptyImage, LinearLayout tabsContainer,
      RecyclerView resultsList, AppCompatButton searchButton, TabLayout tabLayout, TextView titleText,
      TextView subtitleText, TextView priceText, TextView durationText, TextView stopsText, TextView airlineText,
      TextView detailsText) {
    // Two observed local fields, as in BaseHomeBinding: the selected tab and the single-trip location.
    super(paramObject, paramView, 2);
    this.emptyImage = emptyImage;
    this.tabsContainer = tabsContainer;
    this.resultsList = resultsList;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.durationText = durationText;
    this.stopsText = stopsText;
    this.airlineText = airlineText;
    this.detailsText = detailsText;
  }

  public abstract void setViewModel(SearchViewModel paramSearchViewModel);

  // The names the form's callback (HomeFormCallback) reads the same views under.
  public TextView getTvDeparture() { return durationText; }
  public TextView getTvArrival() { return titleText; }
  public TextView getTvDate() { return priceText; }
  public TextView getTvAddFlight() { return airlineText; }
  public RecyclerView getRvMultiCity() { return resultsList; }
  /**
   * Both alert names return detailsText, so showing or hiding the alert and setting its message
   * act on one TextView.
   */
  public TextView getLayoutAlert() { return detailsText; }
  public TextView getTvAlertMessage() { return detailsText; }
}
