/*
 * Lists the user's agendas and starts the creation of a new one. onCreate creates an empty
 * agendaList before loadAgenda, so the response callback has a list to append to. loadAgenda reads
 * the registration id, requests the rows with Volley, turns each row into an Agenda and attaches
 * an AgendaAdapter to the list view. The add button sets AgendaAdapter's static mode and title,
 * opens BuatAgendaPribadi and finishes this screen.
 */
package org.ralvero.simpel.activity.agenda;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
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
import org.ralvero.simpel.adapter.Agenda;
import org.ralvero.simpel.adapter.AgendaAdapter;

public class MainFragmentAgenda extends AppCompatActivity {

    /**
     * Each load appends to this list, and nothing here clears it.
     */
    private List<Agenda> agendaList;

    private void loadAgenda() {
        // An absent preference sends the literal "Default_Value" as idreg.
        String idreg = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("RegisterOfShared", "Default_Value");
        String url = "https://agenda.example/api/simpelagenda/androidsimpel/show_agenda.php?idreg=" + idreg;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // All thirteen keys must be present in every row. A missing key throws
                    // JSONException, which ends the loop and skips the adapter, though rows added
                    // before the failure stay in agendaList.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("jsonurl");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        agendaList.add(new Agenda(o.getString("idkegiatan"), o.getString("namakegiatan"),
                                o.getString("deskripsikegiatan"), o.getString("tglmulai"), o.getString("jammulai"),
                                o.getString("idreg"), o.getString("jenisagenda"), o.getString("status"),
                                o.getString("alamatagenda"), o.getString("latitude"), o.getString("longitude"),
                                o.getString("nama"), o.getString("pin")));
                    }
                    ((ListView) findViewById(R.id.listagenda)).setAdapter(new AgendaAdapter(agendaList, MainFragmentAgenda.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_agenda);

        // Must be created before loadAgenda, because onResponse adds to it without a null check.
        agendaList = new ArrayList<>();
        loadAgenda();

        findViewById(R.id.btntambahagenda).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static values stay on AgendaAdapter until other code overwrites them.
                AgendaAdapter.mode = "addagenda";
                AgendaAdapter.title = "";
                startActivity(new Intent(getApplicationContext(), BuatAgendaPribadi.class));
                // Finishing removes this screen from the back stack, so coming back requires
                // starting it again.
                finish();
            }
        });
    }
}
