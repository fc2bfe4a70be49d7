/*
 * Reports the currently selected main tab to the actioner as a TabSelectedAction.
 */
package io.book.marketplace.ui.feature.main

suspend fun MainScreenActionEffect(
    actioner: (MainAction) -> Unit,
    currentSelectedItem: MainRoute,
) {
    actioner(
        MainAction.TabSelectedAction(currentSelectedItem)
    )
}
