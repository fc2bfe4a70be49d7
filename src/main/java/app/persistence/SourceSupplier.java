/*
 * On each get(), supplies either a ComponentInstance's delegate (kind 0) or the result of
 * ContextProvider.provide for an Android Context (any other kind).
 */
package app.persistence;

import android.content.Context;

import app.platform.ContextProvider;

import com.google.common.base.Supplier;

public final class SourceSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public SourceSupplier(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((ComponentInstance) this.source).delegate;
            // Every kind except 0 lands here, so the source must be a Context or the cast fails.
            default:
                return ContextProvider.provide((Context) this.source);
        }
    }
}
