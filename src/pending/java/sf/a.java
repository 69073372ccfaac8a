package sf;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton whose label is "package" and whose boolean flag is false.
 */
public final class a extends Visibility  {
   public static final a c = new a();

   private a() {
      super("package", false);
   }

   /**
    * Returns 0 against itself; otherwise 1 or -1 depending on m1_2.a.b.
    */
   @Override
   public Integer compareTo(Visibility another) {
      Intrinsics.checkNotNullParameter(another, "visibility");
      if (this == another) {
         return 0;
      }
      return Visibilities.INSTANCE.isPrivate(another) ? 1 : -1;
   }

   @Override
   public String getInternalDisplayName() {
      return "public/*package*/";
   }

   @Override
   public Visibility normalize() {
      return Visibilities.Protected.INSTANCE;
   }
}
