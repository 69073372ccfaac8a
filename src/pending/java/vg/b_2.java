/*
 * Holds one boolean fixed at construction and passes it, with the input cast to of.b_2, to c_2.g.
 */
package vg;

class b_2 implements ph.b_2.c_2 {

    private final boolean a;

    public b_2(final boolean a) {
        this.a = a;
    }

    @Override
    public Iterable a(final Object input) {
        return c_2.g(this.a, (of.b_2) input);
    }
}
