/*
 * Composable function object that draws the stored integer amount through CountWithIcon with a
 * 12-size icon when it is invoked with a composer and change flags.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.book.marketplace.ui.uikit.BookComponents.CountWithIcon
import kotlin.Unit
import kotlin.jvm.functions.Function2

class DonationAmountText(val amount: Int) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        CountWithIcon(iconSize = 12f, value = amount)
    }
}
