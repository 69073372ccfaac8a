package app.integrity;

/**
 * Outcome of a check as three parts, each true when that part passed. A null third part means it
 * was not determined.
 */
public class CheckResult {
   public final boolean first;
   public final boolean second;
   public final Boolean third;

   public CheckResult(boolean first, boolean second, Boolean third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public final boolean hasFailure() {
      return !this.first || !this.second || Boolean.FALSE.equals(this.third);
   }

   /**
    * A failed part is reported.
    */
   public boolean needsRecheck() {
      return this.hasFailure();
   }

   /**
    * A failed part is passed on to the app.
    */
   public boolean shouldShow() {
      return this.hasFailure();
   }
}
