/*
 * Abstract binding for a result summary that keeps six views handed to its constructor: an arrow
 * icon, two linear layouts, a shimmer loading container and two text views. It declares no bound
 * variables, and zero local fields means nothing observable is tracked.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ResultSummaryBinding extends ViewDataBinding {
    public final AppCompatImageView arrowIcon;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final ShimmerFrameLayout loadingView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ResultSummaryBinding(Object _bindingComponent, View _root, AppCompatImageView arrowIcon, LinearLayout headerLayout, LinearLayout bodyLayout, ShimmerFrameLayout loadingView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.arrowIcon = arrowIcon;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
