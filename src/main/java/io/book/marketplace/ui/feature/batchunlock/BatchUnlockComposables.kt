/*
 * Wraps the title and subtitle bodies with b_2 as shared values, each under its own fixed integer
 * key; initialisation also wraps the preview body.
 */
package io.book.marketplace.ui.feature.batchunlock

import androidx.compose.runtime.internal.b_2

object BatchUnlockComposables {
    val TitleLambda = b_2(
        1310117248,
        BatchUnlockTitleText,
        false
    )
    val SubtitleLambda = b_2(
        -1996491745,
        BatchUnlockSubtitleText,
        false
    )

    init {
        b_2(
            1740727287,
            BatchUnlockScreenPreview,
            false
        )
    }
}
