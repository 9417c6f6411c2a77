/*
 * Password-reset request screen: the send button posts the trimmed email in a background task. The
 * server's reply text is placed in answerView unchanged, with no check for success or failure.
 */
package org.ralvero.simpel.activity.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import org.ralvero.simpel.R;
import org.ralvero.simpel.util.HttpPoster;

public class ActivityLupaPassword extends AppCompatActivity {
    EditText emailInput;
    TextView answerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lupa_password);
        setTitle("Lupa Password");
        emailInput = (EditText) findViewById(R.id.etemail);
        answerView = (TextView) findViewById(R.id.tjawaban);
        findViewById(R.id.btnkirim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming strips surrounding spaces only; an empty address is still sent.
                new ResetTask().execute(emailInput.getText().toString().trim());
            }
        });
    }

    class ResetTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... p) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", p[0]);
            // Whatever HttpPoster.post returns goes to onPostExecute.
            return new HttpPoster().post("https://backend.example/bbplk_api/simpelagenda/androidsimpel/lupa_password.php", params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the view can be updated here.
            answerView.setText(result);
        }
    }
}
