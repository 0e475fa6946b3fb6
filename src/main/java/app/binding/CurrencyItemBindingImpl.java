/*
 * Binds a CurrencyModel to the row's two text views. setCurrencyModel and invalidateAll each set a
 * bit in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under
 * the lock, reads the model's currency and abbreviation, and writes them to currencyText and
 * abbreviationText. A null model writes null to both texts, which clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CurrencyItemBindingImpl extends CurrencyItemBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Bit 0x1 means a new model was set and 0x2 means a full refresh was asked for. It starts at 0,
   * so nothing is pending until one of those methods runs.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131362761, 3);
  }

  public CurrencyItemBindingImpl(Object _bindingComponent, View _root, ConstraintLayout container,
      TextView currencyText, TextView abbreviationText) {
    super(_bindingComponent, _root, container, currencyText, abbreviationText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x2 alone is enough because executeBindings tests the mask 0x3,
        // which covers it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 7 is accepted. A value that is not a CurrencyModel throws ClassCastException here,
    // while null passes the cast.
    if (7 == variableId) {
      setCurrencyModel((com.velvelio.cheapflights.data.model.currency.CurrencyModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setCurrencyModel(@Nullable com.velvelio.cheapflights.data.model.currency.CurrencyModel CurrencyModel) {
    this.mCurrencyModel = CurrencyModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the same lock the setters use means a change made while binding sets a
      // fresh bit for the next pass instead of being wiped.
      mDirtyFlags = 0;
    }
    java.lang.String currencyModelAbbreviation = null;
    java.lang.String currencyModelCurrency = null;
    com.velvelio.cheapflights.data.model.currency.CurrencyModel currencyModel = mCurrencyModel;

    if ((dirtyFlags & 0x3L) != 0) {

        if (currencyModel != null) {
          // read currencyModel.abbreviation
          currencyModelAbbreviation = currencyModel.getAbbreviation();
          // read currencyModel.currency
          currencyModelCurrency = currencyModel.getCurrency();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // currencyText goes through the adapter, which skips unchanged text, while abbreviationText
      // is set directly on every pass.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyText, currencyModelCurrency);
      this.abbreviationText.setText(currencyModelAbbreviation);
    }
  }
}
