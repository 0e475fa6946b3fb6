/*
 * Holds the sheet's views, which a subclass passes in; that subclass also implements setItem. The
 * item sits in the public mItem field, which is left for the subclass to fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.travellers.FilterSummary;

/**
 * Holds the travellers sheet (fragment_bottom_sheet_passenger): the minus and plus buttons and the count of each
 * traveller kind, the summary row, plus the FilterSummary they bind.
 */
public abstract class SearchItemBindingBase extends ViewDataBinding {
    public final ImageView adultDecrease;
    public final ImageView adultIncrease;
    public final ImageView childDecrease;
    public final ImageView childIncrease;
    public final ImageView infantDecrease;
    public final ImageView infantIncrease;
    public final ConstraintLayout summaryContainer;
    public final TextView childCountView;
    public final TextView countTitleView;
    public final TextView detailsText;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView travellersView;
    /**
     * Null until assigned; nothing in this class writes it.
     */
    public FilterSummary mItem;

    /**
     * Arguments are ordered by type and then by name, so adultDecrease comes before adultIncrease
     * and summaryContainer before the text views. A subclass passing views by position has to keep
     * exactly this order.
     */
    public SearchItemBindingBase(Object _bindingComponent, View _root, ImageView adultDecrease,
            ImageView adultIncrease, ImageView childDecrease, ImageView childIncrease, ImageView infantDecrease,
            ImageView infantIncrease, ConstraintLayout summaryContainer, TextView childCountView,
            TextView countTitleView, TextView detailsText, TextView textView10, TextView textView11,
            TextView travellersView) {
        // Three observed local fields: the adult, child and infant counts.
        super(_bindingComponent, _root, 3);
        this.adultDecrease = adultDecrease;
        this.adultIncrease = adultIncrease;
        this.childDecrease = childDecrease;
        this.childIncrease = childIncrease;
        this.infantDecrease = infantDecrease;
        this.infantIncrease = infantIncrease;
        this.summaryContainer = summaryContainer;
        this.childCountView = childCountView;
        this.countTitleView = countTitleView;
        this.detailsText = detailsText;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.travellersView = travellersView;
    }

    /**
     * Abstract, so how a new summary reaches mItem and the views is up to the subclass.
     */
    public abstract void setItem(FilterSummary item);
}
