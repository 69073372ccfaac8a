package app.integrity;

/**
 * Keeps the latest boolean outcome of each check under its key.
 */
public interface ProbeStore {
   void setFlag(String key, boolean value);
}
