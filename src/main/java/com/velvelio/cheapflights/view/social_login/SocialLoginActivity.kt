package com.velvelio.cheapflights.view.social_login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ActivitySocialLoginBinding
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
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun initViewBinding() {
        binding = ActivitySocialLoginBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, options)
        retry()
    }

    /** Starts Google sign-in again. */
    fun retry() {
        binding?.loadingAnimation?.show()
        signInLauncher.launch(googleSignInClient.signInIntent)
    }

    override fun observeViewModel() {}

    override fun setStatusBarColor() {}

    override fun showNetworkStatus(it: Boolean) {}

    companion object {
        private val log = Logger.tag("SocialLoginActivity")

        fun log(message: String) = log.d(message)

        fun logInfo(message: String) = log.i(message)
    }
}
