// Stand-in for Play services' Task (short name f.b.b.b.i.l_2): already complete, it calls each listener on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import f.b.b.b.i.f_2;
import f.b.b.b.i.l_2;

public class Task<T> implements l_2<T> {
    private final T result;
    private final Exception error;

    /** A finished task: the result, or the error (non-null means failed). */
    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() { return error == null; }

    public boolean t() { return isSuccessful(); }

    public Exception getException() { return error; }

    public Exception o() { return error; }

    public T getResult() {
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    public T p() { return getResult(); }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(error)) throw type.cast(error);
        return getResult();
    }

    public <X extends Throwable> T q(Class<X> type) throws X { return getResult(type); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Task<T> addOnCompleteListener(OnCompleteListener<? super T> listener) {
        return post(() -> listener.onComplete((Task) this));
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<? super T> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<T> c(f_2<T> listener) { return post(() -> listener.onComplete(this)); }

    public Task<T> b(Activity activity, f_2<T> listener) { return c(listener); }

    private Task<T> post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
        return this;
    }
}
