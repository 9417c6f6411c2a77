// Stand-in for Play services' OnCompleteListener (short name f.b.b.b.i.f_2).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
