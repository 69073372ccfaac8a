/*
 * Collects the package names of enabled accessibility services and adds them as an extra array to
 * a report payload. queryEnabledPackages asks the system AccessibilityManager for enabled services
 * of every feedback type (mask -1) and folds their package names into a set, so several services
 * from one package count once. A caller passes that set to the constructor, and toJson writes it
 * under SERVICES_KEY on top of the parent's fields.
 */
package app.integrity;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessibilityReport extends ReportPayload {
   public static final String SERVICES_KEY;
   public final Set<String> servicePackages;

   @Override
   public JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      // A null set leaves the key out entirely, while an empty set still writes an empty array.
      if (this.servicePackages != null) {
         JSONArray array = new JSONArray();
         Iterator<String> iterator = this.servicePackages.iterator();

         while(iterator.hasNext()) {
            String servicePackage = iterator.next();
            array.put(servicePackage);
         }

         json.put(SERVICES_KEY, array);
      }

      return json;
   }

   public AccessibilityReport(RuntimeInfoSource appInfo, DeviceInfo4 deviceState, CheckRegistry registry, Set<String> servicePackages, String source, boolean enabled) {
      super(appInfo, deviceState, registry, source, enabled);
      this.servicePackages = servicePackages;
   }

   static {
      SERVICES_KEY = StringDecoder.decode("3D579867EF746EDA023E3D03C7BAFDC40C");
   }

   public static Set<String> queryEnabledPackages(Context context) {
      AccessibilityManager manager = (AccessibilityManager)context.getSystemService(StringDecoder.decode("3D579867EF746EDA023E3D03C7"));
      // When the manager is missing or no service is enabled, an empty mutable set is returned
      // rather than null, so callers can iterate without a null check.
      if (manager == null) {
         return new HashSet<>();
      } else {
         List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(-1);
         if (services != null && !services.isEmpty()) {
            HashSet<String> packages = new HashSet<>(services.size());
            Iterator<AccessibilityServiceInfo> iterator = services.iterator();

            while(iterator.hasNext()) {
               AccessibilityServiceInfo info = iterator.next();
               packages.add(info.getResolveInfo().serviceInfo.applicationInfo.packageName);
            }

            return packages;
         } else {
            return new HashSet<>();
         }
      }
   }
}
