/*
 * A callback that does nothing and returns Unit, usable wherever a Function0 is required.
 */
package io.book.marketplace.ui.feature.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderNoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
