package app.lifecycle

import androidx.compose.runtime.D0_2
import androidx.compose.runtime.q1_2
import androidx.lifecycle.q_2

// Reuses the ui module's local when it exists and is not deprecated, else a fresh static local
val lifecycleOwnerLocal: D0_2<q_2> =
    runCatching {
        // Any failure here (class absent, getter missing, wrong result type) falls through
        // runCatching to the static local.
        val clazz =
            q_2::class.java.classLoader!!.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
            )
        val method = clazz.getMethod("getLocalLifecycleOwner")
        val isInvalidOrUnsupported =
            method.annotations.any { annotation ->
                annotation is Deprecated
            }
        // A deprecated getter is not reused; returning null selects the fresh static local.
        if (isInvalidOrUnsupported) {
            null
        } else {
            @Suppress("UNCHECKED_CAST")
            method.invoke(null) as? D0_2<q_2>
        }
    }.getOrNull() ?: q1_2(ComponentConfig())
