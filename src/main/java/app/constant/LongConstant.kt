/*
 * A Long constant typed as the built-in long primitive; toString renders 5 as 5.toLong().
 */
package app.constant

import app.builtins.PrimitiveType
import app.descriptor.ModuleDescriptor
import app.types.Type2

class LongConstant(value: Long) : NumericConstant<Long>(value) {

    override fun getType(module: ModuleDescriptor): Type2 =
        module.builtIns.getPrimitiveKotlinType(PrimitiveType.LONG)

    override fun toString(): String = "$value.toLong()"
}
