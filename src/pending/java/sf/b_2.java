/*
 * Defines a singleton public-API Visibility named "protected_and_package" that normalises to
 * Protected. It compares as 0 with itself, null against Internal (no ordering), 1 above private
 * visibilities and -1 below all others.
 */
package sf;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 extends Visibility  {
   public static final b_2 c = new b_2();

   private b_2() {
      super("protected_and_package", true);
   }

   @Override
   public Integer compareTo(Visibility another) {
      Intrinsics.checkNotNullParameter(another, "visibility");
      if (Intrinsics.areEqual(this, another)) {
         return 0;
      }
      // A null result tells callers that Internal and this visibility cannot be ordered.
      return another == Visibilities.Internal.INSTANCE ? null : (Visibilities.INSTANCE.isPrivate(another) ? 1 : -1);
   }

   @Override
   public String getInternalDisplayName() {
      return "protected/*protected and package*/";
   }

   @Override
   public Visibility normalize() {
      return Visibilities.Protected.INSTANCE;
   }
}
