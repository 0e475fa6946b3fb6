/*
 * Holds the views of a leg list layout as final fields for subclasses that inflate it, with no
 * observable fields (the 0 passed to ViewDataBinding). The constructor assigns views by parameter
 * position: the LinearLayout, the RecyclerView, then the departure, arrival, duration and stops
 * TextViews in that order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LegListBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;
  
  public final TextView departureText;
  
  public final TextView arrivalText;
  
  public final TextView durationText;
  
  public final RecyclerView itemsList;
  
  public final TextView stopsText;
  
  public LegListBinding(Object paramObject, View paramView, LinearLayout paramLinearLayout, RecyclerView paramRecyclerView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4) {
    super(paramObject, paramView, 0);
    this.contentLayout = paramLinearLayout;
    this.itemsList = paramRecyclerView;
    this.departureText = paramTextView1;
    this.arrivalText = paramTextView2;
    this.durationText = paramTextView3;
    this.stopsText = paramTextView4;
  }
}
