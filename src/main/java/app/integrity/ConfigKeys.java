package app.integrity;

/**
 * Keys under which checks leave their flags.
 */
public class ConfigKeys {

   /**
    * Keys of the flag policy's on and off flags.
    */
   public static class FlagKeys {
      public static final String enabledKey = AbstractFlagPolicy.FLAG_ON;
      public static final String disabledKey = AbstractFlagPolicy.FLAG_OFF;
   }

   /**
    * One flag key.
    */
   public static class Entry {
      public final String key;

      public Entry(String key) {
         this.key = key;
      }
   }
}
