package io.book.marketplace.utils.ui

import android.content.Context
import android.graphics.Typeface
import androidx.compose.material.C_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.platform.LocalContext
import io.book.marketplace.R
import io.book.marketplace.domain.feature.reader.settings.model.ReaderSettings
import io.book.marketplace.domain.feature.replenishment.model.CoinsPackage
import app.reader.theme.ComponentConfig

/**
 * This reads the theme from composition, so it can only be called from composable code.
 */
@Composable
fun CoinsPackage.coinsPackageColor(): u_2? {
    // PREMIUM and a missing attribute have no highlight colour, so callers must handle null.
    val background = when(attribute) {
        CoinsPackage.Attribute.RECOMMENDED -> C_2.a_6.current.h()
        CoinsPackage.Attribute.POPULAR -> C_2.a_6.current.j()
        CoinsPackage.Attribute.PREMIUM, null -> null
    }
    return background
}

/**
 * This when must cover every Background, so a new value will not compile until it is mapped here.
 */
fun ReaderSettings.Background.backgroundColor(): Long {
    return when(this) {
        ReaderSettings.Background.FIRST -> ComponentConfig.backgroundFirstColor
        ReaderSettings.Background.SECOND -> ComponentConfig.backgroundSecondColor
        ReaderSettings.Background.DARK -> ComponentConfig.backgroundDarkColor
    }
}

@Composable
fun CoinsPackage.coinsPackageContentColor(): u_2? {
    // This mirrors coinsPackageColor, so the same attributes yield null content colour.
    val background = when(attribute) {
        CoinsPackage.Attribute.RECOMMENDED -> C_2.a_6.current.e()
        CoinsPackage.Attribute.POPULAR -> C_2.a_6.current.f()
        CoinsPackage.Attribute.PREMIUM, null -> null
    }
    return background
}

fun ReaderSettings.Background.backgroundTextColor(): Long {
    // FIRST and SECOND share black text; only DARK uses white.
    return when(this) {
        ReaderSettings.Background.FIRST -> ComponentConfig.settingsTextBlackColor
        ReaderSettings.Background.SECOND -> ComponentConfig.settingsTextBlackColor
        ReaderSettings.Background.DARK -> ComponentConfig.settingsTextWhiteColor
    }
}

@Composable
fun ReaderSettings.Font.fontTypeface(): Typeface {
    val context = LocalContext.current
    return loadTypeface(context)
}

/**
 * This is the non-composable variant for callers holding a Context; fontTypeface delegates here.
 */
fun ReaderSettings.Font.loadTypeface(context: Context): Typeface {
    return when(this) {
        ReaderSettings.Font.FIRST -> o0.f_2.a(context, R.font.lato)!!
        ReaderSettings.Font.SECOND -> o0.f_2.a(context, R.font.roboto)!!
        ReaderSettings.Font.THIRD -> o0.f_2.a(context, 2131230724)!!
    }
}
