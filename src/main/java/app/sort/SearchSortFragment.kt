package app.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.TextListBinding
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.sort.SortItem
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchSortFragment : BaseFragment() {

    private val viewModel: SortViewModel by viewModels()

    private var binding: TextListBinding? = null

    private val adapter by lazy { SortAdapter(viewModel) }

    var onSortSelected: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false; the fragment returns the root and the framework adds
        // it.
        binding = DataBindingUtil.inflate(inflater, 2131558476, container, false)
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.itemList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SearchSortFragment.adapter
        }

        with(viewModel) {
            itemClickedLiveData.observe(viewLifecycleOwner) { event ->
                when (event.getContent()?.id) {
                    R.id.imageViewSortClose -> dismiss()
                    R.id.buttonSortApply -> {
                        val selectedItem = adapter.currentList.find { it.isSelected }

                        // Stored in a static field so the list built next time preselects the same
                        // item; with nothing selected the price sort title is used.
                        SearchResultActivity.selectedSortTitle = selectedItem?.title ?: getString(R.string.str_price)

                        onSortSelected?.invoke(selectedItem?.title ?: getString(R.string.str_price))
                        dismiss()
                    }
                }
            }

            // A fresh four-item list on every onViewCreated, so selection comes only from
            // selectedSortTitle, not from clicks that were never applied.
            val sortListLiveData = MutableLiveData<List<SortItem>>()
            sortListLiveData.value = listOf(
                SortItem(resourcesProvider.getString(R.string.str_recommend)),
                SortItem(resourcesProvider.getString(R.string.str_price)),
                SortItem(resourcesProvider.getString(R.string.str_departure)),
                SortItem(resourcesProvider.getString(R.string.str_duration))
            )
            sortListLiveData.observe(viewLifecycleOwner) {

                val selectedTitle = SearchResultActivity.selectedSortTitle
                it.forEach {
                    // One item ends up selected when selectedTitle matches a title; none when it
                    // is null or matches nothing.
                    it.isSelected = it.title == selectedTitle
                }

                adapter.submitList(it)
            }

            // Move the selection to the clicked item.
            sortItemsLiveData.observe(viewLifecycleOwner) { event ->
                val clickedItem = event.getContent()
                if (clickedItem != null) {
                    val currentList = adapter.currentList
                    // Items are changed in place, so submitList would find no difference; each row
                    // is notified directly instead.
                    for (index in currentList.indices) {
                        currentList[index].isSelected = currentList[index].title == clickedItem.title
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
