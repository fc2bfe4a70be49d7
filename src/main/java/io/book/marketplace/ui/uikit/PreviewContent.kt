/*
 * Ready-made slot lambdas, an empty RowScope slot and the Discover title, each building its
 * content object anew.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object PreviewContent {
    val emptyScopeContent: @Composable RowScope.() -> Unit =
        { EmptyScopeLambda()(this) }

    val discoverTitleContent: @Composable () -> Unit =
        { DiscoverTitleContent()() }
}
