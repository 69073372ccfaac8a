/*
 * Runs a timed probe that fails while the active network uses a VPN transport, tags that case and
 * reports the result through ResultHandler. performCheck calls checkNetwork, which times
 * buildResult and hands the ProbeResult to reportResult.
 */
package app.integrity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkCheck extends ResultHandler {
   @Override
   public boolean isRequired() {
      return false;
   }

   public final boolean isVpnActive(Context context) {
      ConnectivityManager manager;
      if ((manager = context.getSystemService(ConnectivityManager.class)) == null) {
         return false;
      }

      Network network;
      if ((network = manager.getActiveNetwork()) == null) {
         return false;
      }

      NetworkCapabilities capabilities;
      // Transport 4 is NetworkCapabilities.TRANSPORT_VPN. A missing manager, active network or
      // capability set each count as no VPN.
      if ((capabilities = manager.getNetworkCapabilities(network)) != null && capabilities.hasTransport(4)) {
         super.addTag(StringDecoder.decode("3547AD72F25572D6053B3A10"), StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67")));
         return true;
      }

      return false;
   }

   public NetworkCheck(CheckConfig config, AttemptTracker tracker) {
      super(config, tracker);
   }

   public void checkNetwork(Context context) {
      super.reportResult(super.timed(() -> this.buildResult(context)));
   }

   private ProbeResult buildResult(Context context) {
      boolean vpnActive = this.isVpnActive(context);
      // The first field is true when no VPN is active, and the other two are always true.
      return new ProbeResult(vpnActive ^ true, true, true);
   }

   @Override
   public void performCheck(Context context) {
      this.checkNetwork(context);
   }
}
