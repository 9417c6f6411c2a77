/*
 * Supplies a list of image Uris to an AdapterView, showing each one in an ImageView that Glide
 * fills asynchronously.
 */
package org.ralvero.simpel.activity.aktifitas;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Stored as passed, not copied; the count and the items are read from it on every call.
     */
    private final ArrayList<Uri> uris;

    public ImageGridAdapter(Context context, ArrayList<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an image's id changes if entries before it shift.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled view only when it is an ImageView; anything else is replaced with a
        // new one.
        ImageView imageView = view instanceof ImageView ? (ImageView) view : new ImageView(context);
        // Adjusting bounds lets the view's size follow the picture's aspect ratio.
        imageView.setAdjustViewBounds(true);
        Glide.with(context).load(uris.get(position)).into(imageView);
        return imageView;
    }
}
