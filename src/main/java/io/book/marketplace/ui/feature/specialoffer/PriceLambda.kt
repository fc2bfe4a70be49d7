/*
 * Draws one text: "/ " followed by a string resource filled with the package's currency code and a
 * price derived from priceAmount. It uses the same Compose skip convention as the other lambdas,
 * with mask 0x3.
 */
package io.book.marketplace.ui.feature.specialoffer

import androidx.compose.material.w2_2
import androidx.compose.material.x2_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.InternalComposeApi

import res.StringResources

import java.math.BigDecimal
import java.math.RoundingMode

@OptIn(InternalComposeApi::class)
class PriceLambda(val content: OfferContent.Content) : Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as androidx.compose.runtime.Composer
        // The body runs unless the changed bits masked with 0x3 equal 2 while the composer is
        // skipping. For example, changed 6 masks to 2 and skips.
        if ((changedArg as Number).toInt() and 0x3 != 2 || !composer.skipping) {
            // The currency code sits directly before the number, with no space. For example, 4.99
            // gives (5.00 × 2) − 0.01 = 9.99. RoundingMode.DOWN then truncates any extra digits
            // left by the double arithmetic, so a value like 9.989999… would show as 9.98.
            w2_2.b(
                "/ ${
                    StringResources.stringResource(
                        2131886914,
                        arrayOf(content.purchasePackage.run {
                            // Price without the offer: twice the price plus one cent, minus one cent
                            "$priceCurrencyCode${
                                BigDecimal.valueOf((priceAmount + 0.01) * 2 - 0.01).setScale(2, RoundingMode.DOWN)
                            }"
                        }),
                        composer
                    )
                }",
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                (composer.consume(y2_2.b) as x2_2).l, composer, 0, 3072, 57342
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
