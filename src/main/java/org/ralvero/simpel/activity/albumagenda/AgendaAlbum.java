/*
 * Shows a grid of pictures in one of two modes, chosen by static state on DetailKegiatan. When
 * flaggallery is "1", the title is AgendaAdapter.title and the pictures are those of agenda
 * AgendaAdapter.agendaId. Otherwise, the title is the picture label and posting date, and the
 * pictures are those of one personal activity for the stored registration id. Both responses go
 * through the same parser into AktivitasImage items, which PersonalActivityAdapter displays. Going
 * back reopens DetailKegiatan only in the gallery mode.
 */
package org.ralvero.simpel.activity.albumagenda;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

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
import org.ralvero.simpel.adapter.AgendaAdapter;
import org.ralvero.simpel.adapter.AktivitasImage;
import org.ralvero.simpel.adapter.PersonalActivityAdapter;
import org.ralvero.simpel.viewdata.DetailKegiatan;

public class AgendaAlbum extends AppCompatActivity {

    private List<AktivitasImage> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_album);

        imageList = new ArrayList<>();
        String base = "https://agenda.example/api/simpelagenda/androidsimpel/";
        String url;
        TextView judul = (TextView) findViewById(R.id.textjudul);
        // Calling equals on the "1" literal tolerates a null flag, which selects the personal
        // branch.
        if ("1".equals(DetailKegiatan.flaggallery)) {
            judul.setText(AgendaAdapter.title);
            // For example, agendaId "7" gives base plus "show_foto_agenda.php?idkegiatan=7".
            url = base + "show_foto_agenda.php?idkegiatan=" + AgendaAdapter.agendaId;
        } else {
            // The label and the posting date are shown on separate lines.
            judul.setText(DetailKegiatan.labelgambar1 + "\n" + DetailKegiatan.tglposting);
            String idreg = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("RegisterOfShared", "Default_Value");
            // The registration id and the activity id both go into the query string.
            url = base + "Report_Pribadi_Aktifitas_All_Image.php?idreg=" + idreg + "&idtransaktifitas=" + DetailKegiatan.idtransaktifitas1;
        }
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("jsonurl");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        // tgl and gambarfile use optString, so a row may omit them and get an
                        // empty string. The other five keys must be present, or JSONException
                        // stops the parse with no adapter set.
                        imageList.add(new AktivitasImage(o.getString("idmultiple"), o.getString("idtransaktifitas"),
                                o.optString("tgl"), o.getString("deskripsikegiatan"), o.getString("gambar"),
                                o.getString("tglposting"), o.optString("gambarfile")));
                    }
                    ((GridView) findViewById(R.id.gridalbum)).setAdapter(new PersonalActivityAdapter(imageList, AgendaAlbum.this));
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
    public void onBackPressed() {
        // the gallery button closed DetailKegiatan before opening the album
        if ("1".equals(DetailKegiatan.flaggallery)) {
            startActivity(new Intent(getApplicationContext(), DetailKegiatan.class));
        }
        // finish runs in both modes; outside the gallery mode, going back simply reveals the
        // screen below.
        finish();
    }
}
