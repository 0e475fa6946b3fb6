/*
 * Completes the bottom navigation binding for a layout with no bound variables or observers.
 * invalidateAll sets bit 0x1 and requests a rebind, and executeBindings only clears that bit, so
 * binding never touches the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavHostBinding extends BottomNavBinding {
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags;
  
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 map two layout view ids.
    sViewsWithIds.put(2131362329, 1);
    sViewsWithIds.put(2131362330, 2);
  }
  
  public NavHostBinding(Object paramObject, View paramView, ConstraintLayout paramConstraintLayout, BottomNavigationView paramBottomNavigationView) {
    super(paramObject, paramView, paramConstraintLayout, paramBottomNavigationView);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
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
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    // Returns true for every variable id and ignores the value, so setting any variable never
    // fails here.
    return true;
  }
}
