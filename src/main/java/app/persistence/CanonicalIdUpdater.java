/*
 * Serves as a per-row callback over a query of the targets table, rewriting each row's
 * canonical_id from its stored target. Column 0 must hold the integer target id and column 1 the
 * serialized target. Each row is parsed, decoded through the store's serializer, and its canonical
 * id is written back with an UPDATE keyed by that same id.
 */
package app.persistence;

import android.database.Cursor;

import app.proto.TargetProto;
import app.util.order.RowConsumer;

import com.google.protobuf.InvalidProtocolBufferException;

// Recomputes the canonical id of one stored target row.
public final class CanonicalIdUpdater implements RowConsumer {
    public final LocalStore store;

    public CanonicalIdUpdater(LocalStore localStore) {
        this.store = localStore;
    }

    @Override
    public final void accept(Object obj) {
        Cursor cursor = (Cursor) obj;
        LocalStore localStore = this.store;
        int targetId = cursor.getInt(0);
        byte[] blob = cursor.getBlob(1);
        try {
            TargetProto targetProto = TargetProto.parseFrom(blob);
            localStore.db.execSQL("UPDATE targets SET canonical_id  = ? WHERE target_id = ?", new Object[]{localStore.serializer.decodeTarget(targetProto).target.canonicalId(), Integer.valueOf(targetId)});
        } catch (InvalidProtocolBufferException e) {
            androidx.datastore.preferences.b_2.g("Failed to decode Query data for target %s", Integer.valueOf(targetId));
            throw null;
        }
    }
}
