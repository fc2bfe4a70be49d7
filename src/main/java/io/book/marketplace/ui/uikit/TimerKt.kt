/*
 * Shows a countdown that updates once per second. CountdownTimer holds the formatted text in state
 * and updates it from a coroutine. TimerFromConfig passes a TimerConfig's countTo and onEnd into
 * CountdownTimer. TimerText is the default rendering, an optional 16 dp icon beside the text. The
 * time string goes from onFormatting through the content lambda, which callers may replace.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import app.reader.theme.SpacingTokens

@Composable
fun CountdownTimer(
    countTo: Long,
    onEnd: () -> Unit,
    onFormatting: (Long) -> String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = 2131165664,
    color: Color = MaterialTheme.colors.onSurface,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    content: @Composable (String) -> Unit = {
        TimerText(it, modifier, iconRes, color, textStyle)
    }
){
    // This starts empty, so the first frame shows an empty string until the effect's first pass
    // sets it.
    var formattedTime by remember { mutableStateOf("") }
    // The effect is keyed on countTo, so a new value cancels the running loop and restarts it from
    // the new total. Changes to other parameters do not restart it.
    LaunchedEffect(countTo) {
        var remaining = countTo
        // The timer counts down in 1000 ms steps. With countTo 2500 it shows 2500, 1500 and 500,
        // then calls onEnd about three seconds in. With countTo of zero or less it calls onEnd at
        // once and the text stays empty.
        while (remaining > 0) {
            formattedTime = onFormatting(remaining)
            delay(1000)
            remaining -= 1000
        }
        onEnd()
    }
    content(formattedTime)
}

@Composable
fun TimerFromConfig(
    timerConfig: TimerConfig,
    onFormatting: (Long) -> String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = 2131165664,
    color: Color = MaterialTheme.colors.onSurface,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    content: @Composable (String) -> Unit = {
        TimerText(it, modifier, iconRes = iconRes, color = color, style = textStyle)
    }
) {
    CountdownTimer(
        countTo = timerConfig.countTo,
        onEnd = timerConfig.onEnd,
        onFormatting = onFormatting,
        modifier = modifier,
        iconRes = iconRes,
        color = color,
        textStyle = textStyle,
        content = content
    )
}


@Composable
fun TimerText(
    timerValue: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = 2131165664,
    color: Color = MaterialTheme.colors.onSurface,
    style: TextStyle = MaterialTheme.typography.body1
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When iconRes is null, both the image and its spacer are skipped, so the text starts
        // flush.
        iconRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            spacerWidth(SpacingTokens.iconSpacing)
        }
        Text(
            text = timerValue,
            modifier = Modifier,
            color = color,
            style = style
        )
    }
}
