/*
 * Shows coordinates received from the caller and opens them in an external map app. The KOORDINAT
 * and LONGITUDE extras fill two labels and are built into a geo URI when the button is pressed.
 */
package org.ralvero.simpel.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.ralvero.simpel.R;

public class EventMapsSearch extends AppCompatActivity {

    /**
     * Fields, so the click handler can build the URI later. If an extra was not sent the value is
     * null, and it shows and is sent as the text null.
     */
    String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_maps_search);

        latitude = getIntent().getStringExtra("KOORDINAT");
        longitude = getIntent().getStringExtra("LONGITUDE");
        ((TextView) findViewById(R.id.tlatitude)).setText("Latitude : " + latitude);
        ((TextView) findViewById(R.id.tlongitude)).setText("Longitude : " + longitude);

        findViewById(R.id.btnbukapeta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Example: latitude -6.2 and longitude 106.8 give geo:-6.2,106.8?q=-6.2,106.8.
                    // When no installed app handles the URI, startActivity throws and the toast is
                    // shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
                } catch (Exception e) {
                    Toast.makeText(EventMapsSearch.this, "Aplikasi peta tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
