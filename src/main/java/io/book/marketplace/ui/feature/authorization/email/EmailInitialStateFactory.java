/*
 * Supplies a value by calling t1_2.g with Boolean.TRUE each time invoke runs.
 */
package io.book.marketplace.ui.feature.authorization.email;

import androidx.compose.runtime.t1_2;

import kotlin.jvm.functions.Function0;

public final class EmailInitialStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return t1_2.g(Boolean.TRUE);
    }
}
