/*
 * Wraps a primitive Class, including void, as a Kotlin JavaPrimitiveType; the factory in
 * ReflectType builds it for any Class whose isPrimitive is true. It has no annotations and is
 * never marked deprecated.
 */
package reflect;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPrimitiveType;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class ReflectPrimitiveType extends ReflectType implements JavaPrimitiveType {
    private final Class<?> reflectType;

    @Override
    public boolean isDeprecatedInJavaDoc() {
        return false;
    }

    public ReflectPrimitiveType(Class<?> reflectType) {
        this.reflectType = reflectType;
    }

    @Override
    protected Class<?> getJavaType() {
        return this.reflectType;
    }

    @Override
    public Collection<JavaAnnotation> getAnnotations() {
        // Primitive types carry no annotations, so the inherited findAnnotation always returns
        // null here.
        return CollectionsKt.emptyList();
    }

    @Override
    public PrimitiveType getType() {
        // void has no PrimitiveType and yields null; any other type is looked up by its Java name,
        // so int.class gives "int", then the matching PrimitiveType.
        return Intrinsics.areEqual(getJavaType(), Void.TYPE) ? null : JvmPrimitiveType.get(getJavaType().getName()).getPrimitiveType();
    }
}
