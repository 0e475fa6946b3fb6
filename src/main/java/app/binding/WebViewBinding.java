/*
 * Groups a WebView, an included ResultSummaryBinding used as a header, an icon and a title view
 * with a bindable WebPageViewModel. The header is a nested binding object rather than a plain
 * view, carrying its own views and bindings.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.bookflight.ui.WebPageViewModel;

public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    @NonNull
    public final ResultSummaryBinding headerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @Bindable
    public WebPageViewModel mViewModel;

    public WebViewBinding(Object _bindingComponent, View _root
        , WebView webView, ResultSummaryBinding headerView, ImageView iconView, TextView titleView
        ) {
        // Reserves one observable-field slot, index 0, that a subclass can register so that
        // changes in it trigger a rebind.
        super(_bindingComponent, _root, 1);
        this.webView = webView;
        this.headerView = headerView;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable WebPageViewModel viewModel);
}
