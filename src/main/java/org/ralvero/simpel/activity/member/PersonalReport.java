/*
 * Shows a list of personal activity posts for the registration id kept in shared preferences, and
 * opens a detail screen for the tapped post. onCreate creates the empty list, starts loadAktivitas
 * and sets the row click handler. The download runs asynchronously, fills that same list, and only
 * then attaches an ActivityReportAdapter. A tap copies the chosen item's values into public static
 * fields before starting ShowAktifitas_Pribadi, so anything reading those fields sees only the
 * last tap.
 */
package org.ralvero.simpel.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.aktifitas.ShowAktifitas_Pribadi;
import org.ralvero.simpel.adapter.ActivityItem;
import org.ralvero.simpel.adapter.ActivityReportAdapter;

public class PersonalReport extends AppCompatActivity {

    /**
     * Static, so the last tapped row's values outlive this activity instance and can be read from
     * anywhere in the process; each is null until the first tap. The click handler fills time from
     * getImageUrl and description from getSharePublic.
     */
    public static String selectedActivityId, selectedActivityTitle, selectedActivityTime, selectedDate, selectedActivityDescription;
    /**
     * Backs the ListView adapter, so a row position indexes straight into this list.
     */
    private List<ActivityItem> activityList;

    private void loadAktivitas() {
        // When nothing is stored under RegisterOfShared, the literal Default_Value is sent as
        // idreg.
        String idreg = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("RegisterOfShared", "Default_Value");
        String url = "https://simpel-api.example/api/simpelagenda/androidsimpel/show_aktivitas_pribadi.php?idreg=" + idreg;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects a top-level object whose jsonurl array holds one object per post; a
                    // missing key throws and ends in the catch below.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("jsonurl");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        // Seven keys are read in constructor order. If a row lacks one, rows
                        // parsed before it stay in activityList but the adapter is never set.
                        activityList.add(new ActivityItem(o.getString("idtransaktifitas"), o.getString("deskripsikegiatan"),
                                o.getString("tglposting"), o.getString("gambar"), o.getString("sharepublic"),
                                o.getString("latitude"), o.getString("longitude")));
                    }
                    ((ListView) findViewById(R.id.listaktivitas)).setAdapter(new ActivityReportAdapter(activityList, PersonalReport.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors are ignored, so the list just stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Builds a new request queue on each call; Volley delivers the response later on the main
        // thread, after onCreate has returned.
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_report);

        // Must exist before loadAktivitas runs, because the response callback appends to it.
        activityList = new ArrayList<>();
        loadAktivitas();

        ((ListView) findViewById(R.id.listaktivitas)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches activityList because the adapter was built from this same list
                // in the same order.
                ActivityItem item = activityList.get(position);
                selectedActivityId = item.getId();
                selectedActivityTitle = item.getName();
                selectedActivityTime = item.getImageUrl();
                selectedDate = item.getDate();
                selectedActivityDescription = item.getSharePublic();
                startActivity(new Intent(getApplicationContext(), ShowAktifitas_Pribadi.class));
            }
        });
    }
}
