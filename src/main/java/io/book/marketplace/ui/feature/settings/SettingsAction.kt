/*
 * Lists the intents the settings screens send to their handler; all but one are singleton objects,
 * matched by identity.
 */
package io.book.marketplace.ui.feature.settings

sealed interface SettingsAction {
    object NavigateBack : SettingsAction
    object OpenAccount : SettingsAction
    object OpenMyProfile : SettingsAction
    object OpenSupport : SettingsAction
    object OpenHelp : SettingsAction
    object OpenWriterSettings : SettingsAction
    object OpenBilling : SettingsAction
    object OpenDmca : SettingsAction
    object OpenPrivacyPolicy : SettingsAction
    object OpenTermsOfUse : SettingsAction
    object OpenTransactions : SettingsAction
    object Dismiss : SettingsAction
    object Logout : SettingsAction
    object Refresh : SettingsAction
    object OpenDebugScreen : SettingsAction
    /**
     * A plain class, so each instance is distinct and the handler matches it by type, then reads
     * the requested value.
     */
    class ToggleSetting(val enabled: Boolean) : SettingsAction
}
