package searchresult

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.Airport
import app.binding.TitleBaseBinding
import v0.K_2
import v0.i0_2

/** One row per leg, each holding a nested list of that leg's airports. */
class AirportGroupAdapter(val viewModel: FilterViewModel) : K_2() {

    var airportGroups: List<List<Airport>> = ArrayList()

    override fun f(
        viewHolder: i0_2,
        position: Int
    ) {
        val vh: ListBase = viewHolder as ListBase
        val airports: List<Airport> = airportGroups[position]

        val binding = vh.binding

        val context: Context = binding.root.context
        // The title uses vh.b(), while the position argument only picks the airports.
        val position: Int = vh.b()

        val vhc: AirportGroupAdapter = vh.host
        var title: String? = null
        // The title depends on the number of legs and on the leg's position
        when (vhc.airportGroups.size) {

            1 -> {
                title = context.getString(2132017363)
            }

            2 -> {
                title = if (position == 0) {
                    context.getString(2132017289)
                } else {
                    context.getString(2132017363)
                }
            }

            3 -> {
                title = when (position) {
                    0 -> {
                        context.getString(2132017288)
                    }
                    1 -> {
                        context.getString(2132017289)
                    }
                    else -> {
                        context.getString(2132017363)
                    }
                }
            }
        }

        binding.setTitle(title)

        // A fresh inner adapter is built on every bind, so check state lives in the Airport
        // objects and survives rebinding.
        val priceOptionAdapter = FilterOptionAdapter(vhc.viewModel)
        // Items are assigned before setAdapter, so the nested list sees the airports as soon as it
        // is attached.
        priceOptionAdapter.items = airports

        val size = airports.size
        for (i in 0 until size) {
            priceOptionAdapter.d(i)
        }
        binding.recyclerView.setAdapter(priceOptionAdapter)

    }

    override fun a(): Int = airportGroups.size

    override fun h(
        parent: ViewGroup,
        viewType: Int
    ): i0_2 {
        val context: Context = parent.context
        val k: LayoutInflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<TitleBaseBinding>(k, 2131558497, parent, false) as TitleBaseBinding
        parent.context

        // The layout manager is created once per holder, not on every bind.
        val viewManager = LinearLayoutManager(1)

        binding.recyclerView.setLayoutManager(viewManager)
        return ListBase(this, binding)
    }
}
