// Volley's StringRequest under its shrunk name.
package f.a.b.w;

import com.android.volley.toolbox.StringRequest;

public class o extends StringRequest {
    public o(int method, String url, f.a.b.p.b<String> listener, f.a.b.p.a errorListener) {
        super(method, url, listener, errorListener);
    }
}
