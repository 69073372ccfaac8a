/*
 * Lazily supplies the callable for a property's delegate: invoke passes outer's container to
 * resolveDescriptor, then has the deserializer load the delegate from proto with the property's
 * return type.
 */
package app.reflect

import callables.ReflectCallable
import descriptors.PropertyDescriptor
import kotlin.jvm.internal.Lambda
import proto.ProtoProperty

internal class LazyDelegateValue
    (val outer: ReflectProperty, private val proto: ProtoProperty, private val property: PropertyDescriptor) : Lambda<ReflectCallable<*>>(0), Function0<ReflectCallable<*>> {


    override fun invoke(): ReflectCallable<*> {

        val resolveDescriptor =
            outer.resolveDescriptor(outer.propertyContext.container
            )!!

        // The cast throws if loadDelegate returns anything other than a ReflectCallable.
        return (outer.propertyContext
            .components
            .deserializer
            .loadDelegate(resolveDescriptor, proto, property.returnType) as ReflectCallable<*>)

    }

}
