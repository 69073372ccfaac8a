package app.integrity;

/**
 * Where checks leave their outcome flags.
 */
public interface CheckContext extends ProbeStore {
   @Override
   void setFlag(String key, boolean value);
}
