package app.integrity;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timestamps (milliseconds) of the actions taken for one check; a later mark of the same action
 * replaces the earlier time.
 */
public class CheckEntry {
   public enum Action {
      STARTED,
      FINISHED
   }

   public final Map<Action, Long> times = new EnumMap<>(Action.class);

   public CheckEntry(Action action, Long time) {
      this.markAt(action, time != null ? time : System.currentTimeMillis());
   }

   public void markAt(Action action, Long time) {
      this.times.put(action, time);
   }

   public void mark(Action action) {
      this.markAt(action, System.currentTimeMillis());
   }

   public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      for (Map.Entry<Action, Long> entry : this.times.entrySet()) {
         json.put(entry.getKey().name(), entry.getValue());
      }
      return json;
   }
}
