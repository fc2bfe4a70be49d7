/*
 * Shows a modal bottom sheet where the user picks one of five star ratings for a book and submits
 * it. RateBookBottomSheet gets a Hilt view model, sends it Init for the given book, and passes its
 * ratingState and the onRated callback to eventHandler. The sheet content collects the view
 * model's stateFlow and renders RateBookContent. Star taps and the submit click go back to the
 * view model as RateBookAction values, so the selected rating lives only in RateBookState, and
 * ratingStars just shows it and reports taps.
 */
package io.book.marketplace.ui.feature.ratebook

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.ui.uikit.ButtonKit
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.eventHandler
import app.reader.theme.SpacingTokens
import app.reader.theme.sheetPadding

/**
 * Order matters here: the icon at index i stands for rating i + 1, so the five entries map to
 * ratings 1 to 5.
 */
private val starIcons = listOf(
    R.drawable.ic_star_1,
    R.drawable.ic_star_2,
    R.drawable.ic_star_3,
    R.drawable.ic_star_4,
    R.drawable.ic_star_5
)

/**
 * Draws one tappable icon for each entry of starIcons and highlights only the icon whose rating
 * equals the given one, not every star up to it. For example, rating 3 leaves icons 1, 2, 4 and 5
 * at half opacity. A null rating, or one outside 1 to 5, highlights nothing. Taps report the
 * 1-based rating through onSelected and change nothing here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ratingStars(
    rating: Int?,
    onSelected: (Int) -> Unit
) {
    // Tints the click ripple of the star images with the theme's primary color.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = MaterialTheme.colors.primary)
    ) {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.contentPadding)
        ) {
            starIcons.forEachIndexed { index, icon ->
                // Ratings are 1-based
                val selected = rating == index + 1
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onSelected(index + 1) }
                        .alpha(if (selected) 1f else 0.5f)
                        .size(48.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

@Composable
fun RateBookBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    bookId: BookId,
    onRated: (Int?) -> Unit
) {
    // hiltViewModel takes the instance from the current ViewModelStoreOwner, so recompositions of
    // the sheet reuse the same view model.
    val viewModel = hiltViewModel<RateBookViewModel>()
    eventHandler(viewModel.ratingState, onRated)
    // Keyed on bookId, so Init is sent once per book and sent again if the caller passes a
    // different one.
    LaunchedEffect(bookId) {
        viewModel.submitAction(
            RateBookAction.Init(bookId)
        )
    }
    LaunchedEffect(bottomSheetState.isVisible) {
        if (bottomSheetState.isVisible) {
            viewModel.submitAction(
                RateBookAction.Dismissed
            )
        }
    }
    // The layout's own content slot is empty, so it draws only the sheet and adds nothing behind
    // the scrim.
    ModalBottomSheetLayout(
        sheetContent = { RateBookScreen(viewModel) },
        sheetState = bottomSheetState,
        sheetShape = MaterialTheme.shapes.sheetPadding,
        sheetElevation = 0.dp,
        content = { }
    )
}

@Composable
private fun RateBookScreen(viewModel: RateBookViewModel) {
    // collectAsState recomposes the sheet on every new state emitted by stateFlow.
    val stateF = viewModel.stateFlow.collectAsState().value
    RateBookContent(
        state = stateF,
        onAction = viewModel::submitAction
    )
}

@Composable
private fun RateBookContent(
    state: RateBookState,
    onAction: (RateBookAction) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(SpacingTokens.contentPadding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        spacerHeight(SpacingTokens.contentPadding)
        Text(
            text = stringResource(R.string.rate_book_reviews),
            style = MaterialTheme.typography.h5
        )
        spacerHeight(SpacingTokens.itemSpacing)
        ratingStars(
            rating = state.selectedRating,
            onSelected = { onAction(RateBookAction.Rated(it)) }
        )
        spacerHeight(SpacingTokens.itemSpacing)
        Text(
            text = stringResource(R.string.rate_book_confim_message),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
        spacerHeight(SpacingTokens.contentPadding)
        // The submit action carries no rating, so the button stays disabled until selectedRating
        // is non-null.
        val enabled = state.selectedRating != null
        ButtonKit.SecondaryButton(
            text = stringResource(R.string.button_submit),
            onClick = { onAction(RateBookAction.RateBookObject) },
            modifier = Modifier
                .defaultMinSize(minHeight = UiTokens.cardWidth)
                .fillMaxWidth(),
            enabled = enabled
        )
    }
}
