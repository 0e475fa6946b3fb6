/*
 * Saves a favorite by invoking SaveFavoriteAction with the repository. The call runs on the
 * dispatcher resolved inside the repository's run scope.
 */
package app.search

import com.velvelio.cheapflights.data.model.favorite.Favorite
import app.repository.SaveFavoriteAction
import kotlinx.coroutines.withContext

class SaveFavoriteJob(private val viewModel: SearchResultViewModel, private val favorite: Favorite) {
    suspend fun run() {
        viewModel.repository.run{
            withContext(dispatcher) {
                SaveFavoriteAction(this@run, favorite).invoke()
            }
        }
    }
}
