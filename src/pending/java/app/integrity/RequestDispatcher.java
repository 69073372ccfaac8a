/*
 * Builds report payloads from the runtime source, device info and configuration, and sends them
 * through an inner queue. ReportQueue either sends a payload at once on the caller's thread or
 * holds it in a list that a background thread drains every five seconds. Sending serializes the
 * payload to JSON and checks the system configuration. It can also attach a signature made from a
 * digest of the message, then passes everything to ReportSender with the session key.
 */
package app.integrity;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class RequestDispatcher {
    public static class ReportQueue {
        static {
            // Loads a native library when the nested class is initialized.
            System.loadLibrary(StringDecoder.decode(""));
        }

        public final ConfigSource configSource;
        public final StringTransform hashHandler;
        public final String sessionKey;
        public final LinkedList<ReportPayload> pending = new LinkedList<>();

        public ReportQueue(
                ConfigSource configSource,
                String sessionKey,
                StringTransform hashHandler
        ) {
            this.sessionKey = sessionKey;
            this.hashHandler = hashHandler;
            this.configSource = configSource;

            // Each queue creates its own single-thread executor. The drain first runs one second
            // after construction and then every five seconds.
            ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
            service.scheduleAtFixedRate(this::drainQueue, 1L, 5L, TimeUnit.SECONDS);
        }

        /**
         * enqueue skips the list and sends on the calling thread, while submit leaves the payload
         * for the next background drain.
         */
        public static void enqueue(ReportQueue queue, ReportPayload report) {
            queue.processItem(report);
        }

        public static void submit(ReportQueue queue, ReportPayload report) {
            queue.add(report);
        }

        public final String hashString(String input) {

            // Hashes the UTF-8 bytes, Base64-encodes the digest without line breaks, then passes
            // the result through hashHandler. A failed digest returns null without calling the
            // handler.
            String hash = digestBytes(input.getBytes(StandardCharsets.UTF_8));
            if (hash == null) {
                return null;
            }
            return hashHandler.transform(hash);
        }

        public final String digestBytes(byte[] input) {
            if (input == null) {
                return null;
            }
            try {
                final MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
                byte[] hash = digest.digest(input);
                return Base64.encodeToString(hash, Base64.NO_WRAP);
            }
            catch (Exception e) {
                StringDecoder.decode("");
                StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                return null;
            }
        }

        /**
         * Removes from the head, so payloads leave in the order they were added.
         */
        public final synchronized ReportPayload poll() {
            if (pending.isEmpty()) {
                return null;
            }
            return pending.remove(0);
        }

        public final synchronized void add(ReportPayload payload) {
            pending.add(payload);
        }

        public final void drainQueue() {
            // isEmpty is read without the lock, so poll can still return null if the list was
            // emptied in between, and the null check covers that.
            while (!pending.isEmpty()) {
                ReportPayload payload = poll();
                if (payload != null) {
                    processItem(payload);
                }
            }
        }

        public final void processItem(ReportPayload payload) {
            // Only JSONException is caught. A ScheduledExecutorService stops repeating a task that
            // throws, so any other exception escaping during drainQueue would end the periodic
            // drain.
            try {
                ConfigSource.SystemConfig config = configSource.getSystemConfig();
                // A JSONException, for example from an ExtendedPayload without a nonce, is caught
                // below, and the payload is dropped unsent.
                String message = payload.toJson().toString();
                if (!StringDecoder.decode("").equals(StringDecoder.xorDecode(StringDecoder.hexToBytes("")))) {
                    // Nothing is sent while reporting is disabled. With signing enabled the
                    // signature is a fixed prefix followed by the hashed message; otherwise null
                    // is passed.
                    if (config.isReportingEnabled()) {
                        String signature = null;
                        if (config.isSigningEnabled()) {
                            signature = StringDecoder.xorDecode(StringDecoder.hexToBytes("")) + hashString(message);
                        }
                        ReportSender.send(
                                message,
                                config.getEndpoint(),
                                config.getTransportOptions(),
                                signature,
                                sessionKey
                        );
                    }
                } else {
                    StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
                }
            } catch (JSONException ignored) {
            }
        }

    }

    public final ReportQueue reportQueue;

    public final ConfigSource configSource;

    public final DeviceInfo4 infoSource;

    public final RuntimeInfoSource primaryHandler;

    public final boolean enabled;

    public RequestDispatcher(
            RuntimeInfoSource primaryHandler,
            DeviceInfo4 infoSource,
            String sessionKey,
            ConfigSource configSource,
            StringTransform hashHandler
    ) {
        this.primaryHandler = primaryHandler;
        // This reflects only whether a session key was given, and it is passed to payloads as
        // their session-key flag. isEnabled below reads a separate configuration switch.
        this.enabled = sessionKey != null;
        this.infoSource = infoSource;
        this.configSource = configSource;
        this.reportQueue = new ReportQueue(configSource, sessionKey, hashHandler);
    }

    public CheckRegistry getHandler() {
        return primaryHandler.getCheckRegistry();
    }

    public boolean isEnabled() {
        return configSource.getSystemConfig().isPackageCollectionEnabled();
    }

    public void dispatchCheck(Context context) {
        Set<String> accessibilityPackageList = null;
        // The enabled accessibility packages are queried only when package collection is
        // configured on. Otherwise the report is built with a null set.
        if (isEnabled()) {
            accessibilityPackageList = AccessibilityReport.queryEnabledPackages(context);
        }
        ReportPayload report = new AccessibilityReport(
                primaryHandler,
                infoSource,
                primaryHandler.getCheckRegistry(),
                accessibilityPackageList,
                configSource.getServerConfig().getServerKey(),
                enabled
        );

        ReportQueue.submit(reportQueue, report);
    }

    /**
     * Sends the payload immediately on the calling thread via enqueue.
     */
    public void queueReport(String nonce, List<JsonWritable> entriesA, List<JsonWritable> entriesB) {
        ReportPayload report = new ExtendedPayload(
                primaryHandler,
                infoSource,
                nonce,
                entriesA,
                entriesB,
                primaryHandler.getCheckRegistry(),
                configSource.getServerConfig().getServerKey(),
                enabled
        );
        ReportQueue.enqueue(reportQueue, report);
    }

    /**
     * Builds the same payload as queueReport but queues it for the background drain instead.
     */
    public void sendReport(String nonce, List<JsonWritable> entriesA, List<JsonWritable> entriesB) {
        ReportPayload report = new ExtendedPayload(
                primaryHandler,
                infoSource,
                nonce,
                entriesA,
                entriesB,
                primaryHandler.getCheckRegistry(),
                configSource.getServerConfig().getServerKey(),
                enabled
        );
        ReportQueue.submit(reportQueue, report);
    }
}
