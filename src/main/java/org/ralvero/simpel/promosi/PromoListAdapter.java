/*
 * Binds each PromoItem to a newly inflated list_item_promo row, filling in the sender, the
 * description and the transaction id, and loading the profile and promo images with Glide. A tap
 * on the promo image or on the detail button copies that row's transaction id into the static
 * selectedTransId, sets openState to "1" and starts TimelineFeed. The selection therefore reaches
 * TimelineFeed through these static fields, not through Intent extras.
 */
package org.ralvero.simpel.promosi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.gopublic.TimelineFeed;

public class PromoListAdapter extends ArrayAdapter<PromoItem> {

    /**
     * Context used for the inflater, for Glide and for starting TimelineFeed from the click
     * handlers.
     */
    private final Context context;
    /**
     * The same list given to ArrayAdapter, so getView can index it by the position the list view
     * asks for.
     */
    private final List<PromoItem> items;

    // Set when a promo item is opened in TimelineFeed
    public static String selectedTransId,openState="0";

    public PromoListAdapter(List<PromoItem> items, Context context) {
        super(context, R.layout.list_item_promo, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call, whatever convertView holds. Because the root is
        // null, the attach flag has no effect and the layout's own root view is returned.
        convertView = inflater.inflate(R.layout.list_item_promo, null, true);
        PromoItem item = items.get(position);

        TextView t_namapengirim = (TextView) convertView.findViewById(R.id.tnamapengirim);
        t_namapengirim.setText("DIKIRIM OLEH\n"+item.getSenderName());

        item.getStatus();
        TextView text_idtrans = (TextView) convertView.findViewById(R.id.textidtrans);

        TextView t_desc = convertView.findViewById(R.id.tdesc);
        t_desc.setText(item.getDescription());

        // The id is stored in the row's TextView so that each click handler can read back its own
        // row's transaction id.
        text_idtrans.setText(item.getTransId());
        CircularImageView image_profil = (CircularImageView)
                convertView.findViewById(R.id.imageprofil);

        ImageView image_promo = (ImageView)
                convertView.findViewById(R.id.imagepromo);
        convertView.findViewById(R.id.imagepromo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the id from the captured TextView, not from the list, ties the selection
                // to the row that was tapped.
                selectedTransId=text_idtrans.getText().toString();
                openState="1";
                Intent postingan  = new Intent(getContext(),TimelineFeed.class);
                getContext().startActivity(postingan);
            }
        });
        convertView.findViewById(R.id.btnselengkapnya).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTransId=text_idtrans.getText().toString();
                openState="1";
                Intent postingan  = new Intent(getContext(),TimelineFeed.class);
                getContext().startActivity(postingan);
            }
        });
        // Glide loads the images asynchronously, so the row is returned before either image has
        // arrived.
        Glide.with(context).load(item.getProfileImage()).into(image_profil);
        Glide.with(context).load(item.getPromoImage()).into(image_promo);
        return convertView;

    }
}
