/*
 * Builds a message bar: a multi-line text field and a round send button side by side in a padded
 * Row on a Surface. Text changes flow out through onChange, and the caller is expected to return
 * the new text in state. SearchBar reads state.text and state.isValid on recomposition.
 * CacheService wraps BasicTextField in Material's outlined decoration. SearchFieldContent
 * configures it, and ToggleContent draws its border. Validity only changes how the button looks:
 * clicks call send in both states.
 */
package app.comment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.spacerWidth

/**
 * Serves as the send button's size and as the field's minimum height, so a one-line field and the
 * button are the same height.
 */
val iconSize = 36.dp

/**
 * Stateless: the displayed text comes only from state, so typing has no visible effect unless
 * onChange leads to a new state.
 */
@Composable
fun SearchBar(
    state: MessageFieldState,
    onChange: (String) -> Unit,
    send: () -> Unit,
    modifier: Modifier = Modifier,
) = Surface(
    modifier = modifier,
) {
    Row(
        modifier = Modifier.padding(
            horizontal = SpacingTokens.horizontalPadding,
            vertical = SpacingTokens.verticalPadding,
        ),
    ) {
        // CacheService defaults its textStyle to LocalTextStyle.current, so providing subtitle1
        // here sets the field's font without passing a style.
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.subtitle1) {
            SearchFieldContent(state, onChange)
        }
        // Same width as the Row's horizontal padding, so the gap between field and button matches
        // the outer margins.
        spacerWidth(SpacingTokens.horizontalPadding)
        // The send button looks disabled while the message is not valid.
        val backgroundColor = if (state.isValid) {
            // Full onBackground colour when the message is valid.
            MaterialTheme.colors.onBackground
        } else {
            // Same colour at ContentAlpha.disabled alpha, while the button stays clickable.
            MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.disabled)
        }
        // Aligned to the Row's bottom, the button stays beside the last line as the field grows to
        // three lines. The four zero elevations make it flat in every interaction state.
        FloatingActionButton(
            onClick = send,
            modifier = Modifier.align(Alignment.Bottom).size(iconSize),
            backgroundColor = backgroundColor,
            contentColor = MaterialTheme.colors.surface,
            elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
            content = IconLambdas.iconLambda,
        )
    }
}

/**
 * Outlined text field assembled from BasicTextField so the minimum height can be iconSize rather
 * than Material's default. The surrounding shape is filled with colors.backgroundColor(enabled),
 * and that colour only switches with enabled. The same interactionSource goes to the field, the
 * decoration box and the border, so focus changes reach all three. The decoration box shows the
 * placeholder while value is empty.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CacheService(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable () -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: CornerBasedShape,
    colors: TextFieldColors,
) {
    // Falls back to the field colours when the text style has no colour of its own.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    // The merged colour replaces any colour in textStyle; all other style attributes are kept.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))
    // Passing false to cursorColor selects the non-error cursor colour. Text wraps because
    // singleLine is false, and beyond maxLines the field scrolls instead of growing.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(colors.backgroundColor(enabled).value, shape)
            .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = iconSize),
        enabled = enabled,
        readOnly = false,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = false,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = placeholder,
                colors = colors,
                border = { ToggleContent(enabled, interactionSource, colors, shape) },
            )
        },
    )
}
