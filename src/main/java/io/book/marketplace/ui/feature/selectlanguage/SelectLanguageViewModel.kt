/*
 * Turns each SelectLanguageAction into a state change or a side effect. The initial state reads
 * the current language once and stores it as both the applied and the selected value. Selecting a
 * language only updates the pending choice. Confirming either logs and applies a changed language
 * through the use case, or sets closeScreen when nothing changed.
 */
package io.book.marketplace.ui.feature.selectlanguage

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.book.marketplace.domain.feature.localization.CurrentLanguageProvider
import io.book.marketplace.domain.feature.localization.SetContentLanguageAndReloadAppUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SelectLanguageViewModel @Inject constructor(
    getContentLanguageUseCase: CurrentLanguageProvider,
    private val setContentLanguageAndReloadAppUseCase: SetContentLanguageAndReloadAppUseCase,
    private val analyticsManager: AnalyticsManager,
) :
    StateViewModel<SelectLanguageState>(
        initialState = getContentLanguageUseCase.getLanguage().let { language ->
            SelectLanguageState(
                _appliedContentLanguage = language,
                selectedLanguage = language,
                closeScreen = false
            )
        }
    ) {
    // The when over the sealed interface covers all three actions.
    fun submitAction(action: SelectLanguageAction) {
        when (action) {
            is SelectLanguageAction.Dismiss -> submitDismiss()
            is SelectLanguageAction.SelectLanguage -> submitSelectLanguage(action)
            is SelectLanguageAction.Confirm -> submitSelectedLanguage()
        }
    }

    private fun submitSelectLanguage(action: SelectLanguageAction.SelectLanguage) {
        // Tapping the already selected language returns early, so no identical state is reduced.
        if (currentState.selectedLanguage == action.newLanguage) return
        reduceState {
            copy(selectedLanguage = action.newLanguage)
        }
    }

    private fun submitDismiss() = reduceState { copy(closeScreen = true) }

    private fun submitSelectedLanguage() {
        // For example, applied EN with selected ES launches the change, while selected EN simply
        // closes. The change branch leaves closeScreen false.
        if (currentState.selectedLanguage != currentState._appliedContentLanguage) {
            viewModelScope.launch {
                // Logging runs before the language is applied, in the same coroutine. Both steps
                // read currentState when they run, not when Confirm arrived.
                analyticsManager.logLanguageSelection("discover", currentState.selectedLanguage)
                setContentLanguageAndReloadAppUseCase.execute(currentState.selectedLanguage)
            }
        } else {
            reduceState { copy(closeScreen = true) }
        }
    }
}
