package com.velvelio.cheapflights.view.offers

import app.ads.MainViewModel
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import app.callbacks.LiveDataObserver
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ImageSliderBinding
import javax.inject.Inject
import app.click.ClickListener
import logging.Logger
import app.offers.CompAdsAdapter
import app.offers.FlightAdsAdapter
import app.offers.OffersAdapterFactory
import app.offers.OffersClickListener
import app.offers.OffersObserver
import app.preferences.Preferences
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import util.ViewUtils

@AndroidEntryPoint
class OffersFragment : Fragment(), ClickListener {
    @Inject
    lateinit var preferences: Preferences
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Null until onCreateView inflates the layout. Every use goes through a safe call, so nothing
     * touches the views before then.
     */
    var binding: ImageSliderBinding? = null
    /**
     * Lazy, so each fragment instance builds its adapter once. This fragment is passed as the
     * ClickListener, so taps arrive in onAdClick and onCompAdClick.
     */
    val dealsAdapter = lazy(OffersAdapterFactory(this, 0))
    val suggestedAdapter = lazy(OffersAdapterFactory(this, 1))
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers, container, false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        binding?.thumbList?.apply {
            adapter = dealsAdapter.value as FlightAdsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Attached only after the adapter and layout manager are set, because the attacher
            // reads both from the list.
            binding?.pagerIndicator?.attachToPager(this, RecyclerViewAttacher())

        }
        binding?.photoList?.apply {
            adapter = suggestedAdapter.value as CompAdsAdapter
        }

        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and do not pile up if the view is recreated.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, LiveDataObserver(0, OffersObserver(this, 0)))
        viewModel.regionLiveData.observe(viewLifecycleOwner, LiveDataObserver(1, OffersObserver(this, 1)))
        binding?.includedBinding?.closeButton?.setOnClickListener(OffersClickListener(this, 0))
        binding?.includedBinding?.backButton?.setOnClickListener(OffersClickListener(this, 1))

    }

    /**
     * Sends the same extras as onCompAdClick. The image type is always "svg", whatever the logo
     * URL is.
     */
    override fun onAdClick(itemData: AdsData) {
        val image = ViewUtils.buildLogoUrl(itemData.logoUrl, preferences)
        val intent = Intent(requireContext(), BookFlightActivity::class.java)
        intent.putExtra("dealUrl", itemData.deepLink)
        intent.putExtra("providerName", itemData.site)
        intent.putExtra("providerImage", image)
        intent.putExtra("providerImageType", "svg")
        startActivity(intent)
    }

    override fun onCompAdClick(itemData: CompAdsData) {
        val image = ViewUtils.buildLogoUrl(itemData.logoUrl, preferences)
        val intent = Intent(requireContext(), BookFlightActivity::class.java)
        intent.putExtra("dealUrl", itemData.deepLink)
        intent.putExtra("providerName", itemData.site)
        intent.putExtra("providerImage", image)
        intent.putExtra("providerImageType", "svg")
        startActivity(intent)
    }

    fun openCustomTab(url: String?) {
        // A null or empty URL returns before logging and launches nothing.
        if (url.isNullOrEmpty()) {
            return
        }
        Logger.log()
        val builder = CustomTabsIntent.Builder().apply {
            setShowTitle(true)
        }
        val customTabsIntent = builder.build()
        val intent = customTabsIntent.intent
        try {
            // Pinned to Chrome. If no activity can take the intent, launchUrl throws and the catch
            // below prints the error, so no tab opens.
            intent.setPackage("com.android.chrome")
            // This assignment replaces any flags already on the intent; it does not add to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            customTabsIntent.launchUrl(
                requireContext(),
                Uri.parse(
                    url
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
