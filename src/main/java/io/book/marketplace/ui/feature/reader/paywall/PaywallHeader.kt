package io.book.marketplace.ui.feature.reader.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.PrimaryButton

/**
 * Above the store sheet: the ad unlock, when the paywall offers one ([onPrimaryAction]), and the
 * way to the coin store ([onSecondaryAction]). A coin unlock counts the ads already watched.
 */
@Composable
fun PaywallHeader(
    isCoinUnlock: Boolean,
    adFullUnlock: PaywallState.AdFullUnlock?,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    modifier: Modifier,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        TextButton(onSecondaryAction) { Text(stringResource(R.string.billy_msg_buy_coins)) }
        if (adFullUnlock != null) {
            val adUnlock = adFullUnlock.adUnlock
            PrimaryButton(
                text = if (isCoinUnlock && adUnlock.watched > 0) {
                    stringResource(R.string.msg_action_watc_this_ad_repeat_title, "${adUnlock.watched}/${adUnlock.goal}")
                } else {
                    stringResource(R.string.msg_action_watc_this_ad_title)
                },
                onClick = onPrimaryAction,
            )
        }
    }
}
