/*
 * Startup screen that, when the device is online, sends the saved email and password to the
 * server, stores the returned registration id and moves to AkunMember, or to StepperIntro when no
 * id comes back. onCreate first checks the network, then reads the saved credentials and asks
 * Firebase for a messaging token. The lookup runs 500 ms later on the main thread, and right after
 * starting it the current token is posted to the server with the stored registration id. Offline,
 * it shows a message and opens AkunMember directly.
 */
package org.ralvero.simpel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.util.JsonFetcher;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity
{

    JSONArray userArray = null;
	String userEmail;
	/**
	 * Set by LoadUserTask from the response's "idreg" field and read when building the token
	 * update request.
	 */
	String registerId;
	String userPassword;
    private ProgressDialog progressDialog;
	ArrayList<HashMap<String,String>> userList = new ArrayList<>();
	JsonFetcher jsonParser = new JsonFetcher();
    /**
     * Filled asynchronously by the Firebase listener in onCreate; it holds null until that
     * listener has run.
     */
    private String fcmToken;

	 private void loadUserData(){
        try {
            // execute returns at once; the lookup continues in the background while the token
            // update below is started.
            new LoadUserTask().execute();
            userList = new ArrayList<>();
            sendFcmToken();
        } catch (Exception e){
            Toast.makeText(SplashScreen.this,e.toString(), Toast.LENGTH_SHORT).show();
        }
	 }

	 private void loadUserDataSafely(){
		try {
			loadUserData();
		} catch(Exception e){

        }

	}

	 private void sendFcmToken(){
       try {
           updateToken(fcmToken);
       } catch (Exception e){

       }
     }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Runs before the preferences are read, but the lookup it schedules is posted to this same
		// thread with a 500 ms delay, so it only runs after onCreate has set userEmail and
		// userPassword.
		checkNetworkAndProceed();

        try {
            SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            // When no credentials were saved, the literal "Default_Value" is what the lookup
            // sends.
            userEmail= sharedPreferences.getString("EmOfShared","Default_Value");
            userPassword = sharedPreferences.getString("PasswOfShared","Default_Value");
        }catch (Exception e){
            Toast.makeText(SplashScreen.this,"Check SharePrefernecer",Toast.LENGTH_SHORT).show();

        }

        try {
            Bundle extras = getIntent().getExtras();
            if(extras != null) {
                StringBuilder builder = new StringBuilder();
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    builder.append(key);
                    builder.append(": ");
                    builder.append(value);
                    builder.append("\n\n");
                }

            }

            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        // On failure the exception's message is stored in fcmToken, so a later
                        // token update sends that text.
                        fcmToken = task.getException().getMessage();
                        Log.w("FCM TOKEN Failed", task.getException());
                    } else {
                        fcmToken = task.getResult().getToken();
                        Log.i("FCM TOKEN", fcmToken);

                    }
                }
            });

        } catch (Exception e){
            Toast.makeText(SplashScreen.this,e.toString(), Toast.LENGTH_SHORT).show();
        }



    }

	public void checkNetworkAndProceed()
	{
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// Only a connected active network schedules the lookup; with none, the member screen opens
		// without it.
		if (activeNetwork != null && activeNetwork.isConnected())
		{
			new Handler().postDelayed(
				() -> loadUserDataSafely(), 500);
		}
		else
		{
			Toast.makeText(SplashScreen.this,"Check Koneksi Internet Anda", Toast.LENGTH_SHORT).show();
			Intent i = new Intent (getApplicationContext(),AkunMember.class);
			startActivity(i);
		}
	}

	class LoadUserTask extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
			progressDialog= new ProgressDialog(SplashScreen.this);
			progressDialog.setMessage("..Sinkronisasi Data ..silahkan menunggu !!!");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... args)
		{

			List<NameValuePair> params = new ArrayList<>();
			params.add((NameValuePair) new BasicNameValuePair("email", userEmail));
			params.add((NameValuePair) new BasicNameValuePair("passw", userPassword));

			// Sends the credentials as form fields "email" and "passw"; a null result leads to the
			// NullPointerException branch below.
			JSONObject json = jsonParser.fetchJson("https://agenda-api.example/api/agenda/android/cari_user.php", "POST", params);

			try
			{
				userArray = json.getJSONArray("jsoncaridata");
				// Only the first record is used; an empty array throws JSONException here.
				JSONObject c = userArray.getJSONObject(0);
				registerId = c.getString("idreg");

				//Save register id to shared preference
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Saves the id under "RegisterOfShared" in the default preferences, next to the
				// credentials read in onCreate.
				editor.putString("RegisterOfShared", registerId);
				editor.apply();

				finish();

				Intent i1 = new Intent(getApplicationContext(),AkunMember.class);
				startActivity(i1);

				HashMap<String, String> map = new HashMap<>();
				userList.add(map);
			}
			catch (JSONException | NullPointerException e)
			{
				e.printStackTrace();
				finish();
				// A missing or malformed response sends the user to the intro screen instead of
				// AkunMember.
				startActivity(new Intent(getApplicationContext(), StepperIntro.class));
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url)
		{
			progressDialog.dismiss();
			SplashScreen.this.runOnUiThread(
				() ->{	
				
				/// data loaded										
				
			});
		}
	}
	private void updateToken(String token)
	{
		class TokenUpdate extends AsyncTask<String, Void, String>
		{
			@Override
			protected String doInBackground(String... token)
			{
				String tokenn=token[0];
				List<NameValuePair> nameValuePairs = new ArrayList<>();
				nameValuePairs.add(new BasicNameValuePair("tokenn", tokenn));
				try
				{
					DefaultHttpClient httpClient = new DefaultHttpClient();
					// The registration id travels as the idreg query parameter and the token as
					// form field "tokenn"; an IOException is ignored and the task still returns
					// "success".
					HttpPost httpPost = new HttpPost("https://agenda-api.example/api/agenda/android/update_token.php?idreg="+registerId);
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					httpClient.execute(httpPost).getEntity();
				}
				catch (IOException e1)
				{
				}
				return "success";
			}
		}
		TokenUpdate ru = new TokenUpdate();
		ru.execute(token);
	}
}
