/*
 * Provides ready composable slot lambdas: two draw nothing and one draws the library placeholder
 * icon.
 */
package io.book.marketplace.ui.feature.library

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R

internal object LibrarySlots {
    // Renders nothing
    val placeholderSlot: @Composable () -> Unit = {
    }

    /**
     * A null content description leaves the icon unlabelled for accessibility services.
     */
    val iconSlot: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.library_placeholder), contentDescription = null)
    }

    // Renders nothing
    val listSlot: @Composable (List<String>) -> Unit = {
    }
}
