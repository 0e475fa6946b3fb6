// Stand-in for AuthCredential of Firebase Auth (firebase-auth is not served): what a sign-in proves,
// as FirebaseAuth.signInWithCredential takes it.
package com.google.firebase.auth

open class AuthCredential internal constructor(
    val provider: String,
    internal val idToken: String?,
    internal val accessToken: String?
)
