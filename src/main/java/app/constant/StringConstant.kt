/*
 * A String constant typed as the built-in string; toString puts the value unchanged between double
 * quotes, so abc renders as "abc".
 */
package app.constant

import app.descriptor.ModuleDescriptor
import app.types.Type2

class StringConstant : ConstantExpression<String> {

    constructor(value: String) : super(value)

    override fun getType(module: ModuleDescriptor): Type2 = module.builtIns.stringType

    override fun toString(): String = buildString {
        append('"')
        append(value)
        append('"')
    }
}
