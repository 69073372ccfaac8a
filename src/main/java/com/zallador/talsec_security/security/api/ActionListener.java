package com.zallador.talsec_security.security.api;

/**
 * Told by {@link ThreatListener} which answer was given to a reported detection.
 */
public interface ActionListener {
    void onRetry();

    void onCancel();

    void onIgnore();

    void onDetectionCleared();
}
