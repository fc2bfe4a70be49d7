/*
 * Shows one image from an untyped model, loaded through Coil's AsyncImage and centred in a box at
 * a fixed 60 dp square, with no content description. Any model type that AsyncImage accepts can be
 * passed straight through.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

class CoverImageContent(
    private val imageModel: Any,
) {


    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier,
        ) {
            AsyncImage(
                model = imageModel,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(60.dp)
            )
        }
    }
}
