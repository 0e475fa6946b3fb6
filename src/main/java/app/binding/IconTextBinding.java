package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import aboutus.AboutUsViewModel;

/**
 * Base binding for an icon row with two independent bindable values, a text string and an
 * AboutUsViewModel, each with its own setter.
 */
public abstract class IconTextBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @Bindable
    public String mText;
    @Bindable
    public AboutUsViewModel mViewModel;

    public IconTextBinding(Object _bindingComponent, View _root
        , AppCompatImageView icon) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
    }
    public abstract void setText(@Nullable String text);

    public abstract void setViewModel(@Nullable AboutUsViewModel viewModel);
}
