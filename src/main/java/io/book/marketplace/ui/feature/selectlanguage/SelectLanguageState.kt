/*
 * Picker state: the applied language, the pending choice, and a flag asking the screen to close.
 */
package io.book.marketplace.ui.feature.selectlanguage

import io.book.marketplace.domain.feature.localization.model.Language

data class SelectLanguageState(
    val _appliedContentLanguage: Language,
    val selectedLanguage: Language,
    val closeScreen: Boolean
)
