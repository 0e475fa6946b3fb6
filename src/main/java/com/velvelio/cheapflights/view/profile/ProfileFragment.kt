/*
 * Shows the profile card: name, email and photo when the stored user data reports a login, a login
 * prompt otherwise, and the saved region's country and currency. onAttach takes Preferences from
 * the singleton component. onResume and updateUserUi both cast it to AppPreferences to read the
 * region and the user data. onViewCreated creates the Firebase auth instance and a Google sign-in
 * client, renders the user section once, then passes item clicks from CountryCardViewModel to a
 * ViewClickHandler that holds this fragment. sendEmail opens a chooser limited to email apps for
 * one recipient.
 */
package com.velvelio.cheapflights.view.profile

import android.content.Context
import app.util.HiltFragmentUtils
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import coil.load
import com.velvelio.cheapflights.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CountryCardBinding
import app.callbacks.LiveDataObserver
import app.di.FragmentComponent
import app.flight.list.ViewClickHandler
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Inject
import app.preferences.AppPreferences
import app.preferences.Preferences
import profile.CountryCardViewModel
import util.gone
import util.visible

@AndroidEntryPoint
class ProfileFragment : Fragment() {
    /**
     * Scoped to this fragment and built through the factory overridden below.
     */
    private val viewModel: CountryCardViewModel by viewModels()
    private var binding: CountryCardBinding? = null

    @Inject
    lateinit var preferences: Preferences
    /**
     * Both stay null until onViewCreated assigns them.
     */
    var firebaseAuth: FirebaseAuth? = null
    var googleSignInClient: GoogleSignInClient? = null
    /**
     * updateUserUi sets this to true when it renders a logged-in user.
     */
    var loggedIn = false

    /** The profile's ViewModel comes from the graph of the activity's component, as the activity's own do. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltFragmentUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = FragmentComponentManager(this).generatedComponent() as FragmentComponent
        // Same lookup as the field injection above; the casts in onResume and updateUserUi need
        // the result to be an AppPreferences.
        preferences = component.singletonComponent.preferencesProvider.get() as Preferences
    }
    /**
     * Entering and exiting transitions both get slide_in_right, and transit and nextAnim are not
     * consulted.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_profile, container, false
        )
        // Assigns the view model to the layout's country variable so layout expressions can use
        // it.
        binding?.setCountry(viewModel)
        // getRoot(): the binding also has a field named root, the inner layout.
        return binding?.getRoot()
    }


    override fun onResume() {
        super.onResume()
        // Reading on every resume picks up a region saved while this screen was not showing. With
        // no saved region the labels keep their current text, and a region with a null currency
        // code shows USD.
        val region = (preferences as AppPreferences).getRegion()
        if (region != null) {
            binding?.labelThree?.text = region.countryName
            binding?.labelFour?.text = region.currencyCode ?: "USD"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firebaseAuth = FirebaseAuth.getInstance()
        // Configure Google Sign In
        val gso: GoogleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        updateUserUi()
        // The observer lives on viewLifecycleOwner, so it is dropped with the view, and the
        // handler gets both the view model and this fragment.
        viewModel.itemClickedLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(20, ViewClickHandler(viewModel, this, 1))
        )
    }

    /**
     * Picks one of two renderings from stored user data. Only a loginStatus of exactly true counts
     * as logged in: null data gives null == true, which is false, so the logged-out branch runs.
     * Logged in shows the name bold and black over the email regular and gray, then shows and
     * loads the photo. Logged out swaps those colours and weights for the prompt texts and hides
     * flagImage and slotEight.
     */
    fun updateUserUi() {
        // The app ships no font files: the regular and bold system faces stand in.
        val reg = Typeface.DEFAULT
        val bold = Typeface.DEFAULT_BOLD

        val userData = (preferences as AppPreferences).getUserData()
        if (userData?.loginStatus == true) {
            loggedIn = true
            binding?.apply {
                labelOne.apply {
                    text = userData.name
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    typeface = bold
                }
                labelTwo.apply {
                    text = userData.email
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    typeface = reg
                }
                flagImage.visible()
                slotEight.visible()
                // Coil crossfades for 100 ms, and the timer drawable shows both while loading and
                // when the load fails.
                flagImage.load(userData.profileUrl) {
                    crossfade(100)
                    placeholder(R.drawable.timer)
                    error(R.drawable.timer)
                }
            }
        } else {
            binding?.apply {
                labelOne.apply {
                    text = getString(R.string.login_register)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    typeface = reg
                }
                labelTwo.apply {
                    // this@ProfileFragment is needed because a bare resources inside
                    // labelTwo.apply would resolve to the TextView's own. getText keeps any
                    // styling in the string resource.
                    text = this@ProfileFragment.resources.getText(R.string.log_in_to_enjoy_the_app)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    typeface = bold
                }
                flagImage.gone()
                slotEight.gone()
            }
        }
    }

    /**
     * An exception while building or starting the chooser is caught and printed, not passed on. A
     * null email still becomes a one-element array holding null.
     */
    fun sendEmail(email: String?) {
        try {

            // The mailto selector limits the chooser to email apps, while the ACTION_SEND intent
            // carries the recipient and body.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto:")

            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            // Resolution uses the mailto selector, while the app the user picks receives
            // emailIntent with its extras.
            emailIntent.selector = selectorIntent
            startActivity(Intent.createChooser(emailIntent, "Send email..."))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
