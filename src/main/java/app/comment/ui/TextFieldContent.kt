/*
 * Draws the outlined frame, placeholder and padding around a text field's inner editor, with error
 * display always off.
 */
package app.comment.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import app.reader.theme.SpacingTokens

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TextFieldContent(
    text: String,
    enabled: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    placeholder: @Composable () -> Unit,
    colors: TextFieldColors,
    shape: Shape,
    innerTextField: @Composable () -> Unit
) {
    // The caller's innerTextField is the real editable text. This box only draws around it, and it
    // uses the text value to decide whether the placeholder shows. The same interactionSource is
    // passed to the border, so both react to the same focus state.
    TextFieldDefaults.OutlinedTextFieldDecorationBox(
        value = text,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = false,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = false,
        placeholder = placeholder,
        leadingIcon = null,
        trailingIcon = null,
        colors = colors,
        contentPadding = PaddingValues(
            SpacingTokens.horizontal,
            SpacingTokens.vertical,
            SpacingTokens.horizontal,
            SpacingTokens.vertical
        ),
        border = {
            TextFieldDefaults.BorderBox(
                enabled = enabled,
                isError = false,
                interactionSource = interactionSource,
                colors = colors,
                shape = shape
            )
        }
    )
}
