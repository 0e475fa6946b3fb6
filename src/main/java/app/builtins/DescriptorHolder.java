/*
 * Pairs a property descriptor, stored as a MemberDescriptor, with an isSimple flag that this
 * constructor always sets to true.
 */
package app.builtins;

import descriptors.MemberDescriptor;

import impl.PropertyDescriptorImpl;

public final class DescriptorHolder {

    public final MemberDescriptor descriptor;
    public final boolean isSimple;

    public DescriptorHolder(PropertyDescriptorImpl property) {
        this.descriptor = property;
        isSimple = true;
    }
}
