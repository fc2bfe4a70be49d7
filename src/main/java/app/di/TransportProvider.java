package app.di;

import android.content.Context;

import i4.t_2;

public final class TransportProvider implements ScopedProviderSource {
    public final int kind;

    public final Object owner;

    public TransportProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 hands back the held value; the other kind reads a Context held by a nested instance.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.owner;
            default:
                // Expects owner to be another TransportProvider whose own owner is a Context;
                // anything else throws ClassCastException.
                Context context = (Context) ((TransportProvider) this.owner).owner;
                return new t_2(context, t_2.d, "com.google.android.datatransport.events");
        }
    }
}
