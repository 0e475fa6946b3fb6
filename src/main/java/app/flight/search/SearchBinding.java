/*
 * Holds one row view of the location list for RecyclerView, keeping the row's generated binding
 * and the owning adapter so code working on the row can reach both.
 */
package app.flight.search;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FlightLocationBinding;

public final class SearchBinding extends RecyclerView.ViewHolder {

    public final LocationAdapter host;
    public final FlightLocationBinding binding;

    public SearchBinding(LocationAdapter host, FlightLocationBinding binding) {
        super(binding.getRoot());
        this.host = host;
        this.binding = binding;
    }


}
