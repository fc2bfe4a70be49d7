package io.book.marketplace;

/** Build flags of this build (the release variant). */
public final class BuildConfig {
    public static final boolean QA_VARIANT = false;

    private BuildConfig() {
    }
}
