/*
 * Shows each ActivityItem2 as a list_item_kegiatan row with its title and description, inflating a
 * new view on every getView call instead of reusing convertView.
 */
package org.ralvero.simpel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import org.ralvero.simpel.R;

public class KegiatanAdapter extends ArrayAdapter<ActivityItem2> {

    private final Context context;
    private final List<ActivityItem2> items;

    /**
     * items is given to ArrayAdapter and also kept here, so getView's lookup and the adapter's
     * count use the same list.
     */
    public KegiatanAdapter(List<ActivityItem2> items,  Context context) {
        super(context, R.layout.list_item_kegiatan, items);
        this.items =items;
        this.context=context;

    }
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater li=LayoutInflater.from(context);
        View vi=li.inflate(R.layout.list_item_kegiatan, null,true);

        final ActivityItem2 kegiatan = items.get(position);
        final TextView tvTitle = (TextView) vi.findViewById(R.id.textViewName);
        final TextView tvDesciption = (TextView) vi.findViewById(R.id.deskripsik);

        tvTitle.setText(kegiatan.getTitle());
        tvDesciption.setText(kegiatan.getDescription());

        return vi;
    }

}
