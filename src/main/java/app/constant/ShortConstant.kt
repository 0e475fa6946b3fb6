/*
 * A Short constant typed as the built-in short primitive; toString renders the value -3 as
 * -3.toShort().
 */
package app.constant

import app.builtins.PrimitiveType
import app.descriptor.ModuleDescriptor
import app.types.Type2

class ShortConstant(value: Short) : NumericConstant<Short>(value) {

    override fun getType(module: ModuleDescriptor): Type2 =
        module.builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT)

    override fun toString(): String {
        return "${value.toInt()}.toShort()"
    }
}
