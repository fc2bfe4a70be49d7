package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Provides icon content for a button.
 */
internal object IconButtonContentHolder {
    /**
     * One shared lambda that passes its RowScope on to IconButtonLambda.
     */
    val iconButtonContent: @Composable RowScope.() -> Unit = {
        IconButtonLambda()(this)
    }
}
