/*
 * Supplies the slot lambdas for the blocked-account screen, each drawn inside a ColumnScope
 * receiver: an 80dp image with no content description, a centred title tinted with the theme's
 * onSurface colour, and a centred body text. A preview lambda renders AccountBlockContent with the
 * default state and an expiry set a few seconds ahead.
 */
package io.book.marketplace.ui.feature.accountblock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.utils.ui.buildStyledText

object AccountBlockComposables {
    val iconContent: (@Composable ColumnScope.() -> Unit)  = {
        Image(
            painter = painterResource(id = R.drawable.img_pregnancy_warning),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
    }

    val titleContent: (@Composable ColumnScope.() -> Unit)  = {
        Text(
            text = buildStyledText(
                stringResource(R.string.title_account_is_blocked),
                style = SpanStyle(color = MaterialTheme.colors.onSurface)
            ),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
    }

    val bodyContent: (@Composable ColumnScope.() -> Unit)  = {
        Text(
            text = stringResource(R.string.blocked_account_desc),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * The no-op action handler is wrapped in remember, so recomposition keeps passing the same
     * lambda instance.
     */
    val previewContent: (@Composable () -> Unit) = {
        AccountBlockContent(
            uiState = AccountBlockState.DEFAULT.run {
                // The expiry is kept in whole seconds: for example, 1_000_000 ms plus 3000 gives
                // 1_003_000, and dividing by 1000 gives 1003, with any remainder truncated.
                copy(
                    blockExpireAt = (System.currentTimeMillis() + 3000L) / 1000L,
                )
            },
            onAction = remember { { _: AccountBlockAction -> } },
        )
    }
}
