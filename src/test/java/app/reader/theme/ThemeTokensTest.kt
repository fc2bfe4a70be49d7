/*
 * Pins the shared design tokens. Adaptive spacing doubles a token once the window is not compact,
 * and the many spacing names resolve to steps of one scale. Each reader background has a colour of
 * its own, paired with a text colour that differs from it.
 */
package app.reader.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.ui.uikit.Spacing
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.utils.ui.backgroundColor
import io.book.marketplace.utils.ui.backgroundTextColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ThemeTokensTest {

    @Test
    fun aSpacingDoublesOnAWindowWiderThanCompact() {
        // medium is 16.dp, so the non-compact case expects twice that, 32.dp.
        assertEquals(16.dp, adaptive(SpacingTokens.medium, compact = true))
        assertEquals(32.dp, adaptive(SpacingTokens.medium, compact = false))
    }

    @Test
    fun everyTokenNameIsAStepOfTheOneScale() {
        // assertSame, not assertEquals: Dimens is the very same object as SpacingTokens.
        assertSame(SpacingTokens, Dimens)
        assertEquals(SpacingTokens.medium, SpacingTokens.Medium)
        assertEquals(SpacingTokens.medium, SpacingMedium)
        assertEquals(SpacingTokens.large, UiTokens.padding)
        // The names do not line up across scales: Spacing.medium is the small step here.
        assertEquals(SpacingTokens.small, Spacing.medium)
        assertEquals(UiTokens.maxContentWidth, SpacingTokens.contentMaxWidth)
    }

    @Test
    fun eachReaderBackgroundHasItsOwnColourAndReadableText() {
        val dark = ReaderSettings.Background.DARK
        val first = ReaderSettings.Background.FIRST
        assertNotEquals(first.backgroundColor(), dark.backgroundColor())
        // DARK takes the white settings text colour, and SECOND takes the black one.
        assertEquals(ComponentConfig.settingsTextWhiteColor, dark.backgroundTextColor())
        assertEquals(ComponentConfig.settingsTextBlackColor, ReaderSettings.Background.SECOND.backgroundTextColor())
        // The text colour stands out from the background it is drawn on.
        for (background in ReaderSettings.Background.values()) {
            // Wrapping both sides in Color compares them as colours, whatever raw form the two
            // helpers return.
            assertNotEquals(Color(background.backgroundColor()), Color(background.backgroundTextColor()))
        }
    }
}
