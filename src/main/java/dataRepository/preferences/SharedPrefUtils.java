/*
 * Thin static wrappers over the SharedPreferences instance supplied by an ISharedPref. Reads use
 * fixed defaults, and every write is committed asynchronously through apply.
 */
package dataRepository.preferences;

import java.util.Set;

/**
 * methods for Shared pref.
 */
public final class SharedPrefUtils {

  public static void clear(ISharedPref pref) {
    // Wipes every key in this preferences file, applied asynchronously.
    pref.getSharedPreferences().edit().clear().apply();
  }

  public static boolean getBoolean(ISharedPref pref, String key) {
    // A missing key reads as false, 0 or null depending on the getter; a key stored under a
    // different type makes the platform getter throw ClassCastException.
    return pref.getSharedPreferences().getBoolean(key, false);
  }

  public static float getFloat(ISharedPref pref, String key) {
    return pref.getSharedPreferences().getFloat(key, 0);
  }

  public static int getInt(ISharedPref pref, String key) {
    return pref.getSharedPreferences().getInt(key, 0);
  }

  public static long getLong(ISharedPref pref, String key) {
    return pref.getSharedPreferences().getLong(key, 0);
  }

  public static String getString(ISharedPref pref, String key) {
    return pref.getSharedPreferences().getString(key, null);
  }

  public static String getStringWithDefault(ISharedPref pref, String key, String defValue) {
    return pref.getSharedPreferences().getString(key, defValue);
  }

  public static Set<String> getStringSet(ISharedPref pref, String key) {
    return pref.getSharedPreferences().getStringSet(key, null);
  }

  public static void putBoolean(ISharedPref pref, String key, boolean value) {
    // The put follows the remove in the same edit, so the key ends up holding the new value; the
    // other typed setters work the same way.
    pref.getSharedPreferences().edit().remove(key).putBoolean(key, value).apply();
  }

  public static void putFloat(ISharedPref pref, String key, float value) {
    pref.getSharedPreferences().edit().remove(key).putFloat(key, value).apply();
  }

  public static void putInt(ISharedPref pref, String key, int value) {
    pref.getSharedPreferences().edit().remove(key).putInt(key, value).apply();
  }

  public static void putLong(ISharedPref pref, String key, long value) {
    pref.getSharedPreferences().edit().remove(key).putLong(key, value).apply();
  }

  public static void putString(ISharedPref pref, String key, String value) {
    pref.getSharedPreferences().edit().remove(key).putString(key, value).apply();
  }

  public static void putStringSet(ISharedPref pref, String key, Set<String> values) {
    // Unlike the other setters, this one issues no remove before the put.
    pref.getSharedPreferences().edit().putStringSet(key, values).apply();
  }

  public static void remove(ISharedPref pref, String key) {
    pref.getSharedPreferences().edit().remove(key).apply();
  }

}
