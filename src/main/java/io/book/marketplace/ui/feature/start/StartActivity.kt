/*
 * Entry screen that turns the launch intent into at most one pending deep link, then waits on the
 * view model's state to decide what to do. If an update is required it starts the update flow, and
 * once initialization finishes it opens AppActivity and closes itself. Errors are drawn in Compose
 * with a retry action. Deep-link sources are tried in this order: launcher shortcut, the
 * "deeplink" extra (labelled push), an app link from extractAppLinkUri, then the intent's data
 * URI. requestCode ties startUpdateFlow to onActivityResult, which restarts the flow on a non-OK
 * result, and onResume asks the view model to resume an interrupted update.
 */
package io.book.marketplace.ui.feature.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import app.reader.theme.ReaderTheme
import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.feature.analytics.model.Event
import io.book.marketplace.manager.deeplink.DeepLink.DeepLinkRoute
import io.book.marketplace.manager.deeplink.DeepLinksManager
import io.book.marketplace.manager.deeplink.RouteUriBuilder
import io.book.marketplace.manager.shortcuts.ShortcutsManager
import io.book.marketplace.ui.AppActivity
import io.book.marketplace.ui.common.LocalWindowSize
import kotlinx.coroutines.launch

@AndroidEntryPoint
internal class StartActivity : BaseStartActivity() {
    private val viewModel: StartViewModel by viewModels()
    /**
     * Tags update requests so onActivityResult can recognise their results; the same value is
     * passed to both startUpdateFlow and resumeUpdateIfNeed.
     */
    private val requestCode = 1024

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLink = parseShortcutDeepLink(intent)
        val deepLinksManager = viewModel.deepLinksManager
        // A shortcut link takes precedence, and the other intent sources are read only when
        // parseShortcutDeepLink returns null.
        if (deepLink != null) {
            deepLinksManager.setPendingDeepLink(deepLink, "other", null, null)
        } else {
            // A failure while reading the push, app-link or data sources is reported to
            // Crashlytics instead of aborting onCreate, so state collection and the UI below still
            // start.
            try {
                val deeplinkUriString =
                    intent?.extras?.getString("deeplink")
                if (deeplinkUriString != null) {
                    deepLinksManager.setPendingDeepLink(
                        deeplinkUriString.toUri(), "push", null, null
                    )
                } else {
                    // Reached only when the intent has no "deeplink" string extra.
                    val facebookDeeplink = DeepLinksManager.extractAppLinkUri(intent)
                    if (facebookDeeplink != null) {
                        deepLinksManager.setPendingDeepLink(facebookDeeplink, "fb", null, null)
                    } else if (intent?.data != null) {
                        deepLinksManager.setPendingDeepLink(intent?.data!!, "other", null, null)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        lifecycleScope.launch {
            // Collection runs only while at least STARTED and restarts each time the screen
            // returns, and a StateFlow re-delivers its current value to the new collector. So an
            // unchanged UPDATE_REQUIRED state starts the update flow again after the user comes
            // back.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { state ->
                    when (state.initializationState) {
                        // No navigation happens until initialization leaves this state.
                        StartState.InitializationState.LOADING -> {
                        }

                        StartState.InitializationState.UPDATE_REQUIRED -> {
                            startUpdateFlow()
                        }

                        StartState.InitializationState.INITIALIZED -> {
                            startActivity(Intent(this@StartActivity, AppActivity::class.java))
                            // Finishing keeps this screen off the back stack, so pressing back in
                            // AppActivity does not return here.
                            finish()
                        }
                    }
                }
            }
        }
        setContent {
            val windowSize = calculateWindowSizeClass(this@StartActivity)
            ReaderTheme(false) {
                CompositionLocalProvider(LocalWindowSize provides windowSize) {
                    // Reads the same flow as the lifecycle collector but only renders state.error,
                    // while navigation stays with the collector above.
                    val state = viewModel.stateFlow.collectAsState().value
                    ErrorContent(
                        error = state.error,
                        onRetry = viewModel::retry
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Launched in viewModelScope rather than lifecycleScope, so the call is not cancelled when
        // this activity stops.
        viewModel.viewModelScope.launch {
            viewModel.resumeUpdateIfNeed(this@StartActivity, requestCode)
        }
    }

    private fun startUpdateFlow() {
        viewModel.viewModelScope.launch {
            viewModel.startUpdateFlow(this@StartActivity, requestCode)
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result for the update request re-offers the update. For example,
        // RESULT_CANCELED with code 1024 calls startUpdateFlow again, while results for other
        // request codes are ignored.
        if (requestCode == this.requestCode &&
            resultCode != Activity.RESULT_OK
        ) {
            startUpdateFlow()
        }
    }

    // Maps a launcher shortcut's type to an in-app deep link and tracks the click.
    private fun parseShortcutDeepLink(intent: Intent): Uri? {
        return try {
            val shortcutsManager = viewModel.shortcutsManager
            // Returns null when the extra is missing or is not a PersistableBundle, which lets
            // onCreate fall through to the other deep-link sources.
            val shortcutInfo =
                intent.getParcelableExtra<Parcelable>("shortcut_info") as? PersistableBundle
                    ?: return null
            val shortcutTypeRaw = shortcutInfo.getString("shortcut_type")
                ?: return null
            // Usage is reported with the raw type string before matching, so unrecognised types
            // are reported as well.
            ShortcutManagerCompat.reportShortcutUsed(this, shortcutTypeRaw)
            // Matches enum names case-insensitively, so "search" maps to SEARCH. When nothing
            // matches, first throws, the exception becomes null here, and the when below returns
            // no link.
            val shortcutType = try {
                ShortcutsManager.ShortcutType.entries
                    .first { it.name.equals(shortcutTypeRaw, ignoreCase = true) }
            } catch (e: Exception) {
                null
            }
            val analyticsManager = shortcutsManager.shortcutsTracking.analyticsManager
            when (shortcutType) {
                ShortcutsManager.ShortcutType.GIFTS -> {
                    analyticsManager.logEvent("click_get_bonus", "app_deeplink", emptyMap())
                    RouteUriBuilder.toUriString(DeepLinkRoute.GiftsRoute).toUri()
                }

                ShortcutsManager.ShortcutType.SEARCH -> {
                    analyticsManager.logEvent("click_search", "app_deeplink", emptyMap())
                    RouteUriBuilder.toUriString(DeepLinkRoute.SearchRoute).toUri()
                }

                ShortcutsManager.ShortcutType.CONTINUE_READING -> {
                    // A continue-reading shortcut without "book_id" returns null before any
                    // analytics event is logged.
                    val bookId = BookId(shortcutInfo.getString("book_id")
                        ?: return null)
                    analyticsManager.logEvent(
                        "click_continue_reading",
                        "app_deeplink",
                        mapOf("book_id" to Event.Param.IdParam(bookId.value))
                    )
                    RouteUriBuilder.toUriString(DeepLinkRoute.Reader(bookId, null)).toUri()
                }

                ShortcutsManager.ShortcutType.CONTACT_SUPPORT -> {
                    analyticsManager.logEvent("click_contact_support", "app_deeplink", emptyMap())
                    RouteUriBuilder.toUriString(DeepLinkRoute.ContactSupportRoute).toUri()
                }

                null -> null
            }
        } catch (e: Exception) {
            // Logs a marker message along with the exception, and returns null so onCreate still
            // checks the remaining intent sources.
            FirebaseCrashlytics.getInstance().log("ShortcutsManager.getDeepLink")
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }
}
