package app.integrity;

/**
 * Configuration the integrity checks read: reporting endpoint and switches, the server key, the
 * reaction level of each kind of finding, and the flag set by the managing app.
 */
public interface ConfigSource {

   /**
    * Reaction level per kind of finding; null means no level is configured.
    */
   interface LevelConfig {
      Integer markDetected();

      Integer markChecked();

      Integer getFlagLevel();

      Integer getCheckLevel();

      Integer increment();

      Integer getApiLevel();
   }

   /**
    * Whether and where reports are sent.
    */
   interface SystemConfig {
      boolean isReportingEnabled();

      boolean isSigningEnabled();

      boolean isPackageCollectionEnabled();

      String getEndpoint();

      String getTransportOptions();
   }

   interface ServerConfig {
      String getServerKey();
   }

   ServerConfig getServerConfig();

   SystemConfig getSystemConfig();

   LevelConfig getBroadcastConfig();

   String getManagerFlag();
}
