/*
 * Implements the leg list binding for a layout with no binding expressions: no observers are
 * registered, and executeBindings does nothing but clear the dirty flags. setVariable recognizes
 * variable id 14 and checks its value by casting it to Leg.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.cheapflights.data.model.search_result.detail.leg.Leg;

public final class LegItemBinding extends LegListBinding {
  /**
   * Table from view ids to slots 1 to 10 of this layout.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362199, 1);
    sViewsWithIds.put(2131362243, 2);
    sViewsWithIds.put(2131362633, 3);
    sViewsWithIds.put(2131362627, 4);
    sViewsWithIds.put(2131362256, 5);
    sViewsWithIds.put(2131362719, 6);
    sViewsWithIds.put(2131362751, 7);
    sViewsWithIds.put(2131362761, 8);
    sViewsWithIds.put(2131362432, 9);
    sViewsWithIds.put(2131362762, 10);
  }
  
  public LegItemBinding(Object paramObject, View paramView, LinearLayout paramLinearLayout, RecyclerView paramRecyclerView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4) {
    super(paramObject, paramView, paramLinearLayout, paramRecyclerView, paramTextView1, paramTextView2, paramTextView3, paramTextView4);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Only resets the flags, so hasPendingBindings turns false after each pass.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the only bit this class sets.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // Nothing is observed, so no field change is ever handled.
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = false;
    // A value of another type throws ClassCastException, while null passes the cast. Any id other
    // than 14 returns false.
    if (14 == paramInt) {
      Leg leg = (Leg)paramObject;
      bool = true;
    } 
    return bool;
  }
}
