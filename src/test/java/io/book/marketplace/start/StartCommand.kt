package io.book.marketplace.start

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.messaging.RemoteMessage
import androidx.media3.session.MediaSessionService
import io.book.marketplace.service.AppFirebaseMessagingService
import io.book.marketplace.ui.feature.reader.audio.service.PlaybackService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command, not a test: Robolectric plays Android's part. It creates the application,
 * opens StartActivity with the launcher intent (or the deep link in -Dstart.uri), follows every
 * activity that is started, performs the steps in -Dstart.steps and prints the screen after each.
 * Steps, separated by ';': tap:TEXT (tap:#N the N-th unnamed clickable), type:LABEL=VALUE, scroll:TEXT, back, wait:SECONDS; what Android does
 * for the background jobs: push:KEY=VALUE&... (an FCM message to the messaging service),
 * notification:TITLE (tap a shown notification), notifications:off (the user turned them off), shortcut:ID (tap a launcher shortcut), link:URI (open a link), broadcast:ACTION (e.g. App Engage's publish requests;
 * the work they queue runs while the following steps wait).
 * Intents to other apps and copies to the clipboard print as lines of their own (-> intent, -> clipboard).
 */
@RunWith(RobolectricTestRunner::class)
class StartCommand {

    private val activities = ArrayDeque<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    @Test
    fun start() {
        // Another run on this machine may hold the port already; its server serves the same files.
        try { backend.MediaServer.start() } catch (e: java.net.BindException) { println("media server: port in use, using the running one") }
        // Frames come at 60 a second as the clock moves, as on a device, so endless animations cost no more than that.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Android binds the playback service when the player's controller asks for it.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java),
            Robolectric.buildService(PlaybackService::class.java).create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        // The clipboard is not on the screen: each copy prints what it now holds.
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        clipboard.addPrimaryClipChangedListener { println("-> clipboard ${clipboard.primaryClip?.getItemAt(0)?.text}") }
        val uri = System.getProperty("start.uri").orEmpty()
        val intent = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        }
        open(intent)
        settle(2)
        print("start")
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            print(step)
        }
        // Reached only when no step ended the app.
        println("OK")
    }

    /** Opens [intent] as the launcher does: in the app's launcher activity unless it names another. */
    private fun open(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        // A launcher alias (the app icons) opens the activity it targets.
        val name = intent.component?.let { app.packageManager.getActivityInfo(it, 0).targetActivity ?: it.className } ?: LAUNCHER
        val type = Class.forName(name).asSubclass(Activity::class.java)
        // As Android's tasks do: a new task clears the old one; a single-task activity that runs already takes the
        // intent, and those above it finish.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) activities.forEach { it.get().finish() }
        val running = activities.lastOrNull { it.get().javaClass == type && !it.get().isFinishing }
        if (running != null && app.packageManager.getActivityInfo(ComponentName(app, type), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            activities.takeLastWhile { it !== running }.forEach { it.get().finish() }
            running.newIntent(intent)
            return
        }
        // The activity it covers stops, as on a device; it comes back when the new one finishes.
        activities.lastOrNull()?.takeIf { !it.get().isFinishing }?.let { stopped.add(it.pause().stop()) }
        activities.addLast(Robolectric.buildActivity(type, intent.setClassName(app, type.name)).setup())
    }

    private fun perform(step: String) {
        val name = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (name) {
            // A disabled control does nothing on a device.
            "tap" -> find(arg)?.let { clickable(it) }?.config?.let { if (it.getOrNull(SemanticsProperties.Disabled) != null) println("!! \"$arg\" is disabled") else it.getOrNull(SemanticsActions.OnClick)?.action?.invoke() }
                ?: println("!! nothing to tap named \"$arg\"")
            "type" -> {
                val field = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && label(it).contains(arg.substringBefore('=')) }
                field?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(arg.substringAfter('=')))
                    ?: println("!! no field named \"${arg.substringBefore('=')}\"")
            }
            "scroll" -> repeat(20) {
                if (find(arg) != null) return@repeat
                // A vertical swipe moves the first vertical list (a tab row or a row of covers scrolls sideways).
                nodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                    ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f)
                settle(0)
            }
            "back" -> (current() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: current()?.finish()
            "wait" -> settle(arg.toLongOrNull() ?: 1)
            "push" -> Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(
                RemoteMessage.Builder("app@fcm.googleapis.com")
                    .setData(arg.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }).build())
            "notification" -> shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
                .allNotifications.lastOrNull { shadowOf(it).contentTitle?.contains(arg) == true }?.contentIntent?.send()
                ?: println("!! no notification titled \"$arg\"")
            "link" -> open(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            "shortcut" -> RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
                .firstOrNull { it.id == arg }?.intent?.let { open(it) } ?: println("!! no launcher shortcut \"$arg\"")
            "notifications" -> shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
                .setNotificationsEnabled(arg != "off")
            "broadcast" -> RuntimeEnvironment.getApplication().let { it.sendBroadcast(Intent(arg).setPackage(it.packageName)) }
            else -> println("!! unknown step \"$step\"")
        }
        settle(1)
    }

    /** Runs the main looper and the app's background threads for about [seconds] of app time. */
    private fun settle(seconds: Long) {
        repeat((seconds * 10 + 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Nothing draws here, so Compose's layout that waits for a draw is run as on a device.
            roots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(20)
            follow()
        }
    }

    /** Starts each activity the app asked for and drops the finished ones. */
    private fun follow() {
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            if (next.component == null) {
                // Not an activity of the app: the Google sign-in stand-in is answered with its account (as a user
                // picking it), any other (browser, mail) is printed.
                if (next.action == GOOGLE_SIGN_IN) shadowOf(current()).receiveResult(next, Activity.RESULT_OK, Intent(next))
                else println("-> intent ${next.action} ${next.dataString.orEmpty()} ${next.extras?.keySet()?.associateWith { next.extras?.get(it) }.orEmpty()}")
                continue
            }
            open(next)
        }
        // A finished activity is destroyed (its view models with it), and the one it covered comes back.
        activities.filter { it.get().isFinishing }.forEach { (if (stopped.remove(it)) it else it.pause().stop()).destroy() }
        activities.removeAll { it.get().isFinishing }
        activities.lastOrNull()?.takeIf { stopped.remove(it) }?.restart()?.resume()
    }

    private fun current(): Activity? = activities.lastOrNull()?.get()

    private fun roots(): List<ViewRootForTest> {
        // Dialogs (alerts, confirmations) have windows of their own, shown over the activity.
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        // Popups (menus, drop-downs) are windows without a decor view, added to the window manager directly.
        val popups = (WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<*>).filterIsInstance<View>().filter { it.javaClass.simpleName != "DecorView" }
        val views = current()?.window?.decorView?.let { listOf(it) }.orEmpty() + dialogs + popups
        return views.flatMap { composeRoots(it) }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> = roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun label(node: SemanticsNode): String {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")
        val edit = node.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()
        val desc = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")
        return listOf(texts, edit, desc).filter { it.isNotEmpty() }.joinToString(" | ")
    }

    /** The node showing [text]; of several, the first that is (or whose parent is) clickable. */
    private fun find(text: String): SemanticsNode? {
        // "#N": the N-th clickable that shows no text or description (an icon), in the order the screen is printed.
        Regex("#(\\d+)").matchEntire(text)?.let { number ->
            return nodes().filter { label(it).isEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null }.getOrNull(number.groupValues[1].toInt() - 1)
        }
        val matches = nodes().filter { label(it) == text }.ifEmpty { nodes().filter { label(it).contains(text) } }
        return matches.firstOrNull { n -> listOfNotNull(n, n.parent).any { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            ?: matches.firstOrNull()
    }

    private fun clickable(node: SemanticsNode): SemanticsNode? {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n
    }

    private fun print(step: String) {
        println("== $step -> ${current()?.javaClass?.simpleName ?: "no activity"}")
        val roots = roots()
        // Android views that Compose hosts (the reader's text) print after the Compose text, with their text colour.
        roots.forEach { printNode(it.semanticsOwner.rootSemanticsNode, 0); printViews(it.view, true) }
        if (roots.isEmpty()) current()?.window?.decorView?.let { printViews(it) }
    }

    private fun printNode(node: SemanticsNode, depth: Int) {
        val label = label(node)
        val flags = listOfNotNull(
            "clickable".takeIf { node.config.getOrNull(SemanticsActions.OnClick) != null },
            "selected".takeIf { node.config.getOrNull(SemanticsProperties.Selected) == true },
            "disabled".takeIf { node.config.getOrNull(SemanticsProperties.Disabled) != null },
            "field".takeIf { node.config.getOrNull(SemanticsActions.SetText) != null },
        )
        val shown = label.isNotEmpty() || flags.isNotEmpty()
        if (shown) println("  ".repeat(depth) + label + flags.joinToString("") { " [$it]" })
        node.children.forEach { printNode(it, if (shown) depth + 1 else depth) }
    }

    private fun printViews(view: View, colour: Boolean = false) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  ${view.text}" + if (colour) " [text #%08X]".format(view.currentTextColor) else "")
        if (view is ViewGroup) (0 until view.childCount).forEach { printViews(view.getChildAt(it), colour) }
    }

    private companion object {
        const val LAUNCHER = "io.book.marketplace.ui.feature.start.StartActivity"
        const val GOOGLE_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    }
}
