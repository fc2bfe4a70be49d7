/*
 * Draws the now-playing panel for audio playback: a centred column with the book title, a dimmed
 * chapter title and the book cover. The cover sits in a fixed square box. The box's first child,
 * RotatingGradientBox, paints a spinning circular gradient that fills the box. The cover image is
 * laid over the box's centre, so the gradient shows wherever the image does not cover it. Neither
 * composable keeps state beyond that infinite animation, and all text and the cover URL come from
 * the caller.
 */
package io.book.marketplace.ui.feature.reader.audio

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import io.book.marketplace.R
import io.book.marketplace.ui.uikit.coverImageSize

import app.reader.theme.Dimens

@Composable
fun NowPlayingCard(
    bookTitle: String,
    chapterTitle: String,
    coverUrl: String,
    modifier: Modifier,
) {
    // The box that holds the gradient and the cover is fixed at this size, and the image's size is
    // derived from it through coverImageSize, so changing this value changes both.
    val coverSize = 300.dp
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = bookTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
        // Drawn at 60% of the onSurface colour's alpha, so it reads as secondary to the book title
        // above it.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = chapterTitle,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
            style = MaterialTheme.typography.subtitle2,
            textAlign = TextAlign.Center,
        )

        // Padding comes after size in the chain, so it shrinks the content area inside the 300dp
        // square rather than enlarging the box; there is no bottom padding.
        Box(
            modifier = Modifier
                .size(coverSize)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = Dimens.contentPadding,
                    top = Dimens.contentPadding,
                    end = Dimens.contentPadding,
                ),
        ) {
            // Declared first, so the Box stacks it beneath the cover image.
            RotatingGradientBox(Modifier.align(Alignment.Center))
            // The same logo drawable is shown while loading, on failure and for a null model, so
            // the slot is never blank. RoundedCornerShape takes topStart, topEnd, bottomEnd and
            // bottomStart, so the start-side corners are 2dp and the end-side corners 8dp. The
            // clip comes after the padding, so the rounding follows the inner area, and Crop fills
            // that area by cutting off overflow.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(coverUrl)
                    .crossfade(true)
                    .build(),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(coverImageSize(coverSize))
                    .padding(horizontal = 32.dp)
                    .clip(RoundedCornerShape(2.dp, 8.dp, 8.dp, 2.dp)),
                error = painterResource(R.drawable.ic_logo_square),
                fallback = painterResource(R.drawable.ic_logo_square),
                placeholder = painterResource(R.drawable.ic_logo_square),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        }
    }
}

/**
 * Spins a two-colour sweep gradient around the centre of the area given by modifier, and fills
 * that area completely.
 */
@Composable
fun RotatingGradientBox(
    modifier: Modifier,
) {
    // Анимация для вращения градиента
    val infiniteTransition = rememberInfiniteTransition()
    // Makes one turn from 0 to 360 degrees every 2000 ms. LinearOutSlowInEasing makes each turn
    // start fast and slow toward its end. Restart jumps back to 0, which looks seamless because 0
    // and 360 degrees are the same angle.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Определяем градиент (переходящие цвета)
    val gradient = Brush.sweepGradient(
        colors = listOf(
            Color(android.graphics.Color.parseColor("#eb6968")),
            Color(android.graphics.Color.parseColor("#6f3fe9")),
        ),
    )

    // Вращающийся градиент, отрисованный на Canvas
    Canvas(
        modifier = modifier.fillMaxSize()
    ) {
        // rotate pivots around the canvas centre by default. drawCircle with no radius or centre
        // uses half the smaller side and the centre, so the circle turns in place and only the
        // colours appear to move.
        rotate(rotation) {
            drawCircle(brush = gradient)
        }
    }
}
