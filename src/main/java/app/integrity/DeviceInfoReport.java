/*
 * Builds the common JSON header for device reports from an AppInfo and an enabled flag. The header
 * holds the application id, fixed OS and vendor values, a device descriptor, install metadata, the
 * flag, an optional source and a timestamp. Subclasses extend toJson with their own fields. The
 * timestamp uses DATE_PATTERN in English and the device's default zone: through java.time on API
 * 26 and later, and through SimpleDateFormat with Calendar on older releases.
 */
package app.integrity;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceInfoReport {
   public static final String KEY_DEVICE_ID = StringDecoder.xorDecode(StringDecoder.hexToBytes("38518D6BFF624ED60D3D"));
   public final boolean enabled;
   public static final String KEY_SOURCE = StringDecoder.xorDecode(StringDecoder.hexToBytes("394C8F67EE6966D42236"));
   public static final String KEY_VENDOR = StringDecoder.xorDecode(StringDecoder.hexToBytes("2C589A76FA6875D5"));
   public static final String KEY_OS = StringDecoder.xorDecode(StringDecoder.hexToBytes("2F509054F97574D1043C"));
   public final AppInfo settings;
   public static final String KEY_INSTALL_ID = StringDecoder.xorDecode(StringDecoder.hexToBytes("38518D6BFF624EDC"));
   public static final String KEY_FLAG = StringDecoder.xorDecode(StringDecoder.hexToBytes("305B9C65F56960EB183E041ED095E4DA18"));
   public static final String KEY_APP = StringDecoder.decode("355A8876FD6964DD2236");
   public static final String KEY_TIME = StringDecoder.xorDecode(StringDecoder.hexToBytes("33579877EE6269DB0E"));
   public static final String DATE_PATTERN = StringDecoder.xorDecode(StringDecoder.hexToBytes("254D827BB14A4A950F36732399B3C58E12F0776FC79F202921A5640BC2"));

   public DeviceInfoReport(AppInfo settings, boolean enabled) {
      this.settings = settings;
      this.enabled = enabled;
   }

   public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put(KEY_APP, this.settings.getAppId());
      json.put(KEY_OS, StringDecoder.xorDecode(StringDecoder.hexToBytes("651ACD2CAC")));
      json.put(KEY_VENDOR, StringDecoder.xorDecode(StringDecoder.hexToBytes("1D5A9F70F36E63")));
      json.put(KEY_DEVICE_ID, (new DeviceDescriptor()).toJson());
      json.put(KEY_INSTALL_ID, (new PayloadMetadata(this.settings.getInstallInfo())).toJson());
      json.put(KEY_FLAG, this.enabled);
      String source;
      // The source key is written only when the settings supply a non-null value, so consumers
      // must treat it as optional.
      if ((source = this.settings.getSource()) != null) {
         json.put(KEY_SOURCE, source);
      }

      // java.time is only available from API 26, which is why older releases take the
      // SimpleDateFormat path.
      if (Build.VERSION.SDK_INT >= 26) {
         json.put(KEY_TIME, this.formatInstant());
      } else {
         json.put(KEY_TIME, this.formatDate());
      }

      return json;
   }

   public final String formatDate() {
      Calendar calendar = Calendar.getInstance();
      // Locale.ENGLISH keeps month and day names the same whatever the device language is.
      SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH);
      return format.format(calendar.getTime());
   }

   public final String formatInstant() {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DATE_PATTERN);
      return formatter.withLocale(Locale.ENGLISH).withZone(ZoneId.systemDefault()).format(Instant.now());
   }
}
