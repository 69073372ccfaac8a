/*
 * Stateless shared instance that casts its input to j1_2 and delegates to c_2.d.
 */
package vg;

import of.j1_2;

class a implements ph.b_2.c_2 {
    public static final a a = new a();

    public a() {
    }

    @Override
    public Iterable a(Object input) {
        return c_2.d((j1_2) input);
    }
}
