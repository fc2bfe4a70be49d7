/*
 * Builds the Compose cards for a gifts level: a header with an icon loaded from a URL, a list of
 * tasks, the reward amount and a progress button. LevelCard fills the content slot of LevelSurface
 * with its header and tasks. LevelSurface then appends RewardRow, which ends in ProgressButton, so
 * the reward and the button always sit below the content. A task's action click is passed up
 * through onSelect as a LevelAction, while a button click goes to onCompleteLevelClicked.
 * ThemedSurface draws the same large-shaped card holding only a spinner.
 */
package io.book.marketplace.ui.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.domain.feature.gifts.model.LevelAction
import io.book.marketplace.utils.ui.LocalStringResources
import app.reader.theme.ReaderSpacing
import app.reader.theme.SpacingTokens
import app.reader.theme.buttonBackground
import app.reader.theme.iconBackground

@Composable
fun ThemedSurface(modifier: Modifier = Modifier) {
    // Uses the same card shape as LevelSurface, so swapping this spinner card for a real level
    // card keeps the outline unchanged.
    Card(modifier = modifier, shape = MaterialTheme.shapes.large) {
        Box(Modifier.fillMaxWidth().padding(SpacingTokens.large), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun LevelCard(currentLevel: CurrentLevel, onCompleteLevelClicked: () -> Unit, modifier: Modifier, onSelect: ((LevelAction) -> Unit)? = null) {
    LevelSurface(currentLevel.reward, currentLevel.progress, onCompleteLevelClicked, modifier) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(48.dp).clip(CircleShape).background(MaterialTheme.colors.iconBackground), contentAlignment = Alignment.Center) {
                // The image is scaled to 65% of the 48dp circle, so it shows inside the colored
                // disc with a margin rather than filling it.
                Image(painter = rememberAsyncImagePainter(currentLevel.imageUrl), contentDescription = null, modifier = Modifier.fillMaxSize(0.65f))
            }
            spacerWidth(SpacingTokens.small + SpacingTokens.extraSmall)
            Column {
                Text(currentLevel.title, style = MaterialTheme.typography.h6)
                spacerHeight(SpacingTokens.extraSmall)
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(text = "🏆")
                }
            }
        }
        spacerHeight(SpacingTokens.large)
        // The first task gets no top padding so it starts right under the large header spacer;
        // each later task is spaced by the medium token. onSelect is passed to every task
        // unchanged, so a null onSelect hides every action button.
        currentLevel.tasks.forEachIndexed { index, task ->
            val topSpacing = if (index == 0) 0.dp else SpacingTokens.medium
            TaskItem(task, Modifier.padding(top = topSpacing), onSelect)
        }
    }
}

@Composable
fun LevelSurface(reward: Int, progress: Float?, onClick: (() -> Unit)? = null, modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier, shape = MaterialTheme.shapes.large) {
        Column(Modifier.padding(SpacingTokens.large)) {
            content()
            RewardRow(reward, progress, onClick)
        }
    }
}

@Composable
private fun RewardRow(reward: Int, progress: Float?, onClick: (() -> Unit)?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The weight takes all leftover width, pushing the reward amount and its icon to the end
        // of the row.
        Text(text = stringResource(2131886802), style = MaterialTheme.typography.body1, modifier = Modifier.weight(1f))
        spacerWidth(SpacingTokens.medium)
        Text("+$reward", style = MaterialTheme.typography.h5)
        spacerWidth(SpacingTokens.small)
        Image(painter = painterResource(2131165506), contentDescription = null, modifier = Modifier.size(24.dp))
    }
    spacerHeight(SpacingTokens.large)
    // The max width is applied before fillMaxWidth, so the button fills the available width only
    // up to UiTokens.cardWidth.
    ProgressButton(progress, onClick, Modifier.widthIn(max = UiTokens.cardWidth).fillMaxWidth())
}

@Composable
private fun ProgressButton(progress: Float?, onClick: (() -> Unit)?, modifier: Modifier) {
    // The label depends on exact float equality: progress 1f picks the first label, null picks the
    // second, and any other value, even 0.999f, picks the third.
    val resId = if (progress == 1f) 2131886756 else if (progress == null) 2131886478 else 2131886287
    Surface(
        modifier = modifier.height(ButtonHeight).clickable(onClick = { onClick?.invoke() }),
        shape = ReaderSpacing.sheetShapes.medium,
        color = MaterialTheme.colors.buttonBackground
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(stringResource(resId))
        }
    }
}

@Composable
private fun TaskItem(task: CurrentLevel.Task, modifier: Modifier = Modifier, onAction: ((LevelAction) -> Unit)? = null) {
    Row(modifier) {
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkmark(task.isCompleted, modifier = Modifier)
                spacerWidth(SpacingTokens.small)
                // A completed task's title is struck through, matching the state passed to
                // Checkmark.
                Text(text = task.title, textDecoration = if (task.isCompleted) TextDecoration.LineThrough else null, style = MaterialTheme.typography.body2)
            }
            spacerHeight(SpacingTokens.extraSmall)
            Row {
                // The large spacer indents the description under the title row.
                spacerWidth(SpacingTokens.large)
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
                    Text(task.description, style = MaterialTheme.typography.caption)
                }
            }
        }
        // The action button shows only when the task is in progress, has an action and a handler
        // was supplied; if any of these is missing, the row holds only the texts.
        if (task.inProgress && task.action != null && onAction != null) {
            val actionCode = task.action!!
            val stringResources = LocalStringResources.current
            // VISIT_RANK, INVITE_FRIENDS and WEEKLY_CONTEST share one label resource, so these
            // three buttons read the same.
            val labelResId = when (actionCode) {
                LevelAction.PROFILE -> 2131886764
                LevelAction.LOGIN -> 2131886842
                LevelAction.VISIT_RANK -> 2131887083
                LevelAction.INVITE_FRIENDS -> 2131887083
                LevelAction.WEEKLY_CONTEST -> 2131887083
                LevelAction.DAILY_BONUS -> 2131886408
            }
            // The label is read through LocalStringResources rather than stringResource, and the
            // fixed 72dp width keeps every action button the same size.
            ButtonKit.ButtonWithText(onClick = { onAction(actionCode) }, text = stringResources.getString(labelResId), modifier = Modifier.width(72.dp), padding = PaddingValues(SpacingTokens.small))
        }
    }
}
