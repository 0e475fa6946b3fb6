/*
 * A stateless one-argument lambda that returns an ItemCarrier's itemValue(), shared through
 * INSTANCE.
 */
package app.funcref

import app.carrier.ItemCarrier
import kotlin.jvm.internal.Lambda

class ItemValueFunction(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        return (obj as ItemCarrier).itemValue()
    }

    companion object {
        @JvmField
        val INSTANCE: ItemValueFunction = ItemValueFunction(1)
    }
}
