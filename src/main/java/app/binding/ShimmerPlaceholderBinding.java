/*
 * Abstract binding that keeps a single ShimmerFrameLayout passed to its constructor; with zero
 * local fields it watches no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {
    public final ShimmerFrameLayout loadingView;

    public ShimmerPlaceholderBinding(Object _bindingComponent, View _root, ShimmerFrameLayout loadingView) {
        super(_bindingComponent, _root, 0);
        this.loadingView = loadingView;
    }
}
