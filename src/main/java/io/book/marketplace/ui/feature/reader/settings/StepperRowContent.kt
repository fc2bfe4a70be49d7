/*
 * Builds a centered minus, value, plus row for stepping a numeric setting; the caller supplies the
 * value, both click handlers and whether each end is enabled.
 */
package io.book.marketplace.ui.feature.reader.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

internal fun StepperRowContent(
    onDecrease: () -> Unit,
    decreaseEnabled: Boolean,
    value: Int,
    onIncrease: () -> Unit,
    increaseEnabled: Boolean,
): @Composable () -> Unit = {
    // 行布局：减号按钮、数值、加号按钮
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The enabled flags only gate the buttons; bounds are not checked here, so the caller must
        // derive them from its limits.
        IconButton(onDecrease, enabled = decreaseEnabled, content = ReaderSettingsComposables.lambda_dimmedIconLambda)
        spacerWidth(SpacingTokens.itemSpacing)
        // Shown as plain decimal text with equal spacing on both sides, so 18 reads "18".
        Text(value.toString(), style = MaterialTheme.typography.h6)
        spacerWidth(SpacingTokens.itemSpacing)
        IconButton(onIncrease, enabled = increaseEnabled, content = ReaderSettingsComposables.lambda_plusIconLambda)
    }
}
