/*
 * Acts as a two-argument function reference to loadFunction on FlowSink. It reports that name,
 * FlowSink as owner and a JVM signature, and invoke calls loadFunction on the first argument with
 * the second.
 */
package app.reflection2

import deserialize.FlowSink
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import proto.ProtoFunction

object LoadFunctionReference : FunctionReference(2), Function2<FlowSink, ProtoFunction, Any?> {
    override fun getName(): String {
        return "loadFunction"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FlowSink::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override fun invoke(p1: FlowSink, p2: ProtoFunction): Any? {
        return p1.loadFunction(p2);
    }
}
