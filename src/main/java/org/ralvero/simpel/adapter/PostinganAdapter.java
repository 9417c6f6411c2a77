/*
 * Renders group posts in list_item_postingan_isi_grup rows, filling three text views and two
 * images from ActivityEntry getters, and wires three tap targets that only show toasts. The
 * getters map to views as follows: location goes to the user name, schedule to the post text,
 * place to the post time, title to the post image and note to the second image.
 */
package org.ralvero.simpel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.List;

import org.ralvero.simpel.R;

public class PostinganAdapter  extends ArrayAdapter<ActivityEntry> {

    private final Context context;
    private final List<ActivityEntry> items;

    public PostinganAdapter(List<ActivityEntry> items,  Context context) {
        super(context, R.layout.list_item_postingan_isi_grup, items);
        this.items =items;
        this.context=context;
    }

    /**
     * A new row is inflated on every call without reusing convertView; the position must be within
     * items.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View vi=inflater.inflate(R.layout.list_item_postingan_isi_grup, null,true);
        final ActivityEntry entry=items.get(position);

        TextView userName =(TextView)vi.findViewById(R.id.tnamaisigrup);
        TextView isiPost=(TextView)vi.findViewById(R.id.isipostgrup);
        TextView waktuPost=(TextView) vi.findViewById(R.id.texttglposting);
        userName.setText(entry.getLocation());
        isiPost.setText(entry.getSchedule());
        waktuPost.setText(entry.getPlace());
        ImageView gambarPost=(ImageView)vi.findViewById(R.id.gbr);
        // imageView and btnImageDetail both look up gbrforgrup, so the image that note loads into
        // is the same view that shows the photo toast.
        ImageView imageView =(ImageView)vi.findViewById(R.id.gbrforgrup);
        ImageView btnImageDetail=(ImageView)vi.findViewById(R.id.gbrforgrup);
        btnImageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"Anda Mengklik Image Foto",Toast.LENGTH_SHORT).show();
            }
        });
        //toast like
        View btnLike=vi.findViewById(R.id.btnlike);
        // The like button only shows a toast; it keeps no like state or count and sends nothing.
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"Terima Kasih anda suka...",Toast.LENGTH_SHORT).show();
            }
        });
        View txtLike=vi.findViewById(R.id.txtlike);
        txtLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"Show insight...",Toast.LENGTH_SHORT).show();
            }
        });

        // Glide uses title and note as image sources and loads both asynchronously, so the row is
        // returned before the images appear.
        Glide.with(context).load(entry.getTitle()).into(gambarPost);
        Glide.with(context).load(entry.getNote()).into(imageView);
        return vi;
    }



}
