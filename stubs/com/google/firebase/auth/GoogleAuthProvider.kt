// Stand-in for GoogleAuthProvider of Firebase Auth (firebase-auth is not served): turns the tokens of a
// Google sign-in into a credential for FirebaseAuth.
package com.google.firebase.auth

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    /**
     * Null or empty tokens on both sides still give a credential here, whereas Firebase throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential(PROVIDER_ID, idToken, accessToken)
}
