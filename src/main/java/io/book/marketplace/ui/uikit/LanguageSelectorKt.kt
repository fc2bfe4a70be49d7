package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.ui.feature.bookdetails.BookFilterAction

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageItem(
    textRes: Int,
    iconRes: Int,
    language: Language,
    selected: Boolean,
    onLanguageClicked: (Language) -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = MaterialTheme.shapes.large

    // Only the selected card gets an outline. Unselected cards have none.
    val border = if (selected) BorderStroke(2.dp, MaterialTheme.colors.secondary) else null

    // Keyed on both the callback and the language, so the click handler is rebuilt only when
    // either one changes.
    val onClick = remember(onLanguageClicked, language) {
        BookFilterAction(2, onLanguageClicked, language)
    }

    Card(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        border = border
    ) {
        LanguageItemContent(selected, iconRes, textRes)
    }
}

@DrawableRes
fun Language.getLanguageIconRes(): Int {
    // An exhaustive when, so a new Language value will not compile until it is mapped here.
    return when (this) {
        Language.EN -> 2131165533
        Language.ES -> 2131165534
    }
}

@StringRes
fun Language.getLanguageLabelRes(): Int {
    return when (this) {
        Language.EN -> 2131886345
        Language.ES -> 2131886847
    }
}
