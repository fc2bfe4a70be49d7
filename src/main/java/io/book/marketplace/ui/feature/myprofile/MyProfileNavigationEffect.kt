/*
 * Turns a pending OpenScreen request into exactly one navigation callback, either an in-app screen
 * or a fixed external page, and then tells the view model that the request is handled.
 */
package io.book.marketplace.ui.feature.myprofile

suspend fun MyProfileNavigationEffect(
    openScreen: MyProfileState.OpenScreen,
    openReplenishment: () -> Unit,
    openSettings: () -> Unit,
    openInbox: () -> Unit,
    openAuthorization: () -> Unit,
    openUrl: (String) -> Unit,
    viewModel: MyProfileViewModel
) {
    // Store opens replenishment and Comments opens the inbox; every page outside the app goes
    // through openUrl.
    when (openScreen) {
        is MyProfileState.OpenScreen.Store -> openReplenishment()
        is MyProfileState.OpenScreen.Settings -> openSettings()
        is MyProfileState.OpenScreen.Comments -> openInbox()
        is MyProfileState.OpenScreen.SignIn -> openAuthorization()
        is MyProfileState.OpenScreen.BecomeWriter -> openUrl("https://writer.examplebooks.example/about")
        is MyProfileState.OpenScreen.Instagram -> openUrl("https://www.instagram.com/examplebooks_official/")
        is MyProfileState.OpenScreen.Facebook -> openUrl("https://www.facebook.com/examplebooks.official")
        is MyProfileState.OpenScreen.WriterCommunity -> openUrl("https://www.facebook.com/groups/examplebooks.community")
        // Help is matched by equality, not `is`, because it is a single object.
        MyProfileState.OpenScreen.Help -> openUrl("https://bookreader.example/help-center")
    }

    // This runs after the callback for every case, so the view model learns about the request only
    // once navigation has started.
    viewModel.onAction(MyProfileAction.NavigationHandled)
}
