/*
 * Draws an item's text in the theme's body style with small horizontal padding, vertically centred
 * in whatever height its parent gives it.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.reader.theme.SpacingTokens
import app.reader.theme.bodyTextStyle

@Composable
fun StyledTextContent(item: TextWithLayout) {
    val style =MaterialTheme.typography.bodyTextStyle()
    Text(
        text = item.text,
        modifier = Modifier
            .padding(horizontal = SpacingTokens.small)
            .fillMaxHeight()
            .wrapContentHeight(Alignment.CenterVertically),
        style=style,
    )
}
