/*
 * The screen contract a presenter drives: loading and error states, plus navigation to settings,
 * survey list, home and profile.
 */
package mvp.home;

import mvp.base.BaseJobListener;

public interface HomeView extends BaseJobListener {

    void showLoading();

    void showError();


    void showSettings();

    void showSurveyList();

    void showHome();

    void showProfile();

    void hideLoading();

}
