/*
 * Places the reader settings menu, 208 dp wide, at the top end of a full-screen Box.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.reader.theme.Dimens

@Composable
internal fun ReaderPaddedContent(
    onEvent: (ReaderEvent) -> Unit,
    offsetDp: Dp
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The top offset is three spacing units plus offsetDp, so raising offsetDp moves the menu
        // down by that amount. For example, with 8 dp spacing, an offsetDp of 24 dp gives 48 dp.
        ReaderSettingsMenu(
            modifier = Modifier
                .padding(top = 3 * Dimens.spacing + offsetDp, end = Dimens.spacing)
                .align(Alignment.TopEnd)
                .width(208.dp),
            onEvent = onEvent
        )
    }
}
