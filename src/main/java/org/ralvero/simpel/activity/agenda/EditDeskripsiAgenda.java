/*
 * Edits an activity's description. The field starts with PublicPostAdapter.shareText, and the save
 * button posts the edited text with PublicPostAdapter.activityId in the query string. After the
 * background post, a toast appears and DetailKegiatan is opened with FLAG_ACTIVITY_CLEAR_TOP, so
 * an existing instance in the task comes forward with the screens above it removed. This screen
 * then finishes. Both static fields must be set before this screen opens.
 */
package org.ralvero.simpel.activity.agenda;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.gopublic.PublicPostAdapter;
import org.ralvero.simpel.util.HttpPoster;
import org.ralvero.simpel.viewdata.DetailKegiatan;

public class EditDeskripsiAgenda extends AppCompatActivity {

    EditText deskripsi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_deskripsi_agenda);

        deskripsi = (EditText) findViewById(R.id.tdeskripsi);
        deskripsi.setText(PublicPostAdapter.shareText);

        findViewById(R.id.btnsaveedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDeskripsi(deskripsi.getText().toString());
            }
        });
    }

    /**
     * text is final so that the local task class can capture it.
     */
    private void updateDeskripsi(final String text) {
        class UpdateDeskripsi extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... params) {
                HashMap<String, String> data = new HashMap<>();
                data.put("deskripsikegiatan", text);
                // The id travels in the URL; only the description is sent as a posted field, under
                // "deskripsikegiatan".
                return new HttpPoster().post("https://agenda.example/api/simpelagenda/androidsimpel/update_detail_aktifitas.php?idtransaktifitas=" + PublicPostAdapter.activityId, data);
            }

            @Override
            protected void onPostExecute(String result) {
                // The toast and the navigation run whatever the server replied.
                Toast.makeText(EditDeskripsiAgenda.this, "Deskripsi telah di edit", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), DetailKegiatan.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        new UpdateDeskripsi().execute();
    }
}
