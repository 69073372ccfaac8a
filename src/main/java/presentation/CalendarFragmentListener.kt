package presentation

import settings.SettingsNavigator

/**
 * The settings fragment as the settings view model sees it: the SettingsNavigator calls under
 * the names the fragment implements.
 */
interface CalendarFragmentListener : SettingsNavigator {
    fun onCheckAutoStartup()
    fun openCameraSettings()
    fun openLanguageSettings()
    fun reloadSettings()
    fun showClearAppDataDialog()
    fun onClearDataConfirmed()
    fun onClearDataCancelled()

    override fun onChangeCameraClicked() = openCameraSettings()
    override fun onChangeLanguageClicked() = openLanguageSettings()
    override fun onClearAppDataClicked() = showClearAppDataDialog()
    override fun onExportConfirmed() = onClearDataConfirmed()
    override fun onLogoutClicked() = reloadSettings()
    override fun onCheckAutoStartupClicked() = onCheckAutoStartup()
    override fun onLanguageChanged() = onClearDataCancelled()
}
