package recompose;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The Compose runtime's updateChangedFlags (internal to Kotlin callers), under the names that the
 * decompiled lambda classes call.
 */
public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
