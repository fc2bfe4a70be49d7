/*
 * Runs a call as a chain of tasks, starting from the task exposed through
 * ComponentInstance.providerInstalled. A named call first runs a DeviceTokenListener step, then a
 * FunctionCallContinuation that carries the name, map and options, with both steps on the client's
 * executor.
 */
package app.component

import com.google.android.gms.tasks.Task

class CallableInvoker(
    val functionsClient: ComponentInstance,
    val name: String?,
    val options: CallOptions,
) {
    fun call(map: Map<*, *>?): Task<*> {
        val task = ComponentInstance.providerInstalled.task

        if (name != null) {
            // continueWithTask starts each step only after the previous task completes, so the
            // call step runs after the token step.
            return task.continueWithTask(
                functionsClient.executor,
                DeviceTokenListener(functionsClient, options)
            ).continueWithTask(functionsClient.executor, FunctionCallContinuation(functionsClient, name, map, options))
        } else {
            // Without a name there is no target to call, so this path fails with a NullPointerException.
            null!!
            return task.continueWithTask(
                functionsClient.executor,
                TokenListener(functionsClient, options)
            ).continueWithTask(functionsClient.executor, NoNameFunctionCallContinuation(functionsClient, map, options))
        }
    }
}
