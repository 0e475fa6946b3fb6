/*
 * Binds a page layout that includes a nested ResultSummaryBinding to a WebPageViewModel. The
 * included binding, headerView, is registered as contained, and each pass, invalidation, pending
 * check and lifecycle owner is passed on to it as well as handled here. dirtyFlags uses bit 1 when
 * the header reports a change, bit 2 for a new view model and bit 4 for a full rebind; only bits 2
 * and 4 rebind iconView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bookflight.ui.WebPageViewModel;
import adapters.BindingAdapters;
import com.velvelio.cheapflights.R;

public final class WebPageBinding extends WebViewBinding {

    public long dirtyFlags;
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    public static final SparseIntArray viewsWithIds;

    static {
        // The root, index 0, includes layout_redirect_loader at index 2, and mapBindings places
        // that included layout's binding in slot 2, which later becomes headerView.
        includedLayouts.setIncludes(0, new String[] {"layout_redirect_loader"}, new int[] {2}, new int[] {R.layout.layout_redirect_loader});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.logo_view, 4);
        viewsWithIds.put(R.id.logo_image, 5);
        viewsWithIds.put(R.id.container, 6);
    }

    public WebPageBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (WebView) objArr[6], (ResultSummaryBinding) objArr[2], (ImageView) objArr[1], (TextView) objArr[4]);
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[3];
        ImageView imageView = (ImageView) objArr[5];
        // Links headerView to this binding, so rebind requests from the included layout are routed
        // through this binding.
        setContainedBinding(this.headerView);
        this.iconView.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(WebPageViewModel webPageViewModel) {
        this.mViewModel = webPageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebPageViewModel webPageViewModel = this.mViewModel;
        if ((j & 6) != 0) {
            BindingAdapters.bindViewModel(this.iconView, webPageViewModel);
        }
        // This call runs on every pass, so a change that set only bit 1 still refreshes the header
        // while iconView is skipped.
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, even when this binding's own flags are
        // 0.
        return this.headerView.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The header is invalidated too, so a full rebind covers both bindings.
        this.headerView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                ResultSummaryBinding resultSummaryBinding = (ResultSummaryBinding) obj;
                // Bit 1 is set only for local field 0, the header slot, with a change reported as
                // id 0; returning true lets the base class schedule a rebind.
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (28 != i) {
            return false;
        }
        setViewModel((WebPageViewModel) obj);
        return true;
    }

}
