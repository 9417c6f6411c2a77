/*
 * Shows one agenda's details: its title and date from static fields of AgendaAdapter, a grid of
 * activity posts and, on demand, a grid of group members, each fetched with Volley from an
 * endpoint keyed by AgendaAdapter.agendaId. Each loader appends parsed JSON rows to a list field
 * and then binds a new adapter, so every caller assigns a fresh list first. The share menu item
 * fetches the posts again, downloads their pictures in an AsyncTask and writes them with the text
 * into a PDF on external storage, then opens OpenFilePdf. Selections are handed to other screens
 * through public static fields set right before startActivity.
 */
package org.ralvero.simpel.viewdata;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ralvero.simpel.Penagihan;
import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.activity.albumagenda.AgendaAlbum;
import org.ralvero.simpel.activity.gopublic.ActivityPost;
import org.ralvero.simpel.activity.gopublic.PublicPostAdapter;
import org.ralvero.simpel.activity.member.AddMemberToGrup;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.OpenFilePdf;
import org.ralvero.simpel.activity.member.PersonalActivity_Agenda;
import org.ralvero.simpel.adapter.AgendaAdapter;
import org.ralvero.simpel.adapter.Anggota;
import org.ralvero.simpel.adapter.MemberAdapter;
import org.ralvero.simpel.util.StatusBarHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailKegiatan extends AppCompatActivity {

    /**
     * Holds the picture currently being written into the PDF; translateJsonIntoPdf reassigns it
     * for each post, and it is null when that post's download failed.
     */
    Bitmap gambar = null;
    TextView judul;
    /**
     * These static fields are set just before another activity is started, so they outlive this
     * instance: title by the add-activity button, idtransaktifitas1, labelgambar1 and tglposting
     * by a grid tap, and flaggallery as "0" for a tapped post or "1" for the gallery button.
     */
    public static String title;
    public static String idtransaktifitas1;
    public static String labelgambar1;
    public static String tglposting;
    public static String flaggallery;
    /**
     * Register id from default shared preferences, read again on each use, with "Default_Value"
     * when nothing is stored.
     */
    String registerofmember;

    /**
     * Both lists stay null until onCreate or a button assigns them, and the loaders append to
     * whichever list is current at response time.
     */
    private List<Anggota> memberList;
    private List<ActivityPost> activityList;

    /**
     * Hidden in onCreate, shown by the view-members button and hidden again by the close button.
     */
    private BottomNavigationView navigation;
    //buat pdf
    ImageView imgpdf;
    ProgressBar progressBar;
    /**
     * A new Document is built for each export, so this field only holds the latest one.
     */
    Document myPdfDocument;

    /**
     * Opens AddMemberToGrup and finishes this screen only when the stored register id equals
     * AgendaAdapter.adminId; for example stored "7" with adminId "7" opens it, while any other
     * value, including the "Default_Value" fallback, only shows a toast.
     */
    private void addNewMember(View view) {
        // memberGroupFlag is reset before the admin check, so it is "0" even when only the toast
        // is shown.
        AkunMember.memberGroupFlag = "0";

        registerofmember = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext())
                .getString("RegisterOfShared", "Default_Value");

        if (AgendaAdapter.adminId.equals(registerofmember)) {
            startActivity(new Intent(getApplicationContext(), AddMemberToGrup.class));
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Hanya Admin Agenda/Grup yang berhak menambah anggota", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the album only when the title view is not empty; any exception is shown as a toast of
     * its text.
     */
    private void openPhotoGallery(View view) {
        try {
            if (!judul.getText().toString().equals("")) {
                finish();
                flaggallery = "1";
                startActivity(new Intent(getApplicationContext(), AgendaAlbum.class));
                finish();
            }
        } catch (Exception nb) {
            Toast.makeText(DetailKegiatan.this, nb.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the agenda's posts, appends one ActivityPost per JSON entry to activityList and then
     * binds a new PublicPostAdapter to the grid. Because it appends, calling it twice on the same
     * list would show each post twice, which is why onCreate and refresh assign a new list first.
     */
    private void loadActivityList() {
        String urlPdf = "https://agenda.example/api/simpelagenda/androidsimpel/show_aktivitas_agenda.php?idkegiatan="
                + AgendaAdapter.agendaId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlPdf, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must be an object whose "jsonurl" array holds entries with all
                    // eight keys; a missing key throws JSONException, which leaves earlier entries
                    // in the list but binds no new adapter.
                    JSONArray jsonArray = jsonObject.getJSONArray("jsonurl");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        ActivityPost post = new ActivityPost(
                                object.getString("idreg"),
                                object.getString("idtransaktifitas"),
                                object.getString("cagambar"),
                                object.getString("nama"),
                                object.getString("deskripsikegiatan"),
                                object.getString("tglposting"),
                                object.getString("rmgambar"),
                                object.getString("idkegiatan")
                        );

                        activityList.add(post);
                        progressBar.setVisibility(View.GONE);
                    }

                    // Replacing the adapter is what makes the grid show the new list, since the
                    // adapter set earlier still wraps the list that existed then.
                    PublicPostAdapter postAdapter = new PublicPostAdapter(activityList, DetailKegiatan.this);
                    GridView gridView1 = (GridView) findViewById(R.id.gridviewmitra);
                    gridView1.setAdapter(postAdapter);
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    progressBar.setVisibility(View.VISIBLE);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the progress bar is hidden and a toast asks the user
                // to check the connection.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Postingan gagal dimuat, periksa koneksi internet", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created on every call.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Fetches the same post list as loadActivityList for the PDF export instead of reusing the
     * grid's list; a failed request is ignored, so the export then does nothing.
     */
    private void requestAgendaData() {
        String url = "https://agenda.example/api/simpelagenda/androidsimpel/show_aktivitas_agenda.php?idkegiatan="
                + AgendaAdapter.agendaId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // The posts' pictures are fetched off the main thread before the PDF is drawn.
                        new AsyncTask<Void, Void, Bitmap[]>() {
                            @Override
                            protected Bitmap[] doInBackground(Void... params) {
                                try {
                                    JSONArray posts = new JSONObject(response).getJSONArray("jsonurl");
                                    // pictures is indexed like the posts array, so
                                    // translateJsonIntoPdf can pair picture i with entry i; a
                                    // failed download leaves a null slot instead of shifting later
                                    // pictures.
                                    Bitmap[] pictures = new Bitmap[posts.length()];
                                    for (int i = 0; i < posts.length(); i++) {
                                        try (InputStream in = new URL(posts.getJSONObject(i).getString("cagambar")).openStream()) {
                                            pictures[i] = BitmapFactory.decodeStream(in);
                                        } catch (IOException ignored) {
                                        }
                                    }
                                    return pictures;
                                } catch (JSONException e) {
                                    // On unparsable JSON an empty array comes back;
                                    // translateJsonIntoPdf then fails parsing the same response
                                    // and ends the export without a message.
                                    return new Bitmap[0];
                                }
                            }

                            @Override
                            protected void onPostExecute(Bitmap[] pictures) {
                                // onPostExecute runs on the main thread, which
                                // translateJsonIntoPdf needs because it changes views, shows
                                // toasts and starts an activity.
                                translateJsonIntoPdf(response, pictures);
                            }
                        }.execute();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Shows the dialog_addmember layout as an untitled, cancelable dialog whose close button
     * dismisses it.
     */
    private void showAddMemberDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_addmember);
        dialog.setCancelable(true);
        // Styling Dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied so only width and height change; they are
        // applied after show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        View dialogButton = dialog.findViewById(R.id.bt_close);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sets the toolbar as action bar with an up arrow, which onOptionsItemSelected handles as
     * android.R.id.home.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Detail Agenda");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(DetailKegiatan.this, R.color.red_800);
    }

    /**
     * Writes the PDF: a heading with the agenda title, then for each post its picture, a numbered
     * author line, the posting date and the description, and a closing line. Any JSON, file or PDF
     * exception ends the export quietly, so OpenFilePdf is started only when the whole document
     * was written.
     */
    private void translateJsonIntoPdf(String response, Bitmap[] pictures) {
        imgpdf.setVisibility(View.VISIBLE);

        try {
            Toast.makeText(this, "Mohon Menunggu sampai file pdf ditampilkan, jika blm berhasil silahkan ulangi kembali", Toast.LENGTH_SHORT).show();

            myPdfDocument = new Document();
            // folder untuk menyimpan hasil PDFnya
            String folderku = Environment.getExternalStorageDirectory() + "/BukuAktivitas/AktivitasHarian.pdf";
            // The folder has to exist before the FileOutputStream opens, otherwise it throws
            // FileNotFoundException and nothing is written.
            new File(Environment.getExternalStorageDirectory(), "BukuAktivitas").mkdirs();
            PdfWriter.getInstance(myPdfDocument, new FileOutputStream(folderku));
            // open() comes after PdfWriter.getInstance so the writer receives everything added to
            // the document.
            myPdfDocument.open();

            Paragraph title1 = new Paragraph("AGENDA KEGIATAN : " + judul.getText().toString());
            myPdfDocument.add(title1);

            Paragraph title2 = new Paragraph(" ");
            myPdfDocument.add(title2);
            JSONObject json1 = new JSONObject(response);
            JSONArray json2 = json1.getJSONArray("jsonurl");
            // Entries are walked in response order, which is also the order of pictures.
            for (int i = 0; i < json2.length(); i++) {
                JSONObject json3 = json2.getJSONObject(i);

                // every entry must carry all of these fields, otherwise the export stops
                json3.getString("idreg");
                json3.getString("idtransaktifitas");
                json3.getString("cagambar");
                json3.getString("nama");
                json3.getString("deskripsikegiatan");
                json3.getString("tglposting");
                json3.getString("rmgambar");
                json3.getString("idkegiatan");

                Toast.makeText(this, "Mohon Menunggu", Toast.LENGTH_SHORT).show();

                // a picture that could not be fetched is left out
                gambar = pictures[i];
                if (gambar != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 50 is ignored; the bytes are then read
                    // back by the PDF library's Image.
                    gambar.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    byte[] byteArray = stream.toByteArray();

                    Image pdfImage = Image.getInstance(byteArray);
                    // Scales the picture to 4 percent of its size; a 1000 by 750 pixel photo
                    // becomes 40 by 30 points.
                    pdfImage.scalePercent(4.0F);
                    myPdfDocument.add(pdfImage);
                }

                // Numbering starts at 1 from the loop index, so the first post reads "1.Ditulis
                // oleh".
                Paragraph martinn = new Paragraph((i + 1) + ".Ditulis oleh    : " + json3.getString("nama"));
                myPdfDocument.add(martinn);

                Paragraph martinn2 = new Paragraph("Tanggal Posting : " + json3.getString("tglposting"));
                myPdfDocument.add(martinn2);

                Paragraph spasi = new Paragraph("");
                myPdfDocument.add(spasi);

                Paragraph deskripsikegiatant = new Paragraph("DESKRIPSI : " + json3.getString("deskripsikegiatan"));
                myPdfDocument.add(deskripsikegiatant);
                Paragraph spasi1 = new Paragraph(" ");
                myPdfDocument.add(spasi1);

            }
            imgpdf.setVisibility(View.GONE);
            Paragraph callmeee = new Paragraph("@Copyright contohsoft");
            myPdfDocument.add(callmeee);
            // close() finishes the file; the viewer is started only after it, so it opens a
            // complete document.
            myPdfDocument.close();

            startActivity(new Intent(DetailKegiatan.this, OpenFilePdf.class));
            progressBar.setVisibility(View.GONE);

        } catch (JSONException e) {
        } catch (FileNotFoundException e) {
        } catch (DocumentException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the group members for the current agenda into memberList and binds a new
     * MemberAdapter; memberList must already be a list, and both callers assign a fresh one first
     * because rows are appended.
     */
    public void loadMemberList() {
        String idgl1 = AgendaAdapter.agendaId;
        registerofmember = PreferenceManager
                .getDefaultSharedPreferences(getBaseContext())
                .getString("RegisterOfShared", "Default_Value");

        String url = "https://agenda.example/api/simpelagenda/androidsimpel/show_anggota_grup.php?idkegiatan="
                + idgl1;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each entry needs all six keys; a missing one stops parsing with a printed
                    // stack trace and no adapter is bound.
                    JSONArray jsonArray = jsonObject.getJSONArray("jsonurl");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        Anggota anggota = new Anggota(
                                object.getString("idreg"),
                                object.getString("nama"),
                                object.getString("gambar"),
                                object.getString("bergabung"),
                                object.getString("konfirmasi"),
                                object.getString("tokenn")
                        );

                        memberList.add(anggota);
                    }

                    MemberAdapter memberAdapter = new MemberAdapter(memberList, DetailKegiatan.this);
                    GridView gridView2 = (GridView) findViewById(R.id.gridviewanggotagrup);
                    gridView2.setAdapter(memberAdapter);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        Volley.newRequestQueue(this).add(request);

    }

    /**
     * Binds the views, fills title and date from AgendaAdapter, starts the post load and wires the
     * buttons; members are fetched here only when PersonalActivity_Agenda.lastStatus is "1".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactivity_detail_kegiatan);
        progressBar = findViewById(R.id.progress_indeterminate);
        setupToolbar();

        Typeface.createFromAsset(getApplicationContext().getAssets(), "font/Chalkier.ttf");
        Typeface.createFromAsset(getApplicationContext().getAssets(), "font/La Formalita.otf");
        judul = (TextView) findViewById(R.id.textjudul);

        judul.setText(AgendaAdapter.title);

        TextView label = (TextView) findViewById(R.id.textgabungan);
        label.setText(AgendaAdapter.date);

        imgpdf = (ImageView) findViewById(R.id.imgpdf);
        imgpdf.setVisibility(View.GONE);

        try {
            if (PersonalActivity_Agenda.lastStatus.equals("1")) {
                //ARRAYLIST
                memberList = new ArrayList<>();
                loadMemberList();
                // Resetting lastStatus to "0" makes that member load happen once per "1"; a null
                // lastStatus throws, the exception is swallowed and no members load.
                PersonalActivity_Agenda.lastStatus="0";
            }
        } catch (Exception ex) {
        }

        try {
            //ARRAYLIST
            activityList = new ArrayList<>();
            loadActivityList();
        } catch (Exception a) {
        }

        // "Purchased" always opens PersonalActivity_Agenda, "Not Purchased" opens it only while
        // the grid shows fewer than 10 posts, e.g. 9 opens it and 10 does not, and every other
        // case shows the dialog and opens Penagihan.
        FloatingActionButton addAktivitas = findViewById(R.id.fab);
        addAktivitas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    GridView gridView = (GridView) findViewById(R.id.gridviewmitra);
                    // The count is what the grid's adapter holds at tap time, so before the first
                    // load answers it is 0.
                    int count = gridView.getCount();
                    if (AkunMember.fullAccess.equals("Purchased")) {
                        judul = (TextView) findViewById(R.id.textjudul);
                        title = judul.getText().toString();
                        Intent intent = new Intent(getApplicationContext(), PersonalActivity_Agenda.class);
                        startActivity(intent);
                    } else if (AkunMember.fullAccess.equals("Not Purchased") && count < 10) {
                        judul = (TextView) findViewById(R.id.textjudul);
                        title = judul.getText().toString();
                        Intent intent = new Intent(getApplicationContext(), PersonalActivity_Agenda.class);
                        startActivity(intent);
                    } else {
                        showAddMemberDialog();
                        Intent intent = new Intent(DetailKegiatan.this, Penagihan.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
        String datenow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        //judul halaman
        setTitle("Aktifitas Anda");
        GridView gridView1 = (GridView) findViewById(R.id.gridviewmitra);
        // This adapter wraps the still empty list; the request started above answers after
        // onCreate returns and replaces it.
        PublicPostAdapter postAdapter = new PublicPostAdapter(activityList, this);

        gridView1.setAdapter(postAdapter);

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // flaggallery and the three post fields are set before startActivity so they hold
                // this post's values when AgendaAlbum is started.
                flaggallery = "0";

                // Position indexes the grid's own adapter, which keeps its list until a reload
                // hands it a new one.
                ActivityPost post = (ActivityPost) parent.getItemAtPosition(position);
                tglposting = post.getTglposting();
                idtransaktifitas1 = post.getIdtransaktifitas();
                labelgambar1 = post.getLabelgambar();
                Intent intent = new Intent(getApplicationContext(), AgendaAlbum.class);
                startActivity(intent);

            }
        });
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setVisibility(View.GONE);
        findViewById(R.id.btntutupanggota).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    navigation.setVisibility(View.GONE);
                } catch (Exception ex) {
                }
            }
        });



        // Refresh assigns a new list before loading so the reloaded posts do not pile onto the old
        // ones.
        findViewById(R.id.icon_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //ARRAYLIST
                activityList = new ArrayList<>();
                loadActivityList();
            }
        });



        findViewById(R.id.btnaddanggota).setOnClickListener(this::addNewMember);




        findViewById(R.id.btngaleri).setOnClickListener(this::openPhotoGallery);




        // Shows the bottom navigation and reloads members into a new list on each tap, so repeated
        // taps do not duplicate members.
        findViewById(R.id.btnlihatanggota).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    navigation.setVisibility(View.VISIBLE);
                    //ARRAYLIST
                    memberList = new ArrayList<>();

                    loadMemberList();
                    navigation.setVisibility(View.VISIBLE);
                } catch (Exception ez) {
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_detail_aktifitas, menu);
        return true;
    }

    /**
     * Up navigation finishes this screen and starts MainFragmentAgenda; the share item needs
     * WRITE_EXTERNAL_STORAGE because the PDF goes to external storage, and without it only the
     * permission request with code 100 is made.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            finish();
            startActivity(new Intent(getApplicationContext(), MainFragmentAgenda.class));
        } else if (id == R.id.action_bagikan) {
            int result = ContextCompat.checkSelfPermission(DetailKegiatan.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                // imgpdf stays visible during the export until translateJsonIntoPdf hides it after
                // the last post.
                imgpdf.setVisibility(View.VISIBLE);
                requestAgendaData();
                Toast.makeText(this, "Mohon Menunggu sampai file pdf ditampilkan, jika blm berhasil silahkan ulangi kembali", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE

                }, 100);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
