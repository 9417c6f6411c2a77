/*
 * Offers the "fullaccess" purchase from a single button. When BillingStandIn.launchPurchase
 * reports ITEM_UNAVAILABLE, the status text says that the purchase failed.
 */
package org.ralvero.simpel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingStandIn;

public class Penagihan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_penagihan);
        setTitle("Akses Penuh");
        final TextView status = (TextView) findViewById(R.id.tstatusbeli);
        findViewById(R.id.btnbeli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other return value leaves the status text as it is.
                if (BillingStandIn.launchPurchase("fullaccess") == BillingStandIn.ITEM_UNAVAILABLE) {
                    status.setText("Pembelian tidak berhasil, item tidak tersedia.");
                }
            }
        });
    }
}
