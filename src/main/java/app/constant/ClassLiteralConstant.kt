/*
 * Holds a class literal and types it as KClass of the referenced type. A local class supplies its
 * type directly. A normal class is looked up by id in the module, converted with
 * ClassLiteralHelper and wrapped in Array once per nesting level, or becomes an error type when
 * the lookup fails.
 */
package app.constant

import app.builtins.BuiltInNames
import app.descriptor.ModuleDescriptor
import app.error.ErrorKind
import app.error.ErrorValues
import app.name.ClassIdOwner
import app.types.KotlinType
import app.types.KotlinTypeFactory
import app.types.Type2
import app.types.TypeAttributes
import app.types.TypeProjection
import app.util.ClassLiteralHelper

class ClassLiteralConstant : ConstantExpression<ClassValue> {

    constructor(value: ClassValue) : super(value)
    /**
     * Packs an id and an array nesting level into a NormalClass value.
     */
    constructor(classId: ClassIdOwner, arrayNestingLevel: Int) : super(NormalClass(ClassLiteralData(classId, arrayNestingLevel)))

    override fun getType(module: ModuleDescriptor): Type2 {
        val attributes = TypeAttributes.Empty
        val kClass = module.builtIns.getBuiltInClass(BuiltInNames.kClass.toFqName())

        val itemType = when (val classValue = value) {
            is LocalClass -> classValue.type
            is NormalClass -> {
                val (classId, arrayNestingLevel) = classValue.value
                val klass = ClassLiteralHelper.findClass(module, classId)

                if (klass == null) {
                    ErrorValues.createErrorType(
                        ErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE,
                        classId.toString(),
                        arrayNestingLevel.toString()
                    )
                } else {
                    val defaultType = klass.defaultType
                    var type: KotlinType = ClassLiteralHelper.toKClassType(defaultType)
                    // Level 2 for class X gives Array<Array<T>>, where T is X's converted default
                    // type; level 0 leaves T as it is.
                    repeat(arrayNestingLevel) {
                        type = module.builtIns.getArrayType(type)
                    }
                    type
                }
            }
        }
        return KotlinTypeFactory.simpleType(attributes, kClass, listOf(TypeProjection(itemType)))
    }
}
