/*
 * Makes a single call on the settings sheet state when first composed; the Unit key keeps
 * recomposition from relaunching it.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Z0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExpandSettingsSheetEffect(settingsSheetState: Z0_2) {
    LaunchedEffect(Unit) {
        settingsSheetState.d()
    }
}
