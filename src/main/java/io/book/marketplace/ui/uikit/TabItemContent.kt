/*
 * Draws one tab tile from resource ids: a 64 dp icon above a centred label. When selected, the
 * tile tints the label with the theme's onPrimary colour and overlays a small arrow in the top-end
 * corner. The label's test tag is built from the resolved, lowercased string. The tag therefore
 * follows whatever text the current resources supply rather than the resource id.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import app.reader.theme.SpacingTokens

class TabItemContent(
    private val selected: Boolean,
    private val iconRes: Int,
    private val textRes: Int,
) {


    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier,
        ) {
            // The column aligns children to the start, so the icon stays left. Only the label is
            // centred, through its own align modifier.
            Column(
                modifier = Modifier
                    .padding(
                        start = SpacingTokens.small,
                        top = SpacingTokens.large,
                        end = SpacingTokens.small,
                        bottom = SpacingTokens.medium,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(64.dp)
                )

                spacerHeight(SpacingTokens.medium)

                // Resolved once and used for both the shown text and the test tag, so the two
                // always match.
                val text = stringResource(id = textRes)

                Text(
                    text = text,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .testTag("image_button_${text.lowercase()}"),
                    color = if (selected)
                        MaterialTheme.colors.onPrimary
                    else
                        Color.Unspecified,
                    style = MaterialTheme.typography.subtitle1,
                )
            }

            // Declared after the column so it draws on top of it. It is absent entirely when the
            // tab is not selected.
            if (selected) {
                Image(
                    painter = painterResource(id = R.drawable.img_flow_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(SpacingTokens.extraSmall)
                        .align(Alignment.TopEnd)
                        .size(16.dp)
                )
            }
        }
    }
}
