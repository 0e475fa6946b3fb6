package app.search

import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import logging.Logger

/**
 * errorResponse must be a SearchSession when triptype is 0 and a SearchResult otherwise. A
 * mismatch makes the cast throw ClassCastException.
 */
class SearchErrorReporter(
    private val errorResponse: Any?,  // Can be SearchSession or SearchResult
    private val activity: SearchResultActivity,
    private val triptype: Int
): () -> Unit {

    override operator fun invoke() {

        when(triptype){
            0->{
                val data= errorResponse as SearchSession
                // Debug log of the error details under the API_FLOW tag
                Logger.tag("API_FLOW").d()
                data.errorDetails?.code
                data.errorDetails?.message

                // Falls back to "one_way" when the activity has no trip type.
                val tripType= activity.tripType?: "one_way"
                activity.viewModel.setTripType(tripType)
            }
            else->{
                // Debug log of the error details under the API_FLOW tag
                Logger.tag("API_FLOW").d()
                val data= errorResponse as SearchResult
                data.errorDetails?.code
                data.errorDetails?.message

                // Any triptype other than 0 re-requests the first page of results.
                activity.fetchFirstPage()
            }
        }
    }
}
