package app.flightdetail

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.LegListBinding
import app.binding.SegmentItemBinding
import app.binding.SingleTextBinding
import app.binding.SingleTextBinding2

/** A provider row of the detail screen: its adapter and the row's binding. */
class ProviderViewHolder<A, B : ViewDataBinding>(val adapter: A, val binding: B) : RecyclerView.ViewHolder(binding.root)

/** The "N other deals from ..." row of ProviderAdapter. */
class MoreViewHolder(val adapter: ProviderAdapter, val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

/** The cheapest-price heading row of ProviderAdapter. */
class PriceViewHolder(val adapter: ProviderAdapter, val binding: SingleTextBinding2) : RecyclerView.ViewHolder(binding.root)

/** A leg row of LegAdapter. */
class RefreshCoroutine(val adapter: LegAdapter, val binding: LegListBinding) : RecyclerView.ViewHolder(binding.root)

/** A segment row of SegmentAdapter. */
class MutableCollectionUtils(val adapter: SegmentAdapter, val binding: SegmentItemBinding) : RecyclerView.ViewHolder(binding.root)
