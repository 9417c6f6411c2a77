/*
 * Signs a member in, either with a typed email and password or by filling those two fields from a
 * Google account, and then checks them against the server in LoginTask. Every path ends in
 * attemptLogin or LoginTask reading the two input fields, so the Google flow works only by writing
 * the account email and ID into them first. A successful lookup stores the email, password and
 * registration ID in default shared preferences and opens AkunMember. onCreate also requests a
 * Firebase installation token, which the Google registration upload sends, and starts one lookup
 * at once with whatever credentials NewRegister left behind.
 */
package org.ralvero.simpel.activity.member;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogin extends AppCompatActivity {
    TextInputEditText emailInput;
    TextInputEditText passwordInput;
    ProgressDialog uploadDialog;
    SignInButton signInButton;
    GoogleSignInClient googleSignInClient;
    /**
     * Written by the token callback in onCreate: it holds the token on success, but the exception
     * message on failure.
     */
    private static String tokenResult;
    ByteArrayOutputStream imageStream;
    byte[] imageBytes;
    String imageBase64;
    String imageTagKey = "image_tag";
    String imageDataKey = "image_data";
    org.ralvero.simpel.util.JsonFetcher requestHelper = new org.ralvero.simpel.util.JsonFetcher();
    private ProgressDialog loadingDialog;
    private View rootView;
    /**
     * Holds the jsoncaridata array from the last lookup; only its first element is read.
     */
    JSONArray userArray = null;
    /**
     * Static; LoginTask sets it from the first returned record's idreg and also saves it as
     * RegisterOfShared.
     */
    public static String registerId;
    /**
     * Static and assigned only when the Firebase token request succeeds, so until then it keeps
     * its earlier value (null on a fresh start); it is sent as tokenn in the photo upload.
     */
    public static String fcmToken;
    /**
     * The same value launches the Google sign-in activity and recognises its result in
     * onActivityResult; a result with any other request code makes onActivityResult relaunch this
     * activity.
     */
    int requestCode = 0;

    /**
     * Shows only a hint when either field is empty, for example an email with a blank password.
     * Otherwise it starts LoginTask, which reads the fields again in the background, so the values
     * checked here are not passed on.
     */
    private void attemptLogin() {

        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (email.isEmpty() || email.length() == 0 || email.equals("") || email == null || password.isEmpty() || password.length() == 0 || password.equals("") || password == null) {
            Toast.makeText(getApplicationContext(), "Silahkan Masukkan Email dan Password atau login dengan google account anda!", Toast.LENGTH_SHORT).show();
        } else {
            // The catch only sees failures while starting the task; network and parsing errors
            // happen later inside doInBackground and are reported there.
            try {
                LoginTask loginTask = new LoginTask();
                loginTask.execute();
                new ArrayList<>();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Pastikan Email dan Password Sudah Benar!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        setContentView(R.layout.aactivity_login_member);
        rootView = findViewById(android.R.id.content);
        setTitle("");

        TextView namagoogle = (TextView) findViewById(R.id.namafromgoogle);
        ImageView image = (ImageView) findViewById(R.id.imageView);

        emailInput = (TextInputEditText) findViewById(R.id.editTextUserName);
        passwordInput = (TextInputEditText) findViewById(R.id.editTextPassword);
        emailInput.getText().toString();

        // NewRegister's static fields carry the credentials of the last registration into the
        // form; the lookup at the end of onCreate then uses them.
        emailInput.setText(NewRegister.registeredEmail);
        passwordInput.setText(NewRegister.registeredPassword);

        // getToken(true) forces a fresh installation token instead of a cached one. The listener
        // runs later on the main thread, so fcmToken may still be unset when a Google sign-in
        // starts right after launch.
        Task<InstallationTokenResult> tokenTask = FirebaseInstallations.getInstance().getToken(true);
        tokenTask.addOnCompleteListener(command -> {

            if (!command.isSuccessful()) {
                tokenResult = Objects.requireNonNull(Objects.requireNonNull(command.getException())).getMessage();

                Log.w("FCM TOKEN Failed", command.getException());
            } else {
                String statusResult = command.getResult().getToken();
                tokenResult = statusResult;
                Log.i("FCM TOKEN", "Token received");
                fcmToken = tokenResult;

            }
        });

        this.signInButton = (SignInButton) findViewById(R.id.sign_in_button);

        // Opens the Google account picker; its result arrives in onActivityResult and then goes to
        // handleSignInResult.
        this.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                if (paramAnonymousView.getId() == R.id.sign_in_button) {
                    try {
                        ActivityLogin.this.startSignIn();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Silahkan Ulangi Kembali", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The client is built here, before any click can reach startSignIn or signOutGoogle;
        // requestEmail makes the account email available to handleSignInResult.
        try {
            GoogleSignInOptions.Builder gsb = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            gsb.requestEmail();
            GoogleSignInOptions gso = gsb.build();
            googleSignInClient = GoogleSignIn.getClient(this, gso);
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Silahkan Masukkan Email dan Password dengan Benar...!", Toast.LENGTH_SHORT).show();
        }

        // Show the password as plain text while the checkbox is checked
        findViewById(R.id.chkpass).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) findViewById(R.id.chkpass);
                if (cb.isChecked()) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        // Opens the password reset screen and leaves this activity on the back stack.
        this.findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {

                Intent i = new Intent(getApplicationContext(), ActivityLupaPassword.class);
                startActivity(i);
            }
        });
        findViewById(R.id.btncek).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                try {
                    attemptLogin();
                } catch (Exception ignored) {
                }


            }
        });
        // Opens registration and keeps this activity on the back stack.
        findViewById(R.id.sign_up).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                Snackbar.make(ActivityLogin.this.rootView, "Sign Up", Snackbar.LENGTH_SHORT).show();
                Intent i = new Intent(getApplicationContext(), NewRegister.class);
                startActivity(i);
            }
        });

        // Startup lookup with the prefilled fields; if the server returns no matching record, the
        // failure toast appears and the form stays open.
        try {
            LoginTask loginTask = new LoginTask();
            loginTask.execute();
            new ArrayList<>();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Silahkan Masukkan Email dan Password dengan Benar...!", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Takes a finished Google sign-in and writes the account email into the email field and the
     * account ID into the password field. It then shows a dialog with the account's name, email
     * and photo. Close only dismisses the dialog. Cancel signs out of Google and wipes stored
     * preferences. Continue uploads a registration with the photo and then logs in. A failed
     * sign-in surfaces as an ApiException from getResult and is only logged with its status code.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            if (false) {
                throw (ApiException) null;
            }
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            // Details are read from GoogleSignIn's last signed-in account. A null there is the
            // only case that shows the hint toast in the else branch.
            GoogleSignInAccount akunTerdaftar = GoogleSignIn.getLastSignedInAccount(this);
            if (akunTerdaftar != null) {
                String namaakungoogle = akunTerdaftar.getDisplayName();
                String emailakungoogle = akunTerdaftar.getEmail();
                // The Google account ID serves as the password for both the registration upload
                // and the login, so one Google account always sends the same credentials.
                String passwordakungoogle = akunTerdaftar.getId();
                String photoUrl = akunTerdaftar.getPhotoUrl().toString();
                emailInput.setText(emailakungoogle);
                passwordInput.setText(passwordakungoogle);
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialoglogingoogle);
                dialog.setCancelable(true);
                // Copies the window's current attributes so that only width and height change to
                // wrap content; they are applied after show().
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                dialog.show();
                dialog.getWindow().setAttributes(lp);
                final CircleImageView gambar = (CircleImageView) dialog.findViewById(R.id.image);
                TextView judul = (TextView) dialog.findViewById(R.id.title);
                TextView email = (TextView) dialog.findViewById(R.id.emailfromgoogle);
                judul.setText(namaakungoogle);
                email.setText(emailakungoogle);
                // Glide fills the avatar asynchronously; the continue handler later compresses
                // whatever bitmap this view holds.
                Glide.with(this).load(photoUrl).asBitmap().into(gambar);
                dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View param1View) {
                        dialog.dismiss();
                    }
                });
                // Cancel starts the Google sign-out; once it completes, the cached member data and
                // all default preferences are cleared.
                dialog.findViewById(R.id.bt_batal).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View param1View) {
                        signOutGoogle();
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.bt_lanjutkan).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View param1View) {
                        ImageView imgSave = (de.hdodenhof.circleimageview.CircleImageView)
                                dialog.findViewById(R.id.image);
                        // Compresses the avatar as JPEG at quality 20 of 100 to keep the upload
                        // small, then Base64-encodes it with the DEFAULT flag, which inserts line
                        // breaks, for the form post.
                        imageStream = new ByteArrayOutputStream();
                        ((BitmapDrawable) imgSave.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG,
                                20, imageStream);
                        imageBytes = imageStream.toByteArray();
                        imageBase64 = Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
                        // Posts the Google profile as a new registration with its photo. A
                        // non-cancellable progress dialog covers the screen until the post
                        // returns, and the server's reply text is ignored.
                        class UploadPhotoTask extends AsyncTask<Void, Void, String> {
                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                uploadDialog.dismiss();
                            }

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                uploadDialog = ProgressDialog.show(ActivityLogin.this, "Image is Uploading",
                                        "Please Wait", false, false);
                            }

                            @Override
                            protected String doInBackground(Void... v) {
                                // The image tag is the account ID followed by the current time and
                                // zone, for example the ID then 14:05:09 and the zone name, so
                                // repeated uploads by one account get different tags.
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss z");
                                String formattedDate = sdf.format(new Date());
                                org.ralvero.simpel.util.HttpPoster rh = new org.ralvero.simpel.util.HttpPoster();

                                HashMap<String, String> params = new HashMap<>();
                                params.put(imageTagKey, passwordakungoogle+formattedDate);
                                params.put(imageDataKey, imageBase64);
                                params.put("email", emailakungoogle);
                                params.put("passw", passwordakungoogle);
                                params.put("nama", namaakungoogle);
                                // Sends whatever value the token callback has stored by now, which
                                // may be null if no token request has succeeded yet.
                                params.put("tokenn", fcmToken);

                                String result = rh.post("https://backend.example/bbplk_api/simpelagenda/androidsimpel/insertregister_withfoto.php", params);
                                return result;
                            }
                        }
                        // The upload starts before attemptLogin. AsyncTask.execute runs tasks one
                        // at a time on a shared background thread, so the registration post
                        // finishes before LoginTask looks the account up.
                        UploadPhotoTask uploadPhotoTask = new UploadPhotoTask();
                        uploadPhotoTask.execute();
                        dialog.dismiss();
                        attemptLogin();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Silahkan Masukkan Email dan Password ...!", Toast.LENGTH_SHORT).show();
            }
        } catch (ApiException apiException) {
            Log.w("error", "signInResult:failed code=" + apiException.getStatusCode());
        }
    }

    /**
     * The same requestCode is matched in onActivityResult; any exception while building the
     * intent, such as a missing client, only shows a retry toast.
     */
    private void startSignIn() {
        try {
            startActivityForResult(this.googleSignInClient.getSignInIntent(), this.requestCode);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Silahkan coba lagi!", Toast.LENGTH_SHORT).show();
        }
    }

    private void signOutGoogle() {
        this.googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                AkunMember.clearCache(ActivityLogin.this);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
            }
        });
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        int paramInt3 = this.requestCode;
        try {
            if (paramInt1 == paramInt3) {
                handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(paramIntent));
            } else {
                startActivity(new Intent(getApplicationContext(), ActivityLogin.class));
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Runs the credential lookup off the main thread. onPreExecute shows a non-cancellable
     * progress dialog, doInBackground posts email and passw and handles both success and failure
     * itself, and onPostExecute only dismisses the dialog. The result string is always null.
     */
    class LoginTask extends AsyncTask<String, String, String> {

        protected void onPostExecute(String file_url) {
            loadingDialog.dismiss();
            runOnUiThread(() -> {
            });
        }


        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(ActivityLogin.this);
            loadingDialog.setMessage("..Sinkronisasi Data ..silahkan menunggu !!!");
            loadingDialog.setIndeterminate(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        /**
         * The fields are read again here rather than passed in, so after the Google flow they hold
         * the account email and ID. A null reply (caught as NullPointerException), a missing
         * jsoncaridata key or an empty array (getJSONObject(0) throws JSONException) all reach the
         * catch and show the failure toast. When several records match, only the first is used.
         */
        protected String doInBackground(String... params) {
            String email = emailInput.getText().toString();
            String password = passwordInput.getText().toString();
            List<NameValuePair> Params = new ArrayList<NameValuePair>();
            Params.add(new BasicNameValuePair("email", email));
            Params.add(new BasicNameValuePair("passw", password));
            JSONObject json = requestHelper.fetchJson("https://backend.example/bbplk_api/simpelagenda/androidsimpel/cari_user.php",
                    "POST", Params);
            try {
                userArray = json.getJSONArray("jsoncaridata");
                registerId = userArray.getJSONObject(0).getString("idreg");
                String emailsp = emailInput.getText().toString();
                String passwordsp = passwordInput.getText().toString();
                // Stored as EmOfShared, PasswOfShared and RegisterOfShared; AddMemberToGrup reads
                // RegisterOfShared back as the member's idreg.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("EmOfShared", emailsp);
                editor.putString("PasswOfShared", passwordsp);
                editor.putString("RegisterOfShared", ActivityLogin.registerId);
                editor.apply();
                // Starts AkunMember and finishes this activity from the background thread;
                // onPostExecute still runs afterwards to dismiss the progress dialog.
                Intent i = new Intent(getApplicationContext(), AkunMember.class);
                startActivity(i);
                finish();
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
                // The toast has to be shown on the UI thread, so doInBackground posts it through
                // runOnUiThread.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Login gagal, periksa email, password dan koneksi", Toast.LENGTH_SHORT).show());
            }
            return null;

        }


    }
}
