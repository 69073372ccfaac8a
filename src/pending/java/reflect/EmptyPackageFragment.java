/*
 * Models a Java package known only by its fully qualified name, which reports no content at all.
 * Class lookup, subpackage and annotation queries always return empty results or null, whatever
 * they are given. The name passed to the constructor is the only state, and equals, hashCode and
 * toString all derive from it.
 */
package reflect;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Package with no classes, subpackages or annotations; two instances are equal exactly when their
 * fully qualified names are equal.
 */
public final class EmptyPackageFragment extends ReflectJavaElement implements JavaPackage {
    private final FqName fqName;

    @Override
    public boolean isDeprecatedInJavaDoc() {
        return false;
    }

    public EmptyPackageFragment(FqName fqName) {
        this.fqName = fqName;
    }

    @Override
    public Collection<JavaClass> getClasses(Function1<? super Name, Boolean> nameFilter) {
        // The name filter is never applied, since there are no classes to filter.
        return CollectionsKt.emptyList();
    }

    @Override
    public FqName getFqName() {
        return this.fqName;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only the name, so hashCode below must hash the same name.
        return (obj instanceof EmptyPackageFragment) && Intrinsics.areEqual(getFqName(), ((EmptyPackageFragment) obj).getFqName());
    }

    @Override
    public JavaAnnotation findAnnotation(FqName fqName) {
        // Returns null for any requested annotation name, so callers must handle a null result.
        return null;
    }

    @Override
    public List<JavaAnnotation> getAnnotations() {
        return CollectionsKt.emptyList();
    }

    @Override
    public int hashCode() {
        // Hashes the same name that equals compares, so equal fragments always get equal hash
        // codes.
        return getFqName().hashCode();
    }

    @Override
    public String toString() {
        // Produces the class's full name, then a colon and space, then the package name's string
        // form.
        return EmptyPackageFragment.class.getName() + ": " + getFqName();
    }

    @Override
    public Collection<JavaPackage> getSubPackages() {
        return CollectionsKt.emptyList();
    }
}
