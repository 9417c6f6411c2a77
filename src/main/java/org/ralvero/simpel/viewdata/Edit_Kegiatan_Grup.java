/*
 * Collects the edited agenda fields from the form and sends them as a form-encoded POST from a
 * background task, with the agenda id in the query string. The save button starts that task and at
 * once opens MainFragmentAgenda and finishes, so it never waits for the server; a failure toast
 * can still appear afterwards through the application context.
 */
package org.ralvero.simpel.viewdata;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.adapter.AgendaAdapter;

/**
 * Edits the selected agenda's name, description and date range, reading the current values from
 * static fields of AgendaAdapter.
 */
public class Edit_Kegiatan_Grup extends AppCompatActivity {

    /**
     * Title and description inputs, bound in onCreate and read when saving.
     */
    TextInputEditText judgrup, destext;

    /**
     * Reads the four values on the main thread and passes them in the order doInBackground
     * expects: title, description, start date, end date.
     */
    private void inputEditJoinTeam() {
        String judtext = judgrup.getText().toString();
        String desc = destext.getText().toString();

        TextView fromtg = (TextView) findViewById(R.id.ttgldari);
        TextView totg = (TextView) findViewById(R.id.ttglsampai);
        String dari = fromtg.getText().toString();
        String sampai = totg.getText().toString();

        //KE ASYNC TASK UNTUK MEMASUKAN DATA DARI HASIL EDITTEXT DAN ONCLICKNYA
        new Edit_Kegiatan_Grup.JoinToTim_mysql().execute(judtext, desc, dari, sampai);
    }

    /**
     * Posts the edited fields for the selected agenda id; a failed request is told in a toast.
     */
    class JoinToTim_mysql extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... args) {
            // The agenda id is read from AgendaAdapter when the task runs, not when save was
            // pressed.
            String idgrup1 = AgendaAdapter.agendaId;
            String judgrup1 = args[0];
            String destext1 = args[1];
            String fromtg1 = args[2];
            String totg1 = args[3];
            // Building http parameters
            List<NameValuePair> customParamPost = new ArrayList<NameValuePair>();
            customParamPost.add(new BasicNameValuePair("namakegiatan", judgrup1));
            customParamPost.add(new BasicNameValuePair("deskripsikegiatan", destext1));
            customParamPost.add(new BasicNameValuePair("tglmulai", fromtg1));
            customParamPost.add(new BasicNameValuePair("tglselesai", totg1));
            try {
                //Http request
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost("https://agenda.example/api/simpelagenda/androidsimpel/update_join_grup.php?idkegiatan=" + idgrup1);
                httpPost.setEntity(new UrlEncodedFormEntity(customParamPost));
                // The response body is not read, so any answer, whatever its HTTP status, counts
                // as "success"; only an IOException yields "failed".
                httpClient.execute(httpPost).getEntity();

            } catch (IOException e) {
                return "failed";
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (!result.equals("success")) {
                Toast.makeText(getApplicationContext(), "Agenda gagal disimpan, periksa koneksi internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_jobs_team);

        judgrup = (TextInputEditText) findViewById(R.id.tjudulkeg);
        destext = (TextInputEditText) findViewById(R.id.tdeskripsi);
        TextView fromtg = (TextView) findViewById(R.id.ttgldari);
        TextView totg = (TextView) findViewById(R.id.ttglsampai);

        judgrup.setText(AgendaAdapter.title);
        destext.setText(AgendaAdapter.description);
        fromtg.setText(AgendaAdapter.date);
        // Both date fields start with the same AgendaAdapter.date, so an unedited save sends equal
        // start and end dates.
        totg.setText(AgendaAdapter.date);

        findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The task only starts here; navigation happens before it finishes, and an
                    // exception while reading the form is shown as a toast instead.
                    inputEditJoinTeam();

                    Intent intent = new Intent(getApplicationContext(), MainFragmentAgenda.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Ada sedikit masalah tidak usah khawatir akan normal kembali...", Toast.LENGTH_SHORT).show();
                }

            }

        });

    }

}
