/*
 * Holds five fixed composable lambdas, each of which shows a single string resource as Text. Two
 * of them take a RowScope receiver so they can fill row-scoped content slots. Only lambda-2 sets a
 * color, taken from the theme's onBackground.
 */
package io.book.marketplace.ui.feature.bookreview.review

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

public object ReviewComposableSingletons {
    public val `lambda-1`: @Composable () -> Unit = {
        Text(text = stringResource(2131886761))
    }

    public val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131887116),
            color = MaterialTheme.colors.onBackground
        )
    }

    public val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(2131886715))
    }

    public val `lambda-4`: @Composable () -> Unit = {
        Text(text = stringResource(2131886160))
    }

    public val `lambda-5`: @Composable () -> Unit = {
        Text(text = stringResource(2131887128))
    }
}
