/*
 * Supplies no value: every invoke throws IllegalStateException reporting that no CallbackManager
 * was provided.
 */
package io.book.marketplace.ui.feature.authorization.facebook;

import kotlin.jvm.functions.Function0;

public final class NoCallbackManagerProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        throw new IllegalStateException("No CallbackManager provided");
    }
}
