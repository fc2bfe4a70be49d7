/*
 * Success listener for an auth task. It completes the TaskCompletionSource held in a with the
 * AuthResult, then calls SignInFlow.complete with the Context held in b.
 */
package io.book.marketplace;

import android.content.Context;

import auth.SignInFlow;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;

public final class ComponentInstance implements OnSuccessListener {

    public final Object a;
    public final Object b;

    public ComponentInstance(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onSuccess(Object obj) {
        ((TaskCompletionSource) a).setResult((AuthResult)obj);
        SignInFlow.complete((Context) b);
    }
}
