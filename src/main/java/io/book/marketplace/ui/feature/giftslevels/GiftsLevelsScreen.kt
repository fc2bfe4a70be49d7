/*
 * Renders a gift levels screen in Jetpack Compose and sends the user's actions back as
 * GiftLevelVariant values. GiftsLevelsRoute gets a Hilt view model, and GiftsLevelsBody collects
 * its state flow. GiftsLevelsBody also sends Back to the caller's callback and every other variant
 * to viewModel.selectVariant. GiftsLevelsContent shows one of three things: a spinner, an error
 * view with retry, or the levels list. A blocking dialog and a reward dialog are then drawn over
 * that choice. LevelsList puts a header, a spacer and the item from levelsItemContent first, then
 * one card for each locked level.
 */
package io.book.marketplace.ui.feature.giftslevels

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.domain.feature.gifts.model.GiftsLevelsConfig
import io.book.marketplace.domain.feature.gifts.model.LockedLevel
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import io.book.marketplace.ui.uikit.LevelSurface
import io.book.marketplace.ui.uikit.drawCoverProgress
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.showConfirmDialog
import io.book.marketplace.ui.uikit.showTitledDialog
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.buildStyledText
import percent.PercentRange
import app.reader.theme.SpacingTokens
import app.reader.theme.progressBackground

@Composable
internal fun GiftsLevelsContent(
    state: GiftsLevelsState,
    onVariantSelected: (GiftLevelVariant) -> Unit,
) {
    Scaffold(
        Modifier.fillMaxSize(),
        topBar = {
            AppBarWithBack(
                title = stringResource(R.string.levels),
                onBackPressed = { onVariantSelected(GiftLevelVariant.Back) },
            )
        }
    ) { padding ->

        Box(
            Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // The order of the branches matters. Non-blocking loading is checked first, so it
            // hides both an error and any config already loaded. If there is no loading, no error
            // and giftsLevelsConfig is null, the box stays empty.
            when {
                state.loadingType == ExecutionMode.NON_BLOCKING -> {
                    CircularProgress(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

                state.isError -> {
                    EmptyViewWithRetry(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .widthIn(max = UiTokens.maxContentWidth)
                            .fillMaxWidth()
                            .padding(horizontal = SpacingTokens.extraLarge),
                        onRetryClick = { onVariantSelected(GiftLevelVariant.Retry) },
                    )
                }

                else -> state.giftsLevelsConfig?.let {
                    LevelsList(
                        config = it,
                        onVariantSelected = onVariantSelected,
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            }

            // Blocking loading does not replace the content. The dialog is drawn over whichever
            // branch was chosen above.
            if (state.loadingType == ExecutionMode.BLOCKING) {
                showConfirmDialog()
            }

            // The dialog appears whenever showRewardDialog is non-null. Confirm sends
            // CollectReward and onDismiss does nothing, so the dialog stays until the state clears
            // showRewardDialog.
            state.showRewardDialog?.let { reward ->
                showTitledDialog(
                    onConfirm = { onVariantSelected(GiftLevelVariant.CollectReward) },
                    onDismiss = {},
                    title = stringResource(R.string.title_congrations),
                    message = reward.title,
                    buttonText = stringResource(R.string.reward_collect),
                    imageUrl = reward.imageUrl,
                    secondaryText = stringResource(R.string.later),
                    reward = reward.reward
                )
            }
        }
    }
}


/**
 * Connects the view model's state to the stateless content. Only the Back variant is handled here
 * and never reaches the view model.
 */
@Composable
internal fun GiftsLevelsBody(
    viewModel: GiftsLevelsViewModel,
    onBackPressed: () -> Unit
) {
    val state by viewModel.stateFlow.collectAsState()

    // The lambda is remembered with onBackPressed and viewModel as keys. GiftsLevelsContent
    // therefore gets the same instance on every recomposition until one of those keys changes.
    val onVariantSelected = remember(onBackPressed, viewModel) {
        { variant: GiftLevelVariant ->
            if (variant is GiftLevelVariant.Back) onBackPressed() else viewModel.selectVariant(variant)
        }
    }

    GiftsLevelsContent(
        state = state,
        onVariantSelected = onVariantSelected,
    )
}

/**
 * Public entry point. It takes the view model from Hilt, scoped to the current navigation
 * destination, and needs only a back callback from the caller.
 */
@Composable
fun GiftsLevelsRoute(
    onBackPressed: () -> Unit
) {
    val viewModel: GiftsLevelsViewModel = hiltViewModel()

    GiftsLevelsBody(
        viewModel = viewModel,
        onBackPressed = onBackPressed
    )
}

/**
 * Shows the header and the item built by levelsItemContent, then the locked levels. Cards are
 * capped at UiTokens.maxContentWidth and centred horizontally.
 */
@Composable
internal fun LevelsList(
    config: GiftsLevelsConfig,
    onVariantSelected: (GiftLevelVariant) -> Unit,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = SpacingTokens.medium,
            top = SpacingTokens.large,
            end = SpacingTokens.medium,
            bottom = SpacingTokens.extraLarge
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            LevelsHeader(Modifier)
        }

        item { spacerHeight(SpacingTokens.large) }

        // This item's content is the composable lambda that levelsItemContent builds from the
        // config and the selection callback.
        item(content = levelsItemContent(config, onVariantSelected))

        // A medium spacer comes before each locked card, so there is also a gap between the
        // previous item and the first card. An empty lockedLevels list adds nothing.
        items(config.lockedLevels) { level ->
            spacerHeight(SpacingTokens.medium)
            LockedLevelItem(
                level = level,
                modifier = Modifier
                    .widthIn(max = UiTokens.maxContentWidth)
                    .fillMaxWidth()
            )
        }
    }
}


/**
 * Draws one locked level as a LevelSurface with a null progress. Inside are the lock icon, the
 * level title and a dimmed hint.
 */
@Composable
private fun LazyItemScope.LockedLevelItem(
    level: LockedLevel,
    modifier: Modifier,
) {
    LevelSurface(
        reward = level.reward,
        progress = null,
        modifier = modifier
    ) {
        spacerHeight(SpacingTokens.medium)
        // The percent is always PercentRange(0f), whatever the level holds. The lock drawable is
        // drawn at 160 dp over the theme's progressBackground colour.
        drawCoverProgress(
            PercentRange(0f),
            painterResource(R.drawable.ic_level_locked),
            MaterialTheme.colors.progressBackground,
            Color.Unspecified,
            Modifier.size(160.dp)
        )
        spacerHeight(SpacingTokens.medium)

        Text(
            text = level.title,
            style = MaterialTheme.typography.h6,
        )

        spacerHeight(SpacingTokens.small)

        // Medium content alpha dims the hint next to the h6 title above it.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(
                text = stringResource(R.string.level_locked_hint),
            )
        }
    }
}

/**
 * Draws the list's top block: a 48 dp gifts icon, a styled h5 heading and a dimmed subtitle.
 */
@Composable
internal fun LazyItemScope.LevelsHeader(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_gifts_levels),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )

        spacerHeight(SpacingTokens.medium)

        // buildStyledText gets the header string and a SpanStyle in the onPrimary colour. Which
        // parts of the text take that style is decided inside buildStyledText.
        Text(
            text = buildStyledText(stringResource(R.string.levels_header), SpanStyle(color = MaterialTheme.colors.onPrimary)),
            style = MaterialTheme.typography.h5
        )

        spacerHeight(SpacingTokens.small)

        // Disabled alpha dims the subtitle more than the medium alpha used for the locked-level
        // hint.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(
                text = stringResource(R.string.levels)
            )
        }
    }

}
