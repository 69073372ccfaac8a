/*
 * Receives in-process threat broadcasts and forwards each one to a callback. register subscribes
 * this receiver through LocalBroadcastManager for a single action. onReceive reads the threat type
 * string from the intent extras and calls the matching DetectionListener or ActionListener method.
 * The DetectionListener is required at construction. The ActionListener is optional, and its
 * callbacks are skipped when it is null. Intents without the type extra, calls with a null context
 * and unmatched types produce no callback.
 */
package com.zallador.talsec_security.security.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.integrity.StringDecoder;
import app.integrity.StringMatcher;

/**
 * Receiver that listens for threat detection broadcasts.
 */
public class ThreatListener extends BroadcastReceiver {

    /**
     * Both constants are produced by decoding at class initialisation, so their plain text exists
     * only at runtime.
     */
    public static final String KEY_THREAT_TYPE = StringDecoder.decode("157ABD4DC34346EC2A");
    public static final String ACTION_THREAT_DETECTED =
            StringDecoder.xorDecode(StringDecoder.hexToBytes("0875B751D94458F125141B"));

    /**
     * DetectionListener instance.
     */
    public final DetectionListener detectionListener;

    /**
     * ActionListener instance.
     */
    public final ActionListener actionListener;

    /**
     * Component constructor with threat listener.
     *
     * @param detectionListener An instance of {@link DetectionListener}.
     */
    public ThreatListener(DetectionListener detectionListener, ActionListener actionListener) {
        // Fails fast so onReceive can call detectionListener without a null check.
        if (detectionListener == null) {
            throw new IllegalArgumentException(StringDecoder.decode("1F55976EFE6664D318723716D095E2C05FFF283CDAC41F165C"));
        }
        this.detectionListener = detectionListener;
        // May be null; every action case in onReceive checks it before calling.
        this.actionListener = actionListener;
    }

    /**
     * Registers to the local broadcast manager.
     *
     * @param context The Context.
     */
    public void register(Context context) {
        // Rejects a null context before LocalBroadcastManager.getInstance is reached.
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.decode("1F5B9576F97F739808333A19D18FADD61ABD2369D8DD5D"));
        }
        // Registration is local to the process, so only broadcasts sent through
        // LocalBroadcastManager in this app reach onReceive. Each call registers this receiver
        // again.
        LocalBroadcastManager.getInstance(context).registerReceiver(this,
                new IntentFilter(StringDecoder.decode("0875B751D94458F125141B")));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns silently for a null intent or one lacking the type extra; the sender gets no
        // error for a malformed broadcast.
        if (intent == null || !intent.hasExtra(StringDecoder.decode("157ABD4DC34346EC2A"))) {
            return;
        }

        String type = intent.getStringExtra(StringDecoder.xorDecode(StringDecoder.hexToBytes("157ABD4DC34346EC2A")));

        // The context is not used after this point; a null one only stops dispatch.
        if (context == null) {
            return;
        }

        // The hash code selects the candidate, which is then compared against its encoded name.
        switch (type.hashCode()) {
            // The matches check guards against different strings that share a hash. A type that
            // hashes to a label but fails the check only breaks out, with no callback.
            case 3506402:
                if (StringMatcher.matches("2E5B9476", type)) {
                    detectionListener.onRootDetected();
                }
                break;
            case 95458899:
                if (StringMatcher.matches("38519977FB", type)) {
                    detectionListener.onDebuggerDetected();
                }
                break;
            case 1336193813:
                if (StringMatcher.matches("39598E6EFD7368CA", type)) {
                    detectionListener.onEmulatorDetected();
                }
                break;
            case -881046147:
                if (StringMatcher.matches("28559672F975", type)) {
                    detectionListener.onTamperDetected();
                }
                break;
            case 1556684755:
                if (StringMatcher.matches("295A8F70E97473DD0F1B3A04CA9AE1D81EE92473DAE21C0F009552", type)) {
                    detectionListener.onUntrustedInstallationSourceDetected();
                }
                break;
            case 99463088:
                if (StringMatcher.matches("345B9469EF", type)) {
                    detectionListener.onHookDetected();
                }
                break;
            case -1367123171:
                if (StringMatcher.matches("33569D77EF6466CC023D3A3ECD88F8D10C", type)) {
                    detectionListener.onObfuscationIssuesDetected();
                }
                break;
            case -1226736817:
                if (StringMatcher.matches("38518D6BFF6245D105363D19D9", type)) {
                    detectionListener.onDeviceBindingDetected();
                }
                break;
            // Action cases forward to the optional ActionListener; with none set, a matched action
            // is dropped.
            case -328950239:
                if (StringMatcher.matches("2C558871FF6863DD34213103", type)) {
                    if (actionListener != null) {
                        actionListener.onRetry();
                    }
                }
                break;
            case 639597323:
                if (StringMatcher.matches("1463A460FD646CDD0F0D3F12C788F9DB0DF8", type)) {
                    if (actionListener != null) {
                        actionListener.onCancel();
                    }
                }
                break;
            case 1558978392:
                if (StringMatcher.matches("38518D4FF36362", type)) {
                    if (actionListener != null) {
                        actionListener.onIgnore();
                    }
                }
                break;
            case 1129117765:
                if (StringMatcher.matches("2F4D8876F96A51E825", type)) {
                    if (actionListener != null) {
                        actionListener.onDetectionCleared();
                    }
                }
                break;
            // Unknown types are ignored, with nothing logged or thrown.
            default:
                break;
        }
    }

    /**
     * {@link ThreatListener} callback interface.
     */
    public interface DetectionListener {
        /**
         * Tells implementer when device is rooted.
         */
        void onRootDetected();

        /**
         * Tells implementer when a debugger is detected.
         */
        void onDebuggerDetected();

        /**
         * Tells implementer when app is run on emulator.
         */
        void onEmulatorDetected();

        /**
         * Tells implementer when tampering is detected.
         */
        void onTamperDetected();

        /**
         * Tells implementer when app is installed from untrusted installation source.
         */
        void onUntrustedInstallationSourceDetected();

        /**
         * Tells implementer when hooking is detected.
         */
        void onHookDetected();

        /**
         * Tells implementer when obfuscation issues are detected.
         */
        void onObfuscationIssuesDetected();

        /**
         * Tells implementer when device binding is detected.
         */
        void onDeviceBindingDetected();
    }

    /**
     * {@link ThreatListener} additional callback interface.
     */
    public interface ActionListener {
        /**
         * Called from onReceive only when actionListener is non-null. Like the detection
         * callbacks, it runs on the main thread, where LocalBroadcastManager delivers, so it
         * should not block.
         */
        void onRetry();

        void onCancel();

        void onIgnore();

        void onDetectionCleared();
    }
}
