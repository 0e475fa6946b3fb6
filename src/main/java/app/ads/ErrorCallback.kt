/*
 * Handles the user-data upload's answer: success stores the isUDCCall flag, and an error schedules
 * another sendUserData call on the view model's background scope after 800 ms.
 */
package app.ads

import callbacks.ErrorListener
import logging.Logger as Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ErrorCallback(private val viewModel: MainViewModel): ErrorListener {
    // The user data went through: sendUserData sends it no more.
    override fun onSuccess(body: Any) {
        viewModel.preferences.sharedPreferences.edit().putBoolean("isUDCCall", true).apply()
    }

    override fun showError(errorMessage: String) {
        viewModel.myBgScope.launch(Dispatchers.Main) {
            // The counter lives on the view model; counts 0 to 2 pass, so at most three retries
            // follow while nothing resets it.
            if (viewModel.retryCount < 3) {
                viewModel.retryCount++
                delay(800)
                viewModel.myBgScope.launch { viewModel.sendUserData() }
            }
            Logger2.forTag("UDCFlow").debug()
        }

    }
}
