/*
 * Binds one Tripset to an item layout: its display low total fills durationText, and its favorite
 * flag picks one of two drawables shown in airlineLogo. setTripset stores the item, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes both bits under
 * the lock and updates the two views when either is present. No observers are registered, so a
 * later change inside the same Tripset is not picked up until setTripset or invalidateAll runs
 * again.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset;

import adapters.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

public final class TripsetItemBinding2 extends TripsetItemBinding {
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts at 0, so nothing is pending until setTripset or invalidateAll sets a bit.
   */
  public long mDirtyFlags;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362424, 3);
    sViewsWithIds.put(2131362762, 4);
    sViewsWithIds.put(2131362693, 5);
    sViewsWithIds.put(2131362228, 6);
    sViewsWithIds.put(2131362141, 7);
    sViewsWithIds.put(2131362202, 8);
    sViewsWithIds.put(2131362573, 9);
    sViewsWithIds.put(2131362574, 10);
    sViewsWithIds.put(2131362761, 11);
    sViewsWithIds.put(2131361912, 12);
  }
  
  public TripsetItemBinding2(Object paramObject, View paramView, AppCompatButton paramAppCompatButton, ImageView paramImageView1, View paramView1, RecyclerView paramRecyclerView, TextView paramTextView1, TextView paramTextView2, View paramView2) {
    super(paramObject, paramView, paramAppCompatButton, paramImageView1, paramView1, paramRecyclerView, paramTextView1, paramTextView2, paramView2);
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Tripset tripset = this.tripset;
    // Mask 3 covers 0x1 (new tripset) and 0x2 (full refresh). Example: after setTripset only, the
    // flags are 0x1 and 0x1 & 3 = 1, so both views are rebound.
    long tripsetFlags = dirtyFlags & 3L;
    String displayLowTotal = null;
    Drawable favoriteDrawable = null;
    if (tripsetFlags != 0L) {
      boolean favorite;
      // A null tripset leaves the text null and counts as not favorite, so the non-favorite icon
      // is shown.
      if (tripset != null) {
        displayLowTotal = tripset.getDisplayLowTotal();
        favorite = tripset.isFavorite();
      } else {
        favorite = false;
      }
      if (tripsetFlags != 0L) {
        // Adds 0x8 or 0x4, which lie outside the mask 3 tested below, so they do not change which
        // views update.
        dirtyFlags |= favorite ? 8L : 4L;
      }
      // Icon for the favorite and the non-favorite state
      Context context;
      int drawableId;
      if (favorite) {
        context = this.airlineLogo.getContext();
        drawableId = 2131230951;
      } else {
        context = this.airlineLogo.getContext();
        drawableId = 2131230950;
      }
      // Loaded on each pass with the logo view's context; no drawable is cached between passes.
      favoriteDrawable = AppCompatResources.getDrawable(context, drawableId);
    } else {
      displayLowTotal = null;
    }
    // Same mask as above. When it is clear, both locals stay null and the views are left as they
    // were.
    if ((dirtyFlags & 3L) != 0L) {
      BindingAdapters.setImageDrawable(this.airlineLogo, favoriteDrawable);
      TextViewBindingAdapter.setText(this.durationText, displayLowTotal);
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
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // No fields are observed, so changes are never reported here.
    return false;
  }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = false;
    // 26 is the only variable id handled; a non-Tripset value throws on the cast.
    if (26 == paramInt) {
      setTripset((Tripset)paramObject);
      bool = true;
    } 
    return bool;
  }
  
  @Override
  public final void setTripset(Tripset paramTripset) {
    this.tripset = paramTripset;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Notifies id 26 and schedules executeBindings, which reads this.tripset again.
    notifyPropertyChanged(26);
    super.requestRebind();
  }
}
