/*
 * Sends one LogoutClicked action to the actioner each time it runs.
 */
package io.book.marketplace.ui.feature.myprofile

suspend fun MyProfileActionEffect(
    actioner: (MyProfileAction) -> Unit,
) {
    actioner(
        MyProfileAction.LogoutClicked
    )
}
