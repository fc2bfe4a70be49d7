/*
 * Maps coins package attributes and reader settings enums to colors and bundled typefaces. The
 * composable variants read MaterialTheme or LocalContext from the current composition, while the
 * Long color functions and loadTypeface work outside composition, given a Context where one is
 * needed.
 */
package io.book.marketplace.utils.ui

import android.content.Context
import android.graphics.Typeface
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat
import io.book.marketplace.R
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage
import app.reader.theme.ComponentConfig

/**
 * RECOMMENDED uses the secondary color and POPULAR the primary; PREMIUM and a missing attribute
 * both yield null.
 */
@Composable
fun CoinsPackage.coinsPackageColor(): Color? {
    val background = when(attribute) {
        CoinsPackage.Attribute.RECOMMENDED -> MaterialTheme.colors.secondary
        CoinsPackage.Attribute.POPULAR -> MaterialTheme.colors.primary
        CoinsPackage.Attribute.PREMIUM, null -> null
    }
    return background
}

fun ReaderSettings.Background.backgroundColor(): Long {
    return when(this) {
        ReaderSettings.Background.FIRST -> ComponentConfig.backgroundFirstColor
        ReaderSettings.Background.SECOND -> ComponentConfig.backgroundSecondColor
        ReaderSettings.Background.DARK -> ComponentConfig.backgroundDarkColor
    }
}

/**
 * Pairs with coinsPackageColor: each non-null result is the on-color of the background chosen
 * there, so text contrasts with it.
 */
@Composable
fun CoinsPackage.coinsPackageContentColor(): Color? {
    val background = when(attribute) {
        CoinsPackage.Attribute.RECOMMENDED -> MaterialTheme.colors.onSecondary
        CoinsPackage.Attribute.POPULAR -> MaterialTheme.colors.onPrimary
        CoinsPackage.Attribute.PREMIUM, null -> null
    }
    return background
}

/**
 * FIRST and SECOND share the black text color; only DARK switches to white.
 */
fun ReaderSettings.Background.backgroundTextColor(): Long {
    return when(this) {
        ReaderSettings.Background.FIRST -> ComponentConfig.settingsTextBlackColor
        ReaderSettings.Background.SECOND -> ComponentConfig.settingsTextBlackColor
        ReaderSettings.Background.DARK -> ComponentConfig.settingsTextWhiteColor
    }
}

/**
 * Takes the Context from composition and delegates to loadTypeface, so it can only be called from
 * a composable.
 */
@Composable
fun ReaderSettings.Font.fontTypeface(): Typeface {
    val context = LocalContext.current
    return loadTypeface(context)
}

/**
 * The non-null assertion throws NullPointerException if ResourcesCompat returns null for a font
 * resource.
 */
fun ReaderSettings.Font.loadTypeface(context: Context): Typeface {
    return when(this) {
        ReaderSettings.Font.FIRST -> ResourcesCompat.getFont(context, R.font.lato)!!
        ReaderSettings.Font.SECOND -> ResourcesCompat.getFont(context, R.font.roboto)!!
        ReaderSettings.Font.THIRD -> ResourcesCompat.getFont(context, R.font.reader_font_third)!!
    }
}
