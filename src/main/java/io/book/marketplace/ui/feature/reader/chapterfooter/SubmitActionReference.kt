package io.book.marketplace.ui.feature.reader.chapterfooter

/**
 * Forwards each action unchanged to receiver.submitAction. One instance is remembered per
 * component.
 */
class SubmitActionReference(
    private val receiver: ChapterFooterComponent
) : (ChapterFooterAction) -> Unit {
    override fun invoke(p1: ChapterFooterAction) {
        receiver.submitAction(p1)
    }
}
