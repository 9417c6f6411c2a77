/*
 * Shows and edits a member's profile: the text fields, social links and profile photo. onCreate
 * reads a registration id from default shared preferences, and LoadProfileTask uses it to fetch
 * the profile from the server and fill the edit fields. Glide then loads the photo. A photo from
 * the gallery (request 1) or the camera (request 2) lands in photoBitmap, and the rotate button
 * only turns the view until save. Save posts the text fields through updateProfile, bakes the
 * rotation into the bitmap, uploads it as Base64 JPEG through uploadProfileImage, then opens
 * AkunMember. Members whose AkunMember.fullAccess is not "Purchased" also get an interstitial
 * request and a dialog offering Penagihan or MainActivityy.
 */
package org.ralvero.simpel.activity.member;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.Penagihan;
import org.ralvero.simpel.R;
import org.ralvero.simpel.notifikasi.MainActivityy;
import org.ralvero.simpel.util.HttpPoster;
import org.ralvero.simpel.util.JsonFetcher;
import org.ralvero.simpel.util.StatusBarHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;
    AdView adView;

    /**
     * LoadProfileTask writes the profile strings on its worker thread, and its onPostExecute reads
     * them on the UI thread. registrationId comes from preferences in onCreate, and encodedImage
     * is set by uploadProfileImage just before its upload starts.
     */
    String encodedImage, name, phone, email, imagePath, status, instagram, facebook, twitter, youtube, registrationId;
    byte[] imageBytes;
    /**
     * Created in onCreate before any picker result or save can run, because every compress call in
     * this class writes into it.
     */
    ByteArrayOutputStream imageStream;
    /**
     * Degrees added 90 at a time with no wrap-around. Four clicks give 360, which looks like 0.
     * The value turns only the ImageView until save passes it to rotateBitmap.
     */
    private int rotation = 0;
    ImageView profileImage;

    Bitmap photoBitmap;
    private ProgressDialog syncDialog;
    JsonFetcher httpClient = new JsonFetcher();
    ArrayList<HashMap<String, String>> profileRows = new ArrayList<>();
    JSONArray profileArray = null;
    ProgressDialog uploadDialog;
    /**
     * The two form keys under which uploadProfileImage sends the image tag and the Base64 image
     * data.
     */
    String imageTagKey = "image_tag";
    String imageDataKey = "image_data";

    /**
     * Returns a new filtered bitmap drawn through a rotation matrix over the whole source. For 90
     * or 270 degrees the width and height swap, so a 640x480 source comes back 480x640.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

    }
    /**
     * Builds a title-less dialog whose layout params are copied from its window with width and
     * height set to wrap content. Close only dismisses. The other two buttons start Penagihan or
     * MainActivityy and then dismiss.
     */
    private void showPurchasedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_purchased);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("HAI.. :Kawan");
        CircleImageView image = (CircleImageView) dialog.findViewById(R.id.image);

        ImageButton bt_close = (ImageButton) dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final AppCompatButton bt_traktir = (AppCompatButton) dialog.findViewById(R.id.bt_traktir);
        bt_traktir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent browserIntent = new Intent(getApplicationContext(), Penagihan.class);
                startActivity(browserIntent);
                dialog.dismiss();
            }
        });

        final AppCompatButton bt_coba = (AppCompatButton) dialog.findViewById(R.id.bt_cobafasilitas);
        bt_coba.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivityy.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
        // The copied wrap-content attributes replace the window's layout only after show, once the
        // window exists on screen.
        dialog.getWindow().setAttributes(lp);
    }
    /**
     * Same dialog pattern as showPurchasedDialog with a different layout and only the close and
     * Penagihan buttons, opened from the iconads view.
     */
    private void showSocialDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_medsos);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageButton bt_close = (ImageButton) dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final AppCompatButton bt_traktir = (AppCompatButton) dialog.findViewById(R.id.bt_traktir);
        bt_traktir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent browserIntent = new Intent(getApplicationContext(), Penagihan.class);
                startActivity(browserIntent);
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The item index picks the source: 0 opens the gallery with request 1 and 1 opens the camera
     * with request 2. onActivityResult tells the two results apart by that code.
     */
    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Photo Gallery", "Camera"};
        builder.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openGallery();
                                break;
                            case 1:
                                openCamera();
                                break;
                        }
                    }
                });

        builder.show();
    }

    private void openCamera() {
        // No output URI is given, so the camera app returns only a small thumbnail in the "data"
        // extra, which onActivityResult reads for request 2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 2);
    }

    /**
     * Reads and trims the eight edit fields and passes them in the positional order that
     * doInBackground unpacks. If starting the update throws, the activity finishes.
     */
    private void submitProfile() {
        EditText ednama = (EditText) findViewById(R.id.tnamaprofil);
        EditText edwa = (EditText) findViewById(R.id.twaprof);
        EditText edemail = (EditText) findViewById(R.id.temailprof);
        EditText edstatus = (EditText) findViewById(R.id.edstatus);
        EditText edinstagram = (EditText) findViewById(R.id.edig);
        EditText edfacebook = (EditText) findViewById(R.id.edfb);
        EditText edtwitter = (EditText) findViewById(R.id.edtwitter);
        EditText edyoutube = (EditText) findViewById(R.id.edyoutube);

        String nama = ednama.getText().toString().trim();
        String wa = edwa.getText().toString().trim();
        String email = edemail.getText().toString().trim();
        String updatestatus = edstatus.getText().toString().trim();
        String instagram = edinstagram.getText().toString().trim();
        String facebook = edfacebook.getText().toString().trim();
        String twitter = edtwitter.getText().toString().trim();
        String youtube = edyoutube.getText().toString().trim();

        try {
            updateProfile(nama,wa,email,updatestatus,instagram,facebook,twitter,youtube);
        } catch (Exception ex) {
            finish();
        }

    }

    private void updateProfile(String nama,String wa, String email, String updatestatus,String instagram,String facebook,String twitter,String youtube) {

        // A local AsyncTask, so the eight values travel through execute's varargs; index 0 to 7
        // must stay in step with the execute call below.
        class updPost extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... arg0) {

                // Read when the task runs and appended to the query string as idreg without URL
                // encoding.
                String idr=registrationId;
                String nama = arg0[0];
                String wa = arg0[1];
                String email = arg0[2];
                String updatestatus = arg0[3];
                String instagram = arg0[4];
                String facebook = arg0[5];
                String twitter = arg0[6];
                String youtube = arg0[7];


                // The form keys are the names the update endpoint reads. The order here only fixes
                // the order of fields in the body.
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("nama", nama));
                params.add(new BasicNameValuePair("nohp", wa));
                params.add(new BasicNameValuePair("email", email));
                params.add(new BasicNameValuePair("updatestatus", updatestatus));
                params.add(new BasicNameValuePair("instagram", instagram));

                params.add(new BasicNameValuePair("facebook", facebook));
                params.add(new BasicNameValuePair("twitter", twitter));
                params.add(new BasicNameValuePair("youtube", youtube));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("https://training-center.example/api/agenda/android/update_profil.php?idreg=" + idr);
                    // The fields go as an application/x-www-form-urlencoded body, and idreg rides
                    // in the URL instead.
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();

                } catch (IOException e) {
                    // Only a transport IOException counts as failure. Any HTTP response, whatever
                    // its status, falls through to "success".
                    return "failed";
                }
                return "success";
            }

            @Override
            protected void onPostExecute(String result) {
                // A toast appears only on failure; a successful save is silent.
                if (!result.equals("success")) {
                    Toast.makeText(getApplicationContext(), "Profil gagal disimpan, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                }
            }
        }

        updPost upd = new updPost();
        upd.execute(nama,wa,email,updatestatus,instagram,facebook,twitter,youtube);
    }

    /**
     * The home-as-up arrow is handled in onOptionsItemSelected, where android.R.id.home finishes
     * the activity.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profil Anda");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.red_800);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1) {

            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    photoBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    // Compressing here at quality 10 only appends to imageStream.
                    // uploadProfileImage resets the stream before encoding, so these bytes are
                    // never sent.
                    photoBitmap.compress(Bitmap.CompressFormat.JPEG, 10, imageStream);
                    profileImage.setImageBitmap(photoBitmap);

                    Button btnsave=(Button)findViewById(R.id.btnsaveprofil);
                    btnsave.setVisibility(View.VISIBLE);

                    FloatingActionButton rotate=(FloatingActionButton)findViewById(R.id.klikrotasi);
                    rotate.setVisibility(View.VISIBLE);


                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();

                }
            }
        } else if (requestCode == 2) {
            // Only the gallery branch checks data for null; this branch reads the extras directly.
            photoBitmap = (Bitmap) data.getExtras().get("data");
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 20, imageStream);
            profileImage.setImageBitmap(photoBitmap);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        setupToolbar();
        findViewById(R.id.iconads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSocialDialog();
            }
        });

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // With no saved id, the literal "Default_Value" becomes registrationId and is sent as
        // idreg by every request in this class.
        registrationId = sharedPreferences.getString("RegisterOfShared", "Default_Value");

        new LoadProfileTask().execute();
        profileRows = new ArrayList<>();
        profileImage = (ImageView) findViewById(R.id.imageprofil);

        imageStream = new ByteArrayOutputStream();

        findViewById(R.id.imageprofil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImageSourceDialog();
            }
        });

        // The order matters. The text update is started first, and then the rotation is baked into
        // the bitmap and the upload begins. If no photo was chosen, photoBitmap is null and
        // rotateBitmap throws, so the catch opens AkunMember without finishing. The text update
        // has still started.
        findViewById(R.id.btnsaveprofil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                submitProfile();
                // The accumulated angle is applied once here. For example, five clicks give 450
                // degrees, the same turn as 90.
                photoBitmap = rotateBitmap(photoBitmap, rotation);
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 10, imageStream);
                profileImage.setImageBitmap(photoBitmap);
                uploadProfileImage();
                    Intent browserIntent = new Intent(getApplicationContext(), AkunMember.class);
                    startActivity(browserIntent);
                    finish();

                }
                catch (Exception e) {
                    Intent browserIntent = new Intent(getApplicationContext(), AkunMember.class);
                    startActivity(browserIntent);
                }

            }
        });

        // Camera permission is requested with code 5 on API 23 and up. onRequestPermissionsResult
        // does nothing with the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 5);
        }



        findViewById(R.id.klikrotasi).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Only the view turns here; photoBitmap stays untouched until save runs
                // rotateBitmap with this value.
                rotation=rotation+90;
                profileImage.setRotation(rotation);
            }
        });

        adView = (AdView) findViewById(R.id.ad_view1);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

//interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest2);

        // AkunMember.fullAccess is a static string compared with equals, so it must be non-null by
        // now. Any value other than "Purchased" triggers the interstitial call and the dialog.
        if (!AkunMember.fullAccess.equals("Purchased")) {
            interstitialAd.show();
            showPurchasedDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profil, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_edit) {
            EditText edtelepon = (EditText) findViewById(R.id.twaprof);
            EditText edtemail = (EditText) findViewById(R.id.temailprof);
            EditText ednama = (EditText) findViewById(R.id.tnamaprofil);
            Button btnsave = (Button) findViewById(R.id.btnsaveprofil);
            edtelepon.setEnabled(true);
            edtemail.setEnabled(true);
            ednama.setEnabled(true);
            btnsave.setVisibility(View.VISIBLE);
            profileImage.setEnabled(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Shows a non-cancelable progress dialog, fetches the profile for registrationId with a GET
     * carrying idreg, stores the first row's fields in the activity fields, then dismisses the
     * dialog and copies the fields into the views.
     */
    class LoadProfileTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            syncDialog = new ProgressDialog(AccountActivity.this);
            syncDialog.setMessage("..Sinkronisasi Data ..silahkan menunggu !!!....");
            syncDialog.setIndeterminate(false);
            syncDialog.setCancelable(false);
            syncDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String idr=registrationId;

            List<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("idreg", idr));
            // If fetchJson returns null, the getJSONArray call below throws
            // NullPointerException, which is caught with the JSON errors.
            JSONObject jsonObject = httpClient.fetchJson("https://training-center.example/api/agenda/android/cari_profil.php", "GET", param);

            try {
                profileArray = jsonObject.getJSONArray("jsoncaridata");
                // Only the first row is used. An empty array throws JSONException here and leaves
                // the fields as they were, null on a first load.
                JSONObject jsonrow = profileArray.getJSONObject(0);

                // getString throws on a missing key and stops the assignments below it. For
                // example, a row without "instagram" leaves instagram, facebook, twitter and
                // youtube unset, while name to status are already filled.
                name = jsonrow.getString("nama");
                phone = jsonrow.getString("nohp");
                email = jsonrow.getString("email");
                imagePath = jsonrow.getString("gambar");
                status = jsonrow.getString("updatestatus");
                instagram = jsonrow.getString("instagram");
                facebook = jsonrow.getString("facebook");
                twitter = jsonrow.getString("twitter");
                youtube = jsonrow.getString("youtube");

                HashMap<String, String> map = new HashMap<>();
                // Adds an empty map for each successful load; no field values are put into it.
                profileRows.add(map);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            syncDialog.dismiss();
            // onPostExecute already runs on the UI thread, so runOnUiThread executes this block at
            // once. The empty catch hides any failure while filling the views.
            runOnUiThread(() -> {
                try {
                    EditText edtNama = (EditText) findViewById(R.id.tnamaprofil);
                    EditText edtWhatsapp = (EditText) findViewById(R.id.twaprof);
                    EditText edtEmail = (EditText) findViewById(R.id.temailprof);
                    EditText edtsstatus = (EditText) findViewById(R.id.edstatus);
                    EditText edtinstagram = (EditText) findViewById(R.id.edig);
                    EditText edtfacebook = (EditText) findViewById(R.id.edfb);
                    EditText edttwitter = (EditText) findViewById(R.id.edtwitter);
                    EditText edtyoutube = (EditText) findViewById(R.id.edyoutube);

                    edtNama.setText(name);
                    edtWhatsapp.setText(phone);
                    edtEmail.setText(email);
                    edtsstatus.setText(status);
                    edtinstagram.setText(instagram);
                    edtfacebook.setText(facebook);
                    edttwitter.setText(twitter);
                    edtyoutube.setText(youtube);

                    CircularImageView imageView = (CircularImageView) findViewById(R.id.imageprofil);
                    // gambar is taken as a path relative to the server's android API folder. If it
                    // was never set, the string "null" is appended and Glide gets a URL ending in
                    // null.
                    Glide.with(AccountActivity.this)
                            .load("https://training-center.example/api/agenda/android/" + imagePath)
                            .into(imageView);
                } catch (Exception e) {
                }
            });

        }
    }

    /**
     * Encodes on the calling thread before the task starts. The stream is reset, the current
     * photoBitmap is compressed at quality 20, and the bytes are Base64 encoded with
     * Base64.DEFAULT, which wraps lines. Any exception here is swallowed and no upload starts.
     */
    public void uploadProfileImage() {
        try {
            // The stream also holds the picker's and the save click's JPEGs; only this one is sent.
            imageStream.reset();
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 20, imageStream);
            imageBytes = imageStream.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            class UploadProfileImage extends AsyncTask<Void, Void, String> {

                @Override
                protected String doInBackground(Void... params) {
                    String idr=registrationId;

                    // The tag is the registration id glued to the local time with its zone. For
                    // example, id 123 at 14:05:09 WIB gives "12314:05:09 WIB".
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss z");
                    Date date = new Date();
                    String showIt = formatter.format(date);


                    HttpPoster httpParse = new HttpPoster();
                    HashMap<String, String> uploadParams = new HashMap<>();
                    uploadParams.put(imageTagKey, idr + showIt);
                    uploadParams.put(imageDataKey, encodedImage);
                    uploadParams.put("idreg", idr);

                    // HttpPoster's result string is passed on untouched; onPostExecute only uses
                    // the call to close the dialog.
                    String result = httpParse.post("https://training-center.example/api/agenda/android/upload_gambar_profil.php", uploadParams);
                    return result;
                }

                @Override
                protected void onPostExecute(String string) {
                    super.onPostExecute(string);
                    // Save finishes the screen while the upload runs; its dialog went with it.
                    if (!isDestroyed()) {
                        uploadDialog.dismiss();
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Runs on the UI thread as execute is called, showing a non-cancelable dialog
                    // that onPostExecute dismisses while the activity is still alive.
                    uploadDialog = ProgressDialog.show(AccountActivity.this, "Proses Mengganti Foto Profil Anda...", "Please Wait", false, false);
                }
            }

            UploadProfileImage uploadImage = new UploadProfileImage();
            uploadImage.execute();

        } catch (Exception ex) {
        }
    }

    /**
     * Request code 1 sends the picked image's content URI back to onActivityResult's gallery
     * branch.
     */
    public void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, 1);
    }

}
