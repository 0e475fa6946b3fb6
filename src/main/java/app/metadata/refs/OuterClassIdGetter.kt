/*
 * Function object mapping a ClassId to the result of its getOuterClassId call.
 */
package app.metadata.refs

import names.ClassId

object OuterClassIdGetter : (ClassId) -> ClassId {

    override fun invoke(owner: ClassId): ClassId {
        return owner.getOuterClassId()
    }
}
