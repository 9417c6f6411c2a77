/*
 * Lets the user type a place name and coordinates, then hands them to BuatAgendaPribadi. A button
 * press reads the three text fields, passes them as the extras NAMA, LATT and LONG, starts that
 * screen and closes this one.
 */
package org.ralvero.simpel.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.agenda.BuatAgendaPribadi;

public class EventMaps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_maps);

        findViewById(R.id.btnpilihlokasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BuatAgendaPribadi.class);
                // Values are passed as typed, without validation; an empty field arrives as an
                // empty string.
                intent.putExtra("NAMA", ((EditText) findViewById(R.id.tnamalokasi)).getText().toString());
                intent.putExtra("LATT", ((EditText) findViewById(R.id.tlatitude)).getText().toString());
                intent.putExtra("LONG", ((EditText) findViewById(R.id.tlongitude)).getText().toString());
                startActivity(intent);
                // Removes this screen from the back stack, so Back from the agenda form does not
                // return here.
                finish();
            }
        });
    }
}
