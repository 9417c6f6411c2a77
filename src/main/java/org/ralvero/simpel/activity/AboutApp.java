/*
 * Builds the About screen: a toolbar with an up arrow and a red status bar, two views that open a
 * chat link in the com.whatsapp app, and an entry that opens Panduan_Activity. onCreate sets the
 * layout before anything looks up views, and the up arrow finishes the screen.
 */
package org.ralvero.simpel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.ralvero.simpel.Panduan_Activity;
import org.ralvero.simpel.R;
import org.ralvero.simpel.util.StatusBarHelper;

public class AboutApp extends AppCompatActivity {
    private void setupToolbar() {
        // This needs the layout from onCreate already set, or findViewById finds no toolbar; once
        // setSupportActionBar has run, getSupportActionBar returns the bar that the next lines
        // style.
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        this.getSupportActionBar().setTitle("About");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.red_800);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_app);
        this.setupToolbar();
        // This handler and the one on btnwa build the same VIEW intent, so both views behave the
        // same. setPackage limits resolution to the com.whatsapp app instead of letting the system
        // pick a browser.
        this.findViewById(R.id.textwhatsapp).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = "https://api.whatsapp.com/send?phone=" + "6280000000000";
                Intent i = new Intent("android.intent.action.VIEW");
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                AboutApp.this.startActivity(i);
            }
        });

        this.findViewById(R.id.btnwa).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = "https://api.whatsapp.com/send?phone=" + "6280000000000";
                Intent i = new Intent("android.intent.action.VIEW");
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse(url));
                AboutApp.this.startActivity(i);
            }
        });


        this.findViewById(R.id.lytpanduan).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The intent is built from the application context, so the launch depends only on
                // the class named.
                Intent myIntent = new Intent(AboutApp.this.getApplicationContext(), Panduan_Activity.class);
                AboutApp.this.startActivity(myIntent);
            }
        });



    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow enabled in setupToolbar. Any other item only shows
        // its title in a toast. Both branches still pass the item to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else {
            Toast.makeText(this.getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }
}
