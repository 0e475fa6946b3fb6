/*
 * Drives a home content layout from a SearchViewModel: the selected tab decides which group of
 * views is visible, and the single location fills the title and duration texts. Four dirty bits
 * record what changed: 0x1 for the tab LiveData, 0x2 for the location LiveData, 0x4 for a new
 * model and 0x8 for a full refresh. Setters and observers only set bits, and executeBindings
 * consumes them in one pass, re-registering the two LiveData observers before reading their
 * values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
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

public final class HomeContentBinding extends BaseHomeContentBinding {
  /**
   * Six views without binding tags are mapped to slots 11 to 16; slots 0 to 10 come from tagged
   * views.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Every bit is set at construction; invalidateAll in the constructor narrows this to 0x8.
   */
  public long mDirtyFlags = -1L;
  
  public final View mboundView7;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362550, 11);
    sViewsWithIds.put(2131362200, 12);
    sViewsWithIds.put(2131362122, 13);
    sViewsWithIds.put(2131362695, 14);
    sViewsWithIds.put(2131362338, 15);
    sViewsWithIds.put(2131361951, 16);
  }
  
  public HomeContentBinding(View paramView, DataBindingComponent paramDataBindingComponent) {
    // 17 slots in total, indices 0 to 16.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 17, null, sViewsWithIds));
  }
  
  private HomeContentBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so swapping two TextView slots
    // would bind the wrong views.
    super(paramDataBindingComponent, paramView, (ImageView)bindings[2], (LinearLayout)bindings[12],
        (RecyclerView)bindings[5], (AppCompatButton)bindings[10], (TabLayout)bindings[11], (TextView)bindings[3],
        (TextView)bindings[9], (TextView)bindings[4], (TextView)bindings[1], (TextView)bindings[8],
        (TextView)bindings[6], (TextView)bindings[14]);
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[16];
    ImageView imageView = (ImageView)bindings[13];
    NestedScrollView nestedScrollView = (NestedScrollView)bindings[15];
    this.emptyImage.setTag(null);
    // Slot 0 is the layout root here.
    ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
    rootLayout.setTag(null);
    this.mboundView7 = (View)bindings[7];
    this.mboundView7.setTag(null);
    this.resultsList.setTag(null);
    this.searchButton.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.durationText.setTag(null);
    this.stopsText.setTag(null);
    this.airlineText.setTag(null);
    setRootTag(paramView);
    // Schedules the first pass with only 0x8 set, which reaches every block in executeBindings.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and zeroing together under the lock keeps a concurrent onFieldChange bit for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    SearchViewModel searchViewModel = this.viewModel;
    FlightLocation location = null;
    int singleCityVisibility = 0;
    int multiCityVisibility = 0;
    if ((0xFL & dirtyFlags) != 0L) {
      long tabFlags = dirtyFlags & 0xDL;
      // Example: setViewModel alone leaves 0x4, and 0x4 & 0xD = 0x4, so the tab is read from the
      // new model.
      if (tabFlags != 0L) {
        LiveData selectedTabView;
        if (searchViewModel != null) {
          selectedTabView = searchViewModel.getSelectedTabView();
        } else {
          selectedTabView = null;
        } 
        updateLiveDataRegistration(0, selectedTabView);
        // MULTI_CITY is the only value that switches the layout; no model, no LiveData or a null
        // value give the single-trip layout.
        boolean multiCity = (selectedTabView != null ? (HomeTab)selectedTabView.getValue() : null) == HomeTab.MULTI_CITY;
        if (tabFlags != 0L) {
          // 0xA0 or 0x50 only touch bits 4 to 7, which no later mask tests.
          dirtyFlags |= multiCity ? 160L : 80L;
        }
        // The multi-city tab shows its own views and hides the single-trip ones
        singleCityVisibility = multiCity ? 8 : 0;
        // GONE is 8 and VISIBLE is 0, so each view in the two groups is either shown or removed
        // from the layout.
        multiCityVisibility = multiCity ? 0 : 8;
      } 
      // Example: only the location LiveData fired, so the flags are 0x2. 0x2 & 0xE = 0x2, so the
      // location is re-read while the tab block above is skipped.
      if ((dirtyFlags & 0xEL) != 0L) {
        LiveData singleLocationView;
        if (searchViewModel != null) {
          singleLocationView = searchViewModel.getSingleLocationView();
        } else {
          singleLocationView = null;
        } 
        // This is the field 1 observer; a later location change arrives in onFieldChange as field
        // 1.
        updateLiveDataRegistration(1, singleLocationView);
        if (singleLocationView != null) {
          location = (FlightLocation)singleLocationView.getValue();
        }
      } 
    } 
    // Skipped when only 0x2 is set, because both visibility locals would still be 0 and would show
    // both groups.
    if ((0xDL & dirtyFlags) != 0L) {
      this.emptyImage.setVisibility(singleCityVisibility);
      this.mboundView7.setVisibility(multiCityVisibility);
      this.resultsList.setVisibility(multiCityVisibility);
      this.titleText.setVisibility(singleCityVisibility);
      this.priceText.setVisibility(singleCityVisibility);
      this.durationText.setVisibility(singleCityVisibility);
      this.airlineText.setVisibility(multiCityVisibility);
    } 
    // Rebinds the model into each view's adapter only on 0x4 or 0x8.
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
    // bindLocation and bindLocationDetails both receive the same location, which may be null.
    if ((0xEL & dirtyFlags) != 0L) {
      BindingAdapters.bindLocation(this.titleText, location);
      BindingAdapters.bindLocationDetails(this.durationText, location);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Overwrites the pending bits with 0x8, which every later mask includes.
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
    // Only variable id 28 is handled; the value must be a SearchViewModel or the cast throws.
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
      // Sets bit 0x4, then notifies id 28 and asks for a rebind.
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(28);
    super.requestRebind();
  }
}
