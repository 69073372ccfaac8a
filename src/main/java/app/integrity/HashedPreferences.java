/*
 * Wraps MarkerStore so that values are written under a Base64 digest of their key rather than the
 * key itself. Reads look for the hashed key first and fall back to the plain key, so entries
 * written under plain keys stay readable. Construction hands a preferences name and a list of
 * paths to the parent, deletes a marker file under the app data directory and removes one fixed
 * entry by its hashed key. contains is built on getString, so a key is present only when a
 * non-null value comes back under either form.
 */
package app.integrity;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import app.text.TextCharsets;

public class HashedPreferences extends MarkerStore {
   public static final String PREFS_NAME = StringDecoder.decode("1D7CB96AF5505EF418181125FA9ACF8C0FDA0F7BC2E1373947BE766DEF8314E525478357D9486F8908206C4A");
   public static final String[] ROOT_PATHS = new String[]{StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5B9633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5B9633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7B9633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7B9633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5BB633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5BB633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7BB633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB633")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5B9630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5B9630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7B9630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7B9630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5BB630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5BB630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7BB630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB630")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5B9631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5B9631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7B9631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7B9631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5BB631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5BB631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7BB631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB631")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5B9636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5B9636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7B9636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7B9636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5BB636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F5BB636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("3F7BB636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB636")), StringDecoder.xorDecode(StringDecoder.hexToBytes("1F7BB636"))};
   public static final String MARKER_FILE = StringDecoder.xorDecode(StringDecoder.hexToBytes("08559771F96458EB3B"));

   @Override
   public void putString(String key, String value) {
      super.putString(hashKey(key), value);
   }

   @Override
   public boolean contains(String key) {
      return this.getString(key) != null;
   }

   public HashedPreferences(Context context) {
      // The parent must be constructed first, because the deletion and removal below use its paths
      // and preferences.
      super(context, PREFS_NAME, ROOT_PATHS);
      this.deleteMarkerFile(context);
      // Removal uses the hashed form of the key, which matches how putString stores entries.
      this.remove(hashKey(StringDecoder.decode("1455886AF96358D502352616CA9EE9")));
   }

   @Override
   public String getString(String key) {
      String hashedKey = hashKey(key);
      // Queries the raw preferences directly so that a hashed entry wins. When both the hashed and
      // the plain key exist, only the hashed value is returned.
      return this.prefs.contains(hashedKey) ? super.getString(hashedKey) : super.getString(key);
   }

   public static String hashKey(String key) {
      try {
         MessageDigest digest;
         // Hashes the key's bytes in TextCharsets.DEFAULT. Flag 2 is Base64.NO_WRAP, so the stored
         // key has no line breaks or trailing newline.
         byte[] hash = (digest = MessageDigest.getInstance(StringDecoder.decode("0F7CBA2FAE3231"))).digest(key.getBytes(TextCharsets.DEFAULT));
         return Base64.encodeToString(hash, 2);
      } catch (Exception e) {
         // If the digest algorithm is unavailable, the plain key is used, and getString's fallback
         // still finds it.
         return key;
      }
   }

   public final void deleteMarkerFile(Context context) {
      // Every failure inside, including a failed delete, is caught, so construction never fails
      // because of the marker file.
      try {
         // The path is the parent of the files directory followed by MARKER_DIR from the parent
         // class, MARKER_FILE and a fixed suffix.
         File file = new File(context.getFilesDir().getParent() + MARKER_DIR + MARKER_FILE + StringDecoder.decode("724C966E"));
         if (file.exists()) {
            // Files.delete exists only from API 26; older releases use File.delete and its boolean
            // result.
            if (Build.VERSION.SDK_INT >= 26) {
               Files.delete(file.toPath());
            } else if (!file.delete()) {
               new CheckException(-7774, StringDecoder.decode("1F5B8E6EF86920CC4B36311BDB8FE89410F1293CC4C3161C17845236FBCD44D535589E"));
            }
         }
      } catch (Exception e) {
         new CheckException(-7774, StringDecoder.decode("194C9867EC736ED705723002CC92E3D35FF2217894C1011F1493453DF6CB01C07C469E6FF37166D445"), e);
      }

   }
}
