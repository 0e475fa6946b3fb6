package app.search

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity

class SearchResultRefreshListener(private val activity: SearchResultActivity

):  ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {


    override fun onActivityResult(result: ActivityResult) {

        // Other result codes, or no search id yet, are ignored.
        val activityResult = result

        // Result code 102 reloads the first page of the current search
        if (activityResult.resultCode == 102 && activity.searchId != null) {
            activity.fetchFirstPage()
        }


    }

    /** Pull to refresh reloads the first page of the current search. */
    override fun onRefresh() = activity.fetchFirstPage()
}
