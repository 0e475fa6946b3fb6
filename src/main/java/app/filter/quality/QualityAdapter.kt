/*
 * Lists `QualityData` rows in a RecyclerView. Each bound row shows its data, is dimmed when
 * disabled, and gets a `FilterCheckListener` for checkbox changes. The list is replaced by the
 * owning fragment.
 */
package app.filter.quality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.QualityData
import app.binding.QualityItemBindingBase
import app.filter.airline.FilterCheckListener

class QualityAdapter(
    val viewModel: QualityViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment assigns its own list here, so both share one list and any edits need notify
     * calls.
     */
    var qualities = mutableListOf<QualityData>()

    override fun getItemCount(): Int = qualities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because `onCreateViewHolder` only creates `QualityViewHolder`.
        val viewHolder = holder as QualityViewHolder
        val data = qualities[position]
        val binding = viewHolder.binding
        binding.setItem(data)
        // Only `disabled == true` dims the row to 0.3; false or null keeps it at full opacity.
        val alpha = if (data.disabled == true) 0.3f else 1.0f
        binding.container.setAlpha(alpha)
        // A new listener is attached on every bind and replaces the one left on a recycled
        // checkbox.
        binding.checkBox.setOnCheckedChangeListener(FilterCheckListener(data, viewHolder.adapter, 4))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: QualityItemBindingBase =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_filter_quality, parent, false)
        return QualityViewHolder(this, view)
    }

}
