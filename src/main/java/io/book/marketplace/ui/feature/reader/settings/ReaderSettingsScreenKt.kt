/*
 * Holds the reader settings sheet and its parts. ReaderSettingsScreen reads the saved settings
 * from its view model, turns each user choice into a copy of those settings with one field changed
 * and saves it in the view model's scope. ReaderSettingsContent draws the options from the screen
 * state and decides which font size steps are allowed; the option composables only report the
 * choice they stand for. Background swatches share the round SettingsOptionButton, while fonts,
 * control types and the size stepper get their content from builders defined elsewhere.
 */
package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.reader.theme.SpacingTokens
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.utils.ui.backgroundColor
import kotlinx.coroutines.launch

/**
 * The reader settings sheet: background, font size, font and control type. Each change is saved at
 * once, and the reader follows the saved settings.
 */
@Composable
internal fun ReaderSettingsScreen() {
    // The view model comes from hiltViewModel, so it belongs to the hosting navigation entry and
    // outlives recomposition.
    val viewModel: ReaderSettingsViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsState()
    // Saves run in viewModelScope, so a save outlives this composition; the trailing Unit makes
    // the lambda return Unit instead of the launched Job.
    val update = { settings: ReaderSettings ->
        viewModel.viewModelScope.launch(block = UpdateSettingsCoroutine(viewModel, settings))
        Unit
    }
    // Every change copies viewModel.settings rather than the drawn state, so two quick taps both
    // build on the view model's settings. The font size moves by one per tap, for example 16
    // becomes 15 or 17.
    ReaderSettingsContent(
        state,
        { background -> update(viewModel.settings.copy(background = background)) },
        { update(viewModel.settings.copy(fontSize = viewModel.settings.fontSize - 1)) },
        { update(viewModel.settings.copy(fontSize = viewModel.settings.fontSize + 1)) },
        { font -> update(viewModel.settings.copy(font = font)) },
        { controlType -> update(viewModel.settings.copy(controlType = controlType)) },
    )
}

@Composable
internal fun ReaderSettingsContent(
    state: ReaderSettingsScreenState,
    onBackgroundSelect: (ReaderSettings.Background) -> Unit,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    onFontSelect: (ReaderSettings.Font) -> Unit,
    onControlTypeSelect: (ReaderSettings.ControlType) -> Unit,
) {
    // Everything is drawn from the state's settings, so a saved change shows here once the view
    // model emits it.
    val settings = state.settings
    Column(
        Modifier.fillMaxWidth().padding(SpacingTokens.medium),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(SpacingTokens.medium)) {
            // One swatch per Background value, in declaration order, with the saved one bordered.
            ReaderSettings.Background.values().forEach { background ->
                BackgroundOption(settings.background == background, background, { onBackgroundSelect(background) })
            }
        }
        // The limits are strict: at MIN_FONT_SIZE the decrease step is off, and at MAX_FONT_SIZE
        // the increase step is off, so the tap handlers above never step past a limit.
        FontSizeRow(
            settings.fontSize,
            settings.fontSize > ReaderSettings.MIN_FONT_SIZE,
            settings.fontSize < ReaderSettings.MAX_FONT_SIZE,
            onDecrease,
            onIncrease,
        )
        Row {
            // One option per Font value, each marked selected when it equals the saved font.
            ReaderSettings.Font.values().forEach { font -> FontOption(settings.font == font, font, onFontSelect) }
        }
        // Audio is chosen from the reader's listen button, not here.
        Row {
            // Only FLIP and SCROLL are offered, in that order; an AUDIO setting leaves neither
            // marked.
            listOf(ReaderSettings.ControlType.FLIP, ReaderSettings.ControlType.SCROLL).forEach { controlType ->
                ControlTypeOption(settings.controlType == controlType, controlType, onControlTypeSelect)
            }
        }
    }
}

@Composable
internal fun BackgroundOption(
    selected: Boolean,
    background: ReaderSettings.Background,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    border: BorderStroke = BorderStroke(2.dp, MaterialTheme.colors.primary),
) {
    // Background swatches are 40.dp circles in the background's colour, with a 2.dp primary-colour
    // border by default and no content.
    SettingsOptionButton(onClick, selected, Color(background.backgroundColor()), modifier, border, 40.dp) {}
}

/**
 * A round swatch of [color]; the border shows only while it is selected.
 */
@Composable
internal fun SettingsOptionButton(
    onClick: () -> Unit,
    selected: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke,
    size: Dp,
    content: @Composable () -> Unit,
) {
    // The border comes after the background in the chain, so it is drawn over the fill; size and
    // clip come first, so the fill, border and click ripple all keep to the circle.
    val bordered = if (selected) Modifier.border(border, CircleShape) else Modifier
    Box(
        modifier.size(size).clip(CircleShape).background(color).then(bordered).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}

@Composable
internal fun FontSizeRow(
    fontSize: Int,
    canDecrease: Boolean,
    canIncrease: Boolean,
    onDecrease: () -> Unit,
    onIncrease: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier) {
        // StepperRowContent builds a composable lambda from the size, the limits and the two
        // handlers, and it is called at once inside the row.
        StepperRowContent(onDecrease, canDecrease, fontSize, onIncrease, canIncrease)()
    }
}

@Composable
internal fun FontOption(
    selected: Boolean,
    font: ReaderSettings.Font,
    onSelect: (ReaderSettings.Font) -> Unit,
    modifier: Modifier = Modifier,
) {
    // FontButton builds the button's content from the selection and the font, and a tap reports
    // this option's font.
    TextButton({ onSelect(font) }, modifier, content = FontButton(selected, font))
}

@Composable
internal fun ControlTypeOption(
    selected: Boolean,
    controlType: ReaderSettings.ControlType,
    onSelect: (ReaderSettings.ControlType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // ControlTypeButton takes the control type before the selection, the reverse of FontButton's
    // argument order.
    TextButton({ onSelect(controlType) }, modifier, content = ControlTypeButton(controlType, selected))
}
