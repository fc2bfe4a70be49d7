/*
 * Represents a mutation that carries only a document key and a precondition, with no field mask,
 * and is meant for transactions. Both apply methods report misuse and then throw, so this mutation
 * must never reach the remote-document or local-view paths. Equality, hash code and string form
 * all rest on the key and precondition held by the superclass.
 */
package app.mutation;

import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import model.DocumentKey;
import model.SortableItem;

public final class VerifyMutation extends Mutation {
    @Override
    @Nullable
    public final FieldMask getFieldMask() {
        return null;
    }

    @Override
    public final void applyToRemoteDocument(SortableItem maybeDoc, RemoteDocument remoteDoc) {
        // Reports the misuse; execution does not continue past this point
        androidx.datastore.preferences.b_2.g("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override
    public final FieldMask applyToLocalView(SortableItem maybeDoc, @Nullable FieldMask mutationMask, Timestamp localWriteTime) {
        // Reports the misuse; execution does not continue past this point
        androidx.datastore.preferences.b_2.g("VerifyMutation should only be used in Transactions.");
        throw null;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "VerifyMutation{" + keyAndPreconditionToString() + "}";
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes rather than using instanceof keeps a VerifyMutation from
        // equaling another Mutation subclass that has the same key and precondition.
        if (o != null && getClass() == o.getClass()) {
            return hasSameKeyAndPrecondition((VerifyMutation) o);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return keyAndPreconditionHashCode();
    }

    public VerifyMutation(DocumentKey key, SearchUiState precondition) {
        super(key, precondition);
    }
}
