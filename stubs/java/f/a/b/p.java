// Volley's Response under its shrunk name: the listener types, handed on to com.android.volley.Response.
package f.a.b;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class p {
    /** Response.Listener. */
    public interface b<T> extends Response.Listener<T> {}

    /** Response.ErrorListener, told the error as a u. */
    public interface a extends Response.ErrorListener {
        void onErrorResponse(u error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onErrorResponse(error instanceof u ? (u) error : new u(error));
        }
    }
}
