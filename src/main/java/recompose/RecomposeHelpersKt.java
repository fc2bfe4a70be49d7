package recompose;

/** Second name of {@link ChangedFlags#updateChangedFlags} that decompiled lambda classes call. */
public final class RecomposeHelpersKt {
    private RecomposeHelpersKt() {
    }

    public static int updateChangedFlags(int flags) {
        return ChangedFlags.updateChangedFlags(flags);
    }
}
