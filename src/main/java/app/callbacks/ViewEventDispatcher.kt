/*
 * Routes UI callbacks from several screens through one function object. The integer kind picks a
 * branch, and each branch casts target and input to the types it expects, so a mismatched pair
 * throws ClassCastException. Click branches unwrap an Event to a View and switch on its id. Other
 * branches toggle shimmer placeholders, set an error flag, update leg selection in a flight
 * adapter's view model, or show or act on ads. The else branch takes every kind not listed and
 * treats target as an AdViewHolder.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import app.binding.ResultCardBinding
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse
import com.velvelio.cheapflights.view.local_ad.ShowAdActivity
import com.velvelio.cheapflights.view.main.MainActivity
import com.velvelio.cheapflights.view.profile.about.AboutUsActivity
import com.velvelio.cheapflights.view.search_trip.calender.CalenderActivity
import com.velvelio.cheapflights.view.social_login.SocialLoginActivity
import app.event.Event
import app.filter.price.PriceFilterFragment
import app.flight.list.FlightLocationAdapter
import java.time.LocalDate
import logging.logger
import app.search.AdViewHolder
import state.ErrorState
import util.show

class ViewEventDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                val event = input as Event<*>
                val activity = target as SocialLoginActivity
                // A null view or an unlisted id does nothing; logo, subtitle and root taps all
                // call retry.
                when ((event.value() as View?)?.id) {
                    R.id.skipBtn -> activity.startActivity(Intent(activity, MainActivity::class.java))
                    R.id.logoView -> activity.retry()
                    R.id.subtitleTv -> activity.retry()
                    R.id.root -> activity.retry()
                }
            }
            1 -> {
                val showShimmer = input as Boolean
                val binding = target as ResultCardBinding
                val loadingView = binding.loadingView
                // The shimmer is always started and shown first, then stopped and hidden when the
                // flag is false, so true leaves it running and false ends with it gone.
                loadingView.startShimmer()
                loadingView.visibility = View.VISIBLE
                if (!showShimmer) {
                    loadingView.stopShimmer()
                    loadingView.visibility = View.GONE
                }
            }
            // Input is ignored; every call marks the error state.
            2 -> (target as ErrorState).hasError = true
            3 -> {
                val event = input as Event<*>
                val fragment = target as PriceFilterFragment
                val view = event.value() as View?
                if (view != null) when (view.id) {
                    R.id.cancelButton -> fragment.dismiss()
                    R.id.clearButton -> {
                        fragment.selectedValues.clear()
                        fragment.clearListener?.invoke()
                        fragment.dismiss()
                    }
                    R.id.okButton -> {
                        // If both selected indexes still equal the stored min and max, the apply
                        // listener runs; a null prices object counts as 0 for both. Any change
                        // sends the selected values to the price-change listener instead. Every
                        // button path then dismisses the fragment.
                        if (fragment.minSelectedIndex == (fragment.prices?.minSelected ?: 0).toInt() &&
                            fragment.maxSelectedIndex == (fragment.prices?.maxSelected ?: 0).toInt()
                        ) fragment.applyListener?.invoke()
                        else fragment.priceChangeListener?.invoke(fragment.selectedValues)
                        fragment.dismiss()
                    }
                }
            }
            4 -> {
                val position = input as Int
                val adapter = target as FlightLocationAdapter
                val viewModel = adapter.viewModel
                // With select-all on, position is selected in the first-leg list only if it is
                // selected in every leg group. For example, 3 groups all selected there gives
                // count 3 == size 3, so true. All other first-leg entries are cleared.
                if (viewModel.selectAllToggle.value == true) {
                    var count = 0
                    // The !! requires the groups list to be loaded, and each group needs an entry
                    // at position or indexing throws.
                    viewModel.legGroupsLiveData.value!!.forEach { if (it[position].selected == true) count++ }
                    viewModel.firstLegLiveData.value!!.forEach { it.selected = false }
                    viewModel.firstLegLiveData.value?.get(position)?.selected = count == viewModel.legGroupsLiveData.value?.size
                } else repeat(viewModel.legGroupsLiveData.value!!.size) { index ->
                    repeat(viewModel.legGroupsLiveData.value!![index].size) {
                        // Otherwise each leg group ends with exactly one selected entry, the one
                        // at position; for example, position 1 in a group of 3 gives false, true,
                        // false.
                        viewModel.legGroupsLiveData.value!![index][it].selected = it == position
                    }
                }
            }
            5 -> {
                val activity = target as ShowAdActivity
                // Null input, or a response without inline items, is ignored.
                if (input != null) {
                    val response = (input as Event<*>).value() as AdsResponse?
                    val adsInlineItems = response?.inlineItems
                    if (adsInlineItems != null) {
                        val item = adsInlineItems.firstOrNull()
                        // The ads list is shown when the first item differs from the
                        // notification's ad in headline, description or logo URL. If all three
                        // match, including when both sides are null, that item is handled as a
                        // click.
                        if ((item?.headline != activity.notificationData?.ad?.headline).or(
                                item?.description != activity.notificationData?.ad?.description
                            ).or(item?.logoUrl != activity.notificationData?.ad?.logoUrl)
                        ) {
                            logger("Notif").d("Ads ${adsInlineItems.size}")
                            activity.binding?.adLayout?.container?.show()
                            activity.adapterLazy.value.submitItems(adsInlineItems)
                        } else {
                            logger("Notif").d("Ads click")
                            activity.handleAdClick(item)
                        }
                    }
                }
            }
            6 -> {
                val event = input as Event<*>
                val activity = target as AboutUsActivity
                if ((event.value() as View?)?.id == R.id.imgBack) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            7 -> {
                val event = input as Event<*>
                val activity = target as CalenderActivity
                val view = event.value() as View?
                if (view != null) when (view.id) {
                    R.id.icBack -> activity.finish()
                    R.id.txtDone -> {
                        // A set return date is used as is. Without one, single-date mode reparses
                        // the departure with dateFormatter and adds 7 days, so a departure on the
                        // 1st gives the 8th. Range mode returns early and the screen stays open.
                        val endDate = activity.returnDate?.toString() ?: if (activity.singleDate) LocalDate.parse(
                            activity.departureDate.toString(),
                            activity.dateFormatter
                        ).plusDays(7).toString() else return
                        val returnIntent = Intent()
                        returnIntent.putExtra("startDate", activity.departureDate.toString())
                        returnIntent.putExtra("endDate", endDate)
                        // Both dates go back as strings under startDate and endDate before the
                        // activity finishes.
                        activity.setResult(102, returnIntent)
                        activity.finish()
                    }
                }
            }
            else -> {
                // The same start-then-stop sequence as kind 1, applied to the ad holder's shimmer
                // layout.
                val showShimmer = input as Boolean
                val shimmerLayout = (target as AdViewHolder).binding.shimmerLayout
                shimmerLayout.startShimmer()
                shimmerLayout.visibility = View.VISIBLE
                if (!showShimmer) {
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = View.GONE
                }
            }
        }
    }
}
