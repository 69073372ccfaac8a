package sf;

import of.m1_2;
import of.n1_2;

import ye.m_2;

public final class b_2 extends n1_2  {
   public static final b_2 c = new b_2();

   private b_2() {
      super("protected_and_package", true);
   }

   /**
    * Returns 0 when m_2.c matches. It returns null, meaning not comparable, against m1_2.b_2.c,
    * and otherwise 1 or -1.
    */
   @Override
   public Integer a(n1_2 another) {
      m_2.h(another, "visibility");
      if (m_2.c(this, another)) {
         return 0;
      }
      return another == m1_2.b_2.c ? null : (m1_2.a.b(another) ? 1 : -1);
   }

   @Override
   public String b() {
      return "protected/*protected and package*/";
   }

   @Override
   public n1_2 d() {
      return m1_2.g_2.c;
   }
}
