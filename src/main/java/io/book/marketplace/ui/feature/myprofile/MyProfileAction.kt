/*
 * Lists the user intents the profile screen passes to its actioner or view model; each is a
 * singleton object, so it carries no data.
 */
package io.book.marketplace.ui.feature.myprofile

sealed interface MyProfileAction {
    object RefreshAction : MyProfileAction
    /**
     * Sent by MyProfileNavigationEffect after it has run the callback for a pending OpenScreen.
     */
    object NavigationHandled : MyProfileAction
    object LogoutClicked : MyProfileAction
    /**
     * ScrollStateCollector sends ScrollToTopShown for a true value from the scroll-direction flow
     * and ScrollToTopHidden for a false one.
     */
    object ScrollToTopShown : MyProfileAction
    object ScrollToTopHidden : MyProfileAction
    object ProfileLoaded : MyProfileAction
    object AvatarClicked : MyProfileAction
    object EditProfileClicked : MyProfileAction
    object SubscriptionsClicked : MyProfileAction
    object InboxClicked : MyProfileAction
    object AuthorizationClicked : MyProfileAction
    object ReplenishmentClicked : MyProfileAction
    object InviteFriendsClicked : MyProfileAction
    object SettingsClicked : MyProfileAction
    object HelpClicked : MyProfileAction
    object PrivacyClicked : MyProfileAction
    object TermsClicked : MyProfileAction
    object ContactClicked : MyProfileAction
}
