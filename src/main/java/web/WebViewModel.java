package web;

import android.app.Application;

import app.config.ReportingViewCallback;
import mvp.base.BaseViewModel;

/**
 * View model of the in-app web page screens (WebViewFragment and the web view layouts); the
 * page's loader, client details and session store come from BaseViewModel.
 */
public class WebViewModel extends BaseViewModel<ReportingViewCallback> {

    public WebViewModel(Application application) {
        super(application);
    }
}
