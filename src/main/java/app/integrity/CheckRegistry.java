/*
 * Keeps one CheckEntry per check name in a map and serializes all of them as a single JSON object
 * keyed by name.
 */
package app.integrity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRegistry {
   public final Map<String, CheckEntry> checks = new HashMap<>(10);

   public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      Iterator<Map.Entry<String, CheckEntry>> iterator = this.checks.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, CheckEntry> entry = iterator.next();
         json.put(entry.getKey(), entry.getValue().toJson());
      }

      return json;
   }

   /**
    * The first update for a name creates the entry from the action and time, and later updates
    * mark the existing entry instead, so a name never maps to two entries.
    */
   public void update(String name, CheckEntry.Action action, Long time) {
      CheckEntry entry;
      if ((entry = this.checks.get(name)) != null) {
         this.apply(entry, action, time);
      } else {
         entry = new CheckEntry(action, time);
         this.checks.put(name, entry);
      }

   }

   /**
    * A null time uses the entry's own mark, while a non-null time goes through markAt.
    */
   public final void apply(CheckEntry entry, CheckEntry.Action action, Long time) {
      if (time != null) {
         entry.markAt(action, time);
      } else {
         entry.mark(action);
      }

   }
}
