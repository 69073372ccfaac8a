/*
 * Runs a timed debugging probe that checks for a connected debugger, the app's debuggable flag and
 * a positive counter read from a file, then reports the outcome through the parent. performCheck
 * delegates to runChecks, which wraps buildResult in timed and passes the resulting ProbeResult to
 * reportResult.
 */
package app.integrity;

import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DebugCheck extends AbstractTimedReport {

   public final boolean hasEmulatorTraces() {
      return false;
   }

   public final boolean isDebuggable(Context context) {
      // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE; when it is set, an error is reported before
      // returning true.
      if ((context.getApplicationInfo().flags & 2) != 0) {
         this.reportError(StringDecoder.decode("3547BA72EC6B6EDB0A263D18D0BDE1D518D8237DD6DD161E"));
         return true;
      } else {
         return false;
      }
   }

   public final boolean isTracerAttached() {
      String prefix = StringDecoder.decode("08469A61F97557D10F");

      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder.xorDecode(StringDecoder.hexToBytes("7344896DFF2874DD07347B04CA9AF9C10C")))), 1000);
         String line;
         // Skips lines until one longer than the prefix starts with it, ignoring case; reaching
         // the end of the file means nothing was found.
         do {
            line = reader.readLine();
            if (line == null) {
               return false;
            }
         } while (line.length() <= prefix.length() || !line.substring(0, prefix.length()).equalsIgnoreCase(prefix));

         // The value starts one character past the prefix, which skips a separator. Integer.decode
         // accepts decimal, hex or octal, so for "prefix: 0x1F" the trimmed text gives 31 and the
         // method returns true. Any read or parse error falls through to false.
         if (Integer.decode(line.substring(prefix.length() + 1).trim()) > 0) {
            this.reportError(StringDecoder.xorDecode(StringDecoder.hexToBytes("34558856EE6664DD19023D13")));
            return true;
         }
      } catch (Exception e) {
      }

      return false;
   }

   @Override
   public void performCheck(Context context) {
      this.runChecks(context);
   }

   public final boolean isDebuggerAttached() {
      if (Debug.isDebuggerConnected()) {
         this.reportError(StringDecoder.decode("3547BF67FE7260DF0E201718D095E8D70BF829"));
         return true;
      } else {
         return false;
      }
   }

   public DebugCheck(CheckConfig config, CheckContext context, AttemptTracker tracker) {
      super(config, context, tracker);
   }

   private ProbeResult buildResult(Context context) {
      boolean detected = this.isDebuggerAttached();
      detected |= this.isDebuggable(context);
      detected |= this.hasEmulatorTraces();
      boolean traced = this.isTracerAttached();
      // Each flag is inverted so that true means passed. A connected debugger makes the first
      // field false, and a positive counter makes the second field false.
      return new ProbeResult(detected ^ true, traced ^ true, true);
   }

   public void runChecks(Context context) {
      super.reportResult(super.timed(() -> this.buildResult(context)));
   }

}
