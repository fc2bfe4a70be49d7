/*
 * User intents the language picker sends to its view model: dismiss, pick a language, or confirm
 * the pick.
 */
package io.book.marketplace.ui.feature.selectlanguage

import io.book.marketplace.domain.feature.localization.model.Language

sealed interface SelectLanguageAction {
    object Dismiss : SelectLanguageAction
    class SelectLanguage(val newLanguage: Language) : SelectLanguageAction
    object Confirm : SelectLanguageAction
}
