/*
 * Runs the member home screen: it loads the profile, agenda invitations and the latest app
 * version, then routes each tile, menu item and bottom-navigation item to another screen. onCreate
 * starts three independent loads. A Volley request gathers invitations, VersionCheckTask compares
 * versions, and ProfileSyncTask fills userName, picturePath, dashboardPhoto and fullAccess in the
 * background, then paints them on the main thread. Click handlers read those synced fields, plus
 * the connected flag that checkConnection writes just before each check. The dashboard photo goes
 * through pickImage, onActivityResult (which stores selectedBitmap), confirmPhotoChange and
 * uploadDashboardPhoto in that order. Notification builders are made once in an instance
 * initializer and posted by the send methods, all under notification id 0.
 */
package org.ralvero.simpel.activity.member;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularimageview.CircularImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.MainActivity_Notification;
import org.ralvero.simpel.Panduan_Activity;
import org.ralvero.simpel.Penagihan;
import org.ralvero.simpel.R;
import org.ralvero.simpel.StepperIntro;
import org.ralvero.simpel.VersionCheckTask;
import org.ralvero.simpel.activity.AboutApp;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.activity.gopublic.TimelineFeed;
import org.ralvero.simpel.adapter.NotifItem;
import org.ralvero.simpel.util.HttpPoster;
import org.ralvero.simpel.util.JsonFetcher;
import org.ralvero.simpel.util.StatusBarHelper;
import org.ralvero.simpel.notifikasi.MainActivityy;
import org.ralvero.simpel.promosi.Receipt_Promosi;
import org.ralvero.simpel.setting.SettingSectioned;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AkunMember extends AppCompatActivity {
    String displayName;
    TextView agendaNameView;
    TextView nameView;
    TextView accessView;
    /**
     * Static so other activities can read it; set to "1" just before AddMemberToGrup is opened
     * from the options menu.
     */
    public static String memberGroupFlag;
    /**
     * Static; set to "cekp" by both promotion tiles just before Receipt_Promosi starts.
     */
    public static String promoCheck;
    /**
     * Server-relative path of the profile picture, filled by ProfileSyncTask and appended to the
     * server base URL when loading.
     */
    String picturePath;
    /**
     * Static access level from the profile sync; the report tiles compare it with "Purchased" to
     * decide whether to show the ad and purchase dialog first.
     */
    public static String fullAccess;
    public static String memberInfo;
    /**
     * Static name for the agenda screens; written by the sync and again from the name view when
     * the agenda tile is clicked.
     */
    public static String agendaUserName;

    /**
     * Server-relative path of the dashboard image, filled by the profile sync.
     */
    String dashboardPhoto;
    /**
     * Registration id from default shared preferences ("Default_Value" when absent); sent as idreg
     * by every server call here.
     */
    String registerId;
    /**
     * Behavior of the persistent bottom_sheet view; it is used only to collapse that sheet before
     * a bottom-sheet dialog opens.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Set to "loginnn" when the synced name is "no name".
     */
    String loginStatus;


    AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Image picked in the gallery, decoded in onActivityResult and later compressed by
     * uploadDashboardPhoto.
     */
    Bitmap selectedBitmap;
    byte[] imageBytes;
    /**
     * Buffer reused for each upload; uploadDashboardPhoto resets it before compressing into it.
     */
    ByteArrayOutputStream imageStream;
    /**
     * The most recently shown bottom-sheet dialog; each sheet method replaces it and its dismiss
     * listener sets it back to null.
     */
    private BottomSheetDialog bottomSheetDialog;


    ImageView dashboardImage;
    /**
     * Base64 text of the compressed dashboard JPEG, read by the upload task's background thread.
     */
    String encodedImage;
    /**
     * Synced display name; null before the sync finishes and "no name" for an anonymous member,
     * and both count as not signed in in the click handlers.
     */
    String userName;
    /**
     * Form field names under which the upload sends the image tag and the Base64 image.
     */
    String imageTagKey="image_tag";
    String imageDataKey="image_data";
    ProgressDialog uploadDialog;

    /**
     * Intent and PendingIntent shared by the send methods; each call overwrites them before
     * posting.
     */
    Intent notifIntent;
    PendingIntent pendingIntent;
     /**
      * Builders created once in the instance initializer; the send methods only swap their content
      * intent and post them.
      */
     NotificationCompat.Builder updateNotification;
     NotificationCompat.Builder chatNotification;


    /**
     * Performs the profile GET inside ProfileSyncTask.
     */
    JsonFetcher jsonParser = new JsonFetcher();
    /**
     * Each successful sync appends one empty map here; onCreate and the photo dialog's cancel path
     * replace the list with a new one.
     */
    ArrayList<HashMap<String, String>> profileList = new ArrayList<HashMap<String, String>>();
    JSONArray profileData = null;

    private ProgressDialog syncDialog;
    private List<NotifItem> notifications;
    /**
     * Starts true and is rewritten by every checkConnection call; handlers read it right after
     * calling that method.
     */
    boolean connected = true;





    //set activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps below depend on order: the toolbar is set first, and the notification list is
        // created before loadNotifications so its callback has a list to add to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactivity_akunmember);
        setupToolbar();

        //alamat Server Notification
        notifications = new ArrayList<>();
        loadNotifications();
        //cek versi di playstore
        try {
            //versi aplikasi ini
            double currentVersion = Double.parseDouble("1.2");
            AsyncTask<String, String, String> versionTask = new VersionCheckTask() {
                @Override
                protected void onPostExecute(String latestVersion) {
                    //bandingkan dengan versi terbaru dari google play
                    if (latestVersion != null && currentVersion < Double.parseDouble(latestVersion)) {
                        // Registers channel "888", the one both notification builders were created
                        // for, before the update notification is posted.
                        createNotificationChannel();
                        sendUpdateNotification();
                        showVersionDialog();

                    }
                }
            };
            versionTask.execute();
        }catch (Exception e)
        {

        }



        // Requires the layout to contain a view with id bottom_sheet that has a bottom-sheet
        // behavior, otherwise BottomSheetBehavior.from throws.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        dashboardImage= (ImageView) findViewById(R.id.imgdasboard);

        //untuk Upload foto dashboard
        imageStream = new ByteArrayOutputStream();
        setupBottomNavigation();
        //dapatkan info register dari local
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // Read before the sync starts because ProfileSyncTask sends this value as idreg.
        registerId=defaultSharedPreferences.getString("RegisterOfShared","Default_Value");
        //jalankan syncdata untuk aplikasi di server
        new ProfileSyncTask().execute();
        profileList = new ArrayList<HashMap<String, String>>();
        //buttonarea
        nameView = (TextView) findViewById(R.id.tnamaanda);
        // This reads the text the layout starts with; the sync sets it again from the synced name
        // and then compares it with the placeholder "ketik nama anda !".
        displayName = nameView.getText().toString().trim();
        // Shows fullAccess once the sync has finished.
        accessView= (TextView) findViewById(R.id.tfulacc);

        //click action.
        findViewById(R.id.menu4).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                openTimeline(v);
            }
        });
        findViewById(R.id.btnprofil).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(), TimelineFeed.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.imgdasboard).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                changeDashboardPhoto(v);
            }
        });
        findViewById(R.id.image).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                openAccount(v);
            }
        });
        findViewById(R.id.tnamaanda).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                openAccountFromName(v);

            }
        });

        // Report tile: after a connection check (which shows the offline sheet and stops here when
        // offline), a signed-in member goes to PersonalReport and an anonymous one to
        // ActivityLogin.
        findViewById(R.id.klikact).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                checkConnection();
                if (connected) {

                    // jika cek bukan anonimous
                    Intent intent;
                    if (userName != null && !userName.equals("no name")) {
                        // Members without "Purchased" access see the interstitial and the purchase
                        // dialog, and PersonalReport is still started right after.
                        if (!fullAccess.equals("Purchased")) {
                            interstitialAd.show();
                            showPurchasedDialog();
                        }

                        intent = new Intent(getApplicationContext(), PersonalReport.class);
                    } else {
                        intent = new Intent(getApplicationContext(), ActivityLogin.class);
                    }
                    startActivity(intent);
                }
            }
        });
        // Same flow as the report tile above, from the menu1 entry.
        findViewById(R.id.menu1).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                checkConnection();
                if (connected) {

                    // jika cek bukan anonimous
                    Intent intent;
                    if (userName != null && !userName.equals("no name")) {
                        if (!fullAccess.equals("Purchased")) {
                            interstitialAd.show();
                            showPurchasedDialog();
                        }

                        intent = new Intent(getApplicationContext(), PersonalReport.class);
                    } else {
                        intent = new Intent(getApplicationContext(), ActivityLogin.class);
                    }
                    startActivity(intent);
                }

            }
        });


        // Agenda tile: copies the visible name into the static agendaUserName before the
        // connection check, then opens the agenda for signed-in members or the login screen
        // otherwise.
        findViewById(R.id.klikagenda).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                agendaNameView = (TextView) findViewById(R.id.tnamaanda);
                agendaUserName = agendaNameView.getText().toString().trim();

                checkConnection();
                if (connected){

                    // jika cek bukan anonimous
                    Intent intent;
                    if (userName != null && !userName.equals("no name")) {
                        intent = new Intent(getApplicationContext(), MainFragmentAgenda.class);
                    } else {
                        intent = new Intent(getApplicationContext(), ActivityLogin.class);
                    }
                    startActivity(intent);
                }

            }
        });

        // Same routing as the agenda tile, without refreshing agendaUserName.
        findViewById(R.id.menu3).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                checkConnection();
                if (connected){

                    // jika cek bukan anonimous
                    Intent intent;
                    if (userName != null && !userName.equals("no name")) {
                        intent = new Intent(getApplicationContext(), MainFragmentAgenda.class);
                    } else {
                        intent = new Intent(getApplicationContext(), ActivityLogin.class);
                    }
                    startActivity(intent);
                }
            }
        });
        // Both this button and menu2 open Penagihan without any connection or sign-in check.
        findViewById(R.id.btnkopi).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(getApplicationContext(), Penagihan.class);
                startActivity(intent);
            }
        });

        // Both review entries open the update sheet that links to the store listing.
        findViewById(R.id.menuulasan).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                showUpdateSheet();
            }
        });
        findViewById(R.id.klikulasan).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                showUpdateSheet();
            }
        });

        findViewById(R.id.menu2).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(getApplicationContext(), Penagihan.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.iconutama).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent(getApplicationContext(), SettingSectioned.class);
                startActivity(intent);
            }
        });
        // Both promotion entries set the static promoCheck before opening Receipt_Promosi.
        findViewById(R.id.btnpromosi).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                promoCheck ="cekp";
                Intent intent = new Intent(getApplicationContext(), Receipt_Promosi.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.menu6).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                promoCheck ="cekp";
                Intent intent = new Intent(getApplicationContext(), Receipt_Promosi.class);
                startActivity(intent);
            }
        });



        bannerAd=findViewById(R.id.ad_view1);
        //untuk memulai admob
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        //banner ad
        bannerAd.loadAd(adRequest);

        //init and load interstitial add
        interstitialAd=new InterstitialAd(this);
        //interstitial id
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest intAdRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(intAdRequest);

        //google sign in client
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gso = gso.requestEmail();
        signInClient = GoogleSignIn.getClient(this, gso.build());



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_akunmember, menu);
        // Items of this menu are handled in onOptionsItemSelected.
        return true;
    }
    //---------------------------- METHODE PENTING--------------------------------------

    /**
     * build toolbar as the action bar
     *
     **/
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is blanked; requireNonNull fails fast if setSupportActionBar did not install
        // an action bar.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        StatusBarHelper.setStatusBarColor(this, R.color.grey_90);

    }


    //-----------------------------------------------------------------------------------
    //---------------------------- ON CLICK METHODE------------------------------------

    //click action
    private void openTimeline(View v)
    {
        Intent intent = new Intent(getApplicationContext(), TimelineFeed.class);
        startActivity(intent);
    }



    /**
     when click dashboard image dialog for confirm dashboard change will show up
     * @param v : every view
     */
    private void changeDashboardPhoto(View v)
    {
        Toast.makeText(getApplicationContext(), "Ganti Dashboard", Toast.LENGTH_SHORT).show();
        // The picker is launched and the confirm dialog shown at once, so the dialog is waiting
        // when the member returns; onActivityResult fills selectedBitmap before the member answers
        // it.
        pickImage();
        confirmPhotoChange();
    }
    //klick action
    private void openAccount(View v)
    {
        // Any exception from starting AccountActivity is swallowed, so a failed launch leaves the
        // member on this screen.
        try {
            Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
            startActivity(intent);
        }catch (Exception e)
        {
        }
    }

    /**
     * Same as openAccount, bound to the name text.
     */
    private void openAccountFromName(View v)
    {
        try {
            Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
            startActivity(intent);
        }catch (Exception e)
        {
        }
    }


    /**
     * load agenda invitations from the server; pending ones show the join dialog and a notification
     */
    private void loadNotifications()
    {
        // Re-reads the registration id so this request does not rely on onCreate having read it
        // yet.
        registerId = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("RegisterOfShared", "Default_Value");
        String url = "https://server.example/androidsimpel/show_notifications.php?idreg=" + registerId;
        // The listener runs on the main thread, which allows it to open dialogs and post
        // notifications directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects an object holding a "jsonurl" array whose items carry idkegiatan,
                    // namakegiatan and konfirmasi; a missing key throws and ends the loop.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("jsonurl");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        NotifItem notifItem = new NotifItem(item.getString("idkegiatan"), item.getString("namakegiatan"),
                                item.getString("konfirmasi"));
                        notifications.add(notifItem);
                        // Each item still "Menunggu Konfirmasi" opens its own join dialog and
                        // reposts notification id 0, so three pending invitations give three
                        // stacked dialogs but one notification.
                        if (item.getString("konfirmasi").equals("Menunggu Konfirmasi")) {
                            showJoinGroupDialog();
                            sendAgendaNotification();
                            createNotificationChannel();
                        }
                    }
                } catch (JSONException e) {
                    // Items parsed before the bad one stay in the list.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are ignored, leaving the list empty and showing nothing.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new request queue is built for this single request.
        Volley.newRequestQueue(this).add(stringRequest);
    }


    //---------bottom navigation  methode
    private void setupBottomNavigation()
    {
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);

        navigation.setSelected(false);
        navigation.isShown();

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Intent intent = null;

                // Cases that set intent fall through to startActivity below and return true; the
                // update and account cases return early with their own results.
                switch (item.getItemId()) {
                    case R.id.navigation_beranda:

                        Toast.makeText(getApplicationContext(), "Bagikan Aplikasi..thanks", Toast.LENGTH_SHORT).show();
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // Share text is sent as text/plain through a chooser with no title.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "CATAT YANG ANDA KERJAKAN, KERJAKAN YANG ANDA CATAT\n" + "\n" +
                                "1. Catatan Aktivitas sehari-hari\n" +
                                "2. Agenda bersama melibatkan tim dan atau anggota yang terlibat\n\n"
                                + "3. Aktivitas rapat/kegiatan bersama (perusahaan, unit usaha dan lain-lain)\n" +
                                "\n" + "4. Pengaturan kegiatan oleh pemilik agenda (admin) di custom sesuai kebutuhan user\n" + "\n" +
                                "5. semua aktivitas bisa di rekap dalam bentuk pdf. untuk dikelola oleh admin(anda)\n" +
                                "\n" + "6. nantikan FITUR TERBARU seperti (presensi geolocation dengan google map)\n" + " di custom sesuai kebutuhan user\n" +
                                "HANYA ADA DI SINI!..\n" + "\nGet in on Google Play 'Free' :\n\n" + "\n" + "https://play.google.com/store/apps/details?id=org.ralvero.simpel");
                        shareIntent.setType("text/plain");
                        intent = Intent.createChooser(shareIntent, null);


                        break;
                    case R.id.navigation_notif:
                        intent = new Intent(getApplicationContext(), MainActivity_Notification.class);

                        break;
                    case R.id.navigation_update:
                        // Opens the list sheet and returns true without starting an activity; an
                        // exception is shown as a toast.
                        try {
                            showListSheet();

                        }catch (Exception e)
                        {
                            Toast.makeText(AkunMember.this, e.toString(), Toast.LENGTH_SHORT).show();
                        }

                        return true;
                    case R.id.navigation_akun:
                        checkConnection();

                        // Online and anonymous (null or "no name") goes to login; offline returns
                        // false after checkConnection has shown its sheet; otherwise
                        // AccountActivity. Both started paths return false, so the item is not
                        // marked selected.
                        if (connected&&(userName == null || userName.equals("no name"))) {
                            intent = new Intent(getApplicationContext(), ActivityLogin.class);
                            startActivity(intent);

                        } else if(!connected)
                        {
                            return false;
                        }else{
                            intent = new Intent(getApplicationContext(), AccountActivity.class);
                            startActivity(intent);

                        }


                        return false;
                    default:
                        return false;
                }
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * when android version 8 or up create new notification channel
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an existing id again updates its name and description instead of
            // creating a second channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel("888", name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    //-----------------------------------------------------------------------------------
    //---------------------------- SHOW  AND CALL DIALOG--------------------------------------



    private void showListSheet() {
        // Collapses the persistent sheet so it does not stay expanded behind the dialog.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_list, null);

        // A new dialog is built on each call and stored in the shared field until it is dismissed.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the status bar translucent while the sheet is open.
            bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        });

    }

    private void showUpdateSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_list_updateapp, null);
        // Both the button and the preview area open the store listing, limited by setPackage to
        // the Play Store app.
        view.findViewById(R.id.btnplaystore).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.ralvero.simpel"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        view.findViewById(R.id.lyt_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.ralvero.simpel"));
                intent.setPackage("com.android.vending");
                startActivity(intent);

            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        });
    }

    /**
     * Shown by checkConnection when no network is active and by the sync when applying its results
     * throws.
     */
    private void showNoInternetSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.activity_no_item_internet_icon, null);

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        bottomSheetDialog.show();
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        });

    }

    //dialog for dashboard photo change

    private void confirmPhotoChange()
    {
        // Yes uploads selectedBitmap; No re-runs the profile sync, which reloads the server
        // dashboard image over the picked image that onActivityResult already displayed.
        new AlertDialog.Builder(this)
                .setTitle("Ganti Foto Dashboard ?")
                .setMessage("Anda akan mengganti foto dashboard")

                .setPositiveButton(R.string.YA, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Exceptions are swallowed, e.g. a null selectedBitmap when nothing was
                        // picked ends the upload quietly.
                        try {
                            uploadDashboardPhoto();
                        }
                        catch (Exception e){}
                    }
                })
                .setNegativeButton(R.string.TIDAK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        new ProfileSyncTask().execute();
                        profileList = new ArrayList<HashMap<String, String>>();
                    }
                })
                .show();
    }

    //logaut dialog
    private void confirmLogout()
    {
        new AlertDialog.Builder(this)
                .setTitle("LogOut ?")
                .setMessage("Anda akan keluar dari aplikasi, namun anda bisa login kembali")

                .setPositiveButton(R.string.YA, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Order: start the Google sign-out, delete the cache, clear all default
                        // preferences (which removes RegisterOfShared), close this screen, then
                        // open StepperIntro.
                        try {
                            signOutGoogle();
                            AkunMember.clearCache(AkunMember.this);
                            //Bagian Clear Data shared preference
                            SharedPreferences.Editor mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                            mSharedPreferences.clear();
                            mSharedPreferences.apply();
                            finish();
                            //aktifkan steeper intro
                            Intent intent = new Intent(getApplicationContext(), StepperIntro.class);
                            startActivity(intent);
                        }
                        catch (Exception e){}
                    }
                })
                .setNegativeButton(R.string.TIDAK, null).show();
    }

    private void showPurchasedDialog(){
        final Dialog dialog1= new Dialog(AkunMember.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialog_purchased);
        dialog1.setCancelable(true);
        // Attributes are copied from the dialog window, sized to wrap content, and applied after
        // show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog1.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ((TextView) dialog1.findViewById(R.id.title)).setText("HAI.. :" + userName);
        CircleImageView fotoprofil = (CircleImageView) dialog1.findViewById(R.id.image);

        String image = "https://server.example/androidsimpel/" + picturePath;
        Glide.with(this).load(image).into(fotoprofil);

        ((ImageButton) dialog1.findViewById(R.id.bt_close)).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });


        ((AppCompatButton) dialog1.findViewById(R.id.bt_traktir)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both action buttons start another screen and then dismiss the dialog.
                Intent intent = new Intent(getApplicationContext(), Penagihan.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });

        ((AppCompatButton) dialog1.findViewById(R.id.bt_cobafasilitas)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), MainActivityy.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });




        dialog1.show();
        dialog1.getWindow().setAttributes(layoutParams);

    }
    /**
     * Sign-out from google
     */
    GoogleSignInClient signInClient;

    private void signOutGoogle() {
        // The listener is bound to this activity and finishes it once sign-out completes.
        signInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                finish();
            }
        });
    }

    /**
     * Invitation dialog; its send button opens the notification list.
     */
    private void showJoinGroupDialog(){
        final Dialog dialog1= new Dialog(AkunMember.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialog_ajakgabung);
        dialog1.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog1.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog1.findViewById(R.id.btnsnd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity_Notification.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        dialog1.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

        dialog1.show();
        dialog1.getWindow().setAttributes(layoutParams);

    }
    private void showVersionDialog() {
        final Dialog dialog = new Dialog(AkunMember.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogversiname);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // untuk mendapatkan versi name package
        PackageInfo pInfo = null;
        PackageManager manager = getApplicationContext().getPackageManager();
        String packageName = getApplicationContext().getPackageName();
        try {
            // Reads the installed versionName to display it; this is separate from the fixed 1.2
            // used in the version comparison.
            pInfo = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pInfo.versionName;


        ((TextView) dialog.findViewById(R.id.title)).setText("Anda masih menggunakan Versi : " + versionName);


        // The update button opens the Play Store listing, then closes the dialog.
        dialog.findViewById(R.id.bt_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //update
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.ralvero.simpel"));
                intent.setPackage("com.android.vending");
                startActivity(intent);

                dialog.dismiss();
            }
        });




        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    //-----------------------------------------------------------------------------------
    // connection detector methode

    public void checkConnection() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(getBaseContext().CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        // Sets connected synchronously, so callers can test the field on the next line.
        if(isConnected){
            connected=true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
        else
        {
            // The offline sheet is shown before the flag is cleared; callers then skip their
            // navigation.
            showNoInternetSheet();
            connected=false;
        }

    }

    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------
    /**
     For create image picker
     */
    public void pickImage() {
        //start activity for pick image in phone from
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),1);
    }


    //notification builders for agenda invitation and app update --------------------------------------------------------------------
    {
        // Runs during construction, before onCreate; pendingIntent is still null here, so each
        // builder gets its real content intent only when a send method sets it.
        NotificationCompat.Builder nBuilder=new NotificationCompat.Builder(this,"888");
        nBuilder.setSmallIcon(R.drawable.ic_chat);
        nBuilder.setContentTitle("Agenda Penting");
        nBuilder.setContentText("Seseorang Mengajak anda bergabung pada Agenda");
        // This second setSmallIcon replaces the drawable set two lines above.
        nBuilder.setSmallIcon(android.R.drawable.ic_popup_reminder);
        nBuilder.setContentIntent(pendingIntent);
        nBuilder.setTicker("Reminder");
        // Vibration pattern in milliseconds: the first value is the delay, then on and off
        // durations alternate.
        nBuilder.setVibrate(new long[]{100,200,300,400,500,400,300,200,400});
        nBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        // A full-screen intent at high priority lets the alert appear as a heads-up notification.
        nBuilder.setFullScreenIntent(pendingIntent,true);
        //priority high for this
        nBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        this.chatNotification= nBuilder;

        //-----------------------------------for update
        NotificationCompat.Builder updateBuilder=new NotificationCompat.Builder(this,"888");
        updateBuilder.setSmallIcon(R.drawable.ic_chat);
        updateBuilder.setContentTitle("Update Aplikasi Anda!!");
        updateBuilder.setContentText("Dapatkan fitur terbaru");
        updateBuilder.setSmallIcon(android.R.drawable.ic_popup_reminder);
        updateBuilder.setContentIntent(pendingIntent);
        updateBuilder.setTicker("Reminder");
        updateBuilder.setVibrate(new long[]{100,200,300,400,500,400,300,200,400});
        updateBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
        updateBuilder.setFullScreenIntent(pendingIntent,true);
        //priority high for this
        updateBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        this.updateNotification= updateBuilder;


    }


    void sendChatNotification()
    {
        // Registers channel ID_KOMPI if it is missing; the notification itself is posted on the
        // channel its builder was created with, "888".
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel("ID_KOMPI") == null) {
                NotificationChannel channel = new NotificationChannel("ID_KOMPI", "funtechsy",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                long vibrate[] = {100,200,300,400,500,400,300,200,400};
                channel.setVibrationPattern(vibrate);
                manager.createNotificationChannel(channel);
            }
        }
        //when click on this notif will open the notification list
        notifIntent = new Intent(getApplicationContext(), MainActivity_Notification.class);
        // Request code 0 with FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
        // PendingIntent instead of creating another.
        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        chatNotification.setContentIntent(pendingIntent);
        // Notification id 0 is shared by every send method, so each post replaces the previous
        // one.
        manager.notify(0,chatNotification.build());
    }

    /**
     * Identical to sendChatNotification: reuses the agenda builder and posts it as id 0.
     */
    void sendAgendaNotification()
    {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel("ID_KOMPI") == null) {
                NotificationChannel channel = new NotificationChannel("ID_KOMPI", "funtechsy",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                long vibrate[] = {100,200,300,400,500,400,300,200,400};
                channel.setVibrationPattern(vibrate);
                manager.createNotificationChannel(channel);
            }
        }
        //when click on this notif will open the notification list
        notifIntent = new Intent(getApplicationContext(), MainActivity_Notification.class);
        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        chatNotification.setContentIntent(pendingIntent);
        manager.notify(0,chatNotification.build());
    }

    void sendUpdateNotification()
    {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel("ID_KOMPI") == null) {
                NotificationChannel channel = new NotificationChannel("ID_KOMPI", "funtechsy",
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(true);
                long vibrate[] = {100,200,300,400,500,400,300,200,400};
                channel.setVibrationPattern(vibrate);
                manager.createNotificationChannel(channel);
            }
        }
        // Flags are set on the intent left by an earlier chat or agenda post, if there was one.
        if (notifIntent != null) {
            notifIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        //when click on this notif will open the play store page
        Intent playIntent = new Intent(Intent.ACTION_VIEW);
        playIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.ralvero.simpel"));
        playIntent.setPackage("com.android.vending");
        // Tapping the update notification opens the store listing in the Play Store app.
        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        updateNotification.setContentIntent(pendingIntent);
        // Replaces any agenda notification under the shared id 0.
        manager.notify(0,updateNotification.build());
    }


    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------

    /**
     For on activity Result
     @param requestCode : every request Code
     @param resultCode :every resultCode
     @param data :every data of intent
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves selectedBitmap unchanged.
        if (resultCode == RESULT_CANCELED){
            return;
        }
        if (requestCode == 1){
            if (data != null){
                Uri uri = data.getData();
                try {
                    // The full-size bitmap is shown right away but is uploaded only after the
                    // confirm dialog's Yes.
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    dashboardImage.setImageBitmap(selectedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Ada Masalah sedikit ..jangan khawatir !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     For on OptionsItemSelected
     @param item : every menu item selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The if/else chain runs at most one of these branches; logout and settings are tested
        // separately below.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        else if (id == R.id.action_update){

            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.ralvero.simpel"));
            intent.setPackage("com.android.vending");
            startActivity(intent);

        }else if (id == R.id.action_about){
            Intent intent=new Intent(getApplicationContext(), AboutApp.class);
            startActivity(intent);
        }else if (id == R.id.action_panduan){
            Intent intent=new Intent(getApplicationContext(), Panduan_Activity.class);
            startActivity(intent);
        }
        else if (id == R.id.action_gp){
            // Marks the group screen's start with the static flag before opening it.
            memberGroupFlag="1";
            Intent intent=new Intent(getApplicationContext(), AddMemberToGrup.class);
            startActivity(intent);
        }

        else if (id == R.id.action_chat){
            // Posts the invitation notification, then registers channel "888".
            sendChatNotification();
            createNotificationChannel();

        }
        try
        {
            // Logout and settings run inside a try that swallows any exception.
            if (id == R.id.action_Logout){
                confirmLogout();
            }
            else if (id == R.id.action_setting){
                startActivity(new Intent(getApplicationContext(), SettingSectioned.class));
            }
        }catch (Exception e){

        }


        // Returns the framework result, so handled items still pass through the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     clear cache methode
     @param context : every activityContext
     */
    public static void clearCache(Context context) {
        try {
            // Any exception during deletion is swallowed; removal can stop partway through.
            AkunMember.deleteRecursive(context.getCacheDir());
        } catch (Exception e) {}
    }

    /**
     * Depth-first delete: children go first because File.delete removes only empty directories,
     * e.g. cache/a/b.txt deletes b.txt, then a, then cache itself; it stops at the first failure,
     * and a null or missing path returns false.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String kid : file.list()) {
                boolean isDeleted = deleteRecursive(new File(file, kid));
                if(! isDeleted) { return false; }
            }
            return file.delete();
        } else if( file!= null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }
    /**
     upload change dashboard photo
     */
    public void uploadDashboardPhoto() {


        // Upload runs off the main thread; the progress dialog is opened before it and closed
        // after it, whatever the server returns.
        class PhotoUploadTask extends AsyncTask<Void, Void, String>{

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                uploadDialog.dismiss();


            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled, so the member waits until onPostExecute
                // dismisses it.
                uploadDialog = ProgressDialog.show(AkunMember.this,"Sedangkan mengganti foto dashboard silahkan menunggu...","Please Wait",false,false);
            }

            @Override
            protected String doInBackground(Void... params) {
                // The image tag is the registration id plus the current time, e.g. id "R1" at
                // 14:05:09 GMT gives "R114:05:09 GMT".
                SimpleDateFormat simpleDate =  new SimpleDateFormat("HH:mm:ss z");
                String strDt = simpleDate.format(new Date());
                HttpPoster httpPoster = new HttpPoster();
                HashMap<String,String> data = new HashMap<>();
                data.put(imageTagKey,registerId+strDt);
                data.put(imageDataKey,encodedImage);
                data.put("idreg",registerId);
                // The server's reply is returned but not examined.
                String result = httpPoster.post("https://server.example/androidsimpel/Edit_Dashboard.php",data);
                return result;
            }
        }
        // Resets the shared buffer so bytes from an earlier upload are not sent again.
        imageStream.reset();
        // Quality 10 on the 0 to 100 JPEG scale, which keeps the payload small.
        selectedBitmap.compress(Bitmap.CompressFormat.JPEG,10,imageStream);
        imageBytes = imageStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        encodedImage = Base64.encodeToString(imageBytes,Base64.DEFAULT);
        PhotoUploadTask photoUploadTask = new PhotoUploadTask();
        photoUploadTask.execute();
    }
    /**
     Sync profile data and pictures from the server
     */
    //------------------------second thread
    class ProfileSyncTask extends AsyncTask<String, String, String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Blocking, non-cancelable progress dialog shown for the whole sync.
            syncDialog = new ProgressDialog(AkunMember.this);
            syncDialog.setMessage("..Sinkronisasi Data ..silahkan menunggu !!!");
            syncDialog.setIndeterminate(false);
            syncDialog.setCancelable(false);
            syncDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            // Building Parameters
            List<NameValuePair> urlParam = new ArrayList<NameValuePair>();
            // The profile is looked up by registration id.
            urlParam.add(new BasicNameValuePair("idreg", registerId));

            JSONObject json = jsonParser.fetchJson("https://server.example/androidsimpel/cari_profil.php", "GET", urlParam);
            try {
                // Only the first entry of "jsoncaridata" is read; an empty array or missing key
                // throws and leaves the fields at their previous values (null on the first run).
                profileData = json.getJSONArray("jsoncaridata");
                JSONObject c = profileData.getJSONObject(0);

                // These fields are written on the background thread and read on the main thread in
                // onPostExecute.
                userName = c.getString("nama");
                picturePath = c.getString("gambar");
                dashboardPhoto= c.getString("fotodashboard");
                fullAccess= c.getString("fullaccess");


                // An empty map is appended on each successful parse.
                HashMap<String,String> profileObject = new HashMap<String, String>();
                profileList.add(profileObject);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e){

            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute already runs on the main thread, so runOnUiThread below runs its block
            // at once.
            syncDialog.dismiss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // After a failed first sync userName is null, the view becomes empty, and
                        // the "no name" check below throws, which leads to the offline sheet.
                        nameView.setText(userName);
                        agendaUserName = userName;
                        accessView.setText(fullAccess);
                        //profil
                        CircularImageView fotoprofil = (CircularImageView) findViewById(R.id.image);
                        String image="https://server.example/androidsimpel/"+picturePath;
                        Glide.with(AkunMember.this).load(image).into(fotoprofil);

                        //foto dashboard
                        String imageDashboard="https://server.example/androidsimpel/"+dashboardPhoto;
                        Glide.with(AkunMember.this).load(imageDashboard).into(dashboardImage);
                        //--------close|  Untuk image

                        displayName = nameView.getText().toString().trim();
                        //validasi user
                        if (displayName.equals("ketik nama anda !")){
                            Intent intent = new Intent(getApplicationContext(), AccountActivity.class);
                            startActivity(intent);
                        }
                        // Anonymous members get the stock banner image as both dashboard and
                        // profile picture.
                        if (userName.equals("no name")) {
                            loginStatus="loginnn";
                            Glide.with(getApplicationContext()).load("https://server.example/androidsimpel/banner1.jpeg").into(dashboardImage);

                            //image yang pas namanya no name
                            Glide.with(AkunMember.this).load("https://server.example/androidsimpel/banner1.jpeg").into(fotoprofil);

                        }

                    }catch (Exception e)
                    {
                        // Any failure while applying the synced values is shown as the no-internet
                        // sheet.
                        showNoInternetSheet();
                    }


                }
            });
        }
    }
}
