package app.constant

import app.descriptor.ModuleDescriptor
import app.types.Type2

class BooleanConstant : ConstantExpression<Boolean> {

    constructor(value: Boolean) : super(value)

    /**
     * Reports the Boolean built-in type marked as non-nullable.
     */
    override fun getType(module: ModuleDescriptor): Type2 = module.builtIns.booleanType.withNullability(false)
}
