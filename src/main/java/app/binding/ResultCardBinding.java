/*
 * Abstract binding for a result card that holds six views of mixed types, among them a button, a
 * shimmer loading container and two text views, all set once by the constructor. It declares no
 * bound variables, and passing zero local fields means no fields are observed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ResultCardBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final ImageView iconView;
    public final AppCompatImageView badgeIcon;
    public final ShimmerFrameLayout loadingView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ResultCardBinding(Object _bindingComponent, View _root, AppCompatButton actionButton, ImageView iconView, AppCompatImageView badgeIcon, ShimmerFrameLayout loadingView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
