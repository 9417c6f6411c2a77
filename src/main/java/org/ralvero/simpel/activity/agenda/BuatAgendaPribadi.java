/*
 * Runs one form that creates, edits or deletes an agenda entry on a remote PHP API. onCreate binds
 * the views, reads the register id from default shared preferences, and fills the address and
 * coordinates from extras sent by the map screen; in edit mode it also loads the entry from static
 * AgendaAdapter fields. AgendaAdapter.mode decides the path of every save, whether from the bottom
 * bar or the menu: "addagenda" validates and posts a new entry, while any other value posts an
 * update keyed by AgendaAdapter.agendaId. Month and year are set only by the date picker. Deleting
 * goes through a confirm dialog and a Volley GET.
 */
package org.ralvero.simpel.activity.agenda;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.R;
import org.ralvero.simpel.adapter.AgendaAdapter;
import org.ralvero.simpel.event.EventMaps;
import org.ralvero.simpel.util.StatusBarHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class BuatAgendaPribadi extends AppCompatActivity {


    /**
     * These view references are assigned in onCreate. Every save, clear and picker callback reads
     * them, so they can only be used after onCreate has bound them.
     */
    TextInputEditText inputJudul, inputDeskripsi;
    TextView tanggal, jam, alamat, latitude, longitude;
    CheckBox statusCheckBox;
    RadioButton radioPribadi, radioBersama;
    /**
     * jenisAgenda and statusAgenda are recomputed by each save just before sending. bulan and
     * tahun are written only by the date picker callback, so they stay null until a date is
     * picked. registerId comes from preferences in onCreate.
     */
    String jenisAgenda, statusAgenda, bulan, tahun, registerId;


    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // requireNonNull makes a missing action bar fail right here with a NullPointerException
        // instead of later.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Setting Agenda ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.grey_90);
    }


    /**
     * Reads every field and derives status and type. It then checks title, description, date and
     * time in that order, and the first empty one only shows its toast. For example, a title
     * "Rapat" with an empty description shows the description toast and posts nothing. Any
     * exception on the way, such as a null text, ends in the generic retry toast.
     */
    private void saveNewAgenda() {
        try {
            String judul = Objects.requireNonNull(inputJudul.getText()).toString();
            String deskripsi = Objects.requireNonNull(inputDeskripsi.getText()).toString();

            String tgl = tanggal.getText().toString();
            // tgl2 is read from the same date view as tgl, so the tglselesai sent to the server
            // always equals tglmulai.
            String tgl2 = tanggal.getText().toString();
            String jm = jam.getText().toString();

            String almt = alamat.getText().toString();
            String latit = latitude.getText().toString();
            String longit = longitude.getText().toString();


            // The else-if is just the negation, so statusAgenda is always set to either "Open" or
            // "Close".
            if (statusCheckBox.isChecked()) {
                statusAgenda = "Open";
            } else if (!statusCheckBox.isChecked()) {
                statusAgenda = "Close";
            }


            // When neither radio is checked, jenisAgenda keeps whatever value it had before. That
            // is null on a fresh screen.
            if (radioPribadi.isChecked()) {
                jenisAgenda = "Pribadi";
            } else if (radioBersama.isChecked()) {
                jenisAgenda = "Bersama";
            }


            // equals("") rejects only fully empty text. A title made of spaces passes the check
            // and is sent as is.
            if (judul.equals("")) {
                Toast.makeText(this, "Silahkan isi judul agenda/kegiatan!", Toast.LENGTH_SHORT).show();
            } else if (deskripsi.equals("")) {
                Toast.makeText(this, "Silahkan isi deskripsi agenda/kegiatan!", Toast.LENGTH_SHORT).show();
            } else if (tgl.equals("")) {
                Toast.makeText(this, "Silahkan isi tanggal agenda/kegiatan!", Toast.LENGTH_SHORT).show();
            } else if (jm.equals("")) {
                Toast.makeText(this, "Silahkan isi waktu agenda!", Toast.LENGTH_SHORT).show();
            } else {
                // The order of the arguments must match the index order that InsertAgendaTask
                // reads from params. registerId fills the name slot, which is sent as idreg.
                insertAgenda(judul, deskripsi, bulan, tahun, tgl, tgl2, jm, registerId, jenisAgenda, statusAgenda, almt, latit,longit);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Silahkan ulangi lagi!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the thirteen values in an AsyncTask so the HTTP post runs off the main thread.
     * doInBackground reads them by position, params[0] to params[12]. To add a field, change the
     * parameter list, the execute call, the index reads and the name pairs together.
     */
    private void insertAgenda(String judul, String deskripsi, String bulan, String tahun, String tgl, String tgl2, String jm, String name, String jenisAgenda, String status, String  almt, String lat, String longi) {
        class InsertAgendaTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                String vjudul = params[0];
                String vdeskripsi = params[1];
                String vbulan = params[2];
                String vtahun = params[3];
                String vtgl = params[4];
                String vtgl2 = params[5];
                String vjm = params[6];
                String vname = params[7];
                String vjenisAgenda = params[8];
                String vstatusAgenda  = params[9];
                String valamat = params[10];
                String vlatit = params[11];
                String vlongit = params[12];


                // These keys are the form field names the endpoint reads. Values go URL-encoded in
                // the POST body, and null values such as an unpicked bulan are passed as they are.
                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("namakegiatan", vjudul));
                nameValuePairs.add(new BasicNameValuePair("deskripsikegiatan", vdeskripsi));
                nameValuePairs.add(new BasicNameValuePair("bulan", vbulan));
                nameValuePairs.add(new BasicNameValuePair("tahun", vtahun));
                nameValuePairs.add(new BasicNameValuePair("tglmulai", vtgl));
                nameValuePairs.add(new BasicNameValuePair("tglselesai", vtgl2));
                nameValuePairs.add(new BasicNameValuePair("jammulai", vjm));
                nameValuePairs.add(new BasicNameValuePair("idreg", vname));
                nameValuePairs.add(new BasicNameValuePair("jenisagenda", vjenisAgenda));
                nameValuePairs.add(new BasicNameValuePair("status", vstatusAgenda));
                nameValuePairs.add(new BasicNameValuePair("alamatagenda", valamat));
                nameValuePairs.add(new BasicNameValuePair("latitude", vlatit));
                nameValuePairs.add(new BasicNameValuePair("longitude", vlongit));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("https://agenda.example/agenda_api/simpelagenda/androidsimpel/" + "corona" + "_input_kegiatan.php");
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    // Only an IOException counts as failure. The entity is fetched but not read,
                    // so any HTTP status the server returns still leads to finish() and "success".
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();
                    // This runs on the background thread. On success it finishes and opens the
                    // agenda list. On IOException the form stays open and onPostExecute says so.
                    finish();
                    Intent refresh = new Intent(getApplicationContext(), MainFragmentAgenda.class);
                    startActivity(refresh);
                } catch (IOException ignored) {
                    return "failed";
                }
                return "success";
            }

            @Override
            protected void onPostExecute(String result) {
                // Only the failure case shows a toast here. On success the screen has already been
                // closed by doInBackground.
                if (!result.equals("success")) {
                    Toast.makeText(getApplicationContext(), "Agenda gagal disimpan, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Each save creates a new task instance, since an AsyncTask can be executed only once.
        InsertAgendaTask insertNewProduct = new InsertAgendaTask();
        insertNewProduct.execute(judul, deskripsi, bulan, tahun, tgl, tgl2, jm, name, jenisAgenda, status,almt, lat, longi);

    }

    /**
     * Builds a titleless confirm dialog from dialog_info_hapus_kegiatan with a delete button and a
     * close button. The copied window params get wrap-content size and are applied to the window
     * after show().
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_hapus_kegiatan);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        AppCompatButton bt_hapus = (AppCompatButton) dialog.findViewById(R.id.bt_hapus);
        bt_hapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteAgenda only queues the Volley request and returns. The dialog, this screen
                // and the list launch therefore go ahead without waiting for the server's answer.
                deleteAgenda();
                dialog.dismiss();
                finish();
                Intent refresh = new Intent(getApplicationContext(), MainFragmentAgenda.class);
                startActivity(refresh);
            }
        });

        AppCompatButton bt_close = (AppCompatButton) dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Edit path: unlike the new-entry path there is no empty-field check, and month and year are
     * not sent.
     */
    private void saveEditedAgenda() {
        String judul = Objects.requireNonNull(inputJudul.getText()).toString();
        String deskripsi = Objects.requireNonNull(inputDeskripsi.getText()).toString();
        String tgl = tanggal.getText().toString();
        String jm = jam.getText().toString();
        String almt = alamat.getText().toString();
        String latit = latitude.getText().toString();
        String longit = longitude.getText().toString();
        if (radioPribadi.isChecked()) {
            jenisAgenda = "Pribadi";
        } else if (radioBersama.isChecked()) {
            jenisAgenda = "Bersama";
        }
        if (statusCheckBox.isChecked()) {
            statusAgenda = "Open";
        } else if (!statusCheckBox.isChecked()) {
            statusAgenda = "Close";
        }

        // Unlike the new path, registerId, bulan and tahun are not passed, so the update body
        // carries nine fields.
        updateAgenda(judul, deskripsi, tgl, jm, jenisAgenda, statusAgenda, almt, latit, longit);
    }

    /**
     * Same pattern as insertAgenda: nine values go positionally through execute into
     * doInBackground's params, and the post runs off the main thread.
     */
    private void updateAgenda(String judul, String deskripsi, String tgl, String jm, String jenisAgenda, String statusAgenda, String almt, String latit, String longit) {
        class UpdateAgendaTask extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                // The id is read from the static AgendaAdapter.agendaId when the task runs, not
                // when save was pressed, so it targets whichever agenda the adapter last recorded.
                String id = AgendaAdapter.agendaId;
                String vjudul = params[0];
                String vdeskripsi = params[1];
                String vtgl = params[2];
                String vjm = params[3];
                String vjenisAgenda = params[4];
                String vstatusAgendaa = params[5];
                String valmt = params[6];
                String vlatit = params[7];
                String vlongit = params[8];

                List<NameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("namakegiatan", vjudul));
                nameValuePairs.add(new BasicNameValuePair("deskripsikegiatan", vdeskripsi));
                nameValuePairs.add(new BasicNameValuePair("tglmulai", vtgl));
                nameValuePairs.add(new BasicNameValuePair("jammulai", vjm));
                nameValuePairs.add(new BasicNameValuePair("jenisagenda", vjenisAgenda));
                nameValuePairs.add(new BasicNameValuePair("status", vstatusAgendaa));
                nameValuePairs.add(new BasicNameValuePair("alamatagenda", valmt));
                nameValuePairs.add(new BasicNameValuePair("latitude", vlatit));
                nameValuePairs.add(new BasicNameValuePair("longitude", vlongit));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    // The agenda id travels in the query string, while the edited fields go in the
                    // form body.
                    HttpPost httpPost = new HttpPost("https://agenda.example/agenda_api/simpelagenda/androidsimpel/" + "update_join_grup.php?idkegiatan=" + id);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse response = httpClient.execute(httpPost);
                    response.getEntity();
                    finish();
                    Intent refresh = new Intent(getApplicationContext(), MainFragmentAgenda.class);
                    startActivity(refresh);

                } catch (IOException ignored) {
                    return "failed";
                }

                return "success";
            }

            @Override
            protected void onPostExecute(String result) {
                // Unlike the insert task, this shows a toast for both outcomes.
                Toast.makeText(getApplicationContext(), result.equals("success") ? "Agenda telah di edit"
                        : "Agenda gagal disimpan, periksa koneksi internet", Toast.LENGTH_SHORT).show();
            }
        }

        UpdateAgendaTask updateAgendaTask = new UpdateAgendaTask();
        updateAgendaTask.execute(judul, deskripsi, tgl, jm, jenisAgenda, statusAgenda,almt,latit,longit);
    }

    /**
     * Wires three bottom items: clear the form for a new entry, save by mode, and delete.
     * Returning true marks an item handled; ids not in the switch return false.
     */
    private void setupBottomNavigation() {
        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override

            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_new:
                        // Clearing also switches AgendaAdapter.mode to "addagenda", so the next
                        // save inserts a new entry rather than updating the one loaded for
                        // editing. radioBersama is not unchecked here.
                        inputJudul.setText("");
                        inputDeskripsi.setText("");
                        tanggal.setText("");
                        tanggal.setText("");
                        jam.setText("");
                        statusCheckBox.setChecked(false);
                        radioPribadi.setChecked(false);
                        alamat.setText("");
                        latitude.setText(null);
                        longitude.setText(null);
                        AgendaAdapter.mode = "addagenda";
                        return true;
                    case R.id.navigation_save:
                        try {
                            // The save task closes the screen once the server has the agenda, so
                            // a validation toast or a failed post leaves the input in place.
                            if (AgendaAdapter.mode.equals("addagenda")) {
                                saveNewAgenda();

                            } else {
                                saveEditedAgenda();
                            }
                        } catch (Exception ignored) {
                        }
                        return true;
                    case R.id.navigation_hapus:
                        // Delete is offered only when an agenda title is loaded; in add mode with
                        // an empty title the tap does nothing.
                        if (!AgendaAdapter.title.equals("")) {
                            showDeleteDialog();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a date dialog set to today. On selection it writes the display text to the date view
     * and sets the bulan and tahun fields that saveNewAgenda sends.
     */
    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day are replaced, so newDate keeps the current time
                        // of day. The formats below use only the date parts.
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DATE, dayOfMonth);
                        long time = newDate.getTimeInMillis();
                        // The pattern starts with a space and uses the default locale's day and
                        // month names. This text is what gets sent as tglmulai, not a numeric
                        // date.
                        SimpleDateFormat sdf = new SimpleDateFormat(" EEEE, dd MMMM yyyy", Locale.getDefault());
                        String tanggalTeks = sdf.format(time);
                        tanggal.setText(tanggalTeks);

                        // monthOfYear is zero-based, like Calendar.MONTH, but "MM" prints the
                        // one-based month with two digits; monthOfYear 2 gives "03".
                        SimpleDateFormat bulan = new SimpleDateFormat("MM", Locale.getDefault());
                        SimpleDateFormat tahun = new SimpleDateFormat("yyyy", Locale.getDefault());
                        BuatAgendaPribadi.this.bulan = bulan.format(time);
                        BuatAgendaPribadi.this.tahun = tahun.format(time);

                    }
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));

        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens a time dialog at the current hour and minute in 24-hour mode (the final true). It
     * writes the chosen time to the jamkegiatan view, the same view bound to jam.
     */
    private void showTimePicker(ImageButton bt) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog datePickerDialog = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        TextView jamkegiatan = (TextView) findViewById(R.id.jamkegiatan);
                        // The minute is zero-padded, so 9:05 shows as "9 : 05". The same text is
                        // sent as jammulai.
                        jamkegiatan.setText(hourOfDay + " : " + String.format(Locale.ROOT, "%02d", minute));

                    }
                },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));

        datePickerDialog.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Sends a GET carrying the agenda id in the query string through a new Volley request queue.
     * Volley delivers both callbacks on the main thread, so the toast can be shown directly.
     */
    private void deleteAgenda() {
        String url = "https://agenda.example/agenda_api/simpelagenda/androidsimpel/" + "hapus_kegiatan_grup.php?idkegiatan=" + AgendaAdapter.agendaId;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response is only parsed. A malformed body just prints a stack
                            // trace; a network error is told in a toast.
                            JSONObject jobj = new JSONObject(response);
                            // The "jsonurl" array is fetched and thrown away. A reply without it
                            // only raises the JSONException that is printed below.
                            jobj.getJSONArray("jsonurl");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Agenda gagal dihapus, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                    }
                });

        Volley.newRequestQueue(this).add(request);
    }

    private void setupPickButton() {
        ImageButton bt_pick = findViewById(R.id.bt_pick);
        bt_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker((ImageButton) view);
            }
        });
    }

    /**
     * The setup helpers attach listeners before the fields are bound further down. This is fine
     * because those listeners only run on user taps after onCreate returns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda_pribadi);

        setupToolbar();
        setupPickButton();

        setupBottomNavigation();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // When no register id has been stored, the "Default_Value" string is used and later sent
        // as idreg.
        registerId = prefs.getString("RegisterOfShared", "Default_Value");

        // Fills the address and coordinates from the map screen's extras. When the activity starts
        // without extras, getExtras() returns null, the getString call throws, and the catch
        // leaves the views as the layout defined them.
        try {
            TextView almt = (TextView) findViewById(R.id.edalamat1);
            TextView latit = (TextView) findViewById(R.id.textlatitude);
            TextView longit = (TextView) findViewById(R.id.textlongitude);

            Bundle bundle = getIntent().getExtras();
            String myName = bundle.getString("NAMA");
            String Ltt = bundle.getString("LATT");
            String Lg = bundle.getString("LONG");

            almt.setText(myName);
            latit.setText(Ltt);
            longit.setText(Lg);


        } catch (Exception ignored) {
        }


        // These are the same view ids looked up above, so the fields point at the views that
        // already hold any extras.
        inputJudul = findViewById(R.id.tjudulkeg);
        inputDeskripsi = findViewById(R.id.tdeskripsi);
        tanggal = findViewById(R.id.tanggalhariini);
        jam = findViewById(R.id.jamkegiatan);
        statusCheckBox = findViewById(R.id.chkaktif);
        radioPribadi = findViewById(R.id.radioButtonp);
        radioBersama = findViewById(R.id.radioButtonb);
        alamat = findViewById(R.id.edalamat1);
        latitude = findViewById(R.id.textlatitude);
        longitude = findViewById(R.id.textlongitude);

        final View mDateView1hariini = findViewById(R.id.tanggalhariini);
        mDateView1hariini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        final View mDateViewKalender = findViewById(R.id.btntglkalender);
        mDateViewKalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // Tapping the time text opens the same 24-hour picker as showTimePicker and formats the
        // time the same way.
        final View mDateViewjam = findViewById(R.id.jamkegiatan);
        mDateViewjam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog datePickerDialog = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                TextView jamx = (TextView) findViewById(R.id.jamkegiatan);
                                jamx.setText(hourOfDay + " : " + String.format(Locale.ROOT, "%02d", minute));
                            }
                        },
                        now.get(Calendar.HOUR_OF_DAY),
                        now.get(Calendar.MINUTE),
                        true
                );
                datePickerDialog.setThemeDark(false);
                datePickerDialog.setAccentColor(getResources().getColor(R.color.colorPrimary));

                datePickerDialog.show(getFragmentManager(), "Timepickerdialog");
            }
        });


        // Marks the agenda as having no location: the address view gets a fixed text, which is
        // sent as alamatagenda, and both coordinates are cleared.
        findViewById(R.id.tanpalokasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView almt = (TextView) findViewById(R.id.edalamat1);
                TextView latit = (TextView) findViewById(R.id.textlatitude);
                TextView longit = (TextView) findViewById(R.id.textlongitude);
                almt.setText("lokasi di non aktifkan");
                latit.setText(null);
                longit.setText(null);

            }
        });

        // Both location views open EventMaps. This one keeps the form on the back stack, while
        // imglokasi below also finishes it.
        findViewById(R.id.lytlokasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(BuatAgendaPribadi.this.getApplicationContext(), EventMaps.class);
                BuatAgendaPribadi.this.startActivity(myIntent);

            }
        });

        findViewById(R.id.imglokasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(BuatAgendaPribadi.this.getApplicationContext(), EventMaps.class);
                BuatAgendaPribadi.this.startActivity(myIntent);
                BuatAgendaPribadi.this.finish();

            }
        });

        try {

            // In edit mode the form is filled from the static AgendaAdapter fields: photoUrl fills
            // the address, place the status and groupName the type. Any other mode leaves the form
            // empty.
            if (AgendaAdapter.mode.equals("editagenda")) {
                inputJudul.setText(AgendaAdapter.title);
                inputDeskripsi.setText(AgendaAdapter.description);
                tanggal.setText(AgendaAdapter.date);
                jam.setText(AgendaAdapter.time);
                alamat.setText(AgendaAdapter.photoUrl);
                latitude.setText(AgendaAdapter.latitude);
                longitude.setText(AgendaAdapter.longitude);

                // The checkbox is ticked only when place is exactly "Open", the same text
                // saveEditedAgenda writes back.
                statusCheckBox.setChecked(AgendaAdapter.place.equals("Open"));
                // A groupName other than the two known values leaves both radios unchecked, so
                // saving keeps the previous jenisAgenda.
                if (AgendaAdapter.groupName.equals("Pribadi")) {
                    radioPribadi.setChecked(true);
                } else if (AgendaAdapter.groupName.equals("Bersama")) {
                    radioBersama.setChecked(true);
                } else {
                    radioPribadi.setChecked(false);
                    radioBersama.setChecked(false);
                }

                TextView almt = (TextView) findViewById(R.id.edalamat1);
                TextView latit = (TextView) findViewById(R.id.textkoordinat);

                // Afterwards, extras from the map screen override the loaded address and coordinates,
                // and the latitude also goes into a separate coordinate view.
                Bundle bundle = getIntent().getExtras();
                // With no extras, the null bundle throws here and the catch keeps the values
                // loaded from AgendaAdapter. With extras that lack a key, setText(null) empties
                // that view.
                String myName = bundle.getString("NAMA");
                String Ltt = bundle.getString("LATT");

                almt.setText(myName);
                latit.setText(Ltt);
                latitude.setText(Ltt);
                longitude.setText(bundle.getString("LONG"));

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates the menu that holds action_rekam, the toolbar save action handled below.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agenda_pribadi, menu);
        return true;
    }

    /**
     * The up arrow opens the agenda list and then finishes this screen. action_rekam saves by
     * mode. Every item, handled or not, is also passed to super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {
            // open the agenda list and close this screen
            Intent refresh = new Intent(BuatAgendaPribadi.this.getApplicationContext(), MainFragmentAgenda.class);
            BuatAgendaPribadi.this.startActivity(refresh);
            BuatAgendaPribadi.this.finish();
        } else if (id == R.id.action_rekam) {
            // This has the same save behaviour as the bottom navigation save item.
            try {
                if (AgendaAdapter.mode.equals("addagenda")) {
                    saveNewAgenda();

                } else {
                    saveEditedAgenda();
                }
            } catch (Exception ignored) {
            }


        }


        return super.onOptionsItemSelected(item);
    }
}
