/*
 * Declares the search input, clear button and suggestions list of a region search layout, together
 * with a RegionViewModel slot that a subclass fills through setSearchState. No observable fields
 * are reserved, and views are stored in the order EditText, ImageView, RecyclerView.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import region.RegionViewModel;

public abstract class SearchFormBinding2 extends ViewDataBinding {
  public final ImageView clearButton;
  
  public RegionViewModel searchState;
  
  public final EditText searchInput;
  
  public final RecyclerView suggestionsList;
  
  public SearchFormBinding2(Object paramObject, View paramView, EditText paramEditText, ImageView paramImageView, RecyclerView paramRecyclerView) {
    super(paramObject, paramView, 0);
    this.searchInput = paramEditText;
    this.clearButton = paramImageView;
    this.suggestionsList = paramRecyclerView;
  }
  
  public abstract void setSearchState(RegionViewModel paramRegionViewModel);
}
