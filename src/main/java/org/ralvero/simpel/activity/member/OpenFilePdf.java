/*
 * Hands a fixed PDF on external storage to a viewer app and closes at once, without a layout of
 * its own. FileProvider turns the file into a content Uri under the "org.ralvero.simpel.provider"
 * authority. The read grant lets the receiving app open that Uri.
 */
package org.ralvero.simpel.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

public class OpenFilePdf extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(Environment.getExternalStorageDirectory(), "BukuAktivitas/AktivitasHarian.pdf");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FileProvider.getUriForFile(this, "org.ralvero.simpel.provider", file), "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            // Covers a path the provider refuses and the case where no app handles PDFs; both show
            // the same toast.
            Toast.makeText(this, "File pdf tidak bisa dibuka", Toast.LENGTH_SHORT).show();
        }
        // Finishes whether or not a viewer started.
        finish();
    }
}
