/*
 * Wraps a class descriptor as a type provider whose equality and hash follow the descriptor alone,
 * and whose provided type and string form both use the descriptor's default type.
 */
package classtype

import descriptors.ClassDescriptor
import types.Type

class ClassDescriptorType(val classDescriptor: ClassDescriptor) : TypeProvider {

  override fun equals(o: Any?): Boolean {
    if (o is ClassDescriptorType) {
      return classDescriptor == o.classDescriptor
    }
    return false
  }

  override fun hashCode(): Int {
    return classDescriptor.hashCode()
  }

  override val type: Type
    get() {
      return classDescriptor.defaultType
    }

  override fun toString(): String {
    val type = classDescriptor.defaultType
    return "Class{$type}"
  }
}
