package sf;

import of.m1_2;
import of.n1_2;

import ye.m_2;

/**
 * Singleton whose label is "package" and whose boolean flag is false.
 */
public final class a extends n1_2  {
   public static final a c = new a();

   private a() {
      super("package", false);
   }

   /**
    * Returns 0 against itself; otherwise 1 or -1 depending on m1_2.a.b.
    */
   @Override
   public Integer a(n1_2 another) {
      m_2.h(another, "visibility");
      if (this == another) {
         return 0;
      }
      return m1_2.a.b(another) ? 1 : -1;
   }

   @Override
   public String b() {
      return "public/*package*/";
   }

   @Override
   public n1_2 d() {
      return m1_2.g_2.c;
   }
}
