/*
 * View holder for an ads banner row, keeping the binding whose root view it was built with.
 */
package ads;

import app.binding.AbstractAdsBannerBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final AbstractAdsBannerBinding binding;

    public BindingViewHolder(AbstractAdsBannerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
