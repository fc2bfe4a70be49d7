/*
 * Drives the edit-profile and language-selection ViewModels under Robolectric against the backend
 * built by Backend and Screens, then checks the stored user document, the ViewModel state and the
 * activity the application starts. Each test runs its suspending body inside backend.run. The
 * profile tests sign in first, build the ViewModel only once the profile repository holds a
 * profile, and wait for a loaded state before sending actions. The language tests build a
 * SystemPreferencesStore over the backend's data store. They then check both the stored content
 * language and the restart intent recorded on Robolectric's shadow application.
 */
package io.book.marketplace.ui.feature.editprofile

import android.app.Application
import android.content.Intent
import backend.DocumentStore
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.domain.feature.localization.CurrentLanguageProvider
import io.book.marketplace.domain.feature.localization.SetContentLanguageAndReloadAppUseCase
import io.book.marketplace.domain.feature.localization.model.Language
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import io.book.marketplace.ui.common.error.UiErrorMapper
import io.book.marketplace.ui.feature.Screens
import io.book.marketplace.ui.feature.analyticsManager
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageAction
import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.AppLifecycle
import validation.NameValidator
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

/** Edit profile and content language through their ViewModels on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own Backend
     * and its own Screens wired over it.
     */
    private val backend = Backend()
    private val screens = Screens(backend)

    // Edit profile opens from the profile tab, where the signed-in reader's profile has already loaded.
    private suspend fun editProfileViewModel(): EditProfileViewModel {
        // Polls the repository's current profile rather than the ViewModel, so a session without a
        // profile fails here with waitFor's timeout instead of later on missing state.
        waitFor({ screens.profileRepository.getProfile().value }) { it != null }
        // Two separate UiErrorMapper instances are built over the same application: one wraps the
        // use-case executor and the other goes straight to the ViewModel.
        return EditProfileViewModel(screens.observeProfile(), screens.profileRepository,
            SafeUseCaseExecutor(UiErrorMapper(backend.application)), analyticsManager(backend),
            UiErrorMapper(backend.application), NameValidator())
    }

    /**
     * Checks until(read()) every 10 ms and then returns a fresh read. withTimeout throws
     * TimeoutCancellationException after 10 000 ms, which fails the test. Because read runs again
     * at the end, a value that keeps changing may differ from the one that passed the check.
     */
    private suspend fun <T> waitFor(read: () -> T, until: (T) -> Boolean): T = withTimeout(10_000) {
        while (!until(read())) delay(10)
        read()
    }

    /**
     * Loaded means no loading indicator is set and the default avatar icons have arrived; the save
     * test reads initialInfo and the icon list from this snapshot.
     */
    private suspend fun loaded(viewModel: EditProfileViewModel) =
        waitFor({ viewModel.currentState }) { it.loading == null && it.defaultAvatarIcons != null }

    @Test
    fun editProfileSavesNameAndAvatarToTheProfile() = backend.run {
        // signIn returns the new user's id, which keys the users/<id> document read back below.
        val uid = backend.signIn()
        val viewModel = editProfileViewModel()
        val state = loaded(viewModel)
        // Picks an icon other than the current one so the saved avatar_icon_id shows a real
        // change; first throws NoSuchElementException if every default icon equals the current
        // one.
        val icon = state.defaultAvatarIcons!!.first { it.id != state.initialInfo.avatarIconId }

        viewModel.handleAction(EditProfileAction.UpdateField("Marta"))
        viewModel.handleAction(EditProfileAction.SelectItem(icon.id))
        // The picker's UTC midnight keeps its four-digit year: 1930, not 2030.
        viewModel.handleAction(EditProfileAction.SetBirthDateMillis(
            LocalDate.of(1930, 5, 10).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()))
        // The stored date is read back in the system default zone, so the check holds only if the
        // calendar day, 10 May 1930, survives the conversion from the UTC millis sent above.
        assertEquals(LocalDate.of(1930, 5, 10),
            viewModel.currentState.editedInfo.dateOfBirth!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
        viewModel.handleAction(EditProfileAction.ClearAvatar)

        waitFor({ viewModel.loading.value }) { it }
        // DocumentStore.get yields a nullable field map, hence the !!; name and avatar_icon_id are
        // raw stored fields.
        val profile = DocumentStore.get("users/$uid")!!
        assertEquals("Marta", profile["name"])
        assertEquals(icon.id, profile["avatar_icon_id"])
    }

    @Test
    fun anEmptyNameIsNotSaved() = backend.run {
        val uid = backend.signIn()
        // Records the stored name before any edit, so the final check does not depend on what
        // sign-in put there.
        val before = DocumentStore.get("users/$uid")!!["name"]
        val viewModel = editProfileViewModel()
        loaded(viewModel)

        // A single space must count as an empty name: the test expects isNameValid to be false for
        // it.
        viewModel.handleAction(EditProfileAction.UpdateField(" "))
        viewModel.handleAction(EditProfileAction.ClearAvatar)

        // A fixed pause instead of waitFor, because the test checks that no save happens and there
        // is no state to wait for; a save that started later than 300 ms would go unnoticed.
        delay(300)
        assertFalse(viewModel.currentState.isNameValid)
        assertFalse(viewModel.loading.value)
        assertEquals(before, DocumentStore.get("users/$uid")!!["name"])
    }

    /**
     * Each call builds a new SystemPreferencesStore, and backend.dataStore() is called twice: once
     * for the flags store and once for the store itself.
     */
    private fun system() = SystemPreferencesStore(backend.application, SystemFlagsDataStore(backend.dataStore()),
        LanguageMapper(), backend.dispatchers, backend.dataStore(), backend.scope)

    /**
     * The language provider and the set-language use case share one system store, so the language
     * written on confirm is the one fetchContentLanguage reads back.
     */
    private fun selectLanguageViewModel(system: SystemPreferencesStore) = SelectLanguageViewModel(
        CurrentLanguageProvider(system),
        SetContentLanguageAndReloadAppUseCase(backend.dispatchers, AppLifecycle(backend.application), system),
        analyticsManager(backend))

    @Test
    fun changingTheLanguageStoresItAndRestartsTheApp() = backend.run {
        val system = system()
        val viewModel = selectLanguageViewModel(system)
        assertEquals(Language.EN, viewModel.currentState.selectedLanguage)

        viewModel.submitAction(SelectLanguageAction.SelectLanguage(Language.ES))
        viewModel.submitAction(SelectLanguageAction.Confirm)

        // Robolectric records activity starts on the shadow application instead of running them;
        // peekNextStartedActivity leaves the intent queued and stays null until the restart is
        // requested.
        val restart = waitFor({ shadowOf(backend.application).peekNextStartedActivity() }) { it != null }!!
        // Bitwise check that FLAG_ACTIVITY_CLEAR_TASK is among the intent's flags, whatever other
        // flags are set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(Language.ES, system.fetchContentLanguage().getOrNull())
    }

    @Test
    fun confirmingTheSameLanguageOnlyClosesTheScreen() = backend.run {
        val viewModel = selectLanguageViewModel(system())

        // Confirming with no new selection keeps English, and the checks run right after
        // submitAction with no waiting.
        viewModel.submitAction(SelectLanguageAction.Confirm)

        assertTrue(viewModel.currentState.closeScreen)
        assertNull(shadowOf(backend.application).peekNextStartedActivity())
    }
}
