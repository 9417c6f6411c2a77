/*
 * Adds a photo to an existing activity. The pick button calls pickImage, which opens a GET_CONTENT
 * chooser for images with request code 1. onActivityResult turns the returned Uri into base64 JPEG
 * text through encodeImage and shows a preview. The upload button refuses until encodedImage is
 * set, then posts it in a background task with PersonalReport.selectedActivityId and the stored
 * registration id, shows the reply and moves to ShowAktifitas_Pribadi. encodeImage and pickImage
 * are static, so PersonalActivity_Agenda reuses the same pick-and-encode steps.
 */
package org.ralvero.simpel.activity.aktifitas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.member.PersonalReport;
import org.ralvero.simpel.util.HttpPoster;

public class TambahFoto extends AppCompatActivity {

    /**
     * Null until a pick succeeds; the upload button checks for this.
     */
    String encodedImage;

    /** Reads the picked picture and returns it as base64 JPEG for image_data. */
    public static String encodeImage(Context context, Uri uri) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // decodeStream returns null for data it cannot decode; compress then throws, and the
        // callers catch that as a generic Exception.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 50 of 100 recompresses the full-size bitmap without scaling it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        // Base64.DEFAULT inserts line breaks into the output, and the text is posted with them
        // included.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public static void pickImage(AppCompatActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Both TambahFoto and PersonalActivity_Agenda check for request code 1 in
        // onActivityResult.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tambah_foto);

        findViewById(R.id.btnpilihfoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(TambahFoto.this);
            }
        });
        findViewById(R.id.btnupload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (encodedImage == null) {
                    Toast.makeText(TambahFoto.this, "Silahkan pilih foto!", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFoto();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellations, other request codes and results without a Uri are ignored, so a
        // previously picked image stays.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // If encoding throws, encodedImage keeps its earlier value and the preview is not
                // changed.
                encodedImage = encodeImage(this, data.getData());
                ((ImageView) findViewById(R.id.imgfoto)).setImageURI(data.getData());
            } catch (Exception e) {
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadFoto() {
        class UploadFoto extends AsyncTask<Void, Void, String> {

            @Override
            protected String doInBackground(Void... params) {
                // An absent preference gives the literal "Default_Value".
                String idreg = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("RegisterOfShared", "Default_Value");
                HashMap<String, String> data = new HashMap<>();
                data.put("idtransaktifitas", PersonalReport.selectedActivityId);
                data.put("idreg", idreg);
                // The tag is the registration id with the local time and zone appended; for
                // example, id "12" at 14:05:09 in zone WIB gives "1214:05:09 WIB".
                data.put("image_tag", idreg + new SimpleDateFormat("HH:mm:ss z").format(new Date()));
                data.put("image_data", encodedImage);
                return new HttpPoster().post("https://simpel-server.example/api/simpelagenda/androidsimpel/input_foto_aktifitas.php", data);
            }

            @Override
            protected void onPostExecute(String result) {
                // The server's reply text is shown unchanged, whatever it says.
                Toast.makeText(TambahFoto.this, result, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), ShowAktifitas_Pribadi.class));
                finish();
            }
        }
        new UploadFoto().execute();
    }
}
