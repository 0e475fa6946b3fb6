/*
 * Base binding for an ad banner layout: it holds the image view and two text views taken from the
 * layout, plus the AdsData they show. Subclasses decide how setAdsData stores the value and
 * refreshes the views. A local field count of 0 is passed, so no observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.flight_adds.AdsData;

public abstract class AbstractAdsBannerBinding extends ViewDataBinding {

    public AdsData adsData;
    public final AppCompatImageView imageView;
    public final TextView descriptionView;
    public final TextView headlineView;

    public AbstractAdsBannerBinding(Object obj, View view,
                                       AppCompatImageView v,
                                       TextView textView,
                                       TextView textView2) {
        super(obj, view, 0);
        this.imageView = v;
        this.descriptionView = textView;
        this.headlineView = textView2;
    }

    public abstract void setAdsData(AdsData bannerResponse);
}
