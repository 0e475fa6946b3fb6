/*
 * Runs Google sign-in as soon as the view is built and hands the result to SocialLoginHandler,
 * registered with this activity. Taps on the listed views are pushed into a LiveData and handled
 * by ViewEventDispatcher while the activity is started. retry shows the loading animation and
 * launches sign-in again, so it can be called whenever another attempt is needed.
 */
package com.velvelio.cheapflights.view.social_login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ActivitySocialLoginBinding
import app.callbacks.LiveDataObserver
import app.callbacks.SocialLoginHandler
import app.callbacks.ViewEventDispatcher
import app.event.Event
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.view.base.BaseActivity
import logging.Logger
import util.show

/**
 * Google sign-in, then Firebase Auth with the account's ID token; the signed-in user is saved as
 * user_data and the app goes on to MainActivity.
 */
class SocialLoginActivity : BaseActivity() {
    var binding: ActivitySocialLoginBinding? = null
    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Registered as a field initializer, before the activity is started, as the result API
     * requires.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SocialLoginHandler(this))

    /** Taps on the skip button, logo, subtitle and background, handled by ViewEventDispatcher kind 0. */
    private val clicks = MutableLiveData<Event<View>>()

    override fun initViewBinding() {
        binding = ActivitySocialLoginBinding.inflate(layoutInflater)
        // binding was assigned just above, so the non-null assertion holds.
        setContentView(binding!!.root)
        // Asking for the ID token with the web client id is what lets the token be exchanged with
        // Firebase Auth; requestEmail adds the account's address.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, options)
        binding!!.apply {
            // The root is included, so a tap anywhere not claimed by another clickable view is
            // also forwarded.
            for (view in listOf(skipBtn, logoView, subtitleTv, root)) view.setOnClickListener { clicks.value = Event(it) }
        }
        // Sign-in starts without any tap once the view is built.
        retry()
    }

    /** Starts Google sign-in again. */
    fun retry() {
        binding?.loadingAnimation?.show()
        signInLauncher.launch(googleSignInClient.signInIntent)
    }

    override fun observeViewModel() {
        // Observed with this activity as owner, so taps are handled only while it is started.
        clicks.observe(this, LiveDataObserver(0, ViewEventDispatcher(this, 0)))
    }

    override fun setStatusBarColor() {}

    override fun showNetworkStatus(it: Boolean) {}

    companion object {
        /**
         * One tagged logger shared by every instance; log writes at debug level and logInfo at
         * info level.
         */
        private val log = Logger.tag("SocialLoginActivity")

        fun log(message: String) = log.d(message)

        fun logInfo(message: String) = log.i(message)
    }
}
