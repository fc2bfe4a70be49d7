/*
 * Builds a selectable language card and maps each Language to a drawable and a string resource.
 * LanguageItem draws a Card whose border and check mark both depend on selected. It reports a
 * click by passing its own language back to onLanguageClicked. The two extension functions return
 * ids of the kinds that LanguageItemContent's iconRes and textRes take.
 */
package io.book.marketplace.ui.uikit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.localization.model.Language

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

    // An unselected card has no border, and a selected one gets a 2dp border in the secondary
    // colour, the same colour as the check mark below.
    val border = if (selected) BorderStroke(2.dp, MaterialTheme.colors.secondary) else null

    // Keyed on both the callback and the language, so the same lambda is kept across
    // recompositions and rebuilt only when either one changes.
    val onClick = remember(onLanguageClicked, language) {
        { onLanguageClicked(language) }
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

/** Flag, label and, on the selected card, a check mark. */
@Composable
private fun LanguageItemContent(selected: Boolean, @DrawableRes iconRes: Int, @StringRes textRes: Int) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        // weight(1f) gives the label the remaining row width, which pushes the check mark to the
        // right end.
        Text(text = stringResource(textRes), modifier = Modifier.padding(start = 12.dp).weight(1f))
        if (selected) {
            Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colors.secondary)
        }
    }
}

@DrawableRes
fun Language.getLanguageIconRes(): Int {
    // This when has no else branch, so it must stay exhaustive, and a new Language value will not
    // compile until it gets an entry here.
    return when (this) {
        Language.EN -> 2131165533
        Language.ES -> 2131165534
    }
}

@StringRes
fun Language.getLanguageLabelRes(): Int {
    // Exhaustive like the icon mapping, so each new Language also needs a label id here.
    return when (this) {
        Language.EN -> 2131886345
        Language.ES -> 2131886847
    }
}
