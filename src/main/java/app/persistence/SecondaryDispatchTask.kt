/*
 * A second Runnable keyed by kind: run() casts target to the type that kind needs and performs one
 * action. Kinds 0 through 11 are matched explicitly, and any other value goes to
 * PendingWork.complete. The largest branch, kind 1, reduces a queue of text-input commands to at
 * most one restartInput call and at most one keyboard show or hide. Kinds 9 and 11 share a guard:
 * they are skipped once WeakErrorTracker marks their class as tracked, and they report any
 * Throwable to it instead of throwing.
 */
package app.persistence

import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.text.input.J_2

import app.belvera.WeakErrorTracker
import indexing.SessionMonitor
import jobs.PendingWork
import lazyinit.LazyHolder
import suggestions.SuggestionIndex
import suggestions.ViewScanTask
import suggestions.ViewTree
import viewfilter.ViewFilter
import viewtools.RuntimeInfo

import com.applovin.impl.f3_2
import com.applovin.impl.v1_2
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFg1gSDK
import com.google.android.material.sidesheet.SideSheetBehavior
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.presenter.MRAIDPresenter

class SecondaryDispatchTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Plain CREATE TABLE, so it fails if globals already exists. name is the key, and
            // value holds raw bytes.
            0 -> (target as g0_2).a.execSQL(
                "CREATE TABLE globals (name TEXT PRIMARY KEY, value BLOB)"
            )
            1 -> {
                val inputService = target as J_2
                inputService.n = null
                val view = inputService.a
                val focused = view.isFocused
                val commands = inputService.m
                // If this view lacks focus but another text editor in the same root has it, the
                // queue is cleared with g() and nothing is applied.
                if (!focused) {
                    val findFocus = view.rootView.findFocus()
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        commands.g()
                        return
                    }
                }
                // Collapse the queued commands into one input restart and one keyboard visibility change
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val content = commands.a
                val size = commands.c
                // For example, [StartInput, HideKeyboard] ends with start true and show false.
                // [StopInput, ShowKeyboard] ends with show false, because show and hide commands
                // are ignored once startInput is false.
                for (i in 0 until size) {
                    val command = content[i] as J_2.a_2
                    when (command) {
                        J_2.a_2.StartInput -> {
                            startInput = true
                            showKeyboard = true
                        }
                        J_2.a_2.StopInput -> {
                            startInput = false
                            showKeyboard = false
                        }
                        J_2.a_2.ShowKeyboard, J_2.a_2.HideKeyboard -> {
                            if (startInput != false) {
                                showKeyboard = command == J_2.a_2.ShowKeyboard
                            }
                        }
                        else -> {
                        }
                    }
                }
                // The queue is cleared before any input method call, so commands are applied once
                // even if a later call throws.
                commands.g()
                val client = inputService.b
                // Input is restarted before the show or hide when starting and after it when
                // stopping. A null startInput means no restart at all.
                if (startInput == true) {
                    ((client.b as LazyHolder<*>).value as InputMethodManager).restartInput(client.a)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        client.c.a.b()
                    } else {
                        client.c.a.a()
                    }
                }
                if (startInput == false) {
                    ((client.b as LazyHolder<*>).value as InputMethodManager).restartInput(client.a)
                }
            }
            2 -> (target as f3_2).h()
            3 -> v1_2.D(target as v1_2)
            4 -> AFLogger.c(target as Array<AFg1gSDK>)
            5 -> {
                val settleRunnable = target as SideSheetBehavior.b_2
                // b is reset before settling. While continueSettle reports more work, a is called
                // again with the stored value a. Otherwise s is applied only when h equals 2.
                settleRunnable.b = false
                val sideSheetBehavior = settleRunnable.`this$0`
                val dragHelper = sideSheetBehavior.i
                if (dragHelper != null && dragHelper.continueSettle()) {
                    settleRunnable.a(settleRunnable.a)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settleRunnable.a)
                }
            }
            6 -> {
                val pendingIntent = target as com.google.firebase.messaging.M_2.a_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${pendingIntent.a.action} finishing.")
                // trySetResult leaves an already-completed task unchanged, so this timeout does
                // not override an earlier result.
                pendingIntent.b.trySetResult(null)
            }
            7 -> BaseAdLoader.a(target as BaseAdLoader)
            8 -> MRAIDPresenter.d(target as MRAIDPresenter)
            9 -> {
                val monitor = target as SessionMonitor
                if (!WeakErrorTracker.isTracked(SessionMonitor::class.java)) {
                    try {
                        monitor.refresh()
                    } catch (th: Throwable) {
                        WeakErrorTracker.reportCrash(SessionMonitor::class.java, th)
                    }
                }
            }
            10 -> {
                val view2 = target as View
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and the flags
                // passed to showSoftInput are 0.
                val systemService = view2.context.getSystemService("input_method") as InputMethodManager
                systemService.showSoftInput(view2, 0)
            }
            11 -> {
                val scanTask = target as ViewScanTask
                if (!WeakErrorTracker.isTracked(ViewScanTask::class.java)) {
                    try {
                        // The inner catch silently swallows every Exception, so only Throwables
                        // that are not Exceptions reach reportCrash.
                        try {
                            val rootView = RuntimeInfo.rootViewOf(scanTask.activityRef.get())
                            val activity = scanTask.activityRef.get()
                            // Both the root view and the activity from the weak reference must be
                            // non-null, or nothing is scanned.
                            if (rootView != null && activity != null) {
                                for (child in ViewTree.childViews(rootView)) {
                                    if (ViewFilter.shouldSkip(child)) {
                                        continue
                                    }
                                    val text = ViewTree.textOf(child)
                                    // Only children whose text is 1 to 300 characters long are
                                    // registered, each with the root view and the activity's
                                    // localClassName.
                                    if (text.length > 0 && text.length <= 300) {
                                        SuggestionIndex.registered
                                        val localClassName = activity.localClassName
                                        SuggestionIndex.Companion.register(child, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (unused: Exception) {
                        }
                    } catch (th: Throwable) {
                        WeakErrorTracker.reportCrash(ViewScanTask::class.java, th)
                    }
                }
            }
            else -> PendingWork.complete(target as PendingWork)
        }
    }
}
