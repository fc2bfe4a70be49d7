/*
 * Turns an AuthorProfile into three statistics for StatisticsList: view count, score and number of
 * books, each titled from a string resource.
 */
package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import formatting.NumberFormatter as Formatters
import io.book.marketplace.R
import io.book.marketplace.domain.feature.profile.model.AuthorProfile
import io.book.marketplace.ui.uikit.Statistic
import io.book.marketplace.ui.uikit.StatisticsList

@Composable
internal fun AuthorStatsItem(
    profile: AuthorProfile,
) {
    // Views go through Formatters.formatCount and score through Formatters.formatOneDecimal, while
    // booksCount is shown with plain toString. Each entry passes a null onClick.
    StatisticsList(
        statistics =
            listOf(
                Statistic(
                    title = stringResource(R.string.profile_views),
                    subtitle = Formatters.formatCount(profile.viewsCount),
                    onClick = null,
                ),
                Statistic(
                    title = stringResource(R.string.profile_score),
                    subtitle = Formatters.formatOneDecimal(profile.score),
                    onClick = null,
                ),
                Statistic(
                    title = stringResource(R.string.profile_books),
                    subtitle = profile.booksCount.toString(),
                    onClick = null,
                ),
            ),
        modifier = Modifier.fillMaxWidth(),
    )
}
