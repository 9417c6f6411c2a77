/*
 * Lists the invitations for the stored registration id and lets the user accept one. onCreate
 * reads the id from the default shared preferences, wires the list's click handler and calls
 * loadInvitations, which fetches the rows with Volley and rebuilds both the list and its adapter.
 * Tapping a row whose confirmation text is "Menunggu Konfirmasi" runs JoinTask. JoinTask posts the
 * activity id and the registration id in the background, then shows a toast and calls
 * loadInvitations again so the list shows the new state.
 */
package org.ralvero.simpel;

import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralvero.simpel.adapter.ActivityItem2;
import org.ralvero.simpel.adapter.KegiatanAdapter;
import org.ralvero.simpel.util.HttpPoster;

public class MainActivity_Notification extends AppCompatActivity {
    /**
     * Replaced by a new list on each load, and the click handler indexes into it by the tapped
     * position.
     */
    private List<ActivityItem2> invitations;
    private String registerId;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_b);
        setTitle("Notifikasi");
        // When the preference is absent, the literal "Default_Value" becomes the id and is sent as
        // idreg.
        registerId = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("RegisterOfShared", "Default_Value");
        list = (ListView) findViewById(R.id.listdata);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ActivityItem2 item = invitations.get(position);
            // Only rows still awaiting confirmation start a join; taps on any other row do
            // nothing.
            if (item.getDescription().equals("Menunggu Konfirmasi")) {
                new JoinTask().execute(item.getId());
            }
        });
        loadInvitations();
    }

    private void loadInvitations() {
        StringRequest request = new StringRequest(Request.Method.GET,
                "https://server.example/androidsimpel/show_notifications.php?idreg=" + registerId, response -> {
            try {
                invitations = new ArrayList<>();
                // Expects an object whose "jsonurl" array holds rows with idkegiatan, namakegiatan
                // and konfirmasi. A missing key throws JSONException, which ends the loop before a
                // new adapter is set.
                JSONArray rows = new JSONObject(response).getJSONArray("jsonurl");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject o = rows.getJSONObject(i);
                    // The konfirmasi value becomes the item's description, which is the text the
                    // click handler compares.
                    invitations.add(new ActivityItem2(o.getString("idkegiatan"), o.getString("namakegiatan"), o.getString("konfirmasi")));
                }
                list.setAdapter(new KegiatanAdapter(invitations, MainActivity_Notification.this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {});
        Volley.newRequestQueue(this).add(request);
    }

    class JoinTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... p) {
            HashMap<String, String> params = new HashMap<>();
            params.put("idkegiatan", p[0]);
            params.put("idreg", registerId);
            // The server's reply is handed to onPostExecute on the main thread.
            return new HttpPoster().post("https://server.example/androidsimpel/konfirmasi_grup.php", params);
        }

        @Override
        protected void onPostExecute(String result) {
            // The toast text is fixed and does not depend on the reply; the reload that follows
            // shows the actual state.
            Toast.makeText(getApplicationContext(), "Anda sudah bergabung di agenda", Toast.LENGTH_SHORT).show();
            loadInvitations();
        }
    }
}
