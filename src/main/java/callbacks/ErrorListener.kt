/*
 * Implementers must handle errors, while success handling is optional and does nothing by default.
 */
package callbacks

/** The outcome of a user-data call: the body on success, or a message. */
interface ErrorListener {
    fun onSuccess(body: Any) {}
    fun showError(errorMessage: String)
}
