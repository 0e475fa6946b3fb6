/*
 * Abstract binding for a loading view. It keeps two icons, a button row, a Lottie animation and a
 * message text, all passed to its constructor, plus the LoadingState being shown. Subclasses
 * implement setLoadingState to store the state and drive the rebind; this base class only keeps
 * the references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.callbacks.LoadingState;

public abstract class LoadingBinding extends ViewDataBinding {
    public final ImageView startIcon;
    public final ImageView endIcon;

    public final LinearLayout buttonRow;
    public final LottieAnimationView loadingAnimation;
    public final TextView messageView;

    public LoadingState mLoadingState;
    
    public LoadingBinding(Object _bindingComponent, View _root, ImageView startIcon, ImageView endIcon, LinearLayout buttonRow, LottieAnimationView loadingAnimation, TextView messageView) {
        super(_bindingComponent, _root, 0);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.buttonRow = buttonRow;
        this.loadingAnimation = loadingAnimation;
        this.messageView = messageView;
    }

    public abstract void setLoadingState(LoadingState loadingState);
}
