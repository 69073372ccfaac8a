/*
 * Base for wrappers that adapt a java.lang.reflect.Type to Kotlin's JavaType. Equality, hashing
 * and text all use the wrapped type, and the shared factory decides which subclass wraps a given
 * Type.
 */
package reflect;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ReflectType implements JavaType {
    public static final Factory factory = new Factory(null);

    protected abstract Type getJavaType();

    @Override
    public JavaAnnotation findAnnotation(final FqName fqName) {
        Object obj;
        Iterator<JavaAnnotation> it = getAnnotations().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                JavaAnnotation annotation = (JavaAnnotation) obj;
                ClassId classId = annotation.getClassId();
                if (Intrinsics.areEqual(classId != null ? classId.asSingleFqName() : null, fqName)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return (JavaAnnotation) obj;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the wrapped types, so two wrappers of different subclasses around the same
        // Type are equal.
        return (obj instanceof ReflectType) && Intrinsics.areEqual(getJavaType(), ((ReflectType) obj).getJavaType());
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped type so the result agrees with equals.
        return getJavaType().hashCode();
    }

    @Override
    public String toString() {
        // Gives, for example, "reflect.ReflectPrimitiveType: int".
        return getClass().getName() + ": " + getJavaType();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Lets the outer class build the single shared factory by passing null; the marker itself
         * is ignored.
         */
        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Checks run in a fixed order: a primitive Class becomes ReflectPrimitiveType; a generic
         * array or an array Class, such as int[].class, becomes ArrayReflectType; a WildcardType
         * becomes WildcardReflectType; anything else, including plain classes and parameterized
         * types, becomes ClassReflectType.
         */
        public final ReflectType create(Type type) {
            boolean z = type instanceof Class;
            if (z && ((Class) type).isPrimitive()) {
                return new ReflectPrimitiveType((Class) type);
            }
            if (!(type instanceof GenericArrayType) && (!z || !((Class) type).isArray())) {
                return type instanceof WildcardType ? new WildcardReflectType((WildcardType) type) : new ClassReflectType(type);
            }
            return new ArrayReflectType(type);
        }
    }
}
