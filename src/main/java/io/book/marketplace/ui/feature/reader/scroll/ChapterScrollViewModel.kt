/*
 * Holds the state of one chapter, shown as a list of paragraphs, and tracks reading progress
 * outside that state. The initial state is built once from the raw content and the starting
 * progress, which splits the text into paragraphs with ids of the form paragraph_id_<index>. After
 * that, only the reader settings in the state change, each time the observed settings emit.
 * Progress is a plain field: ScrollToParagraph actions overwrite it, and getCurrentParagraph and
 * appBar read it back. Click and scroll actions go straight to the callbacks passed in.
 */
package io.book.marketplace.ui.feature.reader.scroll

import android.text.Spanned
import io.book.marketplace.base.utils.positionFromProgress
import io.book.marketplace.base.utils.positionPercent
import io.book.marketplace.domain.base.execute
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata
import io.book.marketplace.domain.feature.reader.settings.ObserveReaderSettingsUseCase
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.base.StateComponent
import io.book.marketplace.ui.feature.reader.ReaderComponent
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl
import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView
import percent.PercentRange

class ChapterScrollViewModel(
    chapterContentRaw: Spanned,
    val chapterFooterComponent: ChapterFooterComponentImpl,
    initialProgress: PercentRange,
    metadata: ChapterMetadata,
    readerSettings: ReaderSettings,
    observeReaderSettingsUseCase: ObserveReaderSettingsUseCase,
    val onContentClicked: () -> Unit,
    val onContentScrolled: () -> Unit,
) : StateComponent<ChapterScrollState>(initialState(
    chapterContentRaw, initialProgress, metadata, readerSettings
)), ReaderComponent {

    private val chapterContent: Spanned = chapterContentRaw
    /**
     * Because it is not part of the state, changing it emits no new state, so anything observing
     * the state will not see a jump to another paragraph.
     */
    var progress: PercentRange = initialProgress

    init {
        registerComponent(chapterFooterComponent)
        observeReaderSettingsUseCase.execute().updateStateOnEach { copy(readerSettings = it) }
    }

    companion object {
        private fun initialState(
            chapterContentRaw: Spanned,
            initialProgress: PercentRange,
            metadata: ChapterMetadata,
            readerSettings: ReaderSettings,
        ): ChapterScrollState {
            // The progress in the state comes from ScrollContent rather than straight from
            // initialProgress, while the progress field starts at initialProgress itself.
            val content = ScrollContent(chapterContentRaw, initialProgress)
            return ChapterScrollState(
                readerSettings,
                metadata.title,
                content.progress,
                content.lines.mapIndexed { i, line ->
                    Paragraph(id = "paragraph_id_$i", content = line)
                },
            )
        }
    }

    /**
     * Returns the raw chapter text, not the split paragraphs.
     */
    override val description
        get() = chapterContent

    override val appBar: PercentRange
        get() = progress

    override val chapterFooter: ChapterFooterView
        get() = chapterFooterComponent

    /**
     * Maps the current progress to a paragraph index, using the state's paragraph count.
     */
    fun getCurrentParagraph(): Int {
        return positionFromProgress(getState().paragraphs.size, progress)
    }

    fun submitAction(action: ChapterScrollAction) {
        when (action) {
            ChapterScrollAction.ContentClickAction ->
                onContentClicked()
            ChapterScrollAction.ContentScrollAction ->
                onContentScrolled()
            is ChapterScrollAction.ScrollToParagraph -> {
                // Move the progress to the paragraph with this id, if it exists
                val paragraphIndex = getState().paragraphs.indexOfFirst {
                    it.id == action.id
                }
                if (paragraphIndex >= 0)
                    progress = positionPercent(
                        getState().paragraphs.size, paragraphIndex)
            }
        }
    }

}
