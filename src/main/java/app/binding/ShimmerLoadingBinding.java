/*
 * Abstract binding that holds one ShimmerFrameLayout, given at construction, and observes no
 * fields because it passes zero local fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLoadingBinding extends ViewDataBinding {
    public final ShimmerFrameLayout loadingView;

    public ShimmerLoadingBinding(Object _bindingComponent, View _root, ShimmerFrameLayout loadingView) {
        super(_bindingComponent, _root, 0);
        this.loadingView = loadingView;
    }
}
