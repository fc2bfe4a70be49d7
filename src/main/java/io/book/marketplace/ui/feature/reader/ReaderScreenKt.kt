/*
 * Builds the reader screen in two layers. The stateful entry point obtains a Hilt ReaderViewModel,
 * turns its one-shot state fields and event streams into navigation callbacks, and passes the
 * collected state plus a dispatching lambda to the stateless overload. The stateless ReaderScreen
 * draws chapter content inside a modal navigation drawer and stacks panels, the countdown button,
 * the end-of-book screen, the hint overlay and dialogs over it, each gated by a ReaderState field.
 * User input goes back only as ReaderAction values through the actioner lambda. SideEffects
 * handles back presses, disposal and the window background, pairing each disposable effect with an
 * object whose dispose() reports or undoes it.
 */
package io.book.marketplace.ui.feature.reader

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.t_2
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import design.ScreenStateContainer
import app.reader.theme.SpacingExtraLarge
import app.reader.theme.SpacingLarge
import app.reader.theme.SpacingMedium
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.ui.feature.chapters.ChaptersDrawer
import io.book.marketplace.ui.feature.reader.audio.AudioReader
import io.book.marketplace.ui.feature.reader.audio.AudioReaderState
import io.book.marketplace.ui.feature.reader.endbook.EndOfBookScreen
import io.book.marketplace.ui.feature.reader.flip.FlipReader
import io.book.marketplace.ui.feature.reader.flip.FlipReaderState
import io.book.marketplace.ui.feature.reader.scroll.ScrollReader
import io.book.marketplace.ui.feature.reader.scroll.ScrollReaderState
import io.book.marketplace.ui.uikit.AnimatedPanel
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.BottomBarHeight
import io.book.marketplace.ui.uikit.ConfirmationDialog
import io.book.marketplace.ui.uikit.CountBadge
import io.book.marketplace.ui.uikit.DrawerMaxWidth
import io.book.marketplace.ui.uikit.IconContentButton
import io.book.marketplace.ui.uikit.InfoDialog
import io.book.marketplace.ui.uikit.LoadingDialog
import io.book.marketplace.ui.uikit.ToolbarActionButton
import io.book.marketplace.utils.ui.ObserveEvents
import io.book.marketplace.utils.ui.suspendEventHandler
import io.book.marketplace.utils.ui.ScreenSetupEffect

val ReaderPanelHeight: Dp = 60.dp

/**
 * The caller's modifier goes on the Surface, and the bar's only content is ModeSwitchButton with a
 * bare Modifier.
 */
@Composable
fun ReaderBottomBar(
    state: ReaderState,
    actioner: (ReaderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.l(),
        contentColor = MaterialTheme.colors.g(),
        elevation = t_2.b,
    ) {
        ModeSwitchButton(
            state = state,
            actioner = actioner,
            modifier = Modifier,
        )
    }
}

/**
 * The badge is drawn only for a non-null count and is aligned to the inner box's top end so it
 * overlaps the icon's corner; a null count shows the plain icon.
 */
@Composable
fun BadgedIconButton(
    count: Int?,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier) {
        Box(modifier = Modifier.align(Alignment.Center)) {
            ReaderIconButton(
                onClick = onClick,
                painter = painterResource(2131165598),
                tint = MaterialTheme.colors.g(),
            )
            if (count != null) {
                CountBadge(
                    count = count,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(SpacingMedium),
                )
            }
        }
    }
}

/**
 * Icon and action come from the same isModeEnabled() read, so while enabled the button sends
 * ModeToggleOff and otherwise ModeToggleOn; a state change recomposes it with the opposite pair.
 */
@Composable
fun ModeToggleButton(
    state: ReaderState,
    actioner: (ReaderAction) -> Unit,
) {
    val iconRes = if (state.isModeEnabled()) 2131165484 else 2131165470
    val action = if (state.isModeEnabled()) ReaderAction.ModeToggleOff else ReaderAction.ModeToggleOn

    IconButton(onClick = { actioner(action) }) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = MaterialTheme.colors.g(),
        )
    }
}

/**
 * Shared icon button that fixes the icon at 24 dp with a null contentDescription; tint has no
 * default, so every caller must choose the color.
 */
@Composable
fun ReaderIconButton(
    onClick: () -> Unit,
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    tint: Color,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = tint,
        )
    }
}

/**
 * The caller's modifier gets bottom padding first, then the inner Surface is pinned to the bottom
 * end; tapping its IconButton sends HintDismissed.
 */
@Composable
fun HintBubble(
    actioner: (ReaderAction) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier.padding(bottom = SpacingMedium)) {
        Surface(
            modifier = Modifier
                .padding(bottom = 6.dp)
                .align(Alignment.BottomEnd),
            shape = MaterialTheme.shapes.c,
        ) {
            IconButton(onClick = { actioner(ReaderAction.HintDismissed) }) {}
        }
    }
}

/**
 * Layers in a full-size box, in drawing order: a half-transparent black scrim, a circular tap spot
 * in the top-end corner, then the caller's content on top of both.
 */
@Composable
fun HintOverlay(
    height: Dp,
    width: Dp,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(
            modifier = Modifier
                .clickable(enabled = false, onClick = {})
                .fillMaxSize(),
        ) {
            drawRect(color = Color.Black.copy(alpha = 0.5f))
        }
        // Tappable spot that the hint points at
        Box(
            modifier = Modifier
                .padding(horizontal = SpacingMedium, vertical = SpacingMedium)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .clickable(onClick = onClick)
                .size(width = width, height = height),
        )
        // ReaderScreen passes a HintBubble padded down by the spot's height, so the bubble starts
        // just below the tap spot.
        content()
    }
}

/**
 * Renders a ReaderState with no reader state of its own; activityProvider is only invoked inside
 * the confirm handler and the activity-flow effect, when an action needs the activity.
 */
@Composable
fun ReaderScreen(
    state: ReaderState,
    activityProvider: () -> ComponentActivity,
    actioner: (ReaderAction) -> Unit,
) {
    // SideEffects is composed first, so back handling, disposal reporting and the window
    // background are set up before any visible content.
    SideEffects(state, activityProvider, actioner)

    // The drawer always starts closed for a new composition; the two effects below open it from
    // state and report when it closes.
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    // This reruns only when the book moves into or out of the Loaded state. Becoming Loaded opens
    // the chapter drawer, and every other state closes it.
    LaunchedEffect(state.bookState is BookContent.State.Loaded) {
        // open() and close() are suspend functions that wait for the drawer animation, which is
        // why they run inside the effect coroutine.
        if (state.bookState is BookContent.State.Loaded) {
            drawerState.open()
        } else {
            drawerState.close()
        }
    }

    // Keyed on the closed flag, so DrawerClosed is sent once per change to Closed: it starts
    // Closed and sends it, the Loaded effect opens it and nothing is sent, then closing it sends
    // it again.
    LaunchedEffect(drawerState.currentValue == DrawerValue.Closed) {
        if (drawerState.currentValue == DrawerValue.Closed) {
            actioner(ReaderAction.DrawerClosed)
        }
    }

    // Drawer content exists only for a Loaded book. Gestures are enabled only while the drawer is
    // open, so it can be swiped shut but never swiped open; opening comes from the Loaded effect.
    ModalNavigationDrawer(
        drawerContent = {
            val bookState = state.bookState
            if (bookState is BookContent.State.Loaded) {
                // Chapter clicks send ChapterSelected with the tapped chapter, and the book header
                // sends BookInfoClicked with the same loaded book the drawer shows.
                ChaptersDrawer(
                    book = bookState.book,
                    chapters = bookState.chapters,
                    currentChapter = bookState.currentChapter,
                    onChapterClick = { chapter -> actioner(ReaderAction.ChapterSelected(chapter)) },
                    onBookClick = { actioner(ReaderAction.BookInfoClicked(bookState.book)) },
                    modifier = Modifier
                        .fillMaxHeight()
                        .widthIn(max = DrawerMaxWidth)
                        .padding(end = SpacingExtraLarge),
                )
            }
        },
        drawerState = drawerState,
        gesturesEnabled = drawerState.currentValue == DrawerValue.Open,
    ) {
        // While pageContent is null the surface stays blank in its background color.
        Surface(color = MaterialTheme.colors.b()) {
            state.pageContent?.let { content ->
                ChapterContent(
                    metadata = state.chapterMetadata,
                    content = content,
                    actioner = actioner,
                )
            }
        }

        // Composed after the content surface, so these panels draw over the page; each panel's
        // visibility comes straight from a state flag.
        Box(modifier = Modifier.fillMaxSize()) {
            AnimatedPanel(state.isTopBarVisible) {
                ReaderTopBar(
                    state = state,
                    onBackClick = { actioner(ReaderAction.BackPressed) },
                    actioner = actioner,
                    modifier = Modifier,
                )
            }

            // Needs both a non-null countdownValue and a visible bottom bar; the vertical padding
            // of BottomBarHeight plus SpacingLarge lifts the button above the bar.
            AnimatedVisibility(
                visible = state.countdownValue != null && state.isBottomBarVisible,
                modifier = Modifier
                    .padding(horizontal = SpacingLarge, vertical = BottomBarHeight + SpacingLarge)
                    .align(Alignment.BottomEnd),
            ) {
                // countdownValue is read again because the content stays composed during the exit
                // animation, when the value may already be null and nothing should be drawn.
                state.countdownValue?.let { value ->
                    CountdownButton(value, actioner)
                }
            }

            // The bottom panel fills the width and is pinned to the bottom start.
            AnimatedPanel(
                state.isBottomBarVisible,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
                true,
            ) {
                ReaderBottomBar(
                    state = state,
                    actioner = actioner,
                )
            }
        }

        // Composed after the panels, so a non-null endOfBook covers them.
        state.endOfBook?.let { endOfBook ->
            EndOfBookScreen(endOfBook)
        }

        // The tap spot and the bubble share hintSize: with 32 dp the circular tap area is 32 by 32
        // and the bubble is padded 32 dp down from the top.
        if (state.showHint) {
            val hintSize = 32.dp
            HintOverlay(
                height = hintSize,
                width = hintSize,
                onClick = { actioner(ReaderAction.HintClicked) },
            ) {
                HintBubble(
                    actioner = actioner,
                    modifier = Modifier.padding(top = hintSize),
                )
            }
        }

        // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog
        // open; confirming starts the activity flow with the current activity.
        if (state.showConfirmationDialog) {
            ConfirmationDialog(
                onDismissRequest = {},
                onConfirm = { actioner(ReaderAction.StartActivityFlow(activityProvider())) },
                iconRes = 2131165556,
                title = stringResource(2131886838),
                text = stringResource(2131886832),
                confirmButtonText = stringResource(2131886834),
                dismissButtonText = stringResource(2131886832),
            )
        }

        if (state.showInfoDialog) {
            InfoDialog(onDismiss = { actioner(ReaderAction.InfoDialogDismissed) })
        }

        // Composed last, so the loading dialog sits above every other layer while isLoading holds.
        if (state.isLoading) {
            LoadingDialog()
        }
    }
}

/**
 * Binds ReaderViewModel to navigation: state fields and event streams become the open and close
 * callbacks, and the UI itself is the stateless overload.
 */
@Composable
fun ReaderScreen(
    unlockResult: Boolean?,
    refreshRequest: Boolean?,
    closeScreen: () -> Unit,
    openRemovedBook: (BookId) -> Unit,
    openSpecialOffer: () -> Unit,
    openBookDetails: (BookId) -> Unit,
    openReader: (BookId) -> Unit,
    openComments: (BookId) -> Unit,
    openDonations: (BookId) -> Unit,
    openPaidChapter: (BookId) -> Unit,
    openGifts: () -> Unit,
    openBatchUnlock: (BookId) -> Unit,
    openBookReport: (BookId) -> Unit,
    openBookReview: (BookId) -> Unit,
    openNextBook: (BookId) -> Unit,
    openAdultContentDisclaimer: (BookId, () -> Unit) -> Unit,
) {
    ScreenSetupEffect()

    val viewModel: ReaderViewModel = hiltViewModel()

    // The effect exists only while unlockResult is non-null and reruns when the value changes; the
    // same value again reruns it only after passing through null.
    if (unlockResult != null) {
        LaunchedEffect(unlockResult) {
            viewModel.onUnlockResult(unlockResult)
        }
    }

    // The value is only a key: any non-null value calls refresh(), and a switch between true and
    // false calls it again.
    if (refreshRequest != null) {
        LaunchedEffect(refreshRequest) {
            viewModel.refresh()
        }
    }

    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()
    // The cast requires a ComponentActivity context; any other Context type throws
    // ClassCastException here.
    val activity = LocalContext.current as ComponentActivity
    // The no-argument collectAsState works on a StateFlow, so state.value always has a current
    // value, and reading it below recomposes on every change.
    val state = viewModel.state.collectAsState()

    // Only true closes the screen; null and false leave it open, and the key makes closeScreen run
    // once per change to true.
    LaunchedEffect(state.value.shouldClose) {
        if (state.value.shouldClose == true) {
            closeScreen()
        }
    }

    // Keyed on the id, so each distinct id navigates once and recompositions with the same id do
    // not navigate again; the two blocks below follow the same rule.
    state.value.nextBookId?.let { bookId ->
        LaunchedEffect(bookId) {
            openNextBook(bookId)
        }
    }

    state.value.removedBookId?.let { bookId ->
        LaunchedEffect(bookId) {
            openRemovedBook(bookId)
        }
    }

    // Acceptance comes back through the callback given to the disclaimer, which calls
    // onAdultContentAccepted.
    state.value.adultContentBookId?.let { bookId ->
        LaunchedEffect(bookId) {
            openAdultContentDisclaimer(bookId) { viewModel.onAdultContentAccepted() }
        }
    }

    // Most streams go straight to a navigation callback taking a BookId; the special offer and
    // gifts targets take no argument and go through suspendEventHandler instead.
    ObserveEvents(viewModel.openPaidChapterEvents, openPaidChapter)
    ObserveEvents(viewModel.openBookDetailsEvents, openBookDetails)
    ObserveEvents(viewModel.openReaderEvents, openReader)
    suspendEventHandler(viewModel.openSpecialOfferEvents) { openSpecialOffer() }
    ObserveEvents(viewModel.openCommentsEvents, openComments)
    ObserveEvents(viewModel.openDonationsEvents, openDonations)
    suspendEventHandler(viewModel.openGiftsEvents) { openGifts() }
    ObserveEvents(viewModel.openBatchUnlockEvents, openBatchUnlock)
    ObserveEvents(viewModel.openBookReportEvents, openBookReport)
    ObserveEvents(viewModel.openBookReviewEvents, openBookReview)

    // Reader content is composed inside ScreenStateContainer with the current contentState and
    // wrapped in a bottom sheet layout whose sheet starts hidden.
    ScreenStateContainer(state.value.contentState, false) {
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {},
        ) {
            ReaderScreen(
                state = state.value,
                activityProvider = { activity },
                actioner = { action -> viewModel.onAction(action) },
            )
        }
    }
}

/**
 * A full-size column with the chapter title on top only when metadata is non-null; clicking the
 * title sends ChapterTitleClicked.
 */
@Composable
fun ChapterContent(
    metadata: ChapterMetadata?,
    content: ReaderPage.Content,
    actioner: (ReaderAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        if (metadata != null) {
            ChapterTitle(
                metadata.title,
                { actioner(ReaderAction.ChapterTitleClicked) },
            )
        }

        // The reader is picked by the runtime type of content.mode; a mode of any other type
        // matches the else branch and draws nothing below the title.
        when (val mode = content.mode) {
            is ScrollReaderState -> ScrollReader(mode)
            is FlipReaderState -> FlipReader(mode)
            is AudioReaderState -> AudioReader(mode)
            else -> {}
        }
    }
}

/**
 * Same pattern as ModeToggleButton but with the ModeSwitch actions and its own icons: while
 * isModeEnabled() is true it sends ModeSwitchOff, otherwise ModeSwitchOn.
 */
@Composable
fun ModeSwitchButton(
    state: ReaderState,
    actioner: (ReaderAction) -> Unit,
    modifier: Modifier,
) {
    val action = if (state.isModeEnabled()) ReaderAction.ModeSwitchOff else ReaderAction.ModeSwitchOn
    val painter = painterResource(if (state.isModeEnabled()) 2131165472 else 2131165631)
    val tint = MaterialTheme.colors.g()

    ReaderIconButton(
        onClick = { actioner(action) },
        painter = painter,
        modifier = modifier,
        tint = tint,
    )
}

/**
 * The title is empty and the back button has a transparent background; actions run in order share,
 * chapters, the mode toggle only while isModeToggleVisible is true, then settings.
 */
@Composable
fun ReaderTopBar(
    state: ReaderState,
    onBackClick: () -> Unit,
    actioner: (ReaderAction) -> Unit,
    modifier: Modifier,
) {
    val backgroundColor = MaterialTheme.colors.l()

    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            BackButton(onBackClick, Color.Transparent)
        },
        actions = {
            ToolbarActionButton(
                { actioner(ReaderAction.ShareClicked) },
                MaterialTheme.colors.g(),
            )
            IconButton(onClick = { actioner(ReaderAction.ChaptersClicked) }) {}
            if (state.isModeToggleVisible) {
                ModeToggleButton(state, actioner)
            }
            IconButton(onClick = { actioner(ReaderAction.SettingsClicked) }) {}
        },
        backgroundColor = backgroundColor,
    )
}

/**
 * Each DisposableEffect here returns an object whose dispose() runs when the key changes or
 * SideEffects leaves composition.
 */
@Composable
fun SideEffects(
    state: ReaderState,
    activityProvider: () -> ComponentActivity,
    actioner: (ReaderAction) -> Unit,
) {
    // System back always goes to the view model as BackPressed, the same action the top bar's back
    // button sends.
    BackHandler {
        actioner(ReaderAction.BackPressed)
    }

    // Keyed on Unit, so ScreenDisposed is sent once when SideEffects leaves composition and never
    // on recomposition.
    DisposableEffect(Unit) {
        OnDisposeCallback(actioner)
    }

    // Keyed on the flag, so the flow starts once per change to true, and also on first composition
    // if the flag is already true.
    LaunchedEffect(state.isActivityFlowRequested) {
        if (state.isActivityFlowRequested) {
            actioner(ReaderAction.StartActivityFlow(activityProvider()))
        }
    }

    val backgroundColor = MaterialTheme.colors.l()
    // Requires an Activity context; the window is read here so the effect below can capture it.
    val window = (LocalContext.current as Activity).window

    // Keyed on the color: when it changes, the old effect's dispose restores the saved background
    // before this block runs again, so the values saved are always the ones from before the reader
    // changed them.
    DisposableEffect(backgroundColor) {
        val decorView = window.decorView
        // Captured before setBackgroundColor replaces it, and handed back unchanged to
        // WindowBackgroundEffect, null included.
        val previousBackground = decorView.background
        val insetsController = WindowCompat.getInsetsController(window, decorView)
        // The current light-bar flags are saved here and passed on with the old background for
        // dispose() to use.
        val lightStatusBars = insetsController.isAppearanceLightStatusBars
        val lightNavigationBars = insetsController.isAppearanceLightNavigationBars
        decorView.setBackgroundColor(backgroundColor.toArgb())
        WindowBackgroundEffect(window, previousBackground, lightStatusBars, lightNavigationBars)
    }
}

/**
 * Shows the raw Long as text, so 42 renders as 42, and sends CountdownClicked on tap.
 */
@Composable
fun CountdownButton(
    value: Long,
    actioner: (ReaderAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    IconContentButton(
        2131165649,
        { actioner(ReaderAction.CountdownClicked) },
        modifier,
    ) {
        Text(text = value.toString())
    }
}
