package io.book.marketplace.ui.feature.reader.chapterfooter

/**
 * Forwards each action unchanged to receiver.handleAction. One instance is remembered per
 * component.
 */
class SubmitActionReference(
    private val receiver: ChapterFooterView
) : (ChapterFooterAction) -> Unit {
    override fun invoke(p1: ChapterFooterAction) {
        receiver.handleAction(p1)
    }
}
