package io.book.marketplace.ui.feature.reader.scroll

import android.text.Spanned
import io.book.marketplace.base.utils.positionFromProgress
import percent.PercentRange

/**
 * 按换行符[\n]拆分的内容
 *
 */
class ScrollContent(
    val content: Spanned,
    initialProgress: PercentRange
) {
    val lines: List<CharSequence>
    val progress: Int

    init {
        // Each newline ends a line, and the next line starts just after it; the text after the last
        // newline is the last line. Blank lines are dropped, so "a\n\nb" gives ["a", "b"].
        lines = if (!content.contains('\n')) listOf<Spanned>(content) else {
            var lineStart = 0
            content.asSequence()
                // 换行符所在的索引
                .mapIndexed(NewlineIndexFunction(0))
                .filterNotNull()
                .plus(content.length)
                .map { lineEnd ->
                    lineEnd as Int
                    // lineStart changes inside the lazy map, so the sequence must be read once, in
                    // order.
                    content.subSequence(lineStart, lineEnd).also { lineStart = lineEnd + 1 }
                }
                .filter { it.isNotBlank() }
                .toList()
        }
        // This is the last line index: 1 for ["a", "b"].
        val line = lines.size - 1
        progress = positionFromProgress(line, initialProgress)
    }
}
