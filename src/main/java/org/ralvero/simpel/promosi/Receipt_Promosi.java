/*
 * Downloads the promotion list once in onCreate and shows it with PromoListAdapter. Each object in
 * the response's jsonurl array becomes a PromoItem appended to promos. The adapter is attached
 * only after the whole array has parsed.
 */
package org.ralvero.simpel.promosi;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralvero.simpel.R;

public class Receipt_Promosi extends AppCompatActivity {
    /**
     * Created with the activity instance, so a recreated screen starts empty and downloads again.
     */
    private final List<PromoItem> promos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_b);
        setTitle("Promosi");
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://server.example/api/simpelagenda/androidsimpel/show_promosi.php", response -> {
            try {
                JSONArray rows = new JSONObject(response).getJSONArray("jsonurl");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject o = rows.getJSONObject(i);
                    // Six keys are read per row. A missing key aborts the loop, so the list keeps
                    // the rows parsed before it but never gets an adapter.
                    promos.add(new PromoItem(o.getString("idtransaktifitas"), o.getString("nama"), o.getString("gambar"),
                            o.getString("cagambar"), o.getString("deskripsikegiatan"), o.getString("sharepublic")));
                }
                ((ListView) findViewById(R.id.listdata)).setAdapter(new PromoListAdapter(promos, Receipt_Promosi.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {});
        // Errors go to the empty listener and leave the list blank; a successful response is
        // delivered on the main thread.
        Volley.newRequestQueue(this).add(request);
    }
}
