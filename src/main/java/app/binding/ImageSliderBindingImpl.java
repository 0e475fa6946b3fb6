/*
 * Builds the image slider binding from a root view and routes close-button clicks to the current
 * view model. The public constructor maps the tree into a 10-slot array. The private constructor
 * wraps the toolbar view in its own binding if that view is present, and creates one click
 * listener that calls back into onClick. executeBindings attaches that listener after an
 * invalidation, and onClick forwards the clicked view to the model's onItemClicked when a model is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MainViewModel;
import callback.ClickListenerImpl;
import callback.Listener;
import toolbar.IncludedToolbarBinding;

import com.velvelio.cheapflights.view.base.BaseViewModel;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements Listener so the shared close button listener routes clicks back into
 * onClick.
 */
public final class ImageSliderBindingImpl extends ImageSliderBinding implements Listener {

    /**
     * Sends the views found by id to slots 3 to 9. Slots 0 to 2 hold the scroll root, the inner
     * layout and the close button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created once per binding with this binding as the callback and option 1, and the same
     * instance is attached on each invalidation pass.
     */
    public final ClickListenerImpl mNullSliderAndCounterClickHandlerAndOnCloseAndroidViewViewOnClickListener;

    // 0x1: viewModel changed, 0x2: close button listener still to be set
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362150, 3);
        sViewsWithIds.put(2131362245, 4);
        sViewsWithIds.put(2131362463, 5);
        sViewsWithIds.put(2131362348, 6);
        sViewsWithIds.put(2131362626, 7);
        sViewsWithIds.put(2131362462, 8);
        sViewsWithIds.put(2131362403, 9);
    }

    public ImageSliderBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No included layouts are passed, so the toolbar view at slot 3 is wrapped separately in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ImageSliderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // If slot 3 is empty the toolbar binding becomes null rather than failing.
        super(bindingComponent, root,
              bindings[3] != null ? IncludedToolbarBinding.bind((View) bindings[3]) : null,
              (AppCompatImageView) bindings[2], (ScrollingPagerIndicator) bindings[6],
              (ProgressBar) bindings[9], (RecyclerView) bindings[8],
              (RecyclerView) bindings[5], (TextView) bindings[7]);
        // -1 marks everything dirty until invalidateAll below narrows it to 0x2.
        this.mDirtyFlags = -1L;
        this.closeButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // listeners
        this.mNullSliderAndCounterClickHandlerAndOnCloseAndroidViewViewOnClickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; other ids return false.
        if (28 == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets 0x1, which executeBindings does not test, so a new model changes no view, and
            // clicks still reach it because onClick reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, 0x2 & 0x2 is non-zero, and the listener
        // is attached. After setViewModel alone the flags are 0x1 and nothing is done.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mNullSliderAndCounterClickHandlerAndOnCloseAndroidViewViewOnClickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending 0x1, which executeBindings does not
            // act on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // Listener Stub Implementations

    @Override
    public final void onClick(android.view.View arg0, int option) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BaseViewModel viewModel = this.viewModel;


        // With no model set the click is dropped. The option argument is not consulted, so each
        // listener using this callback behaves the same.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onItemClicked(arg0);
        }
    }
}
