/*
 * Composable row body for an offer. It draws a string resource filled with the package's formatted
 * price, adds a gap-sized spacer, then passes PriceLambda for the same content to y_2.a. It
 * follows Compose's generated calling convention: the changed bits and the composer's skipping
 * flag decide whether the body runs or the group is skipped.
 */
package io.book.marketplace.ui.feature.specialoffer

import androidx.compose.material.B_2
import androidx.compose.material.C_2
import androidx.compose.material.H_2
import androidx.compose.material.I_2
import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.graphics.w_2

import app.reader.theme.SpacingTokens

import lambdas.ComposeLambda3

import io.book.marketplace.ui.uikit.spacerHeight

import res.StringResources

@OptIn(InternalComposeApi::class)
class FlowRowLambda(val content: OfferContent.Content) : ComposeLambda3 {
    override fun invoke(rowScope: Any?, composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        // The body runs unless the changed bits masked with 0x11 equal exactly 16 while the
        // composer is skipping. For example, changed 0x10 masks to 16, so a skipping composer
        // jumps to skipToGroupEnd.
        if ((changedArg as Number).toInt() and 0x11 != 16 || !composer.skipping) {
            w2_2.b(
                StringResources.stringResource(
                    2131886916,
                    arrayOf(content.purchasePackage.formattedPrice),
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(y2_2.b) as x2_2).l, composer, 0, 0, 65534
            )
            // The gap between the formatted price text and the PriceLambda content comes from
            // SpacingTokens.gap.
            spacerHeight(SpacingTokens.gap, composer, 6)
            val contentAlpha = H_2.a_6
            val contentColor = (composer.consume(I_2.a_6) as u_2).a
            // Both branches compute the same value, which is not used
            if ((composer.consume(C_2.a_6) as B_2).m()) {
                w_2.h(contentColor)
            } else {
                w_2.h(contentColor)
            }
            // PriceLambda is wrapped with a fixed key and handed over together with
            // contentAlpha.b(0.38f).
            androidx.compose.runtime.y_2.a(
                contentAlpha.b(0.38f),
                androidx.compose.runtime.internal.c_2.b(-140566287, PriceLambda(content), composer),
                composer,
                56
            )
        } else {
            // With unchanged inputs, the rest of the group is skipped and nothing is redrawn.
            composer.skipToGroupEnd()
        }
    }
}
