package app.integrity;

import android.content.Context;
import android.os.Build;

import org.json.JSONArray;

/**
 * Collects the build values that identify the device model.
 */
public class BuildInfo {
   public final Context context;

   public BuildInfo(Context context) {
      this.context = context;
   }

   /**
    * Manufacturer, brand, model, device, product, hardware and board, in that order; a value the
    * platform does not report is left as JSON null.
    */
   public JSONArray collect() {
      JSONArray values = new JSONArray();
      values.put(Build.MANUFACTURER);
      values.put(Build.BRAND);
      values.put(Build.MODEL);
      values.put(Build.DEVICE);
      values.put(Build.PRODUCT);
      values.put(Build.HARDWARE);
      values.put(Build.BOARD);
      return values;
   }
}
