/*
 * Reacts to ad results for the offers screen, with the path chosen by type. Type 0 takes AdEvent
 * states for comparison ads: success sorts the items, shows or hides the title, submits them to
 * suggestedAdapter and hides the progress bar. Loading clears that list. Any other type reads the
 * AdsResponse carried by an Event, sorts its inline items into dealsAdapter, and hides progress
 * only when items arrived. Each path requires the fragment's lazy adapter to be the matching
 * adapter class.
 */
package app.offers

import android.view.View
import app.compare.AdComparator
import state.AdEvent
import state.AdEventError
import state.AdEventLoading
import state.AdEventSuccess
import app.event.Event
import logging.Logger
import util.ViewUtils
import com.velvelio.cheapflights.data.model.CompAdsResponse
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.view.offers.OffersFragment

class OffersObserver(val fragment: OffersFragment, val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when(type){
            0 -> {
                val event = value as AdEvent

                when {
                    event is AdEventSuccess -> {
                        // A success with null data changes nothing and leaves the progress bar as
                        // it was.
                        event.data?.let { item ->
                            val data = item as CompAdsResponse
                            // Null items stay null and pass through to submitList; otherwise they
                            // are sorted with AdComparator mode 7.
                            val _data = data.compareToItems?.let { items ->
                                items.sortedWith(AdComparator(7))
                            }
                            if (!_data.isNullOrEmpty()){
                                fragment.binding?.titleText?.let { titleView->
                                    ViewUtils.show(titleView)
                                }
                            }else{
                                // INVISIBLE rather than GONE, so the title keeps its layout space
                                // while there are no items.
                                fragment.binding?.titleText?.let { titleView ->
                                    titleView.setVisibility(View.INVISIBLE)
                                }
                            }
                            (fragment.suggestedAdapter.value as CompAdsAdapter).submitList(_data)
                            fragment.binding?.progressBar?.let { progressBar ->
                                ViewUtils.hide(progressBar)
                            }
                        }
                    }


                    // An error only hides the progress bar and keeps whatever list is already
                    // shown.
                    event is AdEventError -> {
                        fragment.binding?.progressBar?.let { progressBar ->
                            ViewUtils.hide(progressBar)
                        }
                    }

                    // Loading clears the shown items by submitting an empty list.
                    event is AdEventLoading -> {
                        Logger.tag("AD-FLOW").log()
                        (fragment.suggestedAdapter.value as CompAdsAdapter).submitList(emptyList())
                    }

                    else -> {
                        Logger.tag("AD-FLOW").log()
                    }
                }
            }
            else -> {
                val event = value as Event<*>
                // The cast fails for any payload that is neither null nor an AdsResponse; a null
                // payload skips the whole update.
                val success = event.data as AdsResponse?

                success?.let { item ->
                    val _data = item.inlineItems?.let { items ->
                        items.sortedWith(AdComparator(8))
                    }

                    (fragment.dealsAdapter.value as FlightAdsAdapter).submitList(_data)

                    // Progress is hidden only for a non-empty result, so an empty or null item
                    // list leaves it as it was.
                    if( !_data.isNullOrEmpty()){
                        fragment.binding?.progressBar?.let { progressBar ->
                            ViewUtils.hide(progressBar)
                        }
                    }
                }
            }
        }
        // Returns Unit to satisfy the (Any?) -> Any? function type.
        return Unit
    }
}
