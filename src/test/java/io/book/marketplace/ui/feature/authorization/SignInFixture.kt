/*
 * Wires the auth data store, repository, join use case, analytics and use-case executor on one
 * Backend and the FirebaseAuth singleton. It builds view models and a deep-link manager from them
 * on demand. Every view model a test makes therefore shares the same signed-in state. Tests call
 * signedOut before each case, and await stands between each action and its assertion.
 */
package io.book.marketplace.ui.feature.authorization

import io.book.marketplace.ui.feature.analyticsManager
import android.os.Looper
import backend.DocumentStore
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.firebase.auth.FirebaseAuth
import core.AppContextHolder
import deviceinfo.DeviceInfo
import io.book.marketplace.data.feature.Backend
import io.book.marketplace.data.feature.analytics.MarketingAnalyticRepositoryImpl
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.auth.AuthRepositoryImpl
import io.book.marketplace.data.feature.auth.BackupTokenDataStore
import io.book.marketplace.data.feature.auth.mapper.AuthProviderMapper
import io.book.marketplace.data.feature.localization.mapper.LanguageMapper
import io.book.marketplace.data.feature.myprofile.MyProfileRepositoryImpl
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.feature.system.SystemPreferencesStore
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.analytics.AnalyticService
import io.book.marketplace.domain.feature.analytics.TrackEventUseCase
import io.book.marketplace.domain.feature.auth.JoinUseCase
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.manager.auth.FacebookAuthManager
import io.book.marketplace.ui.common.UseCaseExecutor
import io.book.marketplace.ui.common.error.UiErrorMapper
import com.google.firebase.firestore.FirebaseFirestore
import org.mapstruct.factory.Mappers
import customerio.CustomerIORepository
import io.book.marketplace.data.feature.analytics.services.GoogleAnalyticsDeepLinkService
import io.book.marketplace.domain.feature.appsflyer.AppsFlyerRepository
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileIdUseCase
import io.book.marketplace.domain.feature.myprofile.SetReferrerIdUseCase
import io.book.marketplace.manager.deeplink.DeepLinkParser
import io.book.marketplace.manager.deeplink.DeepLinkTracking
import io.book.marketplace.manager.deeplink.DeepLinksManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in side as AppComponent and ViewModelComponentImpl build it, over the stand-ins: the
 * view models run on the main looper, which [await] keeps turning.
 */
class SignInFixture {
    val backend = Backend()
    /**
     * This is the process-wide FirebaseAuth instance, so fixtures in different tests see the same
     * user until signedOut runs.
     */
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val authDataStore = AuthDataStore(backend.scope, auth)
    /**
     * Shares authDataStore, and so the same FirebaseAuth that the tests read currentUser from.
     */
    val authRepository = AuthRepositoryImpl(backend.dispatchers, backend.functions(), authDataStore,
        BackupTokenDataStore(backend.functions(), Blockstore.getClient(backend.application)),
        Mappers.getMapper(AuthProviderMapper::class.java), backend.logger,
        SystemFlagsDataStore(backend.dataStore()), backend.dataStore())
    val systemStore = SystemPreferencesStore(backend.application, SystemFlagsDataStore(backend.dataStore()),
        LanguageMapper(), backend.dispatchers, backend.dataStore(), backend.scope)
    val analyticsManager = analyticsManager(backend)
    val useCaseExecutor = UseCaseExecutor(UiErrorMapper(backend.application))
    /**
     * The one join use case given to every StartAuthViewModel and StandardAuthViewModel built over
     * this fixture.
     */
    val joinUseCase = JoinUseCase(backend.dispatchers, authRepository, backend.logger)

    fun myProfileRepository(): MyProfileRepositoryImpl {
        // One context holder serves both UriUtilsHolder and the repository.
        val context = AppContextHolder(backend.application)
        return MyProfileRepositoryImpl(backend.scope, FirestoreCollections(FirebaseFirestore.getInstance()),
            backend.functions(), authDataStore,
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.common.mapper.UserIdMapper::class.java),
            Mappers.getMapper(io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper::class.java),
            UriUtilsHolder(context), context, backend.dispatchers)
    }

    /**
     * Implements interface T with a dynamic proxy. Each call looks up the method's name in answers
     * and returns the matching value, or null when the name is absent. For a method with a
     * primitive return type, that null throws NullPointerException. A name given twice keeps its
     * last value.
     */
    private inline fun <reified T> unused(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    /** The deep-link manager with no link source sending anything; a test sets the pending link. */
    internal fun deepLinksManager(): DeepLinksManager {
        // One proxy with no answers serves both profile use cases, so any call on it returns null.
        val profiles = unused<MyProfileRepository>()
        // Both link sources answer observeDeepLinks with flows that carry no link. The SharedFlow
        // never emits or replays, and the StateFlow holds only null.
        return DeepLinksManager(backend.application, backend.scope, backend.logger, DeepLinkParser(backend.logger),
            unused<AppsFlyerRepository>("observeDeepLinks" to MutableSharedFlow<Any>()),
            unused<CustomerIORepository>("observeDeepLinks" to MutableStateFlow(null)),
            GoogleAnalyticsDeepLinkService(backend.application, backend.logger),
            SetReferrerIdUseCase(backend.dispatchers, ObserveProfileIdUseCase(backend.dispatchers, profiles), profiles),
            DeepLinkTracking(analyticsManager), analyticsManager)
    }

    /**
     * Each call makes a fresh view model and FacebookAuthManager over the shared repository, join
     * use case, executor and analytics.
     */
    fun standardAuth() = StandardAuthViewModel(authRepository, joinUseCase, FacebookAuthManager(), useCaseExecutor,
        analyticsManager)

    /** A fresh store with nobody signed in. */
    fun signedOut() {
        // Signs out first and then clears the store. Both are shared across tests, so this runs
        // before every test.
        auth.signOut()
        DocumentStore.reset()
    }

    /** Turns the main looper until [condition] holds, for at most ten seconds. */
    fun await(condition: () -> Boolean) {
        // The deadline is set once, ten seconds after the call starts.
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before each turn, so one that already holds returns without
        // idling the looper.
        while (!condition()) {
            // Throws IllegalStateException with "Timed out" once the deadline has passed.
            check(System.currentTimeMillis() < end) { "Timed out" }
            // Runs the tasks already queued on the main looper, then sleeps 5 ms so other threads
            // can post more. A condition met after three rounds returns after about 15 ms.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
