/*
 * Forwards each FirebaseAuth auth-state callback, together with the channel given at construction,
 * to AuthStateEmitter.emit; it holds no other state.
 */
package io.book.marketplace.data.feature.auth;

import com.google.firebase.auth.FirebaseAuth;

import kotlinx.coroutines.channels.v_2;

public final class AuthStateChangeListener  implements FirebaseAuth.AuthStateListener {
   public final v_2 channel;

   public AuthStateChangeListener(v_2 channel) {
      this.channel = channel;
   }

   @Override
   public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
      AuthStateEmitter.emit( channel, firebaseAuth);
   }
}
