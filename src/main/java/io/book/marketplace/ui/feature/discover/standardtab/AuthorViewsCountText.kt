/*
 * Shows an author's total book views as a small caption. The count is formatted by NumberFormatter
 * and inserted into a string resource referenced by its numeric id.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.reader.theme.captionSmall
import formatting.NumberFormatter
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock

class AuthorViewsCountText(val data: DiscoverBlock.Authors.AuthorData) {

    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(2131886917, NumberFormatter.formatCount(data.details.booksViewsCount)),
            style = MaterialTheme.typography.captionSmall
        )
    }
}
