/*
 * Declares the view handles and the search view model slot for a home screen layout, leaving the
 * binding logic to a subclass. A subclass resolves each view from the inflated layout and passes
 * it to the constructor, which stores it in a final field. The view model is stored by the
 * subclass's setViewModel, which the data binding runtime reaches through setVariable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.flight.search.SearchViewModel;
import toolbar.IncludedToolbarBinding;

public abstract class BaseHomeBinding extends ViewDataBinding {
  public final ImageView emptyImage;
  
  public final TabLayout tabLayout;
  
  public final LinearLayout tabsContainer;
  
  public final RecyclerView resultsList;
  
  public final AppCompatButton searchButton;
  
  public final ImageFilterView destinationFilter;
  
  public final ImageView logoImage;
  
  public final TextView airlineText;
  
  public final TextView detailsText;
  
  public final ImageFilterView originFilter;
  
  public final TextView priceText;
  
  public final TextView stopsText;
  
  public final TextView subtitleText;
  
  public final ImageFilterView swapFilter;
  
  public final TextView titleText;
  
  public final IncludedToolbarBinding toolbarInclude;
  
  public final TextView durationText;
  
  public final VideoView videoView;
  
  /**
   * Not final, because each setViewModel call replaces it. It is null until the first call, and
   * subclasses read it as possibly null.
   */
  public SearchViewModel viewModel;
  
  public BaseHomeBinding(Object paramObject, View paramView, ImageView paramImageView1, IncludedToolbarBinding paramIncludedToolbarBinding, ImageFilterView paramImageFilterView1, ImageFilterView paramImageFilterView2, ImageFilterView paramImageFilterView3, ImageView paramImageView2, LinearLayout paramLinearLayout, RecyclerView paramRecyclerView, AppCompatButton paramAppCompatButton, TabLayout paramTabLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, VideoView paramVideoView) {
    // The 2 tells ViewDataBinding how many observable fields a subclass may register; HomeBinding
    // uses field 0 for the selected-tab LiveData and field 1 for the single-location LiveData.
    super(paramObject, paramView, 2);
    // Views are assigned by parameter position, not by name, so a subclass must pass them in
    // exactly this order; for example the first ImageView becomes logoImage and the seventh
    // TextView becomes detailsText.
    this.logoImage = paramImageView1;
    this.toolbarInclude = paramIncludedToolbarBinding;
    this.originFilter = paramImageFilterView1;
    this.destinationFilter = paramImageFilterView2;
    this.swapFilter = paramImageFilterView3;
    this.emptyImage = paramImageView2;
    this.tabsContainer = paramLinearLayout;
    this.resultsList = paramRecyclerView;
    this.searchButton = paramAppCompatButton;
    this.tabLayout = paramTabLayout;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.priceText = paramTextView3;
    this.durationText = paramTextView4;
    this.stopsText = paramTextView5;
    this.airlineText = paramTextView6;
    this.detailsText = paramTextView7;
    this.videoView = paramVideoView;
  }
  
  /**
   * Implementations store the model, mark it dirty and request a rebind; HomeBinding's version
   * also notifies property id 28.
   */
  public abstract void setViewModel(SearchViewModel paramSearchViewModel);
}
