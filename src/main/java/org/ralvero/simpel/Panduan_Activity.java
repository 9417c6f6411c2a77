/*
 * Shows a static guide screen: it inflates the guide layout and takes its title from a string
 * resource.
 */
package org.ralvero.simpel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Panduan_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panduan);
        setTitle(R.string.judul_panduan);
    }
}
