/*
 * Abstract binding base for a price range layout. It keeps final references to a RangeSeekBar and
 * six TextViews for minimum and maximum price, value and label, plus the bound
 * PriceFilterViewModel in mPriceRange. A subclass supplies the views and implements setItem, and
 * the base declares no observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

import app.filter.price.PriceFilterViewModel;

public abstract class PriceRangeBindingBase extends ViewDataBinding {

    public final RangeSeekBar rangeSeekBar;
    public final TextView minPriceView;
    public final TextView maxPriceView;
    public final TextView minValueView;
    public final TextView maxValueView;
    public final TextView minLabelView;
    public final TextView maxLabelView;

    public PriceFilterViewModel mPriceRange;

    public PriceRangeBindingBase(Object _bindingComponent, View _root, RangeSeekBar rangeSeekBar, TextView minPriceView,
            TextView maxPriceView, TextView minValueView, TextView maxValueView, TextView minLabelView,
            TextView maxLabelView) {
        super(_bindingComponent, _root, 0);
        this.rangeSeekBar = rangeSeekBar;
        this.minPriceView = minPriceView;
        this.maxPriceView = maxPriceView;
        this.minValueView = minValueView;
        this.maxValueView = maxValueView;
        this.minLabelView = minLabelView;
        this.maxLabelView = maxLabelView;
    }

    public abstract void setItem(PriceFilterViewModel priceRange);
}
