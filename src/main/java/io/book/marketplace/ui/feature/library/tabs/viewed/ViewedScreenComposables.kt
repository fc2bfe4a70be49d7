/*
 * Supplies the header for the viewed tab's lazy grid: a titled section whose title is the
 * past-week string resource.
 */
package io.book.marketplace.ui.feature.library.tabs.viewed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reader.theme.ScreenHorizontalPadding
import app.reader.theme.SectionBottomPadding
import io.book.marketplace.R
import io.book.marketplace.ui.uikit.TitledSection

/**
 * The LazyGridItemScope receiver lets this lambda serve as grid item content; the two padding
 * calls stack, leaving SectionBottomPadding below and ScreenHorizontalPadding on both sides.
 */
internal val ViewedScreenHeader: @Composable LazyGridItemScope.() -> Unit = {TitledSection(
        title = stringResource(R.string.viewed_title_past_week),
        modifier = Modifier
            .padding(bottom = SectionBottomPadding)
            .padding(horizontal = ScreenHorizontalPadding)
    )
}
