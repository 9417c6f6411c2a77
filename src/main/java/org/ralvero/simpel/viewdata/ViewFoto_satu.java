/*
 * Shows a single photo with its date, taken either from the launching intent or from the server.
 * When the intent carries a gambar extra, the date and image are shown at once and no request is
 * made. Otherwise it fetches the photo whose idmultiple is
 * ShowAktifitas_Pribadi.selectedIdMultiple and shows the first row of the reply.
 */
package org.ralvero.simpel.viewdata;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.aktifitas.ShowAktifitas_Pribadi;

public class ViewFoto_satu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_foto_satu);
        // DetailAktifitas hands over the picture it shows
        if (getIntent().hasExtra("gambar")) {
            ((TextView) findViewById(R.id.ttanggal)).setText(getIntent().getStringExtra("tgl"));
            Glide.with(this).load(getIntent().getStringExtra("gambar")).into((ImageView) findViewById(R.id.imgfoto));
            // Returning here skips the network fetch below.
            return;
        }

        // In this path the static id is read at creation time and the intent is not consulted.
        String url = "https://simpel-server.example/api/simpelagenda/androidsimpel/show_foto_satu.php?idmultiple=" + ShowAktifitas_Pribadi.selectedIdMultiple;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("jsonurl");
                    // Only index 0 is used; an empty array throws JSONException and leaves the
                    // screen blank.
                    JSONObject foto = jsonArray.getJSONObject(0);
                    ((TextView) findViewById(R.id.ttanggal)).setText(foto.getString("tgl"));
                    // Glide.with the activity ties the load to its lifecycle, so the load is
                    // dropped if the activity is destroyed first.
                    Glide.with(ViewFoto_satu.this).load(foto.getString("gambar")).into((ImageView) findViewById(R.id.imgfoto));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, leaving the date and image empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Volley.newRequestQueue(this).add(request);
    }
}
