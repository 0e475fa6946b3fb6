/*
 * Binds a FilterSummary to a travellers layout with increase and decrease buttons for adults,
 * children and infants, a summary container and three count texts. It also listens to the item's
 * three ObservableField counts: updateRegistration ties each one to local field 0, 1 or 2. A
 * change there returns through onFieldChange, which sets dirty bit 0x1, 0x2 or 0x4; setItem sets
 * 0x8 and invalidateAll sets 0x10. executeBindings masks these bits so that one count change
 * rewrites only its own text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.travellers.FilterSummary;

public final class SearchItemBinding extends SearchItemBindingBase {
    /**
     * Pairs nine view resource ids with slots 12 to 20 of the array mapBindings fills, so those
     * views are found by id.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362200, 12);
        viewIdMap.put(2131362122, 13);
        viewIdMap.put(2131362695, 14);
        viewIdMap.put(2131362578, 15);
        viewIdMap.put(2131362236, 16);
        viewIdMap.put(2131362579, 17);
        viewIdMap.put(2131362580, 18);
        viewIdMap.put(2131362597, 19);
        viewIdMap.put(2131362237, 20);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 16, that is, 0x10.
     */
    public long dirtyFlags = -1L;

    public SearchItemBinding(View root, DataBindingComponent bindingComponent) {
        // The array has 21 slots; indices 12 to 20 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] t) {
        super(bindingComponent, root, (ImageView) t[4], (ImageView) t[2],
                (ImageView) t[7], (ImageView) t[5], (ImageView) t[10],
                (ImageView) t[8], (ConstraintLayout) t[12], (TextView) t[1],
                (TextView) t[3], (TextView) t[14], (TextView) t[11],
                (TextView) t[6], (TextView) t[9]);
        this.adultDecrease.setTag(null);
        this.adultIncrease.setTag(null);
        this.childDecrease.setTag(null);
        this.childIncrease.setTag(null);
        this.infantDecrease.setTag(null);
        this.infantIncrease.setTag(null);
        ((ConstraintLayout) t[0]).setTag(null);
        this.summaryContainer.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.travellersView.setTag(null);
        this.childCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is bit 0x10, which every mask in executeBindings includes, so the next pass
            // re-reads all three counts and rebinds every view.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; any other id returns false.
        if (28 == variableId) {
            setItem((FilterSummary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FilterSummary Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 is in the masks for all three counts, so a new item also moves the field
            // listeners onto the new item's counts.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is adult, 1 child and 2 infant;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemAdultCount((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeItemChildCount((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeItemInfantCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemAdultCount(ObservableField<Integer> item, int fieldId) {
        // ObservableField.set notifies with field id 0, the id for the whole object. Returning
        // true makes ViewDataBinding request a rebind, while false leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemChildCount(ObservableField<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemInfantCount(ObservableField<Integer> item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer adultCountOrZero = null;
        ObservableField<Integer> itemAdultCount = null;
        FilterSummary item = this.mItem;
        Integer childCountOrZero = null;
        ObservableField<Integer> itemInfantCount = null;
        String stringValueOfAdultCountOrZero = null;
        ObservableField<Integer> itemChildCount = null;
        String stringValueOfChildCountOrZero = null;
        Integer infantCountValue = null;
        String stringValueOfInfantCount = null;

        // 0x1f is the union of all five bits, so every read below is skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 means invalidation, a new item or an adult change. For example, after only
                // an adult change the flags are 0x1, which matches here but not 0x1a, 0x1c or
                // 0x18, so only the adult text is rewritten.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (item != null) {
                            // read item.adultCount
                            itemAdultCount = item.adultCount;
                        }
                        // Registers slot 0 on the current field, or clears it when the field is
                        // null, so later adult changes arrive through onFieldChange.
                        updateRegistration(0, itemAdultCount);


                        // A null field or a null value leaves the string null, which clears the
                        // text.
                        if (itemAdultCount != null) {
                            // read item.adultCount.get()
                            adultCountOrZero = itemAdultCount.get();
                        }
                        // read item.adultCount.get().toString()
                        if (adultCountOrZero != null) {
                            stringValueOfAdultCountOrZero = adultCountOrZero.toString();
                        }
                }
                // 0x1a means invalidation, a new item or a child change.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (item != null) {
                            // read item.childCount
                            itemChildCount = item.childCount;
                        }
                        updateRegistration(1, itemChildCount);


                        if (itemChildCount != null) {
                            // read item.childCount.get()
                            childCountOrZero = itemChildCount.get();
                        }
                        // read item.childCount.get().toString()
                        if (childCountOrZero != null) {
                            stringValueOfChildCountOrZero = childCountOrZero.toString();
                        }
                }
                // 0x1c means invalidation, a new item or an infant change.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (item != null) {
                            // read item.infantCount
                            itemInfantCount = item.infantCount;
                        }
                        updateRegistration(2, itemInfantCount);


                        if (itemInfantCount != null) {
                            // read item.infantCount.get()
                            infantCountValue = itemInfantCount.get();
                        }
                        // read item.infantCount.get().toString()
                        if (infantCountValue != null) {
                            stringValueOfInfantCount = infantCountValue.toString();
                        }
                }
        }
        // 0x18 means only a new item or invalidation. Count changes alone never call bindView, so
        // the buttons, summary container and travellers view are rebound only for a new item or a
        // full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindView(this.adultDecrease, item);
            BindingAdapters.bindView(this.adultIncrease, item);
            BindingAdapters.bindView(this.childDecrease, item);
            BindingAdapters.bindView(this.childIncrease, item);
            BindingAdapters.bindView(this.infantDecrease, item);
            BindingAdapters.bindView(this.infantIncrease, item);
            BindingAdapters.bindView(this.summaryContainer, item);
            BindingAdapters.bindView(this.travellersView, item);
        }
        // textView10 shows the infant count, textView11 the adult count, and childCountView the
        // child count.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, stringValueOfInfantCount);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, stringValueOfAdultCountOrZero);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.childCountView, stringValueOfChildCountOrZero);
        }
    }
    // flag mapping
    //        flag 0 (0x1L): item.adultCount
    //        flag 1 (0x2L): item.childCount
    //        flag 2 (0x4L): item.infantCount
    //        flag 3 (0x8L): item
    //        flag 4 (0x10L): null
    // flag mapping end
}
