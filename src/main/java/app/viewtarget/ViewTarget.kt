package app.viewtarget

import android.view.View

/**
 * Covariant in T, so a target of any View subclass fits ViewTarget<View>.
 */
interface ViewTarget<out T : View> {

    /** The view of the target. */
    val view: T
}
