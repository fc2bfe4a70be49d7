/*
 * Shows a title from the weekly_readers_user_title string resource, styled with subtitle1 from the
 * app's default typography rather than from the Material theme.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import io.book.marketplace.domain.feature.weeklyreaders.model.TopWeeklyReaders
import app.reader.theme.defaultTypography

@Composable
fun ReaderNameTitle(
    user: TopWeeklyReaders.User,
) {
    Text(
        text = stringResource(R.string.weekly_readers_user_title),
        style = defaultTypography.subtitle1,
    )
}
