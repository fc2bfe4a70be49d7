package io.book.marketplace.ui.feature.reader.flip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of the chapter title above the first page. */
val ChapterHeaderHeight: Dp = 48.dp

/** The first page gives up this much height to the chapter title. */
val DefaultPageGap: Dp = ChapterHeaderHeight
