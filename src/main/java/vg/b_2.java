package vg;

class b_2 implements kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors {

    private final boolean a;

    public b_2(final boolean a) {
        this.a = a;
    }

    @Override
    public Iterable getNeighbors(final Object input) {
        return c_2.g(this.a, (kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor) input);
    }
}
