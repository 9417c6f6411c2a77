/*
 * ListView adapter that renders each Comment as a row with its name, text, date and a Glide-loaded
 * avatar.
 */
package org.ralvero.simpel.promosi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.ralvero.simpel.R;

public class CommentAdapter extends ArrayAdapter<Comment> {
    private final Context context;
    /**
     * The same list is handed to the superclass, so the row count and getView index the same
     * items.
     */
    private final List<Comment> comments;

    public CommentAdapter(List<Comment> comments, Context context) {
        super(context, R.layout.list_item_komentar, comments);
        this.comments = comments;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row. With a null parent, the
        // attach flag is ignored and the root layout parameters from the XML are not applied.
        View vi = LayoutInflater.from(context).inflate(R.layout.list_item_komentar, null, true);
        Comment comment = comments.get(position);
        ((TextView) vi.findViewById(R.id.tnamakomentar)).setText(comment.getName());
        ((TextView) vi.findViewById(R.id.tkomentar)).setText(comment.getText());
        ((TextView) vi.findViewById(R.id.ttglkomentar)).setText(comment.getDate());
        // The image loads asynchronously after the row is returned, tied to context.
        Glide.with(context).load(comment.getPhotoUrl()).into((ImageView) vi.findViewById(R.id.gbrkomentar));
        return vi;
    }
}
