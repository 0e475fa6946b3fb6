package com.velvelio.cheapflights.view.favorite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.search_trip.book_flight.BookFlightActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentFavoriteBinding
import util.toLocation
import favorite.FavoriteViewModel
import favorite.FavoritesAdapter

@AndroidEntryPoint
class FavoriteFragment : Fragment() {

    private var _binding: FragmentFavoriteBinding? = null
    private val viewModel: FavoriteViewModel by viewModels()

    /**
     * Built lazily, so the view model and activity are first read on first use, after the fragment
     * is attached. Delete goes to the view model, and a tap opens the booking screen with the deal
     * link, site and logo location typed as png.
     */
    private val adapter by lazy {
        FavoritesAdapter(
            onDeleteClick = { viewModel.removeFromFavorites(it) }
        ) {
            val intent = Intent(activity, BookFlightActivity::class.java)
            intent.action = "From Favorite"
            intent.putExtra("dealUrl", it.deepLink)
            intent.putExtra("providerName", it.site)
            intent.putExtra("providerImage", it.logoPath.toLocation(activity?.preferences))
            intent.putExtra("providerImageType", "png")
            startActivity(intent)
        }

    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.fade_in)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.fade_in)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false)
        _binding?.viewModel = viewModel
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FavoriteFragment.adapter
        }

        // This starts the favorites feed, whose updates replace the adapter's list below.
        viewModel.observeFavorites()

        viewModel.favorites.observe(requireActivity()) {
            adapter.submitList(it)

        }

        // The empty text is shown whenever loading is false, whatever the list holds, and is
        // hidden while the spinner shows.
        viewModel.loading.observe(requireActivity()) {
            when (it) {
                true -> {
                    binding?.flightsLoading?.visibility = View.VISIBLE
                    binding?.emptyText?.visibility = View.GONE
                }
                false -> {
                    binding?.flightsLoading?.visibility = View.GONE
                    binding?.emptyText?.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * This is null before onCreateView and whenever _binding is unset, so every use goes through a
     * safe call.
     */
    private val binding: FragmentFavoriteBinding? get() = _binding
}
