/*
 * Emits the message of one UiError as the first argument to w2_2.b, skipping when (changed and 3)
 * == 2 and the composer is skipping. The error is fixed at construction, so showing a different
 * error needs a new instance.
 */
package io.book.marketplace.ui.feature.authorization.email

import androidx.compose.material.w2_2
import androidx.compose.runtime.Composer
import io.book.marketplace.ui.common.error.UiError

class EmailTextFieldContent(val value: UiError) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            w2_2.b(
                value.message,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }

}
