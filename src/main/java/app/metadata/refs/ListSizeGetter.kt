/*
 * Function object returning the number of entries in a ClassProto's items list.
 */
package app.metadata.refs

import proto.ClassProto

object ListSizeGetter : (ClassProto) -> Int {
    override fun invoke(proto: ClassProto): Int {
        return proto.items.size
    }
}
