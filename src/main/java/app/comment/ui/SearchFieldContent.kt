/*
 * Fills the remaining row width with the message field by calling CacheService with weight 1f. It
 * shows the OK string as placeholder and capitalises sentences. It grows to at most three lines.
 * Its unfocused outline uses the light or dark theme colour to match MaterialTheme.colors.isLight.
 */
package app.comment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.reader.theme.ThemeColors

/**
 * Must be called inside a Row, because Modifier.weight needs RowScope.
 */
@Composable
internal fun RowScope.SearchFieldContent(
    state: MessageFieldState,
    onChange: (String) -> Unit,
) = CacheService(
    value = state.text,
    onValueChange = onChange,
    modifier = Modifier.weight(1f),
    placeholder = IconLambdas.textLambda,
    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    maxLines = 3,
    shape = MaterialTheme.shapes.medium,
    colors = TextFieldDefaults.outlinedTextFieldColors(
        unfocusedBorderColor = if (MaterialTheme.colors.isLight) ThemeColors.outlineLight else ThemeColors.outlineDark,
        backgroundColor = MaterialTheme.colors.primaryVariant,
    ),
)
