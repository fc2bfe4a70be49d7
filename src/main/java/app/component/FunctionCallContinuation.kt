/*
 * Turns a resolved CallContext into a function call. Once the context task finishes, it builds the
 * endpoint URL for the named function. It then hands the URL, payload map, context and options to
 * ComponentInstance.call, whose task becomes the result.
 */
package app.component

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.net.MalformedURLException
import java.net.URL

class FunctionCallContinuation(
        @JvmField val instance: ComponentInstance,
        @JvmField val str: String,
        @JvmField val map: Map<*, *>,
        @JvmField val options: CallOptions
) : Continuation<CallContext, Task<*>> {

        override fun then(task: Task<CallContext>): Task<*> {
                val functionCallContinuation: ComponentInstance = this.instance
                val functionName: String = this.str
                val options: CallOptions = this.options
                // A failed context task is passed on as a failed task, and no URL is built.
                if (!task.isSuccessful) {
                        val error: Exception = task.exception!!
                        return Tasks.forException<Any>(error)
                }
                val functionsContext: CallContext? = task.result
                val format: String = String.format(
                        functionCallContinuation.urlFormat,
                        *arrayOf<Any?>(functionCallContinuation.projectId, functionCallContinuation.locationId, functionName)
                )
                val customDomain = functionCallContinuation.customDomain
                // A custom domain replaces the formatted URL: domain D and name f give D/f.
                // Otherwise urlFormat is filled with projectId, locationId and the name, in that
                // order.
                val urlString: String = if (customDomain != null) "$customDomain/$functionName" else format
                val url: URL
                try {
                        url = URL(urlString)
                } catch (e: MalformedURLException) {
                        throw IllegalStateException(e)
                }
                return functionCallContinuation.call(url, map, functionsContext, options)
        }
}
