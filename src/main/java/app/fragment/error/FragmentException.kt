/*
 * Runtime exception that carries the fragment it concerns alongside its message.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

class FragmentException (
    val fragment: Fragment,
    message: String
): RuntimeException(message)
