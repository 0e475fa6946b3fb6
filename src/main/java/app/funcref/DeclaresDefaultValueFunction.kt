/*
 * Wraps FlightFilter.declaresDefaultValue as a one-argument function object that also reports
 * reflection metadata (name, owner, JVM signature); INSTANCE is the shared copy.
 */
package app.funcref

import app.filter.FlightFilter
import kotlin.jvm.internal.FunctionReference

class DeclaresDefaultValueFunction(arity: Int) : FunctionReference(arity), (Any?) -> Any? {
    override val name: String
        get() = "declaresDefaultValue"

    override fun getOwner() = FlightFilter::class

    override fun getSignature(): String = "declaresDefaultValue()Z"

    override fun invoke(obj: Any?): Any? {
        // The cast throws for any argument that is not a FlightFilter, null included.
        return (obj as FlightFilter).declaresDefaultValue()
    }

    companion object {
        @JvmField
        val INSTANCE: DeclaresDefaultValueFunction = DeclaresDefaultValueFunction(1)
    }
}
