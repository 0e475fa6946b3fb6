package app.search

import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import listeners.ResultListener
import results.ScreenResult
import results.ScreenResultCallback

class SearchResultRefreshListener(private val activity: SearchResultActivity

):  ResultListener, ScreenResultCallback{


    override fun onResult(result: Any) {

        // Any other result type makes this cast throw ClassCastException. Other result codes, or
        // no search id yet, are ignored.
        val activityResult = result as ScreenResult

        // Result code 102 reloads the first page of the current search
        if (activityResult.resultCode == 102 && activity.searchId != null) {
            activity.fetchFirstPage()
        }


    }
}
