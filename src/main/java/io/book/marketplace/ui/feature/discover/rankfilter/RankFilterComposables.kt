/*
 * Holds a composable lambda that shows the localized common_filter string as the rank filter title
 * text.
 */
package io.book.marketplace.ui.feature.discover.rankfilter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import io.book.marketplace.R

private object RankFilterComposables {

    val rankFilterTitleLambda: @Composable () -> Unit = { Text(stringResource(R.string.common_filter)) }
}
