/*
 * Renders an author row from a BookDetails as a callable composable. An instance captures the
 * details and, when invoked, lays out AuthorSection beside a trailing icon. Because the class is
 * itself a @Composable () -> Unit, it can be passed wherever a composable lambda is expected.
 */
package io.book.marketplace.ui.feature.bookdetails

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.book.model.BookDetails
import io.book.marketplace.ui.uikit.AuthorSection
import app.reader.theme.SpacingTokens

class AuthorSectionContent(
	private val bookDetails: BookDetails,
) : (@Composable () -> Unit) {

	@Composable
	override fun invoke() {
		Row(
			modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
			verticalAlignment = Alignment.CenterVertically,
		) {
			AuthorSection(
				authorName = bookDetails.book.author.name,
				authorAvatar = bookDetails.book.author.avatarUrl,
				authorDetails = bookDetails.authorDetails,
				modifier = Modifier.weight(1f).height(80.dp),
			)
			// The icon is flipped 180 degrees and tinted with the disabled content alpha, and its
			// empty description gives it no spoken label.
			Icon(
				painter = painterResource(2131165468),
				contentDescription = "",
				modifier = Modifier.rotate(180f),
				tint = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
			)
		}
	}
}
