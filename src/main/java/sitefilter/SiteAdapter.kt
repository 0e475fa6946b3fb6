package sitefilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.SitesItemBindingBase
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.SitesItem
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import recycler.RecyclerAdapter

class SiteAdapter : RecyclerAdapter {
  val viewModel: SiteFilterViewModel

  var sites: List<SitesItem>

  public override fun getItemCount(): Int {
    return sites.size
  }

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
    val binding: SitesItemBindingBase =
      DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_filter_site, parent, false)
    return SiteViewHolder(this, binding)
  }

  public override fun onBindViewHolder(holder: ItemHolder, position: Int) {
    val currentHolder: SiteViewHolder = holder as SiteViewHolder
    val item: SitesItem = sites[position]
    val binding: SitesItemBindingBase = currentHolder.binding
    binding.setItem(item)
    var alpha: Float = 1.0f
    if (item.disabled == true) {
      // Disabled sites are only dimmed to 30% opacity. They stay bound and checkable.
      alpha = 0.3f
    }
    binding.container.setAlpha(alpha)
    // The listener is replaced on every bind and writes straight into the item, so selection state
    // lives in SitesItem.
    binding.checkBox.setOnCheckedChangeListener { _, isChecked -> item.selected = isChecked }
  }

  constructor(viewModel: SiteFilterViewModel) : super() {
    this.viewModel = viewModel
    // The list stays empty until the fragment assigns its sites in onViewCreated.
    this.sites = ArrayList()
  }
}
