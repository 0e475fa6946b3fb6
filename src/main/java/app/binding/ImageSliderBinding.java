/*
 * Holds an image slider screen's views (a close button, photo and thumbnail lists, a pager
 * indicator, a progress bar and a title), an included toolbar binding and the MainViewModel, for
 * the subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MainViewModel;
import toolbar.IncludedToolbarBinding;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class ImageSliderBinding extends ViewDataBinding {

    public final AppCompatImageView closeButton;

    public final RecyclerView photoList;

    public final ProgressBar progressBar;

    public final ScrollingPagerIndicator pagerIndicator;

    public final RecyclerView thumbList;

    public final TextView titleText;

    /**
     * Null when the layout has no view in the toolbar's slot, because the subclass only wraps that
     * view when it exists.
     */
    public final IncludedToolbarBinding includedBinding;

    /**
     * Read when the close button is clicked rather than during binding, so a model set later still
     * receives the clicks.
     */
    public MainViewModel viewModel;

    public ImageSliderBinding(Object _bindingComponent, View _root, IncludedToolbarBinding includedBinding,
                              AppCompatImageView closeButton, ScrollingPagerIndicator pagerIndicator,
                              ProgressBar progressBar, RecyclerView thumbList, RecyclerView photoList,
                              TextView titleText) {
        // Zero observable local fields, so nothing here is watched for changes.
        super(_bindingComponent, _root, 0);
        this.includedBinding = includedBinding;
        this.closeButton = closeButton;
        this.pagerIndicator = pagerIndicator;
        this.progressBar = progressBar;
        this.thumbList = thumbList;
        this.photoList = photoList;
        this.titleText = titleText;
    }

    public abstract void setViewModel(MainViewModel viewModel);

}
