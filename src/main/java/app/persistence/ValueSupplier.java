/*
 * Reads the holder's instance field on every get() call, so callers see any later assignment to
 * that field rather than a value fixed at construction.
 */
package app.persistence;

import com.google.common.base.Supplier;

public final class ValueSupplier implements Supplier {
    public final ComponentInstance holder;

    public ValueSupplier(ComponentInstance componentInstance) {
        this.holder = componentInstance;
    }

    @Override
    public final Object get() {
        return this.holder.instance;
    }
}
