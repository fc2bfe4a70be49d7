/*
 * Adapts one two-argument function to two uses by mode: mode 0 finds newline indices for
 * mapIndexed, and other modes turn settings into a screen state.
 */
package io.book.marketplace.ui.feature.reader.scroll

import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.feature.reader.settings.ReaderSettingsScreenState

/**
 * 模式0：字符为换行符时返回其索引，否则返回null；
 * 其他模式：用新的设置生成[ReaderSettingsScreenState]
 */
internal class NewlineIndexFunction(private val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (mode) {
            0 -> {
                first as Int
                second as Char
                if (second == '\n') first else null
            }
            else -> {
                // The previous state is cast only to check its type and is then discarded.
                first as ReaderSettingsScreenState
                second as ReaderSettings
                ReaderSettingsScreenState(second)
            }
        }
    }
}
