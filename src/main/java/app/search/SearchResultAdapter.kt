/*
 * Feeds a RecyclerView list of search results that mixes trip rows and inline ad rows. Lookup
 * tables arrive through the wide setItems and the row list through setItems(rows). Each trip row
 * carries only an index, which is resolved at bind time against tripsets and the segment, airline
 * and logo maps, so these tables have to match the rows submitted. Ad rows are drawn from their
 * own AdsData, and the first showing of each ad is reported to analytics, to tracking and through
 * an impression URL call, deduplicated through adImpressionHashes for the adapter's life. Trip
 * rows build per-leg logo lists and a joined carrier-name string, then hand the legs to a
 * RouteAdapter.
 */
package app.search

import app.binding.TripsetItemBinding
import app.binding.AdsItemBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ViewEventDispatcher
import app.flight.list.FlightDiffCallback
import favorite.FavoriteClickListener
import app.flight.list.ItemClickListener
import app.preferences.AppPreferences
import app.preferences.Preferences
import app.deals.DealClickListener
import util.ViewUtils

import coil.Coil
import coil.request.ImageRequest

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.search_result.result.index_with_ads.IndexWithAd
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.velvelio.cheapflights.utils.analytics.AnalyticsEvent
import com.google.gson.internal.LinkedTreeMap

import java.util.ArrayList
import java.util.LinkedHashSet

import kotlinx.coroutines.launch

import org.json.JSONObject

class SearchResultAdapter(
    val viewModel: SearchResultViewModel,
    val preferences: Preferences
) : ListAdapter<IndexWithAd, RecyclerView.ViewHolder>(FlightDiffCallback(16)) {


    /**
     * Lookup tables for trip rows: a row's index selects an entry in tripsets, and segmentsData
     * maps segment ids to maps whose airlineCode keys into airlines, airlineLogos and
     * logoBaseUrls.
     */
    var tripsets: MutableList<Tripset>? = ArrayList()
        set(value) {
            field = value
        }

    var airlines: LinkedTreeMap<String, String>? = LinkedTreeMap()
        set(value) {
            field = value
        }
    var airlineLogos: LinkedTreeMap<String, String>? = LinkedTreeMap()
        set(value) {
            field = value
        }
    var logoBaseUrls: LinkedTreeMap<String, String>? = LinkedTreeMap()
        set(value) {
            field = value
        }

    var segmentsData: Any? = null
        set(value) {
            field = value
        }

    /**
     * Evaluated on the first trip bind and then reused, so this adapter keeps that first answer
     * for its whole life.
     */
    val favoritesCache = lazy { viewModel.isFavoritesHidden() }
    var searchKey: String? = null
        set(value) {
            field = value
        }
    /**
     * Holds hashes of impression URLs already reported, so scrolling back to an ad does not report
     * it again. A null URL hashes to 0, so all ads without one share a single entry.
     */
    val adImpressionHashes = LinkedHashSet<Int>()
    /**
     * Read once at construction, so changing the preference later does not affect this adapter.
     */
    val showBookNow = (preferences as AppPreferences).sharedPreferences.getBoolean("ShowViewDeal", false)

    var mCurrency: String? = null
        set(value) {
            field = value
        }
    var onAdClick: Function2<AdsData, Int, Unit>? = null
    /** The "view deal" button of a row: the trip and its lowest total. */
    var dealListener: ((Tripset, String) -> Unit)? = null
    var tripType: String? = null

    /** The data the rows are drawn from; the rows themselves come through [setItems] with a list. */
    fun setItems(
        items: MutableList<Tripset>, names: LinkedTreeMap<String, String>?, urls: LinkedTreeMap<*, *>?,
        params: LinkedTreeMap<*, *>?, segmentMap: Any?, id: String?, type: String?
    ) {
        // Rows read these tables only when they are bound, so the tables should be in place before
        // setItems(rows) submits the rows that use them.
        tripsets = items
        airlines = names
        // These casts are unchecked, so a wrong key or value type shows up only later, when bind
        // reads the maps.
        @Suppress("UNCHECKED_CAST")
        airlineLogos = urls as LinkedTreeMap<String, String>?
        @Suppress("UNCHECKED_CAST")
        logoBaseUrls = params as LinkedTreeMap<String, String>?
        segmentsData = segmentMap
        searchKey = id
        tripType = type
    }

    /** The rows to show: trips by index into [tripsets], with inline ads between them. */
    fun setItems(rows: List<IndexWithAd>) = submitList(rows)

    /**
     * A row is an ad only when it both has adsData and is flagged isAd; any other row, including a
     * flagged one without data, is drawn as a trip.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.adsData != null && item.isAd) {
            TYPE_AD
        } else {
            TYPE_TRIPSET
        }
    }

    /**
     * The trip layout's inner segment list gets its layout manager once here, so each bind only
     * has to swap its adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_AD) {
            val adBinding: AdsItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_ad_result, parent, false
            )
            return AdViewHolder(this, adBinding)
        } else {
            val binding: TripsetItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_result, parent, false
            )

            binding.segmentList.also {
                it.layoutManager = LinearLayoutManager(it.context)
            }
            return SearchResultViewHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_AD -> {
                val adHolder = holder as AdViewHolder
                // The !! relies on getItemViewType, which returns TYPE_AD only when adsData is
                // non-null.
                val adsData = getItem(position).adsData!!
                val binding = adHolder.binding
                val context = binding.root.context
                val logoPortrait = adsData.logoUrl
                val convertedPngUrl = ViewUtils.convertLogoUrl(logoPortrait, adHolder.adapter.preferences)

                binding.setAdsData(adsData)

                ViewUtils.loadImage(
                    binding.image,
                    context,
                    convertedPngUrl,
                    ViewEventDispatcher(adHolder, 8)
                )

                // Each impression is reported only once per ad
                if (adHolder.adapter.adImpressionHashes.add(adsData.impressionUrl?.hashCode() ?: 0)) {
                    // A tracking failure is printed and swallowed, so the analytics event and the
                    // impression URL call below still run.
                    try {
                        val properties = JSONObject()
                        properties.put("Provider", adsData.site)
                        properties.put("Ads_placement", "Loader")
                        properties.put("Ads position", 0)
                        properties.put("Ads type", "Normal")
                        adHolder.adapter.viewModel.mixpanelAPI.track("Clicked ads", properties)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A missing region leaves the country and currency codes as empty strings in
                    // the native-ad event.
                    val country = adHolder.adapter.viewModel.getRegion()?.countryCode ?: ""
                    val model = adHolder.adapter.viewModel.getRegion()?.currencyCode ?: ""
                    val normalAd = AnalyticsEvent.ADImpressionNative(country, model, "native_ad", "kayak")
                    adHolder.adapter.viewModel.analyticsManager.logEvent(normalAd)
                    val impressionUrl = ViewUtils.buildImpressionUrl(adHolder.adapter.viewModel.getRegion()?.fullDomainName, adsData.impressionUrl)

                    // The impression call runs in viewModelScope, so it is tied to the view model
                    // rather than to this view holder and keeps running after the row is recycled.
                    if (impressionUrl != null) {
                        val adViewModel = adHolder.adapter.viewModel
                        adViewModel.viewModelScope.launch {
                            AdsLaunchCoroutine(adViewModel, impressionUrl)
                        }
                    }
                }
                // The click listener is set on every bind, including binds of ads whose impression
                // was already counted.
                binding.root.setOnClickListener(DealClickListener(adHolder.adapter, adsData, 16))
            }
            TYPE_TRIPSET -> {
                val holder = holder as SearchResultViewHolder
                val adapter = holder.adapter
                val data = getItem(position).index
                val binding: TripsetItemBinding = holder.binding

                // The index is checked against the size of tripsets, and a null index reads as 0.
                // With 3 trips, index 2 binds and index 3 is skipped, so nothing in the holder's
                // views is updated.
                if ((adapter.tripsets?.size ?: 0) > (data ?: 0)) {
                    val serverTripset = adapter.tripsets?.getOrNull(data ?: 0)
                    binding.setTripset(serverTripset)
                    val legCount = serverTripset?.legs?.size ?: 0
                    val segmentsMap = adapter.segmentsData as LinkedTreeMap<*, *>
                    val airlineLogos = adapter.airlineLogos as LinkedTreeMap<String, String>
                    val logoBaseUrls = adapter.logoBaseUrls as LinkedTreeMap<String, String>
                    // Holds one inner list per leg in leg order, even when a leg adds no logo, so
                    // list position equals leg position for RouteAdapter.
                    val airlineLogosList = ArrayList<ArrayList<String>>()

                    for (j in 0 until legCount) {
                        val logosForLeg = ArrayList<String>()
                        val segments = serverTripset?.legs?.get(j)?.segments
                        if (segments != null) {
                            for (segmentId in segments) {
                                val segmentInfo = segmentsMap[segmentId] as LinkedTreeMap<*, *>
                                val airlineLogo = airlineLogos[segmentInfo["airlineCode"]]
                                val logoBaseUrl = logoBaseUrls[segmentInfo["airlineCode"]]

                                if (airlineLogo != null) {
                                    // Logo URLs get larger size parameters: base B with logo
                                    // x?width=108&height=92 gives Bx?width=300&height=300.
                                    // Segments whose airline has no logo entry add nothing.
                                    logosForLeg.add(logoBaseUrl + airlineLogo.replace("width=108&height=92", "width=300&height=300"))
                                }
                            }
                        }
                        airlineLogosList.add(logosForLeg)
                    }

                    // A second pass over the same segments collects carrier names across all legs
                    // into one flat list rather than one list per leg.
                    val namesSegmentsMap = adapter.segmentsData as LinkedTreeMap<*, *>
                    val airlines = adapter.airlines as LinkedTreeMap<String, String>
                    val airlineNamesList = ArrayList<String>()
                    for (j in 0 until legCount) {
                        val segments = serverTripset?.legs?.get(j)?.segments
                        if (segments != null) {
                            for (segmentId in segments) {
                                val segmentInfo = namesSegmentsMap[segmentId] as LinkedTreeMap<*, *>
                                val airlineName = airlines[segmentInfo["airlineCode"]]
                                if (airlineName != null) {
                                    airlineNamesList.add(airlineName)
                                }
                            }
                        }
                    }

                    // Names are deduplicated in first-seen order and then joined, so carriers A,
                    // A, B read as A/B in priceText.
                    binding.priceText.text = airlineNamesList.distinct().joinToString("/")

                    // A new RouteAdapter is built on each bind and replaces the inner list's
                    // previous one.
                    val segmentAdapter = RouteAdapter()
                    segmentAdapter.bindTrip(serverTripset, airlineLogosList, adapter.segmentsData, serverTripset?.flightRoutes)
                    binding.segmentList.adapter = segmentAdapter

                    // The footer and the whole row open the trip the same way, through two
                    // separate listeners built with identical arguments.
                    binding.footer.setOnClickListener(
                        ItemClickListener(
                            adapter,
                            serverTripset!!,
                            1,
                            airlineLogosList
                        )
                    )
                    val root = holder.itemView
                    root.setOnClickListener(ItemClickListener(adapter, serverTripset!!, 1, airlineLogosList))
                    // Button visibility follows the preference read at construction, and its
                    // listener below is attached either way.
                    if (adapter.showBookNow) {
                        ViewUtils.show(binding.bookButton)
                    } else {
                        ViewUtils.hide(binding.bookButton)
                    }
                    binding.bookButton.setOnClickListener(DealClickListener(serverTripset, adapter, 17))

                    // When favorites are hidden the heart view is INVISIBLE, so it keeps its
                    // space, and no favorite listener is attached. Otherwise Coil loads the full
                    // or the empty heart drawable.
                    val isFavListWithoutLogo = adapter.favoritesCache.value

                    val imageView = binding.airlineLogo
                    if (isFavListWithoutLogo) {
                        imageView.visibility = View.INVISIBLE
                    } else {
                        val heartDrawableRes =
                            if (serverTripset?.isFavorite == true)
                                R.drawable.heart_full_ic
                            else
                                R.drawable.heart_empty_ic

                        val imageLoader = Coil.imageLoader(imageView.context)
                        val request = ImageRequest.Builder(imageView.context)
                            .data(heartDrawableRes)
                        request.target(imageView)
                        imageLoader.enqueue(request.build())
                        ViewUtils.show(imageView)
                        // Taps on the divider view, not on the heart image, toggle the favorite.
                        binding.divider.setOnClickListener(
                            FavoriteClickListener(
                                serverTripset,
                                binding,
                                adapter,
                                airlineLogosList,
                                1
                            )
                        )
                    }

                    // Applies setTripset and the other pending binding changes immediately, so the
                    // row shows current values before RecyclerView lays it out.
                    binding.executePendingBindings()
                }
            }
        }
    }


    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val TYPE_AD = 1
        const val TYPE_TRIPSET = 2
    }
}
