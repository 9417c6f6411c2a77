/*
 * Lists the members of the agenda behind the public post last selected in PublicActivityAdapter,
 * and opens SendNotifAgenda for a chosen member. onCreate first fetches all public posts. For each
 * post whose idtransaktifitas matches PublicActivityAdapter.selectedActivityId, it calls
 * loadMembers with that post's idkegiatan. loadMembers replaces members and shows the names.
 * Tapping a row reads the token and name at that position from members and forwards them together
 * with the selected description.
 */
package org.ralvero.simpel.viewdata;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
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
import org.ralvero.simpel.activity.gopublic.PublicActivityAdapter;
import org.ralvero.simpel.notifikasiagenda.SendNotifAgenda;

public class ShowAnggotaGrup extends AppCompatActivity {
    private static final String URL = "https://agenda.example/api/simpelagenda/androidsimpel/";
    /**
     * Replaced as a whole on each loadMembers response and indexed by row position.
     */
    private JSONArray members = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_b);
        setTitle("Kirim Notifikasi ke Anggota");
        ListView list = (ListView) findViewById(R.id.listdata);
        // position indexes members because the adapter rows are built from members in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) -> {
            try {
                JSONObject m = members.getJSONObject(position);
                Intent intent = new Intent(getApplicationContext(), SendNotifAgenda.class);
                // When tokenn or nama is missing, getString throws and the catch skips opening the
                // screen.
                intent.putExtra("TOKENN", m.getString("tokenn"));
                intent.putExtra("NAMA", m.getString("nama"));
                // The static field is read at tap time, not when the list was loaded.
                intent.putExtra("PESAN", PublicActivityAdapter.selectedDescription);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // the post's agenda is looked up among the public posts, where the post was tapped
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, URL + "show_aktivitas_publik.php", response -> {
            try {
                JSONArray posts = new JSONObject(response).getJSONArray("jsonurl");
                for (int i = 0; i < posts.length(); i++) {
                    // Each match starts its own loadMembers; whichever response arrives last sets
                    // both members and the list.
                    if (posts.getJSONObject(i).getString("idtransaktifitas").equals(PublicActivityAdapter.selectedActivityId)) {
                        loadMembers(posts.getJSONObject(i).getString("idkegiatan"), list);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {}));
    }

    private void loadMembers(String agendaId, ListView list) {
        // agendaId is appended to the query without URL encoding; errors are ignored and leave the
        // list as it was.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, URL + "show_anggota_grup.php?idkegiatan=" + agendaId, response -> {
            try {
                // Assigned before the names are built, so members and the adapter rows always come
                // from the same array.
                members = new JSONObject(response).getJSONArray("jsonurl");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < members.length(); i++) {
                    names.add(members.getJSONObject(i).getString("nama"));
                }
                // this is the activity here because a lambda does not rebind it.
                list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {}));
    }
}
