/*
 * Wraps System.currentTimeMillis as a zero-argument function reference, keeping its owner, name
 * and JVM signature as metadata; INSTANCE is the shared copy.
 */
package app.imageloader

import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisFunction(arity: Int, ownerClass: Class<*>, methodName: String, methodSignature: String, flags: Int) :
    FunctionReferenceImpl(arity, ownerClass, methodName, methodSignature, flags), () -> Any? {
    override fun invoke(): Any? {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val INSTANCE: CurrentTimeMillisFunction =
            CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
