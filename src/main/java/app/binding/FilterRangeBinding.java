/*
 * Abstract data-binding holder for a filter panel with two RangeSeekBar widgets and five text
 * views, named for the ends of a price and a duration range and a title. The constructor only
 * stores the views it is given; no bound variable is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

public abstract class FilterRangeBinding extends ViewDataBinding {
    public final RangeSeekBar priceRange;
    public final RangeSeekBar durationRange;
    public final TextView minValueView;
    public final TextView maxValueView;
    public final TextView minDurationView;
    public final TextView maxDurationView;
    public final TextView rangeTitleView;

    public FilterRangeBinding(Object _bindingComponent, View _root, RangeSeekBar priceRange, RangeSeekBar durationRange, TextView minValueView, TextView maxValueView, TextView minDurationView, TextView maxDurationView, TextView rangeTitleView) {
        // Zero local fields: nothing observable is tracked.
        super(_bindingComponent, _root, 0);
        this.priceRange = priceRange;
        this.durationRange = durationRange;
        this.minValueView = minValueView;
        this.maxValueView = maxValueView;
        this.minDurationView = minDurationView;
        this.maxDurationView = maxDurationView;
        this.rangeTitleView = rangeTitleView;
    }
}
