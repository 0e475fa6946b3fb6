package app.render

import app.filter.airline.AircraftFilterAdapter
import app.filter.airline.AirlineFilterFragment as AircraftFilterFragment
import app.airlinefilter.AirlineAdapter
import airlinefilter.AirlineFilterFragment
import com.velvelio.cheapflights.data.model.contry.RegionModel
import com.velvelio.cheapflights.view.favorite.FavoriteFragment
import com.velvelio.cheapflights.view.profile.ProfileFragment
import com.velvelio.cheapflights.view.profile.currency.CurrencyActivity
import com.velvelio.cheapflights.view.profile.region.RegionActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import ads.AdsViewModel
import app.search.cabinfilter.CabinAdapter
import app.search.cabinfilter.CabinFilterFragment
import app.currency.CurrencyAdapter
import favorite.FavoriteAdapter
import app.flight.list.FlightLocationAdapter
import app.flight.list.SearchResultFragment
import app.ads.MainViewModel
import app.passenger.PassengerClassAdapter
import app.passenger.PassengerClassFragment
import app.preferences.AppPreferences as PreferenceStore
import app.filter.quality.QualityAdapter
import app.filter.quality.QualityFilterFragment
import app.filter.RangeFilterAdapter
import app.filter.FilterFragment as RangeFilterFragment
import region.RegionAdapter
import app.search.SearchResultAdapter
import app.search.SearchResultViewModel
import searchresult.AirportGroupAdapter
import searchresult.FilterFragment
import sitefilter.SiteAdapter
import sitefilter.SiteFilterFragment
import app.sort.SearchSortFragment
import app.sort.SortAdapter
import app.tasks.TaskRunner
import app.search.timefilter.TimeFilterFragment
import app.search.timefilter.TimeRangeAdapter

/**
 * kind picks a branch; input must be the exact type that branch casts to, or a ClassCastException
 * follows. Kinds outside 0..20 reach the else branch.
 */
class MultiTaskSupplier(val input: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // input must be a String; it fills the last field of a fixed region.
            0 -> RegionModel(
                "United States", "us", "http://www.kayak.com/", "USD", listOf("en"), input as String
            )
            1 -> AirlineAdapter((input as AirlineFilterFragment).viewModel)
            2 -> AircraftFilterAdapter((input as AircraftFilterFragment).viewModel)
            3 -> AirportGroupAdapter((input as FilterFragment).viewModel)
            4 -> CabinAdapter((input as CabinFilterFragment).viewModel)
            7 -> {
                val fragment = input as RangeFilterFragment
                RangeFilterAdapter(fragment.viewModel, fragment.preferences)
            }
            8 -> QualityAdapter((input as QualityFilterFragment).viewModel)
            9 -> SiteAdapter((input as SiteFilterFragment).viewModel)
            10 -> FlightLocationAdapter((input as SearchResultFragment).viewModel)
            11 -> TimeRangeAdapter((input as TimeFilterFragment).viewModel)
            12 -> PassengerClassAdapter((input as PassengerClassFragment).viewModel)
            13 -> SortAdapter((input as SearchSortFragment).viewModel)
            14 -> FavoriteAdapter((input as FavoriteFragment).viewModel)
            15 -> ((input as AdsViewModel).preferences as PreferenceStore).region
            16 -> ((input as MainViewModel).preferences as PreferenceStore).region
            17 -> {
                val fragment = input as ProfileFragment
                // Signs out only when an account is signed in; otherwise nothing is called. The
                // branch always yields Unit.
                val account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(fragment.requireContext())
                if (account != null) {
                    fragment.googleSignInClient.signOut().addOnCompleteListener(TaskRunner(fragment, 20))
                }
                Unit
            }
            18 -> CurrencyAdapter((input as CurrencyActivity).viewModel)
            19 -> RegionAdapter((input as RegionActivity).viewModel)
            // With no stored value the flag reads as true.
            20 -> ((input as SearchResultAdapter).preferences as PreferenceStore)
                .sharedPreferences.getBoolean("hide_fav_tab", true)
            else -> ((input as SearchResultViewModel).preferences as PreferenceStore).region
        }
    }

}
