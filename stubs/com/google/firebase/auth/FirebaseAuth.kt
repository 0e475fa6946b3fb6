// Stand-in for FirebaseAuth of Firebase Auth (firebase-auth is not served): a local sign-in with no
// server. Signing in with a credential that carries a token makes its account the current user;
// signing out clears it.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in account, or null. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val token = credential.idToken ?: credential.accessToken
        if (token.isNullOrEmpty()) {
            return Tasks.forException(FirebaseException("The credential carries no token"))
        }
        // One account gives one user id: the id is made from the account's token.
        val user = FirebaseUser(
            credential.provider + ":" + UUID.nameUUIDFromBytes(token.toByteArray()),
            credential.provider
        )
        // Any non-empty token signs in here, with a uid made from that token, whereas Firebase
        // verifies the credential on its server and assigns the uid itself.
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** A signed-in account of the stand-in FirebaseAuth. */
class FirebaseUser internal constructor(val uid: String, val providerId: String)

/** What signInWithCredential completes with. */
class AuthResult internal constructor(val user: FirebaseUser)
