package app.integrity;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * String store on a private SharedPreferences file.
 */
public class MarkerStore {
   /**
    * Path of the preferences directory relative to the app's data directory, with separators on
    * both sides, taken from the platform so it matches where the preference files really are.
    */
   public final String MARKER_DIR;
   public final SharedPreferences prefs;
   public final String[] rootPaths;

   public MarkerStore(Context context, String name, String[] rootPaths) {
      this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
      this.rootPaths = rootPaths;
      String dataDir = context.getFilesDir().getParent();
      String prefsDir = context.getSharedPreferencesPath(name).getParent();
      String relative = dataDir != null && prefsDir != null && prefsDir.startsWith(dataDir)
              ? prefsDir.substring(dataDir.length()) : "";
      this.MARKER_DIR = relative + File.separator;
   }

   public String getString(String key) {
      return this.prefs.getString(key, null);
   }

   public void putString(String key, String value) {
      this.prefs.edit().putString(key, value).apply();
   }

   public boolean contains(String key) {
      return this.prefs.contains(key);
   }

   public void remove(String key) {
      this.prefs.edit().remove(key).apply();
   }
}
