package sync;

import androidx.datastore.preferences.b_2;

import model.Document;
import model.DocumentKey;

import java.util.TreeMap;

/**
 * Buffers document changes by document key, merging each new change with the one already buffered
 * for the same document.
 */
public final class ChangeBuffer {
  /**
   * TreeMap keeps the buffered changes ordered by document key and holds at most one change per
   * key.
   */
  public final TreeMap<DocumentKey, DocumentChange> changes = new TreeMap<>();

  /**
   * Merges a change into the buffer. A later change to the same document is combined with the
   * earlier one; an add followed by a remove drops the document from the buffer.
   */
  public final void addChange(DocumentChange change) {
    Document newDoc = change.doc;
    DocumentKey key = newDoc.getKey();
    DocumentChange oldChange = changes.get(key);

    // Add the document if there's no previous change
    if (oldChange == null) {
      changes.put(key, change);
      return;
    }

    // Merge the new change with the existing change.
    DocumentChange.ChangeType newType = change.type;
    DocumentChange.ChangeType oldType = oldChange.type;

    // A buffered METADATA change is replaced outright by any later change except ADDED; ADDED
    // after METADATA falls through to the unsupported branch.
    if (newType != DocumentChange.ChangeType.ADDED && oldType == DocumentChange.ChangeType.METADATA) {
      changes.put(key, change);
    } else if (newType == DocumentChange.ChangeType.METADATA && oldType != DocumentChange.ChangeType.REMOVED) {
      // A metadata-only update keeps the earlier ADDED or MODIFIED type but carries the newer
      // document.
      changes.put(key, new DocumentChange(oldType, newDoc));
    } else if (newType == DocumentChange.ChangeType.MODIFIED && oldType == DocumentChange.ChangeType.MODIFIED) {
      changes.put(key, new DocumentChange(DocumentChange.ChangeType.MODIFIED, newDoc));
    } else if (newType == DocumentChange.ChangeType.MODIFIED && oldType == DocumentChange.ChangeType.ADDED) {
      // The document is still new to the buffer, so it stays ADDED with the latest contents.
      changes.put(key, new DocumentChange(DocumentChange.ChangeType.ADDED, newDoc));
    } else if (newType == DocumentChange.ChangeType.REMOVED && oldType == DocumentChange.ChangeType.ADDED) {
      // An add followed by a remove cancels out, so nothing is left buffered for this key.
      changes.remove(key);
    } else if (newType == DocumentChange.ChangeType.REMOVED && oldType == DocumentChange.ChangeType.MODIFIED) {
      // This keeps the earlier buffered document rather than the one carried by the remove.
      changes.put(key, new DocumentChange(DocumentChange.ChangeType.REMOVED, oldChange.doc));
    } else if (newType == DocumentChange.ChangeType.ADDED && oldType == DocumentChange.ChangeType.REMOVED) {
      // A remove followed by an add becomes MODIFIED with the new document.
      changes.put(key, new DocumentChange(DocumentChange.ChangeType.MODIFIED, newDoc));
    } else {
      // Any other combination is unsupported.
      b_2.g("Unsupported combination of changes %s after %s", newType, oldType);
      throw null;
    }
  }
}
