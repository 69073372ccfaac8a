package app.integrity;

/**
 * Three values describing where the app was installed from; any of them may be null.
 */
public interface StoreInfo {
   String getPrimaryValue();

   String getSecondaryValue();

   String getTertiaryValue();
}
