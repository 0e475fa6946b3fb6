/*
 * Looks up Throwable's public addSuppressed(Throwable) method once by reflection; the field stays
 * null when no such method exists on the running platform.
 */
package app.reflection

import java.lang.reflect.Method

object ThrowableMethods {

    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods
        .firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }

    // Looked up, but the result is never used.
    @Suppress("unused")
    private val getSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { method -> method.name == "getSuppressed" }

}
