/*
 * Defers one of several small operations behind the Runnable interface: the constructor stores an
 * integer task id and a payload, and run switches on the id, casts the payload to the type that
 * branch expects and calls into it. The payload's type must match the id, or the cast throws
 * ClassCastException. Id 0 builds per-user overlays from queued mutations and is the branch
 * OverlayBuildTask runs inside a database transaction. Id 1 creates the mutation queue tables, and
 * the other ids forward to a call on the payload.
 */
package app.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.Toolbar;

import com.applovin.impl.q5_2;
import com.applovin.impl.s1_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.y0_2;
import com.appsflyer.internal.AFd1uSDK;
import com.unity3d.services.banners.view.ScarBannerContainer;

import controls.Controller;
import events.EventDispatcher;
import events.EventListener;
import hashing.LongHashMixer;
import mutation.MutationBatch;
import user.UserKey;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Runs one of several small actions on the payload, chosen by the task id.
 */
public final class ActionRunnable implements Runnable
{
    /**
     * Selects the branch of run; ids 0 to 15 each have a case, and any other value falls to the
     * default branch.
     */
    public final int taskId;
    public final Object payload;

    /**
     * The payload comes first and the id second, the reverse of the field order.
     */
    public ActionRunnable(Object p, int i) {
        this.taskId = i;
        this.payload = p;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // Any id outside 0 to 15, negatives included, lands here and needs a
            // Controller.Callback payload.
            default: {
                ((Controller.Callback) this.payload).this$0.listener.onEvent();
                break;
            }
            case 0: {
                // Builds the overlays for every user with queued mutations, then clears the migration entry.
                final Boolean[] array = {false};
                final LocalDatabase db = ((OverlayBuildTask) this.payload).store;
                db.query("SELECT migration_name FROM data_migrations").forEach(new ResultCallback(array, 1));
                // If the flag is still false after the query, both the overlay build and the
                // delete below are skipped.
                if (!array[0]) {
                    break;
                }
                final HashSet<String> set = new HashSet<>();
                // Try-with-resources closes the cursor before the per-user work starts.
                try (final Cursor c = db.query("SELECT DISTINCT uid FROM mutation_queues").cursor()) {
                    while (c.moveToNext()) {
                        set.add(c.getString(0));
                    }
                }
                for (final String s : set) {
                    final UserKey user = new UserKey(s);
                    final TargetData queue = db.mutationQueue(user, db.targetMeta(user));
                    // Keys from every batch of this user are gathered into one set so the affected
                    // entries load in a single getAll call.
                    final HashSet set2 = new HashSet();
                    final Iterator<MutationBatch> iterator2 = ((QueryBatches) queue).allBatches().iterator();
                    while (iterator2.hasNext()) {
                        set2.addAll(iterator2.next().keys());
                    }
                    final UserCache cache = db.userCache(user);
                    final TargetMeta meta = db.targetMeta(user);
                    // Updater gets the store's entries plus this user's queue, cache and meta, and
                    // applies them to the loaded entries.
                    new Updater(db.entries, queue, cache, meta).apply(db.entries.getAll(set2));
                }
                // The BUILD_OVERLAYS row is removed only after every user's loop has finished, so
                // an exception earlier leaves the row in place.
                db.execute("DELETE FROM data_migrations WHERE migration_name = ?", new Object[] { "BUILD_OVERLAYS" });
                break;
            }

            case 1: {
                final SQLiteDatabase db = ((LocalStore) this.payload).db;
                // Plain CREATE TABLE fails in SQLite when the table already exists, so this branch
                // must run only on a schema without these three tables. The keys hold one row per
                // uid, one per (uid, batch_id), and one per path in each batch.
                db.execSQL("CREATE TABLE mutation_queues (uid TEXT PRIMARY KEY, last_acknowledged_batch_id INTEGER, last_stream_token BLOB)");
                db.execSQL("CREATE TABLE mutations (uid TEXT, batch_id INTEGER, mutations BLOB, PRIMARY KEY (uid, batch_id))");
                db.execSQL("CREATE TABLE document_mutations (uid TEXT, path TEXT, batch_id INTEGER, PRIMARY KEY (uid, path, batch_id))");
                break;
            }
            case 15: {
                final EventDispatcher dispatcher = (EventDispatcher) this.payload;
                final EventListener.Origin origin = dispatcher.currentOrigin();
                // The origin is read once and used both as the dispatch target and inside the
                // LongHashMixer; listeners are released only after dispatch returns.
                dispatcher.dispatch(origin, 1028, new LongHashMixer(origin));
                dispatcher.listeners.release();
                break;
            }
            case 14: {
                ScarBannerContainer.a((ScarBannerContainer) this.payload);
                break;
            }
            case 13: {
                ((com.google.android.material.timepicker.d_2) this.payload).f();
                break;
            }
            case 12: {
                AFd1uSDK.d((AFd1uSDK) this.payload);
                break;
            }
            case 11: {
                ((y0_2) this.payload).notifyDataSetChanged();
                break;
            }
            case 10: {
                v1_2.H((v1_2) this.payload);
                break;
            }
            case 9: {
                com.applovin.impl.sdk.k_2.k((com.applovin.impl.sdk.k_2) this.payload);
                break;
            }
            case 8: {
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.payload);
                break;
            }
            case 7: {
                s1_2.E((s1_2) this.payload);
                break;
            }
            case 6: {
                q5_2.e((q5_2) this.payload);
                break;
            }
            case 5: {
                com.applovin.impl.d0_2.j((com.applovin.impl.d0_2) this.payload);
                break;
            }
            case 4: {
                com.applovin.impl.adview.a_2.u((com.applovin.impl.adview.a_2) this.payload);
                break;
            }
            case 3: {
                final androidx.media3.exoplayer.b_2 receiverHolder = (androidx.media3.exoplayer.b_2) this.payload;
                // Android's unregisterReceiver throws IllegalArgumentException for a receiver that
                // is not registered, so this branch should run once per registration.
                receiverHolder.a.unregisterReceiver(receiverHolder.b);
                break;
            }
            case 2: {
                ((Toolbar) this.payload).n();
                break;
            }
        }
    }
}
