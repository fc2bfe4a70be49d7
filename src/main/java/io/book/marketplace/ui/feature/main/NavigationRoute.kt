/*
 * Ties a MainRoute to title and icon resource ids for both selection states.
 */
package io.book.marketplace.ui.feature.main

internal class NavigationRoute(
    val route: MainRoute,
    val titleRes: Int,
    val iconRes: Int,
    val selectedIconRes: Int,
)
