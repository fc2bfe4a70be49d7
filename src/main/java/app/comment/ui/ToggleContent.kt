/*
 * Draws the outline around the message field through Material's BorderBox. The border colour
 * follows focus from the shared interactionSource and the enabled flag.
 */
package app.comment.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Material's unfocused border is also 1dp, so focus changes only the colour, not the thickness.
 * With isError false, the error border colour is never used.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ToggleContent(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    shape: CornerBasedShape,
) = TextFieldDefaults.BorderBox(
    enabled = enabled,
    isError = false,
    interactionSource = interactionSource,
    colors = colors,
    shape = shape,
    focusedBorderThickness = 1.dp,
)
