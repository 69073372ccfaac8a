package app.integrity;

/**
 * Everything the checks and reports read about the running app.
 */
public interface RuntimeInfoSource extends AppInfo {

   /**
    * Identity of the app in the reports; tags, name, type and product may be null.
    */
   interface Identity {
      String getId();

      String[] getTags();

      String getName();

      String getType();

      String getProduct();
   }

   Identity getIdentity();

   CheckRegistry getCheckRegistry();

   ModuleInfo getCheckOptions();

   KeyOptions getKeyOptions();

   String getAccount();
}
