/*
 * Exposes one shared BatchUnlockState, fixed once when the interface initialises, plus an equality
 * contract for pairs of non-null Candidate values.
 */
package app.global;

import types.Candidate;

import org.jetbrains.annotations.NotNull;

public interface GlobalComponentHolder {

    interface EqualityCheck {
        boolean isEqual(@NotNull Candidate first, @NotNull Candidate second);
    }

    BatchUnlockState component = createComponent();

    static BatchUnlockState createComponent() {
        // Reading SdkLogger.Companion is a static field access, so SdkLogger is initialised before
        // its default is returned.
        SdkLogger.Companion.getClass();
        return SdkLogger.Defaults.DEFAULT;
    }
}
