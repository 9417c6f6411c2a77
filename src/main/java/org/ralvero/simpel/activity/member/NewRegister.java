/*
 * Registration screen. It requires a non-empty name, email and password, posts them in a
 * background task, and treats a reply equal to "Berhasil" after trimming as success. On success,
 * the email and password are kept in public static fields and ActivityLogin replaces this screen.
 * Any other reply is shown in a toast, or a fixed message is shown when the reply is empty.
 */
package org.ralvero.simpel.activity.member;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import org.ralvero.simpel.R;
import org.ralvero.simpel.util.HttpPoster;

public class NewRegister extends AppCompatActivity {
    /**
     * Written only after a successful registration; each success overwrites the previous values.
     */
    public static String registeredEmail, registeredPassword;
    EditText nameInput, emailInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        setTitle("Daftar");
        nameInput = (EditText) findViewById(R.id.etnama);
        emailInput = (EditText) findViewById(R.id.etemail);
        passwordInput = (EditText) findViewById(R.id.etpassword);
        findViewById(R.id.btndaftar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nama = nameInput.getText().toString().trim();
                String email = emailInput.getText().toString().trim();
                // The password is not trimmed, so its surrounding spaces are kept, while the name
                // and email lose theirs.
                String passw = passwordInput.getText().toString();
                // A name or email made only of spaces counts as empty after trimming; a password
                // made of spaces does not.
                if (nama.isEmpty() || email.isEmpty() || passw.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Silahkan isi Nama, Email dan Password!", Toast.LENGTH_SHORT).show();
                } else {
                    new RegisterTask().execute(nama, email, passw);
                }
            }
        });
    }

    class RegisterTask extends AsyncTask<String, Void, String> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so
         * the values are present.
         */
        String email, passw;

        @Override
        protected String doInBackground(String... p) {
            email = p[1];
            passw = p[2];
            HashMap<String, String> params = new HashMap<>();
            params.put("nama", p[0]);
            params.put("email", email);
            params.put("passw", passw);
            return new HttpPoster().post("https://backend.example/bbplk_api/simpelagenda/androidsimpel/insertregister.php", params);
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply of "Berhasil\n" matches after trimming, but "berhasil" does not, because
            // case matters.
            if (result.trim().equals("Berhasil")) {
                registeredEmail = email;
                registeredPassword = passw;
                startActivity(new Intent(getApplicationContext(), ActivityLogin.class));
                finish();
            } else {
                // The empty check uses the untrimmed reply, so a reply of only whitespace is shown
                // as it is.
                Toast.makeText(getApplicationContext(), result.isEmpty() ? "Pendaftaran gagal" : result, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
