package app.integrity;

/**
 * Expected values the checks compare the app against: accepted signing-certificate hashes (urls),
 * expected package names (paths), extra entries and the label.
 */
public interface ModuleInfo {
   String[] getUrls();

   String[] getExtras();

   String[] getPaths();

   String getLabel();
}
