package app.integrity;

/**
 * Receives check outcomes: the reaction levels in force, the level a check is working at, and each
 * result recorded at a level.
 */
public interface AttemptTracker {
   ConfigSource.LevelConfig getAttempts();

   void setAttempts(Integer level);

   void recordAttempt(Integer level, String result);
}
