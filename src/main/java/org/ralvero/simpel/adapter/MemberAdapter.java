/*
 * Lists the members of an agenda with their name, status and photo, and lets the agenda's admin
 * remove a member from the group. The remove button compares AgendaAdapter.adminId, set when an
 * agenda was last tapped in AgendaAdapter, with the registered user id in default shared
 * preferences. If they match, it sends a Volley GET request with AgendaAdapter.agendaId and the
 * member's id. The button label changes as soon as the request is queued, not when the server
 * answers.
 */
package org.ralvero.simpel.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.List;

import org.ralvero.simpel.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberAdapter extends ArrayAdapter<Anggota> {
    private final Context context;
    private final List<Anggota> items;

    public MemberAdapter(List<Anggota> items, Context context) {
        super(context, R.layout.list_item_member, items);
        this.items = items;
        this.context = context;
    }

    /**
     * Both ids go into the query string without encoding, and a new request queue is made for each
     * call. On success, only the reply's jsonurl array is read; a JSON error is printed, and a
     * network error shows a toast while the button label set by the caller stays.
     */
    private void removeMember(String idkegiatan, String idreg) {

        String URL = "https://agenda.example/api/simpelagenda/androidsimpel/hapus_dari_grup.php?idkegiatan=" + idkegiatan + "&idreg=" + idreg;

        StringRequest request = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObjA = new JSONObject(response);
                            JSONArray jsonArrayAgendaY = jObjA.getJSONArray("jsonurl");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getContext(), "Anggota gagal dikeluarkan, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                    }
                });

        // menambah request
        Volley.newRequestQueue(getContext()).add(request);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View vi = inflater.inflate(R.layout.list_item_member, null, true);
        final Anggota member = items.get(position);

        final TextView namaAnggotaGrup = (TextView) vi.findViewById(R.id.textnamaanggotagrup);
        final TextView konfirmasi = (TextView) vi.findViewById(R.id.textkonfirmasi);
        final Button btnKeluarkan = (Button) vi.findViewById(R.id.btnkeluarkan);

        namaAnggotaGrup.setText(member.getName());
        konfirmasi.setText(member.getStatus());

        ImageView imageAnggota = (ImageView) vi.findViewById(R.id.gbranggotagrup);


        btnKeluarkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no user id was saved, the preference read returns Default_Value, so the
                // check passes only if adminId equals that text.
                if (AgendaAdapter.adminId.equals(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("RegisterOfShared", "Default_Value"))) {

                    removeMember(AgendaAdapter.agendaId, member.getId());
                    btnKeluarkan.setText("Dikeluarkan dari Grup");

                } else {
                    Toast.makeText(getContext(), "Hanya Admin Agenda/Grup yang berhak mengeluarkan anggota..",
                            Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Glide loads the member's photo asynchronously into the row's image view, tied to the
        // adapter's context.
        Glide.with(context).load(member.getPhotoUrl()).into(imageAnggota);

        return vi;
    }
}
