package sitefilter

import androidx.recyclerview.widget.RecyclerView
import app.binding.SitesItemBindingBase

/** One booking-site row of the site sheet. */
class SiteViewHolder(val adapter: SiteAdapter, val binding: SitesItemBindingBase) : RecyclerView.ViewHolder(binding.root)
