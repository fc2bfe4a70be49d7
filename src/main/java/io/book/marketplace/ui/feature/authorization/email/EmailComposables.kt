/*
 * Holds four singleton content lambdas, each wrapped once by b_2 with its own fixed integer key
 * and false, so callers such as EmailActionButtonContent reuse the same instances. Each body
 * passes the text that T.e_2.b yields for its own fixed integer to w2_2.b, with otherwise
 * identical arguments. The two objects that take a RowScope are Function3 and use a different skip
 * mask from the Function2 ones.
 */
package io.book.marketplace.ui.feature.authorization.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.w2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2

object EmailComposables {

    val emailLabel = b_2(1560265476, EmailLabelContent, false)

    /**
     * This object keeps no state, so one shared instance serves every composition that uses
     * emailLabel.
     */
    private object EmailLabelContent : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, changed: Int) {
            // Only the low two bits of changed are tested. With changed = 2 or 6 the group is
            // skipped when the composer is skipping. With 0 or 1 the text is emitted.
            if (changed and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                w2_2.b(
                    T.e_2.b(composer, 2131886467),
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

    val textButtonLabel = b_2(-1413156388, TextButtonLabelContent, false)

    /**
     * Takes a RowScope as its first argument, which the body never reads; only the composer is
     * forwarded.
     */
    private object TextButtonLabelContent : Function3<RowScope, Composer, Int, Unit> {

        override fun invoke(
            rowScope: RowScope,
            composer: Composer,
            changed: Int
        ) {
            // The mask here is 17. With changed = 16 or 18 the result is 16, so the group may
            // skip. With 17 the result is 17, so the text is always emitted.
            if (changed and 17 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                w2_2.b(
                    T.e_2.b(composer, 2131886744),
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

    /**
     * Same shape as textButtonLabel, differing only in its key and in the integer passed to
     * T.e_2.b.
     */
    val altTextButtonLabel = b_2(1701219044, AltTextButtonLabelContent, false)

    private object AltTextButtonLabelContent : Function3<RowScope, Composer, Int, Unit> {

        override fun invoke(
            rowScope: RowScope,
            composer: Composer,
            changed: Int
        ) {
            if (changed and 17 == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                w2_2.b(
                    T.e_2.b(composer, 2131886401),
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

    /**
     * A Function2 like emailLabel, so it tests the mask 3 rather than 17.
     */
    val hintText = b_2(-1753127912, HintTextContent, false)

    private object HintTextContent : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, changed: Int) {
            if (changed and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                w2_2.b(
                    T.e_2.b(composer, 2131886348),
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

}
