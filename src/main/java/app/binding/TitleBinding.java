/*
 * Concrete title section binding. setTitle, or setVariable with id 10, stores the string, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings copies and clears the
 * mask under the lock and, when either bit is set, writes the title into the text view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleBinding extends app.binding.TitleBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // ids of views without expressions, mapped to their slot in the bindings array
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362465, 2);
    }
    /**
     * 0x1 means a new title and 0x2 a forced rebind.
     */
    public long mDirtyFlags;

    public TitleBinding(Object bindingComponent, View root
        , RecyclerView recyclerView
        , TextView titleText
        ) {
        super(bindingComponent, root, recyclerView, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, which is harmless because 0x2 alone passes the
                // 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change can
        // require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a setTitle that runs during binding from losing its
            // bit.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: setTitle(null) leaves mask 0x1, which passes, and the adapter then clears any
        // text the view held.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
