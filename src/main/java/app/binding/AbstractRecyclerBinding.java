/*
 * Base binding for a list screen with a root ConstraintLayout and a RecyclerView, bound to a
 * FavoriteViewModel that subclasses set through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import favorite.FavoriteViewModel;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public FavoriteViewModel viewModel;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public AbstractRecyclerBinding(Object obj, View view,
                                      ConstraintLayout constraintLayout,
                                      RecyclerView recyclerView) {
        // Local field count 1 reserves one observable slot, id 0, which the subclass uses to watch
        // the view model's loading field.
        super(obj, view, 1);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(FavoriteViewModel favoriteViewModel);
}
