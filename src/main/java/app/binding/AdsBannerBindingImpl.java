/*
 * Shows an AdsData headline and description in the banner's two text views. setAdsData and
 * invalidateAll record what changed in dirtyFlags and request a rebind; executeBindings later
 * takes and clears the flags under the lock and writes the texts. Bit 1 marks a new AdsData and
 * bit 2 a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvelio.cheapflights.R;
import com.velvelio.cheapflights.data.model.flight_adds.AdsData;

public final class AdsBannerBindingImpl extends AbstractAdsBannerBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.header_info, 3);
        viewIds.put(R.id.text_layout, 4);
        viewIds.put(R.id.update_layout, 5);
    }

    public AdsBannerBindingImpl(Object obj, View view,
                         AppCompatImageView v,
                         TextView textView,
                         TextView textView2) {
        // Nothing sets dirtyFlags here, so it stays 0 and the texts stay unbound until setAdsData
        // or invalidateAll is called.
        super(obj, view, v, textView, textView2);
    }

    @Override
    public final void setAdsData(AdsData adsData) {
        this.adsData = adsData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String str;
        String str2;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdsData adsData = this.adsData;
        // Both strings stay null when neither bit is set or when adsData is null, so
        // setAdsData(null) clears both texts. Example: j = 1 with a non-null adsData reads the
        // headline and the description.
        if ((j & 3) == 0 || adsData == null) {
            str = null;
            str2 = null;
        } else {
            str2 = adsData.getHeadline();
            str = adsData.getDescription();
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, str);
            TextViewBindingAdapter.setText(this.headlineView, str2);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int mask) { return false; }


    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 1 is accepted; other ids return false to tell the caller this layout
        // does not use that variable.
        if (1 != i) return false;
        setAdsData((AdsData) obj);
        return true;
    }

}
