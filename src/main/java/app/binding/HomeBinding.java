/*
 * Binds a SearchViewModel to the home layout, switching views between single-trip and multi-city
 * modes and showing the selected location. Changes are tracked as bits in mDirtyFlags: 0x1 when
 * the selected-tab LiveData changes, 0x2 when the single-location LiveData changes, 0x4 when a new
 * view model is set, and 0x8 on invalidateAll. onFieldChange and setViewModel only set bits and
 * request a rebind. executeBindings later takes and clears the bits under the lock, re-reads and
 * re-registers the LiveData it needs, then updates only the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.cheapflights.data.model.HomeTab;
import com.velvelio.cheapflights.data.model.location.FlightLocation;
import com.google.android.material.tabs.TabLayout;

import adapters.BindingAdapters;
import app.flight.search.SearchViewModel;
import toolbar.IncludedToolbarBinding;

public final class HomeBinding extends BaseHomeBinding {
  /**
   * Maps layout view ids without binding tags to slots 12 to 23 of the bindings array; slots 0 to
   * 11 are found through the tags mapBindings reads.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8.
   */
  public long mDirtyFlags = -1L;
  
  /**
   * A bound view at slot 8 with no field in the base class; its visibility follows the multi-city
   * state.
   */
  public final View mboundView8;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362150, 12);
    sViewsWithIds.put(2131362105, 13);
    sViewsWithIds.put(2131362760, 14);
    sViewsWithIds.put(2131361991, 15);
    sViewsWithIds.put(2131362171, 16);
    sViewsWithIds.put(2131362173, 17);
    sViewsWithIds.put(2131362172, 18);
    sViewsWithIds.put(2131362550, 19);
    sViewsWithIds.put(2131362200, 20);
    sViewsWithIds.put(2131362122, 21);
    sViewsWithIds.put(2131362695, 22);
    sViewsWithIds.put(2131361951, 23);
  }
  
  public HomeBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    // 24 is the size of the slot array, and each view id in sViewsWithIds lands at its mapped
    // index.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 24, null, sViewsWithIds));
  }
  
  private HomeBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
    // Slot 12 holds the included toolbar root, which is wrapped in its own binding when present
    // and left null otherwise.
    super(paramDataBindingComponent, paramView, (ImageView)bindings[15],
        bindings[12] != null ? IncludedToolbarBinding.bind((View)bindings[12]) : null,
        (ImageFilterView)bindings[16], (ImageFilterView)bindings[18], (ImageFilterView)bindings[17],
        (ImageView)bindings[3], (LinearLayout)bindings[20], (RecyclerView)bindings[6],
        (AppCompatButton)bindings[11], (TabLayout)bindings[19], (TextView)bindings[4], (TextView)bindings[10],
        (TextView)bindings[5], (TextView)bindings[2], (TextView)bindings[9], (TextView)bindings[7],
        (TextView)bindings[22], (VideoView)bindings[14]);
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[23];
    Guideline guideline = (Guideline)bindings[13];
    ImageView imageView = (ImageView)bindings[21];
    // Clears the tags mapBindings used to find these views.
    this.emptyImage.setTag(null);
    NestedScrollView nestedScrollView = (NestedScrollView)bindings[0];
    nestedScrollView.setTag(null);
    ConstraintLayout contentLayout = (ConstraintLayout)bindings[1];
    contentLayout.setTag(null);
    this.mboundView8 = (View)bindings[8];
    this.mboundView8.setTag(null);
    this.resultsList.setTag(null);
    this.searchButton.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.durationText.setTag(null);
    this.stopsText.setTag(null);
    this.airlineText.setTag(null);
    // Stores this binding on the root view; invalidateAll then sets 0x8 and schedules the first
    // executeBindings pass.
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset happen under the lock, so a change that arrives while binding sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SearchViewModel searchViewModel = this.viewModel;
    FlightLocation location = null;
    int singleCityVisibility = 0;
    int multiCityVisibility = 0;
    // 0xF covers every input bit. With none set, location and both visibilities keep their
    // defaults and all blocks below are skipped.
    if ((0xFL & dirtyFlags) != 0L) {
      // 0xD is a tab change, a new model or a full invalidate, and any of these needs the tab
      // re-read.
      long tabFlags = dirtyFlags & 0xDL;
      if (tabFlags != 0L) {
        LiveData selectedTabView;
        if (searchViewModel != null) {
          selectedTabView = searchViewModel.getSelectedTabView();
        } else {
          selectedTabView = null;
        } 
        // Registers or moves the observer for field 0, so a later tab change calls onFieldChange
        // with id 0; passing null removes the observer.
        updateLiveDataRegistration(0, selectedTabView);
        // A null model, null LiveData or null value all count as not multi-city.
        boolean multiCity = (selectedTabView != null ? (HomeTab)selectedTabView.getValue() : null) == HomeTab.MULTI_CITY;
        if (tabFlags != 0L) {
          // Adds 0xA0 or 0x50. These bits lie above the low four bits tested by the masks below,
          // so they do not change which blocks run.
          dirtyFlags |= multiCity ? 160L : 80L;
        }
        // The multi-city tab shows its own views and hides the single-trip ones
        singleCityVisibility = multiCity ? 8 : 0;
        multiCityVisibility = multiCity ? 0 : 8;
      } 
      // 0xE is a location change, a new model or a full invalidate. With only 0x1 set this block
      // is skipped and location stays null, but the text binding at the end is skipped too, so the
      // old text is kept.
      if ((dirtyFlags & 0xEL) != 0L) {
        LiveData singleLocationView;
        if (searchViewModel != null) {
          singleLocationView = searchViewModel.getSingleLocationView();
        } else {
          singleLocationView = null;
        } 
        updateLiveDataRegistration(1, singleLocationView);
        if (singleLocationView != null) {
          location = (FlightLocation)singleLocationView.getValue();
        }
      } 
    } 
    // Runs only when the tab was re-read, so both visibilities hold computed values here.
    if ((0xDL & dirtyFlags) != 0L) {
      this.emptyImage.setVisibility(singleCityVisibility);
      this.mboundView8.setVisibility(multiCityVisibility);
      this.resultsList.setVisibility(multiCityVisibility);
      this.titleText.setVisibility(singleCityVisibility);
      this.priceText.setVisibility(singleCityVisibility);
      this.durationText.setVisibility(singleCityVisibility);
      this.airlineText.setVisibility(multiCityVisibility);
    } 
    // Only a new model or a full invalidate hands the model to the adapters; a LiveData change
    // alone does not.
    if ((0xCL & dirtyFlags) != 0L) {
      BindingAdapters.bindViewModel(this.emptyImage, searchViewModel);
      BindingAdapters.bindViewModel(this.searchButton, searchViewModel);
      BindingAdapters.bindViewModel(this.titleText, searchViewModel);
      BindingAdapters.bindViewModel(this.subtitleText, searchViewModel);
      BindingAdapters.bindViewModel(this.priceText, searchViewModel);
      BindingAdapters.bindViewModel(this.durationText, searchViewModel);
      BindingAdapters.bindViewModel(this.stopsText, searchViewModel);
      BindingAdapters.bindViewModel(this.airlineText, searchViewModel);
    } 
    // location may be null when the model or its LiveData is absent, and the adapters receive that
    // null as is.
    if ((0xEL & dirtyFlags) != 0L) {
      BindingAdapters.bindLocation(this.titleText, location);
      BindingAdapters.bindLocationDetails(this.durationText, location);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    // True while any bit is waiting for executeBindings.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns exactly 0x8 instead of OR-ing it in. The masks 0xD, 0xE and 0xC all include 0x8,
      // so every block runs on the next pass.
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    boolean changed = false;
    switch (paramInt1) {
      default:
        return false;
      case 1: {
        LiveData singleLocationView = (LiveData)paramObject;
        if (paramInt2 == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            changed = true;
          } 
        } 
        return changed;
      }
      case 0:
        break;
    } 
    // Field 0 is the selected-tab LiveData.
    MutableLiveData selectedTabView = (MutableLiveData)paramObject;
    if (paramInt2 == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      } 
    } 
    return changed;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = false;
    // 28 is the variable id this layout accepts for its view model; any other id is reported as
    // not handled.
    if (28 == paramInt) {
      setViewModel((SearchViewModel)paramObject);
      bool = true;
    } 
    return bool;
  }
  
  @Override
  public final void setViewModel(SearchViewModel paramSearchViewModel) {
    this.viewModel = paramSearchViewModel;
    synchronized (this) {
      // 0x4 makes the next pass re-read both LiveData from the new model and rebind every adapter.
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(28);
    super.requestRebind();
  }
}
