/*
 * Shows the saved favourite trips in a vertical list inside a data-bound layout. onCreateView
 * inflates the layout and gives it the view model. onViewCreated then attaches the adapter, asks
 * the view model to load the favourites, and observes two streams: the favourites list and the
 * request to open a detail. The layout, the adapter and both observers share one view model, so
 * they all act on the same state.
 */
package com.velvelio.cheapflights.view.favorite

import android.os.Bundle
import app.util.HiltFragmentUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractRecyclerBinding
import app.callbacks.LiveDataObserver
import com.velvelio.cheapflights.R
import dagger.hilt.android.AndroidEntryPoint
import favorite.FavoriteAdapter
import favorite.FavoriteCallback
import favorite.FavoriteViewModel

@AndroidEntryPoint
class FavoriteFragment : Fragment() {

    private var _binding: AbstractRecyclerBinding? = null
    val viewModel: FavoriteViewModel by viewModels()

    /**
     * Built lazily, so the view model is first read on first use, after the fragment is attached.
     * A row's star removes or restores the trip, and a tap opens its details (FavoriteCallback).
     */
    val adapterLazy: Lazy<FavoriteAdapter> = lazy { FavoriteAdapter(viewModel) }
    private val adapter by adapterLazy

    /** The favourites' ViewModel comes from the graph of the activity's component, as the activity's own do. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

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
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false)
        _binding?.setViewModel(viewModel)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because a bare adapter inside apply would mean the
            // RecyclerView's own property. Reading the fragment's delegate here builds the adapter
            // for the first time.
            adapter = this@FavoriteFragment.adapter
        }

        // The load is requested before the observers are attached. LiveData hands its latest value
        // to an observer when it becomes active, so a result is still delivered.
        viewModel.getFavorites()

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed. A recreated view does not stack duplicate observers.
        viewModel.favorites.observe(viewLifecycleOwner, LiveDataObserver(23, FavoriteCallback(this, 0)))
        viewModel.openDetail.observe(viewLifecycleOwner, LiveDataObserver(23, FavoriteCallback(this, 1)))
    }

    private val binding: AbstractRecyclerBinding? get() = _binding
}
