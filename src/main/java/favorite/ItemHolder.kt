package favorite

import androidx.recyclerview.widget.RecyclerView
import app.binding.TripsetItemBinding

/** A favourite trip's row: its adapter and the row's binding. */
class ItemHolder(val adapter: FavoriteAdapter, val binding: TripsetItemBinding) : RecyclerView.ViewHolder(binding.root)
