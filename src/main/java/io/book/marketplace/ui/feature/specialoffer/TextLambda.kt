/*
 * Composable text body chosen by variant. Variants 0 and 1 draw value as a String, and any other
 * variant draws the text of a CommentReply, with null text becoming empty. Every branch runs the
 * same skip check on the changed bits before calling w2_2.b, and otherwise skips to the group end.
 */
package io.book.marketplace.ui.feature.specialoffer

import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.InternalComposeApi

import io.book.marketplace.domain.feature.comments.model.CommentReply

@OptIn(InternalComposeApi::class)
class TextLambda(val value: Any?, val variant: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // value must match variant, because the casts below throw on a mismatch. For example,
        // variant 2 with a String fails, and so does a null value in any variant.
        when (variant) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                // The body runs unless the changed bits masked with 0x3 equal 2 while the composer
                // is skipping. For example, changed 6 masks to 2 and skips.
                if ((changedArg as Number).toInt() and 0x3 != 2 || !composer.skipping) {
                    w2_2.b(
                        value as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(y2_2.b) as x2_2).l, composer, 0, 0, 65534
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if ((changedArg as Number).toInt() and 0x3 != 2 || !composer.skipping) {
                    // Unlike variant 0, this passes null in place of the consumed x2_2 value and
                    // uses the final mask 131070.
                    w2_2.b(
                        value as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if ((changedArg as Number).toInt() and 0x3 != 2 || !composer.skipping) {
                    // Reads field j of the consumed x2_2 value where variant 0 reads l. orEmpty
                    // turns a null reply text into an empty string instead of failing.
                    w2_2.b(
                        (value as CommentReply).content.text.orEmpty(), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (composer.consume(y2_2.b) as x2_2).j, composer, 0, 0, 65534
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
