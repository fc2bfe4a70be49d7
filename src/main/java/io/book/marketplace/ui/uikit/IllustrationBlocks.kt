/*
 * Builds a horizontally centered column of image, title and description, each passed in as a slot,
 * with large spacing between them. IllustrationWithText fills the slots with a drawable and
 * centered h4 and body1 text. IllustrationForState feeds it an IllustrationState's strings
 * together with a fixed drawable.
 */
package io.book.marketplace.ui.uikit

import io.book.marketplace.ui.common.isNotCompact
import io.book.marketplace.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.reader.theme.SpacingTokens

@Composable
fun IllustrationWithText(@DrawableRes imageRes: Int,
                         title: AnnotatedString,
                         description: AnnotatedString,
                         modifier: Modifier = Modifier) {
    // The image is 200dp when isNotCompact is false and 320dp otherwise, and it has no content
    // description.
    IllustrationColumn(modifier = modifier, image = {
        Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier.size(if (!isNotCompact) 200.dp else 320.dp)
        )
    }, title = {
        Text(text = title,
             textAlign = TextAlign.Center,
             style = MaterialTheme.typography.h4)
    }, description = {
        Text(text = description,
             textAlign = TextAlign.Center,
             style = MaterialTheme.typography.body1)
    })
}

/**
 * Each slot runs in ColumnScope, so a caller can use column-only modifiers such as weight or align
 * inside it.
 */
@Composable
fun IllustrationColumn(image: @Composable ColumnScope.() -> Unit,
                       title: @Composable ColumnScope.() -> Unit,
                       description: @Composable ColumnScope.() -> Unit,
                       modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        image()

        // Large spacing goes only between slots, never before the image or after the description.
        spacerHeight(SpacingTokens.large)
        title()

        spacerHeight(SpacingTokens.large)
        description()
    }

}

@Composable
fun IllustrationForState(state: IllustrationState, modifier: Modifier) {
    // The state supplies only the text, and the image is onboarding_img whatever the state holds.
    IllustrationWithText(modifier = modifier,
                         imageRes = R.drawable.onboarding_img,
                         title = state.title,
                         description = state.description)
}
