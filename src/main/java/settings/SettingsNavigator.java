package settings;

/**
 * The settings screen as its view model (LanguagePresenter) sees it: the rows of the settings
 * layouts hand their clicks over to the screen through these calls.
 */
public interface SettingsNavigator {

    /** The change-camera row was tapped. */
    void onChangeCameraClicked();

    /** The change-language row was tapped. */
    void onChangeLanguageClicked();

    /** The reset (clear app data) row was tapped. */
    void onClearAppDataClicked();

    /** The export-folder row was tapped: the folder is copied once storage access is granted. */
    void onExportConfirmed();

    void onLogoutClicked();

    /** The check button of the app-performance row was tapped. */
    void onCheckAutoStartupClicked();

    void onLanguageChanged();
}
