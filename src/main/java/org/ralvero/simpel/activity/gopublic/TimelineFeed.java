/*
 * Shows the public activity feed, or only one post from it when a promo opened the screen.
 * onCreate reads the promo's selected id before it resets PromoListAdapter.openState, so the
 * filter applies to this opening only and later openings show the whole feed. Rows that pass the
 * filter are wrapped as ActivityPost and displayed through PublicActivityAdapter.
 */
package org.ralvero.simpel.activity.gopublic;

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
import org.ralvero.simpel.promosi.PromoListAdapter;

public class TimelineFeed extends AppCompatActivity {
    /**
     * Each activity instance starts with its own empty list, which the single response fills.
     */
    private final List<ActivityPost> posts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_b);
        setTitle("Aktivitas Publik");
        // a promo opens only its own post; the flag is used once
        final String onlyId = "1".equals(PromoListAdapter.openState) ? PromoListAdapter.selectedTransId : null;
        PromoListAdapter.openState = "0";
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://server.example/api/simpelagenda/androidsimpel/show_aktivitas_publik.php", response -> {
            try {
                JSONArray rows = new JSONObject(response).getJSONArray("jsonurl");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject o = rows.getJSONObject(i);
                    // With onlyId null, every row passes. Otherwise only an exact string match
                    // passes: onlyId "15" keeps "15" but not "150".
                    if (onlyId == null || onlyId.equals(o.getString("idtransaktifitas"))) {
                        // A missing key in any row throws JSONException, which stops the loop with
                        // no adapter set.
                        posts.add(new ActivityPost(o.getString("idreg"), o.getString("idtransaktifitas"), o.getString("cagambar"),
                                o.getString("nama"), o.getString("deskripsikegiatan"), o.getString("tglposting"),
                                o.getString("rmgambar"), o.getString("idkegiatan")));
                    }
                }
                ((ListView) findViewById(R.id.listdata)).setAdapter(new PublicActivityAdapter(posts, TimelineFeed.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {});
        Volley.newRequestQueue(this).add(request);
    }
}
