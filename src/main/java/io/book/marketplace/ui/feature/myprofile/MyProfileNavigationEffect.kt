package io.book.marketplace.ui.feature.myprofile

suspend fun MyProfileNavigationEffect(
    openScreen: MyProfileState.OpenScreen,
    openReplenishment: () -> Unit,
    openSubscriptions: () -> Unit,
    openInbox: () -> Unit,
    openAuthorization: () -> Unit,
    openUrl: (String) -> Unit,
    openInviteFriends: () -> Unit,
    viewModel: MyProfileViewModel
) {
    when (openScreen) {
        is MyProfileState.OpenScreen.Replenishment -> openReplenishment()
        is MyProfileState.OpenScreen.Subscriptions -> openSubscriptions()
        is MyProfileState.OpenScreen.Inbox -> openInbox()
        is MyProfileState.OpenScreen.Authorization -> openAuthorization()
        is MyProfileState.OpenScreen.AboutWriters -> openUrl("https://writer.examplebooks.example/about")
        is MyProfileState.OpenScreen.Instagram -> openUrl("https://www.instagram.com/examplebooks_official/")
        is MyProfileState.OpenScreen.Facebook -> openUrl("https://www.facebook.com/examplebooks.official")
        is MyProfileState.OpenScreen.FacebookGroup -> openUrl("https://www.facebook.com/groups/examplebooks.community")
        // InviteFriends is matched by equality, not `is`, because it is a single object.
        MyProfileState.OpenScreen.InviteFriends -> openInviteFriends()
    }

    // This is sent once per call, after whichever callback ran returns, whatever screen was
    // opened.
    viewModel.onAction(MyProfileAction.NavigationHandled)
}
