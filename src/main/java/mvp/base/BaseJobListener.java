/*
 * Adds no members to ReportingViewCallback; HomeView builds on it.
 */
package mvp.base;

import app.config.ReportingViewCallback;

public interface BaseJobListener extends ReportingViewCallback {
}
