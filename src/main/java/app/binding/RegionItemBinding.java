/*
 * Holds a region list row's root layout and its country name text, plus the RegionModel whose
 * country name the subclass shows.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.contry.RegionModel;

public abstract class RegionItemBinding extends ViewDataBinding {

    public final TextView countryName;

    public final ConstraintLayout rootLayout;

    /**
     * Null until setRegion runs; a null region leaves the name text empty.
     */
    public RegionModel region;

    public RegionItemBinding(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout, TextView countryName) {
        // Zero observable fields, so a changed RegionModel is shown only after setRegion or
        // invalidateAll.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.countryName = countryName;
    }

    public abstract void setRegion(RegionModel region);
}
