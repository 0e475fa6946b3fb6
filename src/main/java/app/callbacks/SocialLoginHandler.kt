/*
 * Turns a Google sign-in activity result into a Firebase sign-in. onActivityResult reads the
 * status and account parcelables from the returned intent. It wraps them in a Task that is already
 * complete: successful with the account, or failed with an ApiException built from the status. It
 * then attaches a new handler for the same activity as that task's listener. onComplete exchanges
 * the account's ID token for a Google credential and signs in through the activity's FirebaseAuth,
 * passing the outcome to a TaskCallback bound to the activity; failures are only logged.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import com.velvelio.cheapflights.view.social_login.SocialLoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import util.hide

@Suppress("DEPRECATION")
class SocialLoginHandler(private val activity: SocialLoginActivity) : ActivityResultCallback<ActivityResult>, OnCompleteListener<GoogleSignInAccount> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The loading animation is hidden only for RESULT_OK; any other result code leaves the
            // screen as it is and creates no task.
            activity.binding?.loadingAnimation?.hide()

            // Read the Google sign-in status and account from the returned intent
            val data: Intent? = result.data
            val signInStatus: Status
            val account: GoogleSignInAccount?
            if (data == null) {
                signInStatus = Status.RESULT_INTERNAL_ERROR
                account = null
            } else {
                val status: Status? = data.getParcelableExtra("googleSignInStatus")
                account = data.getParcelableExtra("googleSignInAccount")
                // An account in the intent outranks any stored status: with an account the status
                // is RESULT_SUCCESS. Without one it is the stored status, or RESULT_INTERNAL_ERROR
                // if none was stored.
                signInStatus = if (account == null) status ?: Status.RESULT_INTERNAL_ERROR else Status.RESULT_SUCCESS
            }

            // Both checks must hold, so a success status with a null account still becomes a
            // failed task.
            val signInTask: Task<GoogleSignInAccount> = if (signInStatus.isSuccess && account != null) {
                Tasks.forResult<GoogleSignInAccount>(account)
            } else {
                // Create a failed task
                Tasks.forException<GoogleSignInAccount>(
                    ApiExceptionUtil.fromStatus(
                        signInStatus
                    )
                )
            }

            // The task is already complete, so the listener fires as soon as it is added, sending
            // the result into onComplete.
            signInTask.addOnCompleteListener(SocialLoginHandler(activity))
        }
    }

    /**
     * call after sign in request in google
     * @param task contain response of request
     */
    override fun onComplete(task: Task<GoogleSignInAccount>) {
        SocialLoginActivity.log("isSuccessful ${task.isSuccessful}")
        if (task.isSuccessful) {
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                account?.run {
                    // Only the ID token is passed; the access-token argument is null.
                    val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)

                    // Passing the activity scopes the listener to its lifecycle, so the callback
                    // is dropped if the activity stops first.
                    activity.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(
                        activity,
                        TaskCallback(
                            activity,
                            task,
                            0
                        )
                    )
                }
            } catch (e: ApiException) {
                // Google Sign In failed
                e.printStackTrace()
            }
        } else {
            SocialLoginActivity.log("exception ${task.exception}")
        }
    }
}
