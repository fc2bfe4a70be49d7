/*
 * Splits a chapter's styled text into screen-sized pages and tracks which page the reader is on.
 * Pagination runs when a PaginateAction arrives. A styled TextView supplies the paint and line
 * spacing, StaticLayout measures the text, and the resulting pages, page index and config go into
 * the state together. Page turns and selection pass through navigateToPage, which updates the
 * progress value. The app bar reads this value, and later repagination uses it to restore the
 * reader's position. Reader settings from the observed use case are merged into the state as they
 * change.
 */
package io.book.marketplace.ui.feature.reader.flip

import android.os.Build
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.widget.TextView
import io.book.marketplace.base.utils.divideByPercentage
import io.book.marketplace.base.utils.from
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import androidx.compose.ui.graphics.Color
import io.book.marketplace.ui.base.StateComponent
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView
import percent.PercentRange

/**
 * The state starts with no pages, page or config, so page turns do nothing until the first
 * PaginateAction has been handled.
 */
class PagedFlipPresenter(
    private val chapterContentRaw: Spanned,
    private val chapterFooterComponent: ChapterFooterComponentImpl,
    initialProgress: PercentRange,
    metadata: ChapterMetadata,
    readerSettings: ReaderSettings,
    observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
    private val onContentClicked: () -> Unit,
    private val onContentScrolled: () -> Unit,
    private val textPagerPaginator: ChapterFlipConfigs,
) : FlipPresenter, StateComponent<ChapterFlipState>(
    ChapterFlipState(
        readerSettings = readerSettings,
        chapterTitle = metadata.title,
        pages = null,
        currentPage = null,
        config = null
    )
) {

    /**
     * Fraction of the chapter read. It starts from initialProgress, changes only in
     * navigateToPage, and is reused on repagination to pick the matching page.
     */
    private var progress: PercentRange = initialProgress

    override val description: Spanned
        get() = chapterContentRaw

    override val appBar: PercentRange
        get() = progress

    override val chapterFooter: ChapterFooterView
        get() = chapterFooterComponent

    /**
     * Registers the footer as a child component, then folds every emitted ReaderSettings into the
     * state through stateReducer.
     */
    init {
        registerComponent(chapterFooterComponent)
        observeReaderSettingsUseCase.execute()
            .updateStateOnEach(::stateReducer)
    }

    override fun dispatch(action: PageAction) {
        when (action) {
            PageAction.ContentClickAction -> onContentClicked()

            is PageAction.PageSelectAction -> navigateToPage(action.page)
            is PageAction.PaginateAction -> {
                val config = action.config
                val context = action.context

                // Repaginates only when the config changed or no pages exist yet, so repeated
                // layout passes with the same config keep the current pages and page.
                if (getState().config != config || getState().pages == null) {
                    // This TextView is never shown. It only applies the reader style so that its
                    // paint and line spacing match the rendered pages, using the same break,
                    // hyphenation and justification settings as the StaticLayout below.
                    val textView = TextView(context).apply {
                        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
                        includeFontPadding = true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
                        }
                        ReaderTextViewStyler.applyStyle(this, config.readerSettings, Color.Black)
                    }
                    val paint = textView.paint
                    val lineSpacingExtra = textView.lineSpacingExtra
                    val lineSpacingMultiplier = textView.lineSpacingMultiplier
                    // Page size and gap arrive in density-independent units and are converted to
                    // whole pixels with the config's density.
                    val pageWidth = with(config.density) { config.pageWidth.toPx() }.toInt()
                    val pageHeight = with(config.density) { config.pageHeight.toPx() }.toInt()
                    val pageGap = with(config.density) { DefaultPageGap.toPx() }.toInt()

                    // Splits the content into pages: each page takes the lines that fit into the page height.
                    val pages = ArrayList<CharSequence>()
                    var pageIndex = 0
                    var remaining: CharSequence = chapterContentRaw
                    while (remaining.isNotEmpty()) {
                        // Leading newlines are dropped so a page never begins with blank lines
                        // left over from the previous split.
                        val pageText = remaining.trimStart('\n')
                        var builder = StaticLayout.Builder
                            .obtain(pageText, 0, pageText.length, paint, pageWidth)
                            .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
                            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                            .setIncludePad(true)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder = builder.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)
                        }
                        val layout = builder.build()
                        val lineBottoms = List(layout.lineCount) { layout.getLineBottom(it) }
                        // The first page is shorter by the page gap.
                        val maxBottom = if (pageIndex == 0) pageHeight - pageGap else pageHeight
                        var lastLine = 0
                        // Counts the lines whose bottom lies above the limit. The decrement then
                        // makes lastLine the index of the last line that fits, or of the first
                        // line when none fits.
                        while (lastLine < layout.lineCount && lineBottoms[lastLine] < maxBottom) {
                            lastLine++
                        }
                        // For example, with pageHeight 1000 and pageGap 40, the first page's limit
                        // is 960. Line bottoms of 300, 600, 900 and 1200 stop the count at 3, so
                        // lastLine is 2. A bottom exactly equal to the limit does not fit, because
                        // the comparison is strict.
                        lastLine = maxOf(lastLine - 1, 0)
                        // getLineEnd gives the offset just past the last fitting line, so the page
                        // runs up to there and the rest carries over.
                        val lineEnd = layout.getLineEnd(lastLine)
                        pages.add(pageText.subSequence(0, lineEnd))
                        // When the page took the whole text, the empty remainder ends the loop.
                        remaining = if (lineEnd <= pageText.length - 1) {
                            pageText.subSequence(lineEnd, pageText.length)
                        } else {
                            ""
                        }
                        // Only page index 0 uses the reduced height; every later page gets the
                        // full pageHeight.
                        pageIndex++
                    }

                    val currentPages = getState().pages
                    val currentPage = getState().currentPage
                    // NextPageAction lets currentPage reach pages.size, one past the last list
                    // index. isLastPage is true only at that value, and null before the first
                    // pagination.
                    val isLastPage = if (currentPages != null && currentPage != null) {
                        currentPage == currentPages.size
                    } else {
                        null
                    }
                    // The chained call binds only to the else branch. A reader at the end stays at
                    // the new pages.size; otherwise the last index is scaled by progress to land
                    // on the page at the same relative position.
                    val targetCurrentPage = if (isLastPage == true) pages.size else pages.size.minus(1)
                        .divideByPercentage(progress)
                    // Pages, page and config are written in one update, so the state never pairs a
                    // page index with the old page list.
                    updateState {
                        copy(
                            currentPage = targetCurrentPage,
                            pages = pages,
                            config = config
                        )
                    }
                }
            }

            PageAction.PreviousPageAction -> {
                // Moves back only from a page above 0; with no current page, nothing happens.
                getState().currentPage
                    ?.takeIf { it > 0 }
                    ?.let { navigateToPage(it - 1) }
            }


            PageAction.NextPageAction -> {
                // Moves forward while currentPage is below pages.size, so the highest reachable
                // value is pages.size, not the last list index.
                getState().currentPage
                    ?.takeIf {
                        val pages = getState().pages
                        pages != null && it < pages.size
                    }
                    ?.let { navigateToPage(it + 1) }
            }
        }
    }

    /**
     * Selecting the page already shown returns early, leaving progress unchanged and skipping
     * onContentScrolled. Otherwise the page is stored first, then progress is recomputed from the
     * page count and the new page. The scroll callback fires only once pages exist.
     */
    private fun navigateToPage(page: Int) {
        if(getState().currentPage != null && getState().currentPage == page) return

        updateState { copy(currentPage = page) }
        getState().currentPage?.also { currentPage ->
            getState().pages?.also { pages ->
                progress = Double.from(pages.size, currentPage)
                onContentScrolled()
            }
        }
    }
}
