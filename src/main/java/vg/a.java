package vg;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/**
 * Stateless, so the single shared instance can be reused.
 */
class a implements kotlin.reflect.jvm.internal.impl.utils.DFS.Neighbors {
    public static final a a = new a();

    public a() {
    }

    @Override
    public Iterable getNeighbors(Object input) {
        // Casts the argument to j1_2, so any other input type throws ClassCastException.
        return c_2.d((ValueParameterDescriptor) input);
    }
}
