package sf;

import of.m1_2;
import of.n1_2;

/**
 * Singleton with the label "protected_static" and the flag true. It does not override the
 * comparison method a.
 */
public final class c_2 extends n1_2  {
   public static final c_2 c = new c_2();

   private c_2() {
      super("protected_static", true);
   }

   @Override
   public String b() {
      return "protected/*protected static*/";
   }

   @Override
   public n1_2 d() {
      return m1_2.g_2.c;
   }
}
