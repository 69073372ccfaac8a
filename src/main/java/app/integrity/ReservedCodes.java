/*
 * Holds eight Integer constants, each of them null, so unboxing any of them to int throws
 * NullPointerException.
 */
package app.integrity;

public final class ReservedCodes {
   public static final Integer CODE_A = null;
   public static final Integer CODE_B = null;
   public static final Integer CODE_C = null;
   public static final Integer CODE_D = null;
   public static final Integer CODE_E = null;
   public static final Integer CODE_F = null;
   public static final Integer CODE_G = null;
   public static final Integer CODE_H = null;
}
