/*
 * Renders an author's bio in a full-width column: a heading from R.string.author in the h6 style,
 * a Dimens.spacing gap, then the bio passed unchanged to ExpandableText.
 */
package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reader.theme.Dimens
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.BookComponents.ExpandableText
import io.book.marketplace.ui.uikit.spacerHeight

@Composable
internal fun AuthorBioItem(
    bio: String,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.author),
            style = MaterialTheme.typography.h6,
        )
        spacerHeight(Dimens.spacing)
        // The caller adds this item only when the profile description is non-null, so bio is never
        // null here.
        ExpandableText(
            text = bio,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
