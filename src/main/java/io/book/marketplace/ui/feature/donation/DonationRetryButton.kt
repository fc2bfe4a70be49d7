/*
 * Draws an app bar titled with the retry string resource, whose back-click handler is a
 * PrimaryChoiceCallback built from 8 and the stored action callback.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.ui.feature.authorization.PrimaryChoiceCallback
import io.book.marketplace.ui.uikit.AppBarWithBack
import kotlin.Unit
import kotlin.jvm.functions.Function2

class DonationRetryButton(val onAction: (DonationAction) -> Unit) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        AppBarWithBack(
            title = stringResource(R.string.loading_error_retry),
                onBackClick = PrimaryChoiceCallback(8, onAction))
    }
}
