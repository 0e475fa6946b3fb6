/*
 * Supplies the clone member for a class. createCloneMembers makes one SimpleFunction named clone
 * owned by the stored class descriptor. It initializes that function with the class's
 * this-receiver, three empty lists, the built-ins' anyType() and PROTECTED visibility, then
 * returns a_2.J applied to it.
 */
package app.builtins;

import descriptors.ClassDescriptor;
import descriptors.SourceElements;
import descriptors.Visibilities;

import impl.ReceiverParameter;
import impl.SimpleFunction;

import app.util.collections.EmptyList;

import java.util.List;

public final class CloneFunctionDescriptor extends scopes.FunctionDescriptor {

    public static final names.Name cloneName = names.Name.of("clone");

    @Override
    public final List createCloneMembers() {
        ClassDescriptor classDescriptor = this.descriptor;
        SimpleFunction o = SimpleFunction.create(
                classDescriptor,
                cloneName,
                1,
                SourceElements.NONE
        );

        ReceiverParameter receiver = classDescriptor.getThisReceiver();

        EmptyList empty = EmptyList.INSTANCE;

        // A new function is built on every call; nothing is cached between calls.
        o.initialize(null, receiver, empty, empty, empty, resolve.DescriptorLookup.builtInsOf(classDescriptor).anyType(), 3, Visibilities.PROTECTED);
        return android.support.v4.media.session.a_2.J(o);
    }

    public CloneFunctionDescriptor(storage.StorageManager storageManager, ClassDescriptor containingClass) {
        super(storageManager, containingClass);
    }
}
