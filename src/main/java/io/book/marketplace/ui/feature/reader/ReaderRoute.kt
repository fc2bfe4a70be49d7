/*
 * Shows one book's reader and turns the reader view model's state and one-shot events into screens
 * and navigation. The collected chapter state drives everything drawn: the top bar, the chapter
 * title, the content area (spinner, retry button or the chapter component for the chosen mode),
 * the chapter drawer and the end-of-book screen. Taps, back presses and lifecycle start/stop go
 * back to the view model as ReaderAction values, and the screen never changes chapters itself.
 * Leaving and opening other screens happen in effects keyed on state fields or in event handlers,
 * while the paywall and the review send results back through this entry's SavedStateHandle.
 * FlipReader keeps its pager and the flip presenter's current page in step in both directions.
 */
package io.book.marketplace.ui.feature.reader

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import io.book.marketplace.R
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings.ControlType
import io.book.marketplace.ui.feature.reader.audio.AudioComponent
import io.book.marketplace.ui.feature.reader.audio.AudioNovelScreen
import io.book.marketplace.ui.feature.reader.endbook.EndBookScreen
import io.book.marketplace.ui.feature.reader.flip.ChapterFlipConfigs
import io.book.marketplace.ui.feature.reader.flip.ChapterPager
import io.book.marketplace.ui.feature.reader.flip.FlipPagerState
import io.book.marketplace.ui.feature.reader.flip.FlipPresenter
import io.book.marketplace.ui.feature.reader.flip.PageAction
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollRoute
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollViewModel
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsComposables
import io.book.marketplace.utils.ui.backgroundColor
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.ui.feature.chapters.ChapterList
import app.reader.theme.ReaderSettingsTheme
import kotlinx.coroutines.launch

/**
 * The reader of one book ("reader/{id}"): the current chapter in the chosen mode, the bar with the
 * chapter list, the mode switch and the next chapter, and the screens the reader hands on to.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReaderRoute(navController: NavHostController) {
    // hiltViewModel scopes the view model to the current navigation entry, so it outlives
    // recompositions and configuration changes of this screen.
    val viewModel: ReaderViewModel = hiltViewModel()
    // Every new chapter state recomposes the whole route, and the effects below compare their keys
    // against it.
    val state by viewModel.chapterStateFlow.collectAsState()
    // The route must be hosted where the composition context is a ComponentActivity, or this cast
    // throws; the activity is only handed on in ShareEvent.
    val activity = LocalContext.current as ComponentActivity
    // With skipHalfExpanded the settings sheet moves only between Hidden and Expanded.
    val settingsSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The sheet's show() suspends, so it needs a scope tied to this composition.
    val scope = rememberCoroutineScope()

    // System back does not pop the screen directly; the view model decides, and leaving comes back
    // through state.closeScreen.
    BackHandler { viewModel.onAction(ReaderAction.BackPressedEvent) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a fresh observer and onDispose always removes the
    // old one. addObserver brings a new observer up to the owner's current state, so a screen that
    // is already started gets Started at once.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> viewModel.onAction(ReaderAction.Started)
                Lifecycle.Event.ON_STOP -> viewModel.onAction(ReaderAction.Stopped)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Runs each time closeScreen changes and navigates up only when it is true, so a false to true
    // change leaves the screen once.
    LaunchedEffect(state.closeScreen) { if (state.closeScreen) navController.navigateUp() }
    // Keyed on the id, so each distinct recommended book id navigates once, and the same id seen
    // again in later states does not navigate again.
    state.openNextBook?.let { id -> LaunchedEffect(id) { navController.navigate("recommended_book/${id.value}") } }
    // The pop comes first, so the reader is off the back stack before the deleted-book screen
    // opens, and back from there does not return to the reader.
    state.openRemovedBook?.let { id ->
        LaunchedEffect(id) {
            navController.popBackStack()
            navController.navigate("deleted_book/${id.value}")
        }
    }
    // Same pop-then-navigate order as the removed book, so the reader is replaced by the
    // disclaimer.
    state.openAdultContentDisclaimer?.let { id ->
        LaunchedEffect(id) {
            navController.popBackStack()
            // A null openAudio counts as false, so the query always carries true or false.
            navController.navigate("adult_content_disclaimer/${id.value}?open_audio=${viewModel.currentState.openAudio == true}")
        }
    }
    // Each event is destructured into book and chapter ids, which become the two path segments of
    // the paywall route.
    eventHandler(viewModel.chapterLockedEvent) { (bookId, chapterId) ->
        navController.navigate("paid_chapter/${bookId.value}/${chapterId.value}")
    }
    // The review type goes into the route by its name as the second path segment.
    eventHandler(viewModel.reviewEvent) { (bookId, reviewType) ->
        navController.navigate("book_review/${bookId.value}/${reviewType.name}")
    }
    // The paywall and the review hand their results to this screen's own back-stack entry.
    val results = remember { navController.currentBackStackEntry?.savedStateHandle }
    // The flow starts at null, so nothing runs until the paywall writes a result; the effect is
    // keyed on the value and clears the key once handled.
    results?.getStateFlow<Boolean?>("paid_chapter_is_success", null)?.collectAsState()?.value?.let { isSuccess ->
        LaunchedEffect(isSuccess) {
            results.remove<Boolean>("paid_chapter_is_success")
            // A paid chapter comes in through the chapter bus; an unpaid first chapter leaves nothing to read.
            if (!isSuccess && state.currentChapter == null) viewModel.onAction(ReaderAction.BackPressedEvent)
        }
    }
    // Any review result, true or false, triggers the next book; the value only serves as the
    // effect key.
    results?.getStateFlow<Boolean?>("book_review_result_is_success", null)?.collectAsState()?.value?.let {
        LaunchedEffect(it) {
            results.remove<Boolean>("book_review_result_is_success")
            // The review prompt held back the next book at the end; it opens now.
            viewModel.onAction(ReaderAction.NextBookEvent)
        }
    }
    // Comment events open the comments screen for the book and chapter they carry.
    eventHandler(viewModel.commentEvent) { (bookId, chapterId) ->
        navController.navigate("comments/${bookId.value}/${chapterId.value}")
    }
    // Unlike the other routes, the chapter id goes in as the chapter_id query parameter, with the
    // book id in the path.
    eventHandler(viewModel.donateEvent) { (bookId, chapterId) ->
        navController.navigate("donation/${bookId.value}?chapter_id=${chapterId.value}")
    }

    // The whole reader is styled by the current settings, so a saved settings change recolours it
    // on the next state.
    ReaderSettingsTheme(state.readerSettings, false) {
        Surface(color = Color(state.readerSettings.background.backgroundColor())) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { viewModel.onAction(ReaderAction.BackPressedEvent) }) { Text(stringResource(R.string.reader_back)) }
                    TextButton(onClick = { viewModel.onAction(ReaderAction.ChaptersClicked) }) { Text(stringResource(R.string.reader_chapters)) }
                    // Listen appears only for books with audio and only while the reader is not
                    // already in audio mode.
                    if (state.hasAudio && state.readerSettings.controlType != ControlType.AUDIO) {
                        TextButton(onClick = { viewModel.onAction(ReaderAction.ListenClicked) }) { Text(stringResource(R.string.reader_listen)) }
                    }
                    TextButton(onClick = { viewModel.onAction(ReaderAction.ShareEvent(activity)) }) { Text(stringResource(R.string.reader_share)) }
                    // Settings are shown locally in the sheet below, without a view model action.
                    TextButton(onClick = { scope.launch { settingsSheet.show() } }) { Text(stringResource(R.string.settings)) }
                }
                // The title row is drawn only once a current chapter exists.
                state.currentChapter?.let { Text(it.title) }
                Box(modifier = Modifier.fillMaxSize()) {
                    // Loading shows a centred spinner, Error a centred retry that asks the view
                    // model to load again, and Content hands the chapter component to the
                    // mode-specific reader.
                    when (val content = state.contentState) {
                        ContentState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        ContentState.Error -> TextButton(
                            onClick = { viewModel.onAction(ReaderAction.RetryClicked) },
                            modifier = Modifier.align(Alignment.Center),
                        ) { Text(stringResource(R.string.retry)) }
                        is ContentState.Content -> ChapterComponentContent(content.chapterComponent)
                    }
                    // Read into a local so the Opened check can smart-cast; the delegated state
                    // property cannot be smart-cast.
                    val drawer = state.chaptersDrawerState
                    if (drawer is ReaderState.ChaptersDrawerState.Opened) {
                        // Drawn over the content in the same box; on a pick the drawer is closed
                        // before the chapter is requested, so the two actions reach the view model
                        // in that order.
                        ChapterList(drawer.book, drawer.chapters, drawer.selectedChapter, { metadata ->
                            viewModel.onAction(ReaderAction.ChaptersDrawerClosed)
                            viewModel.onAction(ReaderAction.ChapterClicked(metadata))
                        }, null, Modifier.fillMaxSize())
                    }
                }
            }
        }
    }
    // Drawn whenever the state carries an end-of-book component.
    state.endBookComponent?.let { EndBookScreen(it) }
    // The sheet's content comes from ReaderSettingsComposables.lambda_sheetContentLambda, and
    // settingsSheet alone decides whether it shows.
    ModalBottomSheetLayout(sheetContent = ReaderSettingsComposables.lambda_sheetContentLambda, sheetState = settingsSheet) {}
}

/**
 * Picks the reader by the component's runtime type; a component of any other type draws nothing.
 */
@Composable
private fun ChapterComponentContent(component: ReaderComponent) {
    when (component) {
        is ChapterScrollViewModel -> ChapterScrollRoute(component)
        is AudioComponent -> AudioNovelScreen(component)
        is FlipPresenter -> FlipReader(component)
        else -> Unit
    }
}

/**
 * Page flip: the current page's text and buttons to turn, over the pages the presenter splits for
 * this screen's size.
 */
@Composable
private fun FlipReader(presenter: FlipPresenter) {
    // The presenter's state holds the pages, the current page and the settings, and each change
    // recomposes this reader.
    val state by presenter.stateFlow.collectAsState()
    val context = LocalContext.current
    // The density goes into the config so the paginator can turn the dp page size into pixels.
    val density = LocalDensity.current
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the pages all the height the button row below leaves, and maxWidth and
        // maxHeight measure that area.
        BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth()) {
            val config = ChapterFlipConfigs.Config(
                density = density,
                readerSettings = state.readerSettings,
                pageWidth = maxWidth,
                pageHeight = maxHeight,
            )
            // The presenter splits the text again only when the page size or the settings change.
            LaunchedEffect(config) { presenter.dispatch(PageAction.PaginateAction(context, config)) }
            // Until the presenter has split the text there are no pages, and only the chapter
            // title shows.
            val pages = state.pages
            if (pages == null) {
                Text(text = state.chapterTitle)
            } else {
                // The pager follows the presenter's page, and a swipe selects the page in the presenter.
                val pagerState = remember(pages) { FlipPagerState(state, state.currentPage ?: 0) }
                // Scrolls only when the pages differ, so a page that came from a swipe is not
                // scrolled to again.
                LaunchedEffect(pagerState, state.currentPage) {
                    state.currentPage?.let { if (it != pagerState.currentPage) pagerState.scrollToPage(it) }
                }
                LaunchedEffect(pagerState) {
                    // settledPage changes only after a swipe comes to rest, and its first value is
                    // the starting page, which is also reported.
                    snapshotFlow { pagerState.settledPage }.collect { presenter.dispatch(PageAction.PageSelectAction(it)) }
                }
                // The pager gets a size four above the settings' font size, for example 16 becomes
                // 20.sp.
                ChapterPager(pagerState, state, presenter.chapterFooter, (state.readerSettings.fontSize + 4).sp, TextStyle.Default)
            }
        }
        Row {
            // The buttons only ask the presenter; the page it moves to reaches the pager through
            // the effect above.
            TextButton(onClick = { presenter.dispatch(PageAction.PreviousPageAction) }) { Text(stringResource(R.string.reader_previous_page)) }
            TextButton(onClick = { presenter.dispatch(PageAction.NextPageAction) }) { Text(stringResource(R.string.reader_next_page)) }
        }
    }
}
