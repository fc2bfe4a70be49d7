/*
 * Emits a single z_2.c call with the caller's onClick and the shared textButtonLabel from
 * EmailComposables as content, after the usual skip check on changed and composer.skipping.
 */
package io.book.marketplace.ui.feature.authorization.email

import androidx.compose.material.z_2
import androidx.compose.runtime.Composer

class EmailActionButtonContent(
    val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            z_2.c(
                onClick,
                null,
                null,
                EmailComposables.textButtonLabel,
                composer,
                805306368,
                510
            )
        }
    }

}
