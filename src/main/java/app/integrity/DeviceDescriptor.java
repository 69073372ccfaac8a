package app.integrity;

import org.json.JSONArray;

/**
 * The device model a report describes: the build values BuildInfo collects (they need no context).
 */
public class DeviceDescriptor {
   public JSONArray toJson() {
      return new BuildInfo(null).collect();
   }
}
