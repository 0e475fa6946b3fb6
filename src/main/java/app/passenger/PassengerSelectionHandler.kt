/*
 * Turns LiveData values from the passenger class list into actions, with mode choosing the case.
 * Mode 0 handles click events from views, mode 1 loads the initial class list, and any other mode
 * marks the chosen class. Every mode reads or changes the fragment's adapter list or its
 * preferences, so preferences must already be set.
 */
package app.passenger

import app.preferences.AppPreferences

import app.event.Event


import android.view.View

import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.option.PassengerClass

class PassengerSelectionHandler(
    private val fragment: PassengerClassFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                (p1 as Event<*>).content().let { content ->
                    val view = content as View? ?: return@let
                    when (view.id) {
                        R.id.ivClose -> fragment.close()
                        // Saves the value of the first selected item under travel_class, or "e"
                        // when no item is selected. It then calls onSelectionDone before closing.
                        R.id.bottomTick -> {
                            val selectedDeal = fragment.adapterLazy.value.currentList
                                .firstOrNull { it.isSelected }
                            fragment.preferences.let {
                                (it as AppPreferences).putString(
                                    "travel_class",
                                    selectedDeal?.value ?: "e"
                                )
                            }
                            fragment.onSelectionDone?.invoke()
                            fragment.close()
                        }
                    }
                }
            }
            1 -> {
                val list = p1 as List<PassengerClass>
                fragment.preferences.let { prefs ->
                    val selectedValue = (prefs as AppPreferences).selectedValue()
                    // Marks only the items whose value equals the one returned by selectedValue().
                    // For "p", only the second of the four items is selected.
                    list.forEachIndexed { index, dto ->
                        list[index].let {
                            it.isSelected = it.value == selectedValue
                        }
                    }
                }
                fragment.adapterLazy.value.let {
                    it.submitList(list)
                }
            }
            else -> {
                (p1 as Event<*>).content().let { content ->
                    val selected = content as PassengerClass? ?: return@let
                    fragment.adapterLazy.let { lazy ->
                        val list = lazy.value.currentList
                        // Compares values case-sensitively and notifies each row by index, because
                        // the items are changed in place rather than through submitList.
                        list.forEachIndexed { index, passengerClass ->
                            val isEqual = passengerClass.value.equals(selected.value, false)
                            val dtoIndex = list[index]
                            dtoIndex.isSelected = isEqual
                            lazy.value.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }
}
