/*
 * Holds a shared composable button body that shows one localized string, found by a fixed resource
 * id, as its text.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object StandardTabComposables {
    val textButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(id = 2131887084))
    }
}
