package io.book.marketplace.ui.uikit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of the main screen's bottom navigation bar; tab content pads its end by it. */
val BottomBarHeight: Dp = 56.dp
