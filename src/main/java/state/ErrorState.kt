/*
 * A plain mutable flag that starts false and stays so until it is set.
 */
package state

/** Whether a screen has met an error; ViewEventDispatcher kind 2 sets it. */
class ErrorState {
    var hasError: Boolean = false
}
