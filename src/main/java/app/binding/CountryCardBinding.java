/*
 * Holds fixed references to a country card's views (a flag image, four labels, eight slot layouts
 * and a root layout) and the current view model, for the subclass to bind. The subclass gets the
 * views through the constructor and implements setCountry, which stores the model in viewModel and
 * schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import profile.CountryCardViewModel;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CountryCardBinding extends ViewDataBinding {

    public final ShapeableImageView flagImage;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelTwo;

    /**
     * Gets the view model in the subclass's binding pass along with the eight slots, while the
     * labels and flag image are only held.
     */
    public final ConstraintLayout root;

    public final RelativeLayout slotEight;

    public final RelativeLayout slotFive;

    public final RelativeLayout slotFour;

    public final RelativeLayout slotOne;

    public final RelativeLayout slotSeven;

    public final RelativeLayout slotSix;

    public final RelativeLayout slotThree;

    public final RelativeLayout slotTwo;

    /**
     * Stays null until setCountry runs, and is written before the dirty flag is raised so the next
     * pass reads the newest model.
     */
    public CountryCardViewModel viewModel;

    public CountryCardBinding(Object _bindingComponent, View _root,
            ConstraintLayout root, ShapeableImageView flagImage, RelativeLayout slotOne, RelativeLayout slotTwo,
            RelativeLayout slotThree, RelativeLayout slotFour, RelativeLayout slotFive, RelativeLayout slotSix,
            RelativeLayout slotSeven, RelativeLayout slotEight, TextView labelOne, TextView labelTwo,
            TextView labelThree, TextView labelFour) {
        // The zero declares no observable local fields, which is why the subclass's onFieldChange
        // has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.flagImage = flagImage;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.root = root;
        this.slotEight = slotEight;
        this.slotFive = slotFive;
        this.slotFour = slotFour;
        this.slotOne = slotOne;
        this.slotSeven = slotSeven;
        this.slotSix = slotSix;
        this.slotThree = slotThree;
        this.slotTwo = slotTwo;
    }

    public abstract void setCountry(CountryCardViewModel viewModel);
}
