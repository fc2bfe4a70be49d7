/*
 * Holds the text labels for the debug screen's buttons. Each label is a composable lambda run
 * inside a RowScope, so it fits a Row-based content slot.
 */
package io.book.marketplace.ui.feature.debuginfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object DebugInfoComposables {

    object CopyProfileIdButton {
        val content: @Composable RowScope.() -> Unit = {
            Text("Copy Profile Id")
        }
    }

    object CopyInstallTokenButton {
        val content: @Composable RowScope.() -> Unit = {
            Text("Copy Install Token")
        }
    }

    object ToggleAccountFlagButton {
        val content: @Composable RowScope.() -> Unit = {
            Text("Toggle HAS_ACCOUNT flag")
        }
    }
}
