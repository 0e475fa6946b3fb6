/*
 * Holds the favorites screen state: getFavorites starts collecting favorites from the repository,
 * and each emission is wrapped in an Event on the favorites LiveData.
 */
package favorite

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.preferences.Preferences
import app.repository.FlightRepository
import app.event.Event
import com.velvelio.cheapflights.data.model.favorite.FavoriteItem
import com.velvelio.cheapflights.view.base.BaseViewModel
import kotlinx.coroutines.launch

class FavoriteViewModel(val repository: FlightRepository, val preferences: Preferences) :
    BaseViewModel() {
    /**
     * Internal so that observeFavorites, which lives outside the class, can post to it.
     */
    internal val _favorites = MutableLiveData<Event<List<FavoriteItem>>>()
    val favorites: LiveData<Event<List<FavoriteItem>>> = _favorites

    val openDetailEvent = MutableLiveData<Event<*>>()
    val openDetail: LiveData<Event<*>> = openDetailEvent

    val loading = ObservableField(false)

    /**
     * Each call launches a separate collector in viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    fun getFavorites() {
        viewModelScope.launch { observeFavorites(this@FavoriteViewModel) }
    }

}
