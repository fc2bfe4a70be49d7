/*
 * Applies a stored list to a state object and returns whatever the helper returns. Id 0 merges
 * chapter unlock options into a BatchUnlockState; any other id applies packages to a StoreState.
 */
package io.book.marketplace.ui.feature.batchunlock;

import java.util.List;

import io.book.marketplace.ui.feature.reader.paywall.store.LoadPackagesCoroutine;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreState;

import kotlin.jvm.functions.Function1;

public final class BatchUnlockPaywallMapper implements Function1 {
    public final int id;
    /**
     * Passed unchanged as the first argument to either helper. The state argument must match the
     * cast for the id, or invoke throws ClassCastException.
     */
    public final List items;

    public BatchUnlockPaywallMapper(List items, int id) {
        this.id = id;
        this.items = items;
    }

    @Override
    public final Object invoke(Object state) {
        List list = this.items;
        switch (this.id) {
            case 0:
                return LoadChaptersUnlockOptionsCoroutine.withChapterOptions(list, (BatchUnlockState) state);
            default:
                return LoadPackagesCoroutine.applyPackagesState(list, (StoreState) state);
        }
    }
}
