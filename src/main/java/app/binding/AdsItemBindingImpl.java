/*
 * Binds one AdsData to an ad card: the headline and description views are filled from the data,
 * while the image and shimmer views are only handed to the base class. setAdsData and
 * invalidateAll set a bit in dirtyFlags and request a rebind. executeBindings, run later by the
 * data binding framework, takes and clears those bits under the lock and writes both texts if
 * either bit is set. The constructor ends with invalidateAll, so the first rebind fills the texts
 * even before any data arrives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvelio.cheapflights.data.model.flight_adds.AdsData;
import com.google.android.material.card.MaterialCardView;

public final class AdsItemBindingImpl extends AdsItemBinding {

    /**
     * Bit 0x2 marks a new AdsData and bit 0x4 a full invalidation. The -1 start value is
     * overwritten by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final TextView headlineView;
    public final TextView descriptionView;

    /**
     * mapBindings looks up these keys as view ids and puts each matching view into the slot given
     * by the value, in the eight-element bindings array. Slot 0 is the root, and slots 1 and 2 are
     * not in this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362289, 3);
        viewIdMap.put(2131362183, 4);
        viewIdMap.put(2131362497, 5);
        viewIdMap.put(2131362248, 6);
        viewIdMap.put(2131362761, 7);
    }

    public AdsItemBindingImpl(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private AdsItemBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[4], (ShimmerFrameLayout) bindings[5]);
        // bound views that this binding does not keep
        LinearLayout textLayout = (LinearLayout) bindings[6];
        MaterialCardView cardView = (MaterialCardView) bindings[3];

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.headlineView = (TextView) bindings[1];
        // Clears the tag that mapBindings used to locate this view, so the view no longer carries
        // a binding marker.
        this.headlineView.setTag(null);

        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than ORing into them, which drops a
            // pending 0x2. Nothing is lost, because executeBindings treats 0x4 alone the same way
            // and rewrites both texts.
            dirtyFlags = 0x4;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            // accepted, but nothing in this layout is bound to it
            String adsTitle = (String) variable;
        } else if (1 == variableId) {
            setAdsData((AdsData) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAdsData(AdsData adsData) {
        this.mAdsData = adsData;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Fires property id 1, the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings(){
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared before the views are written. If a setter runs meanwhile, it
            // re-marks its bit and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }

        AdsData adsData = this.mAdsData;
        java.lang.String adsDataHeadline = null;
        java.lang.String adsDataDescription = null;

        // The mask is 6 = 0x2 | 0x4. For example, flags of 0x4 after construction give 4 & 6 = 4,
        // so both views are written even with no data.
        long l = dirtyFlags & 6L;
        if (l != 0) {
            // When adsData is null, both strings stay null, so the previous item's text is cleared
            // rather than left behind.
            if (adsData != null) {
                adsDataHeadline = adsData.getHeadline();
                adsDataDescription = adsData.getDescription();
            }
            TextViewBindingAdapter.setText(this.headlineView, adsDataHeadline);
            TextViewBindingAdapter.setText(this.descriptionView, adsDataDescription);
        }
    }
}
