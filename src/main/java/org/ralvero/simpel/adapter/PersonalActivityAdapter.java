/*
 * Shows a list of activity images: each row is inflated fresh and filled by Glide from its
 * AktivitasImage's image URL.
 */
package org.ralvero.simpel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.ralvero.simpel.R;

public class PersonalActivityAdapter extends ArrayAdapter<AktivitasImage> {

    private final Context context;
    private final List<AktivitasImage> items;


    public PersonalActivityAdapter(List<AktivitasImage> items, Context context) {
        super(context, R.layout.list_item_aktifitas_pribadi, items);
        this.items = items;
        this.context = context;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.list_item_aktifitas_pribadi, null, true);

        final AktivitasImage aktivitasImage = items.get(position);

        ImageView imageView = (ImageView) view.findViewById(R.id.gbr);
        Glide.with(context).load(aktivitasImage.getImageUrl()).into(imageView);
        return view;

    }


}
