package com.zallador.talsec_security.security.api;

/**
 * Told by {@link ThreatListener} which kind of threat a detection broadcast reported.
 */
public interface DetectionListener {
    void onRootDetected();

    void onDebuggerDetected();

    void onEmulatorDetected();

    void onTamperDetected();

    void onUntrustedInstallationSourceDetected();

    void onHookDetected();

    void onObfuscationIssuesDetected();

    void onDeviceBindingDetected();
}
