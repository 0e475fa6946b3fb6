/*
 * Holds the root constraint layout and the bottom navigation view of a screen with no bound
 * variables, so the 0 passed to ViewDataBinding registers no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNav;
  
  public final ConstraintLayout rootLayout;
  
  public BottomNavBinding(Object paramObject, View paramView, ConstraintLayout paramConstraintLayout, BottomNavigationView paramBottomNavigationView) {
    super(paramObject, paramView, 0);
    this.rootLayout = paramConstraintLayout;
    this.bottomNav = paramBottomNavigationView;
  }
}
