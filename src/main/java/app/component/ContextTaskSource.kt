/*
 * Exposes one Task, which DeviceTokenListener returns from its continuation.
 */
package app.component

import com.google.android.gms.tasks.Task

interface ContextTaskSource {
    val context: Task<*>
}
