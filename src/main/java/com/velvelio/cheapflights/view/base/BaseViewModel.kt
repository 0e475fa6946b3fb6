/*
 * Gives every view model a click stream: onItemClicked wraps the view in an Event and posts it,
 * and observers read it through the read-only itemClickedLiveData.
 */
package com.velvelio.cheapflights.view.base

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event

abstract class BaseViewModel : ViewModel() {
    val itemClicked = MutableLiveData<Event<View>>()
    val itemClickedLiveData: LiveData<Event<View>> = itemClicked
    open fun onItemClicked(view: View) {
        // postValue can be called from any thread; if several posts arrive before the main thread
        // handles them, only the last value is delivered.
        itemClicked.postValue(Event(view))
    }
}
