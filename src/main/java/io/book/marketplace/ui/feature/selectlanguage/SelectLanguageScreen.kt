/*
 * Builds the language picker screen in three layers. The route gets the view model through Hilt.
 * The screen collects the view model's state and leaves when the state asks for it. The stateless
 * content draws the layout and turns every click into a SelectLanguageAction sent through one
 * callback. Which language looks selected comes only from state.selectedLanguage, so a click
 * changes nothing on screen until the view model reduces a new state.
 */
package io.book.marketplace.ui.feature.selectlanguage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.LanguageItem
import io.book.marketplace.ui.uikit.PrimaryButton
import io.book.marketplace.ui.uikit.getLanguageIconRes
import io.book.marketplace.ui.uikit.getLanguageLabelRes
import io.book.marketplace.ui.uikit.spacerHeight
import app.reader.theme.SpacingTokens

/**
 * Renders only what state holds and reports user events through onAction. The app bar back arrow
 * sends Dismiss rather than navigating directly, so the view model decides when the screen closes.
 */
@Composable
fun SelectLanguageContent(state: SelectLanguageState, onAction: (action: SelectLanguageAction) -> Unit) {
    Scaffold(topBar = {
        AppBarWithBack(
            title = stringResource(R.string.select_language_select),
            onBackPressed = { onAction(SelectLanguageAction.Dismiss) }
        )
    }) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(), contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.standard)
                    .widthIn(max = UiTokens.contentMaxWidth)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                spacerHeight(SpacingTokens.header)
                Text(
                    text = stringResource(R.string.local_select_content_language),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5,
                )

                // This weighted spacer and the one after the row share the leftover height,
                // keeping the language row between the title and the button.
                Spacer(modifier = Modifier.weight(1f))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.standard),
                    verticalAlignment = Alignment.Top
                ) {
                    // Only English and Spanish are offered here. Each item counts as selected when
                    // it equals state.selectedLanguage, and a click sends SelectLanguage with the
                    // language the item reports.
                    listOf(Language.EN, Language.ES).forEach { language ->
                        LanguageItem(
                            textRes = language.getLanguageLabelRes(),
                            iconRes = language.getLanguageIconRes(),
                            language = language,
                            selected = state.selectedLanguage == language,
                            onLanguageClicked = { onAction(SelectLanguageAction.SelectLanguage(it)) })
                    }
                }

                Spacer(modifier = Modifier.weight(1f))

                // Sends Confirm. The view model either applies a changed language or just closes
                // when the choice equals the applied one.
                PrimaryButton(
                    text = stringResource(R.string.label_ok),
                    onClick = { onAction(SelectLanguageAction.Confirm) },
                    modifier = Modifier
                        .widthIn(max = UiTokens.buttonMaxWidth)
                        .fillMaxWidth()
                )
                spacerHeight(SpacingTokens.standard)
            }
        }
    }
}

@Composable
fun SelectLanguageRoute(onBackPressed: () -> Unit) {
    // Gets the view model from the nearest view model store owner through Hilt, so it keeps its
    // state across recompositions.
    val viewModel: SelectLanguageViewModel = hiltViewModel()

    SelectLanguageScreen(onBackPressed, viewModel)
}

@Composable
fun SelectLanguageScreen(onBackPressed: () -> Unit, viewModel: SelectLanguageViewModel) {
    val state by viewModel.stateFlow.collectAsState()

    // Keyed on closeScreen, so the effect runs again only when the flag changes value.
    // onBackPressed therefore fires when the flag turns true, not on every recomposition.
    LaunchedEffect(state.closeScreen) {
        if (state.closeScreen) {
            onBackPressed()
        }
    }

    // Passes submitAction as the single event sink that links the content back to the view model.
    SelectLanguageContent(state, viewModel::submitAction)
}
