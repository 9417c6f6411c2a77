/*
 * Posts a personal activity, with a description and a photo, for the agenda in
 * AgendaAdapter.agendaId. The header shows DetailKegiatan.title. Picking reuses
 * TambahFoto.pickImage and TambahFoto.encodeImage, so the result arrives with request code 1 and
 * is stored as base64 JPEG text. Uploading needs a non-empty description first and then a picked
 * image. It posts both with the registration id in the background, shows the reply, sets
 * lastStatus to "1" and returns to DetailKegiatan with CLEAR_TOP before finishing.
 */
package org.ralvero.simpel.activity.member;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.aktifitas.TambahFoto;
import org.ralvero.simpel.adapter.AgendaAdapter;
import org.ralvero.simpel.util.HttpPoster;
import org.ralvero.simpel.viewdata.DetailKegiatan;

public class PersonalActivity_Agenda extends AppCompatActivity {

    /**
     * Public static; set to "1" after each completed post and never reset in this class.
     */
    public static String lastStatus;
    String encodedImage;
    EditText deskripsi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_activity_agenda);

        ((TextView) findViewById(R.id.textjudul)).setText(DetailKegiatan.title);
        deskripsi = (EditText) findViewById(R.id.tdeskripsi);

        findViewById(R.id.btnpilihfoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TambahFoto.pickImage(PersonalActivity_Agenda.this);
            }
        });
        findViewById(R.id.btnupload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is checked before the image. Only the exact empty string fails,
                // so a description of spaces passes.
                if (deskripsi.getText().toString().equals("")) {
                    Toast.makeText(PersonalActivity_Agenda.this, "Silahkan isi deskripsi aktivitas!", Toast.LENGTH_SHORT).show();
                } else if (encodedImage == null) {
                    Toast.makeText(PersonalActivity_Agenda.this, "Silahkan pilih foto!", Toast.LENGTH_SHORT).show();
                } else {
                    postAktivitas(deskripsi.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellations, other request codes and results without a Uri are ignored, keeping any
        // earlier pick.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // If encoding throws, encodedImage keeps its earlier value and the preview stays
                // as it was.
                encodedImage = TambahFoto.encodeImage(this, data.getData());
                ((ImageView) findViewById(R.id.imgfoto)).setImageURI(data.getData());
            } catch (Exception e) {
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void postAktivitas(final String text) {
        class PostAktivitas extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... params) {
                // An absent preference gives the literal "Default_Value".
                String idreg = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("RegisterOfShared", "Default_Value");
                HashMap<String, String> data = new HashMap<>();
                data.put("idkegiatan", AgendaAdapter.agendaId);
                data.put("idreg", idreg);
                data.put("deskripsikegiatan", text);
                // Builds the same tag format as TambahFoto: the id followed by the local time and
                // zone, such as "1214:05:09 WIB".
                data.put("image_tag", idreg + new SimpleDateFormat("HH:mm:ss z").format(new Date()));
                data.put("image_data", encodedImage);
                return new HttpPoster().post("https://agenda.example/api/simpelagenda/androidsimpel/input_aktifitas.php", data);
            }

            @Override
            protected void onPostExecute(String result) {
                // lastStatus and the navigation below are set whatever the reply says.
                Toast.makeText(PersonalActivity_Agenda.this, result, Toast.LENGTH_SHORT).show();
                lastStatus = "1";
                Intent intent = new Intent(getApplicationContext(), DetailKegiatan.class);
                // If the task already holds a DetailKegiatan, the screens above it are removed and
                // it comes to the front instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        new PostAktivitas().execute();
    }
}
