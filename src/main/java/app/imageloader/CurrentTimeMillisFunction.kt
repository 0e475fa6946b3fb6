package app.imageloader

import app.functions.Action0
import kotlin.jvm.internal.FunctionReferenceImpl

class CurrentTimeMillisFunction(arity: Int, ownerClass: Class<*>, methodName: String, methodSignature: String, flags: Int) :
    FunctionReferenceImpl(arity, ownerClass, methodName, methodSignature, flags), Action0 {
    override fun invoke(): Any {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val INSTANCE: CurrentTimeMillisFunction =
            CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
