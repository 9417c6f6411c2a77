/*
 * Shows one activity record chosen in PersonalReport. Its description, image URL and date are
 * copied from PersonalReport's static fields when this activity is constructed, and its id is read
 * from PersonalReport.selectedActivityId when each request is built. The menu makes the
 * description editable, shares its text, or opens a delete confirmation. Saving posts the new
 * description with Apache HttpClient, deleting sends a Volley GET, and both return to a newly
 * started PersonalReport. Tapping the image opens ViewFoto_satu with the URL and date as extras.
 */
package org.ralvero.simpel.viewdata;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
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
import org.ralvero.simpel.activity.member.PersonalReport;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailAktifitas extends AppCompatActivity {

    /**
     * Field initialisers run at construction, so these hold the values the statics had when this
     * screen was created. Later changes to the statics are not picked up.
     */
    String activityDetail = PersonalReport.selectedActivityTitle;
    String imageUrl = PersonalReport.selectedActivityTime;
    String activityDate = PersonalReport.selectedDate;

    /**
     * Set only by the edit menu action and after a save. onCreate uses a separate local of the
     * same name.
     */
    TextInputEditText imd;
    Button saveButton;

    /**
     * Deletes the current record by id. The jsonurl array is parsed, but its contents are not
     * used, so a malformed reply is only logged. Only a network error shows a toast.
     */
    private void deleteActivity() {
        String url = "https://portal.example/service_api/simpelagenda/androidsimpel/hapus_detail_aktifitas.php?idtransaktifitas="+PersonalReport.selectedActivityId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray hasilJson = jsonObject.getJSONArray("jsonurl");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getApplicationContext(), "Aktivitas gagal dihapus, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                    }
                });

        Volley.newRequestQueue(DetailAktifitas.this).add(stringRequest);
    }

    private void setupActionBar() {
        getSupportActionBar().setTitle("Lihat detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(DetailAktifitas.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_x);
        dialog.setCancelable(true);

        // Copies the dialog window's current attributes and narrows both dimensions to wrap
        // content. They are applied once the dialog is shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        AppCompatButton btn_deactivate =(AppCompatButton) dialog.findViewById(R.id.bt_hapus);
        btn_deactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is only queued here. PersonalReport starts and this screen
                // finishes without waiting for the server's reply.
                deleteActivity();
                Intent ijo = new Intent(getApplicationContext(),PersonalReport.class);
                startActivity(ijo);
                DetailAktifitas.this.finish();
            }
        });
        AppCompatButton btn_cancel =(AppCompatButton) dialog.findViewById(R.id.bt_close);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends whatever text the description field holds, including an empty string.
     */
    private void submitEdit() {
        TextInputEditText detailakt = findViewById(R.id.tdetailaktif);
        updateDetail(detailakt.getText().toString());
    }

    private void updateDetail(final String row) {
        class UpdateDetailTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                // The id is read on the background thread when the task runs.
                String IdTrans = PersonalReport.selectedActivityId;
                String detail = params[0];
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("deskripsikegiatan",detail));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("https://portal.example/service_api/simpelagenda/androidsimpel/update_detail_aktifitas.php?idtransaktifitas="+IdTrans);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    // Navigation happens only if execute returns without an IOException. On
                    // failure the screen stays open and onPostExecute shows a toast.
                    httpClient.execute(httpPost).getEntity();
                    Intent ijo = new Intent(getApplicationContext(),PersonalReport.class);
                    startActivity(ijo);
                    DetailAktifitas.this.finish();
                } catch (IOException e) {
                    return "failed";
                }
                return "success";
            }

            @Override
            protected void onPostExecute(String result) {
                if (!result.equals("success")) {
                    Toast.makeText(getApplicationContext(), "Perubahan gagal disimpan, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                }
            }
        }

        UpdateDetailTask updateDetailTask = new UpdateDetailTask();
        updateDetailTask.execute(new String[]{row});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactivity_detail_sreport);

        setupActionBar();
        setTitle("Detail Aktifitas....");

        // The value set here stays read-only until the edit menu action enables the field.
        TextView imd = findViewById(R.id.tdetailaktif);
        TextView ttanggal = findViewById(R.id.ttglaktifitas);

        imd.setText(activityDetail);
        ttanggal.setText(activityDate);

        ImageView imdet = (ImageView)findViewById(R.id.imgaktf);

        Glide.with(DetailAktifitas.this).load(imageUrl).into(imdet);
        findViewById(R.id.imgaktf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent j = new Intent(getApplicationContext(),ViewFoto_satu.class);
                startActivity(j);
            }
        });

        findViewById(R.id.imgaktf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jump = new Intent(getApplicationContext(),ViewFoto_satu.class);
                // ViewFoto_satu receives the image URL under "gambar" and the date under "tgl".
                jump.putExtra("gambar", imageUrl).putExtra("tgl", activityDate);
                startActivity(jump);
            }
        });

        findViewById(R.id.btnsaveedit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Hides the save button again after queuing the update, so a further edit
                    // needs the edit action first. Any exception is swallowed.
                    submitEdit();
                    saveButton = (Button) findViewById(R.id.btnsaveedit);
                    saveButton.setVisibility(View.GONE);
                    DetailAktifitas.this.imd = (TextInputEditText) findViewById(R.id.tdetailaktif);
                }
                catch (Exception ex)
                {

                }
            }
        });

        findViewById(R.id.btn_bagikan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast pesan
                        = Toast.makeText(DetailAktifitas.this,
                        "On Proses...",
                        Toast.LENGTH_SHORT);
                pesan.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_detail_aktifitas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up starts a new PersonalReport and finishes, but control still continues to the item
        // checks below.
        if(item.getItemId() == android.R.id.home)
        {
            Intent j = new Intent(getApplicationContext(),PersonalReport.class);
            startActivity(j);
            this.finish();
        }
        else
        {
            // Every item other than Up first shows its title, and then the chain below acts on it.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        // Edit shows the save button and enables the description field for typing.
        if (id == R.id.action_edit) {
            try
            {
                imd = (TextInputEditText) findViewById(R.id.tdetailaktif);
                saveButton = (Button) findViewById(R.id.btnsaveedit);
                saveButton.setVisibility(View.VISIBLE);
                imd.setEnabled(true);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else if (id == R.id.action_bagikan)
        {
            imd = (TextInputEditText) findViewById(R.id.tdetailaktif);
            // Shares the field's current text, including any edit that has not been saved.
            String con = imd.getText().toString();

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, con+"\n\nCatatan Aktifitas");
            shareIntent.setType("text/plain");
            // Passing a null title shows the system chooser with its default heading.
            startActivity(Intent.createChooser(shareIntent, null));
        }
        else if (id == R.id.action_hapus)
        {
            try
            {
                // The dialog only asks for confirmation. The request is sent only from its delete
                // button.
                showDeleteDialog();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
