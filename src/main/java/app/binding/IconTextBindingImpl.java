/*
 * setText and setViewModel each store a value, set their own bit, notify their id and request a
 * rebind. invalidateAll sets a third bit that both bind steps accept. executeBindings takes and
 * clears the whole mask under the lock, then runs only the steps whose masks it hits. The view
 * model goes to BindingAdapters.bindViewModel and the text to TextViewBindingAdapter.setText.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.BindingAdapters;
import aboutus.AboutUsViewModel;

/**
 * Binds a text string to mboundView2 and an AboutUsViewModel to the icon. Each has its own dirty
 * bit, so each rebinds alone.
 */
public final class IconTextBindingImpl extends IconTextBinding {

    /**
     * Gives three views that are found by id rather than by tag slots 3 to 5 in the six-slot
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362245, 3);
        sViewsWithIds.put(2131362242, 4);
        sViewsWithIds.put(2131362635, 5);
    }
    @NonNull
    public final TextView mboundView2;

    public IconTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            );
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The text view at slot 2 is held only by this class, since the base class declares just
        // the icon.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x4 alone and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks 0x6 and 0x5, so one invalidate rebinds both the icon
                // and the text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27 and 28 match the ids that the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (27 == variableId) {
            setText((String) variable);
        }
        else if (28 == variableId) {
            setViewModel((AboutUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AboutUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read on every pass, but each is applied only when its own mask matches.
        String text = mText;
        AboutUsViewModel viewModel = mViewModel;
        // Example: after setText alone the mask is 0x1. Since 0x1 & 0x6 is 0, the icon is skipped,
        // and since 0x1 & 0x5 is 1, the text is set.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindViewModel(
            this.icon, viewModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, text);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
