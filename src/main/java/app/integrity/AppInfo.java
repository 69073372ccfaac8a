package app.integrity;

/**
 * The app as the reports describe it: its id, install data and optional source.
 */
public interface AppInfo {
   String getAppId();

   StoreInfo getInstallInfo();

   /**
    * May be null when no source is known.
    */
   String getSource();
}
