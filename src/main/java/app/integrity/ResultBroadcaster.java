/*
 * Implements AttemptTracker by sending results as in-process LocalBroadcastManager intents that
 * carry one string extra. getAttempts returns the level configuration given at construction,
 * setAttempts ignores its argument, and recordAttempt uses the level to decide whether to
 * broadcast.
 */
package app.integrity;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ResultBroadcaster implements AttemptTracker {
   public final LocalBroadcastManager localBroadcaster;
   public static final String EXTRA_RESULT;
   public static final String ACTION;
   public final ConfigSource.LevelConfig listener;

   @Override
   public ConfigSource.LevelConfig getAttempts() {
      return this.listener;
   }

   @Override
   public void setAttempts(Integer level) {
   }

   @Override
   public void recordAttempt(Integer level, String result) {
      // A null level or level 1 broadcasts the result; level 0 and every other level send nothing.
      if (level == null) {
         this.sendBroadcast(result);
      } else {
         int value;
         if ((value = level) != 0) {
            switch(value) {
            case 1:
               this.sendBroadcast(result);
               break;
            default:
               StringDecoder.decode("3A469E67CE4654E8");
               StringDecoder.xorDecode(StringDecoder.hexToBytes("095A906CF370699819373514CA92E2DA5FE9346CD19F"));
            }
         }
      }

   }

   public ResultBroadcaster(Context context, ConfigSource.LevelConfig config) {
      this.localBroadcaster = LocalBroadcastManager.getInstance(context);
      this.listener = config;
   }

   static {
      ACTION = StringDecoder.decode("0875B751D94458F125141B");
      EXTRA_RESULT = StringDecoder.xorDecode(StringDecoder.hexToBytes("157ABD4DC34346EC2A"));
   }

   /**
    * Receivers must register for ACTION with LocalBroadcastManager in the same process to receive
    * EXTRA_RESULT.
    */
   public final void sendBroadcast(String result) {
      Intent intent = new Intent(ACTION);
      intent.putExtra(EXTRA_RESULT, result);
      this.localBroadcaster.sendBroadcast(intent);
   }
}
