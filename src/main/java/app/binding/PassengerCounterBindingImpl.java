/*
 * Drives a two-row passenger counter from a CounterViewModel that holds two
 * ObservableField<Integer> counts. Setting the view model, or a change in either count, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then re-registers the fields, writes each
 * count as text, and sets each button's alpha to 0.5 at a limit and 1.0 otherwise. Clicks come
 * back through onClick, which steps firstCount within 0 to 1 and secondCount within 0 to 2. The
 * listeners are attached only on a full invalidation and read mViewModel at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import callback.ClickListenerImpl;
import callback.Listener;
import viewmodel.CounterViewModel;

public final class PassengerCounterBindingImpl extends PassengerCounterBinding implements Listener {

  /**
   * Maps view ids to slots 7 through 13 of the array mapBindings fills; these views are found by
   * id but are not kept as fields.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362646, 7);
    sViewsWithIds.put(2131362649, 8);
    sViewsWithIds.put(2131362705, 9);
    sViewsWithIds.put(2131362706, 10);
    sViewsWithIds.put(2131362165, 11);
    sViewsWithIds.put(2131362647, 12);
    sViewsWithIds.put(2131362643, 13);
  }
  /**
   * Bits: 0x1 means secondCount changed, 0x2 firstCount changed, 0x4 a new view model, 0x8 a full
   * invalidation. The initial all-ones value is replaced by invalidateAll at the end of the
   * constructor.
   */
  public long mDirtyFlags = -1L;
  /**
   * The four click listeners carry ids 1 to 4, matching the cases in onClick.
   */
  public final ClickListenerImpl mCallback4;
  public final ClickListenerImpl mCallback2;
  public final ClickListenerImpl mCallback3;
  public final ClickListenerImpl mCallback1;

  public PassengerCounterBindingImpl(View _root, DataBindingComponent _bindingComponent) {
    // Fourteen slots: slot 0 is the root, slots 1 to 6 are the bound buttons and texts, and slots
    // 7 to 13 come from sViewsWithIds.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, null, sViewsWithIds));
  }
  private PassengerCounterBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slot order is not parameter order: firstIncrementButton is slot 3, secondIncrementButton 6,
    // firstDecrementButton 1, secondDecrementButton 4, firstCountText 2 and secondCountText 5.
    super(_bindingComponent, _root
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // mapBindings has already located these views, so their tags are cleared.
    this.firstIncrementButton.setTag(null);
    this.secondIncrementButton.setTag(null);
    this.firstDecrementButton.setTag(null);
    this.secondDecrementButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.firstCountText.setTag(null);
    this.secondCountText.setTag(null);
    // Makes the binding retrievable from the root view.
    setRootTag(_root);
    // listeners
    mCallback4 = new ClickListenerImpl(this, 4);
    mCallback2 = new ClickListenerImpl(this, 2);
    mCallback3 = new ClickListenerImpl(this, 3);
    mCallback1 = new ClickListenerImpl(this, 1);
    // Runs last, after the listeners exist, so the first executeBindings attaches them; it also
    // replaces the initial flag value with 0x8.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 alone triggers every part of executeBindings, because each mask tested there (0xf,
        // 0xd, 0xe and 0x8) includes it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit counts as pending, including the initial all-ones value.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 28 stores the view model and sets 0x4. Registering its count fields is left to
    // executeBindings, so a new model's counts are watched only after the next bind.
    if (28 == variableId) {
      this.mViewModel = (CounterViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(28);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 for secondCount and 1 for
    // firstCount. Returning true makes the base class request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSecondCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelFirstCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSecondCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSecondCount, int fieldId) {
    // ObservableField.set notifies with field id 0, the id for a change to the whole object; other
    // ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFirstCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFirstCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Same rule as for secondCount, but it marks bit 0x2.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step means a count change arriving mid-bind
      // sets a new bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelSecondCountGetToString = null;
    boolean viewModelSecondCountGetEquals0Int0 = false;
    float secondDecrementButtonAndroidViewViewAlphaViewModelSecondCountGetEquals0Float0Float1 = 0f;
    float firstIncrementButtonAndroidViewViewAlphaViewModelFirstCountGetEquals1Float0Float1 = 0f;
    boolean viewModelFirstCountGetEquals1Int1 = false;
    boolean viewModelSecondCountGetEquals2Int2 = false;
    float secondIncrementButtonAndroidViewViewAlphaViewModelSecondCountGetEquals2Float0Float1 = 0f;
    java.lang.String viewModelFirstCountGetToString = null;
    java.lang.Integer viewModelSecondCountGet = null;
    java.lang.Integer viewModelFirstCountGet = null;
    int viewModelSecondCountGetIntValue = 0;
    int viewModelFirstCountGetIntValue = 0;
    boolean viewModelFirstCountGetEquals0Int0 = false;
    CounterViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelSecondCount = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelFirstCount = null;
    float firstDecrementButtonAndroidViewViewAlphaViewModelFirstCountGetEquals0Float0Float1 = 0f;

    // 0xf is any of the four bits, so values are only read when something changed.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd matches a secondCount change, a new view model or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.secondCount
                viewModelSecondCount = (viewModel != null) ? viewModel.secondCount : null;
            // Moves the slot-0 listener from any earlier field to this one; a null field just
            // drops the old registration.
            updateRegistration(0, viewModelSecondCount);
                // read viewModel.secondCount.get()
                viewModelSecondCountGet = (viewModelSecondCount != null) ? viewModelSecondCount.get() : null;

            // A null count leaves the text null, while safeUnbox below treats it as 0. So a
            // missing value shows empty text with the decrement button dimmed.
            if (viewModelSecondCountGet != null) {
                // read viewModel.secondCount.get().toString()
                viewModelSecondCountGetToString = viewModelSecondCountGet.toString();
            }

                // read viewModel.secondCount.get().intValue()
                viewModelSecondCountGetIntValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondCountGet);
                // read viewModel.secondCount.get().intValue() == 2
                viewModelSecondCountGetEquals2Int2 = viewModelSecondCountGetIntValue == 2;
                // read viewModel.secondCount.get().intValue() == 0
                viewModelSecondCountGetEquals0Int0 = viewModelSecondCountGetIntValue == 0;
            // These bits go only into the local copy and record which side of each comparison was
            // taken: 0x80 for a count of 2 and 0x40 otherwise, then 0x20 for 0 and 0x10 otherwise.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSecondCountGetEquals2Int2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSecondCountGetEquals0Int0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.secondCount.get().intValue() == 2 ? 0.5f : 1.0f
                secondIncrementButtonAndroidViewViewAlphaViewModelSecondCountGetEquals2Float0Float1 = viewModelSecondCountGetEquals2Int2 ? 0.5f : 1.0f;
                // read viewModel.secondCount.get().intValue() == 0 ? 0.5f : 1.0f
                secondDecrementButtonAndroidViewViewAlphaViewModelSecondCountGetEquals0Float0Float1 = viewModelSecondCountGetEquals0Int0 ? 0.5f : 1.0f;
        }
        // 0xe matches a firstCount change, a new view model or a full invalidation; this block
        // mirrors the secondCount block, using slot 1.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.firstCount
                viewModelFirstCount = (viewModel != null) ? viewModel.firstCount : null;
            updateRegistration(1, viewModelFirstCount);
                // read viewModel.firstCount.get()
                viewModelFirstCountGet = (viewModelFirstCount != null) ? viewModelFirstCount.get() : null;

                // read viewModel.firstCount.get().intValue()
                viewModelFirstCountGetIntValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstCountGet);
            if (viewModelFirstCountGet != null) {
                // read viewModel.firstCount.get().toString()
                viewModelFirstCountGetToString = viewModelFirstCountGet.toString();
            }
                // read viewModel.firstCount.get().intValue() == 0
                viewModelFirstCountGetEquals0Int0 = viewModelFirstCountGetIntValue == 0;
                // read viewModel.firstCount.get().intValue() == 1
                viewModelFirstCountGetEquals1Int1 = viewModelFirstCountGetIntValue == 1;
            // Local branch bits for firstCount: 0x200 when it is 0, else 0x100; then 0x800 when it
            // is 1, else 0x400.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelFirstCountGetEquals0Int0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelFirstCountGetEquals1Int1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read viewModel.firstCount.get().intValue() == 0 ? 0.5f : 1.0f
                firstDecrementButtonAndroidViewViewAlphaViewModelFirstCountGetEquals0Float0Float1 = viewModelFirstCountGetEquals0Int0 ? 0.5f : 1.0f;
                // read viewModel.firstCount.get().intValue() == 1 ? 0.5f : 1.0f
                firstIncrementButtonAndroidViewViewAlphaViewModelFirstCountGetEquals1Float0Float1 = viewModelFirstCountGetEquals1Int1 ? 0.5f : 1.0f;
        }
    }
    // Example: a firstCount of 1 gives the increment button alpha 0.5, the decrement button 1.0
    // and the text "1"; at 0 the two alphas swap.
    if ((dirtyFlags & 0xeL) != 0) {

        // setAlpha exists only from API 11, so older builds skip the dimming.
        if (getBuildSdkInt() >= 11) {

            this.firstIncrementButton.setAlpha(firstIncrementButtonAndroidViewViewAlphaViewModelFirstCountGetEquals1Float0Float1);
            this.firstDecrementButton.setAlpha(firstDecrementButtonAndroidViewViewAlphaViewModelFirstCountGetEquals0Float0Float1);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstCountText, viewModelFirstCountGetToString);
    }
    // Listeners are attached only on full invalidation. They need no reattaching for a new view
    // model, since onClick reads mViewModel when each click arrives.
    if ((dirtyFlags & 0x8L) != 0) {

        // Ids pair with views as follows: 2 first increment, 4 second increment, 1 first
        // decrement, 3 second decrement.
        this.firstIncrementButton.setOnClickListener(mCallback2);
        this.secondIncrementButton.setOnClickListener(mCallback4);
        this.firstDecrementButton.setOnClickListener(mCallback1);
        this.secondDecrementButton.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        if (getBuildSdkInt() >= 11) {

            this.secondIncrementButton.setAlpha(secondIncrementButtonAndroidViewViewAlphaViewModelSecondCountGetEquals2Float0Float1);
            this.secondDecrementButton.setAlpha(secondDecrementButtonAndroidViewViewAlphaViewModelSecondCountGetEquals0Float0Float1);
        }
        // The adapter skips the write when the text is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondCountText, viewModelSecondCountGetToString);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // Reads the current view model each time; with no view model, every case does nothing.
    CounterViewModel viewModel = mViewModel;

     java.lang.Integer viewModelSecondCountGet = null;
     int viewModelSecondCountGetPlus1 = 0;
     androidx.databinding.ObservableField<java.lang.Integer> viewModelSecondCount = null;
    // Each case reads a count, adds or subtracts one, and sets the field only if the result stays
    // in range. The set then notifies this binding, which rebinds the text and the alphas.
    switch(sourceId) {
      case 4: {
                 if(viewModel != null) {
                    // read viewModel.secondCount
                    viewModelSecondCount = viewModel.secondCount;

                        // read viewModel.secondCount.get()
                        viewModelSecondCountGet = viewModelSecondCount.get();

                    // A null count is left as it is. Example: a secondCount of 2 gives 3, which
                    // fails the check, so the value stays 2.
                    if(viewModelSecondCountGet != null) {
                        // read viewModel.secondCount.get() + 1
                        viewModelSecondCountGetPlus1 = viewModelSecondCountGet + 1;
                        // read viewModel.secondCount.get() + 1 <= 2
                        boolean viewModelSecondCountGetPlus1LteInt2 = viewModelSecondCountGetPlus1 <= 2;
                        if(viewModelSecondCountGetPlus1LteInt2) {
                            viewModelSecondCount.set(viewModelSecondCountGetPlus1);
                        }
                    }
                }
                break;
      }
      // The locals named for secondCount hold firstCount here. The upper bound is 1, so 0 becomes
      // 1 and 1 stays 1.
      case 2: {
                 if(viewModel != null) {
                    // read viewModel.firstCount
                    viewModelSecondCount = viewModel.firstCount;

                        // read viewModel.firstCount.get()
                        viewModelSecondCountGet = viewModelSecondCount.get();

                    if(viewModelSecondCountGet != null) {
                        // read viewModel.firstCount.get() + 1
                        viewModelSecondCountGetPlus1 = viewModelSecondCountGet + 1;
                        // read viewModel.firstCount.get() + 1 <= 1
                        boolean viewModelSecondCountGetPlus1LteInt1 = viewModelSecondCountGetPlus1 <= 1;
                        if(viewModelSecondCountGetPlus1LteInt1) {
                            viewModelSecondCount.set(viewModelSecondCountGetPlus1);
                        }
                    }
                }
                break;
      }
      // Decrement floors at 0: 1 becomes 0, while 0 would give -1 and is left unchanged.
      case 3: {
                 if(viewModel != null) {
                    // read viewModel.secondCount
                    viewModelSecondCount = viewModel.secondCount;

                        // read viewModel.secondCount.get()
                        viewModelSecondCountGet = viewModelSecondCount.get();

                    if(viewModelSecondCountGet != null) {
                        // read viewModel.secondCount.get() - 1
                        viewModelSecondCountGetPlus1 = viewModelSecondCountGet - 1;
                        // read viewModel.secondCount.get() - 1 >= 0
                        boolean viewModelSecondCountGetPlus1GteInt0 = viewModelSecondCountGetPlus1 >= 0;
                        // Only the step is checked, not the starting value, so a count already
                        // above the range is still lowered by one.
                        if(viewModelSecondCountGetPlus1GteInt0) {
                            viewModelSecondCount.set(viewModelSecondCountGetPlus1);
                        }
                    }
                }
                break;
      }
      // Same floor at 0 as case 3, applied to firstCount.
      case 1: {
                 if(viewModel != null) {
                    // read viewModel.firstCount
                    viewModelSecondCount = viewModel.firstCount;

                        // read viewModel.firstCount.get()
                        viewModelSecondCountGet = viewModelSecondCount.get();

                    if(viewModelSecondCountGet != null) {
                        // read viewModel.firstCount.get() - 1
                        viewModelSecondCountGetPlus1 = viewModelSecondCountGet - 1;
                        // read viewModel.firstCount.get() - 1 >= 0
                        boolean viewModelSecondCountGetPlus1GteInt0 = viewModelSecondCountGetPlus1 >= 0;
                        if(viewModelSecondCountGetPlus1GteInt0) {
                            viewModelSecondCount.set(viewModelSecondCountGetPlus1);
                        }
                    }
                }
                break;
      }
    }
  }
}
