/*
 * Builds the reward screens' pieces: a greyed button shell, a title row, an empty level card,
 * gradient banners and two dialogs. Both banners go through the private GradientBanner, which
 * stacks title and subtitle and keeps its end free for an image or a countdown. InfoDialog reuses
 * DisabledButton to hold its countdown where the main button would be while a timer config is
 * given. Both dialogs lay out a centred column with 12dp gaps inside a Dialog.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.reader.theme.SpacingTokens
import coil3.compose.AsyncImage
import io.book.marketplace.R
import time.TimeFormatter

/** A greyed, not clickable button shape holding [content] (a countdown, a label). */
@Composable
fun DisabledButton(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // onSurface at the disabled alpha gives the greyed fill; the Surface has no click handler, so
    // taps on it do nothing.
    Surface(
        modifier = modifier.height(ButtonHeight),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
    ) {
        // Surface passes its minimum size down to this row, so when the caller's modifier fills
        // the width, the row spans it and Arrangement.Center centres the content in it.
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

/** Title line with an optional action (a link) at its end. */
@Composable
fun TitleGroup(title: String, action: (@Composable RowScope.() -> Unit)? = null) {
    // The title's weight(1f) takes all the width the action leaves, which pushes the action to the
    // end and wraps a long title before it.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.h6)
        // The row scope is passed on so the action can use RowScope modifiers; with a null action
        // the row holds only the title.
        action?.invoke(this)
    }
}

/** The level card while no level is loaded. */
@Composable
fun LevelCardPlaceholder() {
    // Only a sized, shaped card with no content: full width, UiTokens.cardHeight tall, large
    // shape.
    Card(Modifier.fillMaxWidth().height(UiTokens.cardHeight), shape = MaterialTheme.shapes.large) {}
}

/** A clickable gradient banner with a title and a subtitle over [content] at its end. */
@Composable
private fun GradientBanner(
    title: String,
    subtitle: String,
    gradient: Brush,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Clip comes before background and clickable, so both the gradient and the ripple follow the
    // rounded shape; padding comes last, so it lies inside the tappable area.
    Box(
        modifier
            .clip(MaterialTheme.shapes.large)
            .background(gradient)
            .clickable(onClick = onClick)
            .padding(SpacingTokens.medium),
    ) {
        // The 72dp end padding keeps the texts out of the strip where content draws, since both
        // share this Box and would overlap otherwise.
        Column(Modifier.padding(end = 72.dp)) {
            Text(title, color = contentColor, style = MaterialTheme.typography.h6)
            Text(subtitle, color = contentColor, style = MaterialTheme.typography.body2)
        }
        // Content is drawn after the column, so it sits on top and places itself with BoxScope
        // alignment.
        content()
    }
}

/** Banner with an image at its end. */
@Composable
fun ImageBanner(
    title: String,
    subtitle: String,
    @DrawableRes imageRes: Int,
    gradient: Brush,
    contentColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    GradientBanner(title, subtitle, gradient, contentColor, onClick, modifier) {
        // The 56dp image at CenterEnd fits inside the 72dp strip the texts leave free.
        Image(painterResource(imageRes), null, Modifier.align(Alignment.CenterEnd).size(56.dp))
    }
}

/** Banner that, while [timer] runs, shows its countdown at its end. */
@Composable
fun ProgressBanner(
    title: String,
    subtitle: String,
    gradient: Brush,
    contentColor: Color,
    timer: TimerConfig?,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    GradientBanner(title, subtitle, gradient, contentColor, onClick, modifier) {
        // With a null timer the end strip stays empty; the texts still keep their end padding.
        if (timer != null) {
            Box(Modifier.align(Alignment.CenterEnd)) {
                // The countdown is formatted by TimeFormatter.format and tinted with contentColor
                // to match the banner's texts.
                TimerFromConfig(timer, TimeFormatter::format, color = contentColor)
            }
        }
    }
}

/**
 * Dialog with an image, a title over a label, a description, [content] and a main button; a null
 * [onClose] hides the close button. While [progress] runs the main button waits for it.
 */
@Composable
fun InfoDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onClose: (() -> Unit)?,
    @DrawableRes imageRes: Int,
    title: String,
    label: String,
    description: String,
    buttonText: String,
    dismissible: Boolean,
    progress: TimerConfig?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // With dismissible false, neither a back press nor a tap outside calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible),
    ) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Image(painterResource(imageRes), null, Modifier.size(96.dp))
                Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
                // The label is drawn at medium alpha so it reads as secondary under the title.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(label, style = MaterialTheme.typography.caption)
                }
                Text(description, textAlign = TextAlign.Center)
                // Caller content sits between the description and the button, spaced like the rest
                // of the column.
                content()
                // While progress is non-null the main button is replaced by a disabled shell
                // showing the countdown, so onConfirm cannot be tapped until the caller passes
                // null.
                if (progress != null) {
                    DisabledButton(Modifier.fillMaxWidth()) {
                        TimerFromConfig(progress, TimeFormatter::format)
                    }
                } else {
                    PrimaryButton(text = buttonText, onClick = onConfirm, modifier = Modifier.fillMaxWidth())
                }
                // The close button's text comes from R.string.close; it calls onClose, not
                // onDismiss.
                if (onClose != null) {
                    TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
                }
            }
        }
    }
}

/**
 * Reward dialog: an image (a drawable id or an url), a title, a text, the coins won, a main
 * button and a cancel button that dismisses.
 */
@Composable
fun SuccessDialog(
    onDismissRequest: () -> Unit,
    onAction: () -> Unit,
    image: Any,
    text: String,
    title: String,
    actionText: String,
    cancelText: String,
    gift: Int,
) {
    // Default DialogProperties are used, so a back press or outside tap calls onDismissRequest, as
    // the cancel button does.
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = MaterialTheme.shapes.medium) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // An Int is taken as a drawable resource id; any other value, such as a url
                // string, is handed to Coil as the image model.
                if (image is Int) {
                    Image(painterResource(image), null, Modifier.size(96.dp))
                } else {
                    AsyncImage(model = image, contentDescription = null, modifier = Modifier.size(96.dp))
                }
                Text(title, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
                Text(text, textAlign = TextAlign.Center)
                // The coins are shown with a leading plus sign: gift 50 reads "+50".
                Text("+$gift", style = MaterialTheme.typography.subtitle1)
                PrimaryButton(text = actionText, onClick = onAction, modifier = Modifier.fillMaxWidth())
                TextButton(onClick = onDismissRequest) { Text(cancelText) }
            }
        }
    }
}
