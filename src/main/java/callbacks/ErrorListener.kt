package callbacks

/**
 * Told how a user-data call ended: onSuccess with the answer's body, or showError with a message
 * (empty when there is none).
 */
interface ErrorListener {
    fun onSuccess(body: Any) {}
    fun showError(errorMessage: String)
}
