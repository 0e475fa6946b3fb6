package app.filter.price

import app.resources.ResourcesProvider
import com.velvelio.cheapflights.view.base.BaseViewModel

/** The price sheet's view model: its buttons' clicks. */
class PriceFilterViewModel(resourcesProvider: ResourcesProvider) : BaseViewModel()
