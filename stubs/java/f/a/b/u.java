// Volley's VolleyError under its shrunk name.
package f.a.b;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    public u(Throwable cause) { super(cause); }
}
