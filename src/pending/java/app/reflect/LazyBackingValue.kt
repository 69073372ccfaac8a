/*
 * Lazily supplies the callable for a property's backing field: invoke passes outer's container to
 * resolveDescriptor, then has the deserializer load the field from proto with the property's
 * return type.
 */
package app.reflect

import callables.ReflectCallable
import descriptors.PropertyDescriptor
import kotlin.jvm.internal.Lambda
import proto.ProtoProperty

internal class LazyBackingValue
    (val outer: ReflectProperty, private val proto: ProtoProperty, private val property: PropertyDescriptor) : Lambda<ReflectCallable<*>>(0), Function0<ReflectCallable<*>> {


    override fun invoke(): ReflectCallable<*> {

        // Throws if resolveDescriptor returns null.
        val resolveDescriptor =
            outer.resolveDescriptor(outer.propertyContext.container
            )!!

        return (outer.propertyContext
            .components
            .deserializer
            .loadField(resolveDescriptor, proto, property.returnType) as ReflectCallable<*>)

    }

}
