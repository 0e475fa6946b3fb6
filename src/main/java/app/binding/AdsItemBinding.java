/*
 * Abstract data binding for an ad card. It holds the image and shimmer views that the subclass
 * constructor passes in, plus the current AdsData. Subclasses implement the AdsData setter, which
 * stores the data and schedules a rebind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvelio.cheapflights.data.model.flight_adds.AdsData;

public abstract class AdsItemBinding extends ViewDataBinding {
    public final AppCompatImageView image;

    /**
     * Current ad. The subclass setter writes it before marking the binding dirty, so
     * executeBindings always reads the latest value.
     */
    public AdsData mAdsData;

    public final ShimmerFrameLayout shimmerLayout;
    
    public AdsItemBinding(Object _bindingComponent, View _root, AppCompatImageView image, ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.shimmerLayout = shimmerLayout;
    }

    public abstract void setAdsData(AdsData adsData);
}
