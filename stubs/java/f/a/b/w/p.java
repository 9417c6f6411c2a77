// Volley's Volley / RequestQueue under their shrunk names: a(Context) = newRequestQueue, a(request) = add.
package f.a.b.w;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class p {
    private final RequestQueue queue;

    private p(RequestQueue queue) { this.queue = queue; }

    public static p a(Context context) { return new p(Volley.newRequestQueue(context)); }

    public <T> Request<T> a(Request<T> request) { return queue.add(request); }
}
