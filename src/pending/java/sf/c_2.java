/*
 * Defines a singleton public-API Visibility named "protected_static", displayed as a protected
 * variant. It keeps the inherited compareTo and normalises to Protected.
 */
package sf;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class c_2 extends Visibility  {
   public static final c_2 c = new c_2();

   private c_2() {
      super("protected_static", true);
   }

   @Override
   public String getInternalDisplayName() {
      return "protected/*protected static*/";
   }

   @Override
   public Visibility normalize() {
      return Visibilities.Protected.INSTANCE;
   }
}
