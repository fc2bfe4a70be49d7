/*
 * One class serves several callback interfaces: firstArg and secondArg hold whatever the called
 * method needs, and kind picks a branch where a method has more than one use. The database
 * function loads a capped list of event records and attaches their metadata rows. Other methods
 * update a controller's cached states and post follow-up tasks, build an item list for a session
 * call, chain a future, or create registry components. Arguments are cast on every call, so a
 * mismatch between the constructor values and the method called shows up as ClassCastException.
 */
package app.component;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.session.I0_2;
import androidx.media3.session.b1_2;
import androidx.media3.session.b2_2;
import androidx.media3.session.f2_2;
import androidx.media3.session.i1_2;
import androidx.media3.session.o2_2;
import androidx.media3.session.r2_2;
import androidx.media3.session.z0_2;

import app.event.Event;
import app.event.EventQuery;
import app.info.InfoComponent;
import app.info.InfoEntry;
import app.model.EventCategory;
import app.registry.ComponentContainer;
import app.registry.ComponentDefinition;
import app.registry.ComponentFactory;
import app.store.EventCounter;
import app.store.EventEntry;
import app.store.EventRecord;
import app.store.EventStore;
import app.tasks.ComposeNodeSetter;
import app.tasks.ControllerTask;
import app.util.Checks;
import app.util.FutureUtils;

import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.applovin.impl.q6_2;
import com.google.common.collect.P0_2;
import com.google.firebase.functions.FunctionsRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class CallbackAdapter2 implements ComponentFactory, z0_2.c_2, I0_2.a_2, f2_2.e_2, k2_2.a_2, EventStore.DatabaseFunction {
   /**
    * Only d and create read kind; the other methods ignore it.
    */
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;

   public CallbackAdapter2(int kind, Object firstArg, Object secondArg) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public void a(d2_2 first, j2_2 second) {
      // Passes both arguments, together with the stored pair, to the static q6_2.a.
      q6_2.a((q6_2) this.firstArg, (com.applovin.impl.sdk.k_2) this.secondArg, first, second);
   }

   @Override
   public Object apply(Object arg) {
      SQLiteDatabase database = (SQLiteDatabase) arg;
      EventStore store = (EventStore) this.firstArg;
      EventCounter counter = store.counter;
      int limit = counter.limit();
      EventQuery query = (EventQuery) this.secondArg;
      ArrayList events = store.loadEvents(database, query, limit);
      EventCategory[] categories = EventCategory.values();
      int categoryCount = categories.length;

      // Fill the remaining capacity with events of the other categories
      for (int index = 0; index < categoryCount; ++index) {
         EventCategory category = categories[index];
         if (category != query.category) {
            // The remaining capacity is worked out again before each other category: with a limit
            // of 10 and 7 records loaded, the next category is asked for at most 3, and once
            // nothing is left the loop stops.
            limit = counter.limit() - events.size();
            if (limit <= 0) {
               break;
            }

            events.addAll(store.loadEvents(database, query.withCategory(category), limit));
         }
      }

      HashMap metadataById = new HashMap();
      // The loop below appends every record id with commas between them and closes the list once
      // position reaches the end, so ids 4 and 9 give event_id IN (4,9).
      StringBuilder selection = new StringBuilder("event_id IN (");
      int position = 0;

      while (true) {
         if (position >= events.size()) {
            selection.append(')');
            Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);

            try {
               while (cursor.moveToNext()) {
                  long eventId = cursor.getLong(0);
                  // Rows are grouped by event id, and the HashSet drops repeated name and value
                  // pairs.
                  Set metadata = (Set) metadataById.get(eventId);
                  if (metadata == null) {
                     metadata = new HashSet();
                     metadataById.put(eventId, metadata);
                  }

                  metadata.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
               }
            } finally {
               // The cursor is closed in finally, so it is released even if reading a row throws.
               cursor.close();
            }

            ListIterator iterator = events.listIterator();

            while (iterator.hasNext()) {
               EventRecord record = (EventRecord) iterator.next();
               if (metadataById.containsKey(record.getId())) {
                  Event.Builder builder = record.getEvent().toBuilder();
                  Iterator entries = ((Set) metadataById.get(record.getId())).iterator();

                  while (entries.hasNext()) {
                     EventStore.Metadata entry = (EventStore.Metadata) entries.next();
                     builder.addMetadata(entry.name, entry.value);
                  }

                  EventEntry updated = new EventEntry(record.getId(), record.getSource(), builder.build());
                  // Replacing the record through the list iterator keeps the record order; records
                  // without metadata are left as they were loaded.
                  iterator.set(updated);
               }
            }

            return events;
         }

         EventRecord current = (EventRecord) events.get(position);
         selection.append(current.getId());
         if (position < events.size() - 1) {
            selection.append(',');
         }

         ++position;
      }
   }

   @Override
   public void c(z0_2 controller) {
      // Nothing happens if the controller is disconnected, or if both the stored u and t equal the
      // new player and session states.
      if (controller.isConnected()) {
         androidx.media3.common.A_2.a_2 previousPlayerState = controller.u;
         androidx.media3.common.A_2.a_2 playerState = (androidx.media3.common.A_2.a_2) this.secondArg;
         boolean samePlayerState = Objects.equals(previousPlayerState, playerState);
         o2_2 previousSessionState = controller.t;
         o2_2 sessionState = (o2_2) this.firstArg;
         boolean sameSessionState = Objects.equals(previousSessionState, sessionState);
         if (!samePlayerState || !sameSessionState) {
            controller.t = sessionState;
            boolean resolvedChanged;
            androidx.media3.common.A_2.a_2 previousResolved;
            if (samePlayerState) {
               resolvedChanged = false;
            } else {
               controller.u = playerState;
               previousResolved = controller.w;
               // w is recomputed from the new player state and v only when the player state
               // changed; resolvedChanged is true when that result differs from the previous w.
               controller.w = z0_2.k0(playerState, controller.v);
               resolvedChanged = controller.w.equals(previousResolved) ^ true;
            }

            boolean firstListChanged;
            boolean secondListChanged;
            // r and s are rebuilt only when the session state or w changed, and each flag records
            // whether its list differs from before; s is built from the new r, so r must be
            // assigned first.
            if (sameSessionState && !resolvedChanged) {
               firstListChanged = false;
               secondListChanged = firstListChanged;
            } else {
               P0_2<androidx.media3.session.b_2> previousFirstList = controller.r;
               P0_2<androidx.media3.session.b_2> previousSecondList = controller.s;
               controller.r = z0_2.E0(controller.q, controller.p, sessionState, controller.w, controller.F);
               controller.s = z0_2.D0(controller.r, controller.p, controller.F, sessionState, controller.w);
               firstListChanged = controller.r.equals(previousFirstList) ^ true;
               secondListChanged = controller.s.equals(previousSecondList) ^ true;
            }

            if (resolvedChanged) {
               androidx.media3.session.y_2 listener = new androidx.media3.session.y_2(controller, 2);
               controller.h.f(13, listener);
            }

            if (!sameSessionState) {
               controller.p0().n0(new ControllerTask(6, controller, sessionState));
            }

            if (secondListChanged) {
               androidx.media3.session.r_2 wrapper = controller.p0();
               wrapper.getClass();
               boolean onLooper;
               // The check requires this call to run on the looper of wrapper.e; otherwise
               // checkState fails.
               if (Looper.myLooper() == wrapper.e.getLooper()) {
                  onLooper = true;
               } else {
                  onLooper = false;
               }

               Checks.checkState(onLooper);
               wrapper.d.getClass();
            }

            if (firstListChanged) {
               controller.p0().n0(new ComposeNodeSetter(controller));
            }
         }
      }
   }

   @Override
   public void d(androidx.media3.session.l_2 session, int sequenceNumber) throws RemoteException {
      // kind 1 passes the Surface held in secondArg. Every other kind converts each list item with
      // b(true) into a P0_2 list and passes it wrapped in g_2.
      switch (this.kind) {
         default:
            z0_2 controller = (z0_2) this.firstArg;
            controller.getClass();
            P0_2.a_2 builder = P0_2.builder();

            for (int index = 0; index < ((List) this.secondArg).size(); ++index) {
               builder.d(((androidx.media3.common.r_2) ((List) this.secondArg).get(index)).b(true));
            }

            P0_2 items = builder.b();
            androidx.media3.common.g_2 bundles = new androidx.media3.common.g_2(items);
            session.D(controller.c, sequenceNumber, bundles, true);
            return;
         case 1:
            session.K0(((z0_2) this.firstArg).c, sequenceNumber, (Surface) this.secondArg);
      }
   }

   @Override
   public Object e(i1_2 info, b1_2.d_2 request, int index) {
      // When info.i() is true, the result of i_2.S on r2_2(-100) is returned and firstArg is never
      // called; otherwise firstArg's future is chained through b2_2.
      if (info.i()) {
         return com.google.common.util.concurrent.i_2.S(new r2_2(-100));
      } else {
         com.google.common.util.concurrent.n_2 future = (com.google.common.util.concurrent.n_2) ((f2_2.e_2) this.firstArg).e(info, request, index);
         return FutureUtils.transformAsync(future, new b2_2(info, request, (f2_2.d_2) this.secondArg));
      }
   }

   @Override
   public Object create(ComponentContainer container) {
      // kind 0 hands both definitions and the container to FunctionsRegistrar. Any other kind gets
      // the Context from the container, runs the extractor held in secondArg on it, and pairs the
      // result with the string held in firstArg.
      switch (this.kind) {
         default:
            Context context = container.get(Context.class);
            String extracted = ((InfoComponent.Extractor) this.secondArg).extract(context);
            return new InfoEntry((String) this.firstArg, extracted);
         case 0:
            return FunctionsRegistrar.a((ComponentDefinition) this.firstArg, (ComponentDefinition) this.secondArg, container);
      }
   }
}
