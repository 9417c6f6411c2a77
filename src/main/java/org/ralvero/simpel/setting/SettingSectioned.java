/*
 * A device settings screen built mainly around an account visibility switch. In onCreate a
 * background task fetches the current hide flag for the registration id stored in default
 * SharedPreferences, shows a dialog the user cannot dismiss until the flag arrives, and sets the
 * switch from it: "Y" turns it on and "T" turns it off. The save button and the Up arrow both post
 * the switch state back as hideakun in a background POST and then close the screen. Both tasks
 * read the id under the key RegisterOfShared and fall back to "Default_Value". The other controls
 * open the account, about and billing screens.
 */
package org.ralvero.simpel.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.Penagihan;
import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.AboutApp;
import org.ralvero.simpel.activity.member.AccountActivity;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.util.JsonFetcher;
import org.ralvero.simpel.util.StatusBarHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingSectioned extends AppCompatActivity {
    JsonFetcher jsonParser = new JsonFetcher();
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the server's "Y" or "T" flag. It stays null until ProfileLoadTask parses it, and
     * saveChanges uses that null to tell that the load failed.
     */
    String hideStatus;
    private ProgressDialog progressDialog;
    JSONArray jsonArray=null;
    SwitchCompat hideSwitch;

    /**
     * Starts a background POST of the given flag. Callers finish the activity right after this
     * call, so the only feedback is a failure toast, shown through the application context.
     */
    private void updateHideAccount(final String row) {
        class UpdateHideAccountTask extends AsyncTask<String, Void, String> {

            final SharedPreferences prefs
                    = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            /**
             * Read when the task object is created, which happens on the UI thread before execute.
             */
            String registerId = prefs.getString("RegisterOfShared", "Default_Value");

            @Override
            protected String doInBackground(String... params) {
                String isihideakun = params[0];
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("hideakun",isihideakun));

                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    // The registration id goes in the query string, while the hide flag goes in
                    // the form-encoded body.
                    HttpPost httpPost = new HttpPost("https://portal.example/service_api/simpelagenda/androidsimpel/update_hide_akun.php?idreg="+registerId);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    // The response is never read. Any completed exchange counts as success
                    // whatever its HTTP status, and only an IOException produces "failed".
                    httpClient.execute(httpPost).getEntity();
                } catch (IOException e) {
                    return "failed";
                }
                return "success";
            }

            @Override
            protected void onPostExecute(String result) {
                if (!result.equals("success")) {
                    Toast.makeText(getApplicationContext(), "Pengaturan gagal disimpan, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                }
            }
        }

        UpdateHideAccountTask postCommentTask = new UpdateHideAccountTask();
        // The single element becomes params[0] in doInBackground.
        postCommentTask.execute(new String[]{row});
    }


    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Device Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setSystemBarLight(this);
    }
    /**
     * Loads the current hide flag. onPreExecute shows the blocking dialog, doInBackground fetches
     * and parses the flag, and onPostExecute dismisses the dialog and applies the flag to the
     * switch.
     */
    class ProfileLoadTask extends AsyncTask<String, String, String> {
        final SharedPreferences prefs
                = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String registerId = prefs.getString("RegisterOfShared", "Default_Value");

        @Override
        protected String doInBackground(String... strings) {
            String idregcari = registerId;

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("idreg",idregcari));

            String url = "https://portal.example/service_api/simpelagenda/androidsimpel/cariprofilhideakun.php?idreg="+registerId;
            // The id is sent both in the URL and in the params list passed to fetchJson.
            JSONObject json = jsonParser.fetchJson(url, "GET", params);



            try {

                // If the fetch returns null or lacks this array, the exception is caught below and
                // hideStatus stays null.
                jsonArray = json.getJSONArray("jsoncaridata");
                // Only the first row of the array is read.
                JSONObject c = jsonArray.getJSONObject(0);
                hideStatus = c.getString("hideakun");

                HashMap<String, String> map = new HashMap<String, String>();
                dataList.add(map);
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String success) {
            // The dialog is dismissed before the switch is updated, whether or not the load
            // succeeded.
            progressDialog.dismiss();
            // onPostExecute already runs on the main thread, so runOnUiThread runs this body at
            // once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        hideSwitch = (SwitchCompat) findViewById(R.id.swhide);
                        // Any value other than "Y" or "T" leaves the switch at its layout default.
                        // A null hideStatus throws here and is handled by the catch below.
                        if(hideStatus.equals("Y")){
                            hideSwitch.setChecked(true);
                        }
                        if(hideStatus.equals("T")){
                            hideSwitch.setChecked(false);
                        }
                    }
                    catch (Exception ex)
                    {
                        // the status did not load, so a save must not send the switch's default
                        Toast.makeText(getApplicationContext(), "Status akun gagal dimuat, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Because the dialog cannot be cancelled, it blocks all interaction until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(SettingSectioned.this);
            progressDialog.setMessage("..Sinkronisasi Data ..silahkan menunggu !!!....");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Takes a View parameter so it can be registered as a click listener through a method
     * reference.
     */
    private void openAccount(View v){
        Intent jump  = new Intent(getApplicationContext(),AccountActivity.class);
        startActivity(jump);
    }

    private void openAccountFromAds(View v){
        Intent jump  = new Intent(getApplicationContext(),AccountActivity.class);
        startActivity(jump);
    }

    private void showDevelopmentNotice(View v){
        Toast toastSHowMode
                = Toast.makeText(getApplicationContext(),
                "Dalam tahap pengembangan...",
                Toast.LENGTH_SHORT);
        toastSHowMode.show();
    }

    /**
     * Without a loaded hideStatus, the screen closes without posting. Otherwise the switch state
     * is sent, a message chosen from that state is shown, and the screen closes. Any exception
     * also just closes the screen.
     */
    private void saveChanges(View v){
        Toast toastSHowMode;
        try
        {
            hideSwitch = (SwitchCompat) findViewById(R.id.swhide);
            if (hideStatus == null) {
                finish();
                return;
            }

            if(hideSwitch.isChecked()){
                updateHideAccount("Y");
              toastSHowMode
                        = Toast.makeText(getApplicationContext(),
                        "Perubahan Disimpan Akun anda TIDAK terlihat oleh pengguna aplikasi ",
                        Toast.LENGTH_SHORT); }
            else
            {
                updateHideAccount("T");
                toastSHowMode
                        = Toast.makeText(getApplicationContext(),
                        "Perubahan Disimpan...akun anda AKAN terlihat oleh pengguna aplikasi",
                        Toast.LENGTH_SHORT);
            }
            // The toast is shown before the POST completes, so it reports what was sent, not what
            // the server did.
            toastSHowMode.show();
            finish();
        }
        catch (Exception ex)
        {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sectioned);

        setupToolbar();
        // The fetch starts before the listeners below are wired up. The switch is only set later,
        // when the task finishes.
        ProfileLoadTask task = new ProfileLoadTask();
        task.execute();
        dataList =  new ArrayList<HashMap<String, String>>();

        findViewById(R.id.textdapatkan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutapp = new Intent(getApplicationContext(),AboutApp.class);
                startActivity(aboutapp);
            }
        });

        findViewById(R.id.idAccount).setOnClickListener(this::openAccount);
        findViewById(R.id.btnads).setOnClickListener(this::openAccountFromAds);
        findViewById(R.id.textbackup).setOnClickListener(this::showDevelopmentNotice);

        SwitchCompat hilakinklanswitch = (SwitchCompat)findViewById(R.id.hilankaniklanclik);
        // This is true only when fullAccess equals "Purchased". AkunMember.fullAccess must be
        // non-null here or equals throws.
        boolean purchased = AkunMember.fullAccess.equals("Purchased") ? true : false;
        hilakinklanswitch.setChecked(purchased);
        // Shows the fullAccess value. If the switch was just turned on without a purchase, it
        // opens Penagihan. In every case it then unchecks the switch, so after any tap the switch
        // reads off, even for a purchased account.
        findViewById(R.id.hilankaniklanclik).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toastSHowMode
                        = Toast.makeText(SettingSectioned.this,
                        AkunMember.fullAccess,
                        Toast.LENGTH_SHORT);
                toastSHowMode.show();

                if(hilakinklanswitch.isChecked()){
                    if(!AkunMember.fullAccess.equals("Purchased")){
                        Intent ijo  = new Intent(getApplicationContext(),Penagihan.class);
                        startActivity(ijo);
                    }

                }
                hilakinklanswitch.setChecked(false);
            }
        });
        findViewById(R.id.bt_simpanperubahan).setOnClickListener(this::saveChanges);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up saves the current switch state the same way the save button does. The screen then
        // finishes on both the normal and the exception path.
        if(item.getItemId() == android.R.id.home)
        {
            try
            {
                hideSwitch = (SwitchCompat) findViewById(R.id.swhide);

                if(hideSwitch.isChecked()){
                    updateHideAccount("Y");
                    Toast.makeText(getApplicationContext(), "Perubahan Disimpan Akun anda TIDAK terlihat oleh pengguna aplikasi ", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    updateHideAccount("T");
                    Toast.makeText(getApplicationContext(), "Perubahan Disimpan...akun anda AKAN terlihat oleh pengguna aplikasi", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex)
            {
                this.finish();
            }
            this.finish();
        }
        else
        {
            // Any other menu item only shows its title in a toast.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        // Returns the superclass result, even though Up has already been handled above.
        return super.onOptionsItemSelected(item);
    }
}
