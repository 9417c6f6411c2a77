// Stand-in for Mikhael Lopez's CircularImageView: a platform ImageView clipped to a circle.
package com.mikhaellopez.circularimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class CircularImageView extends ImageView {

    public CircularImageView(Context context) {
        this(context, null);
    }

    /**
     * This stub only clips the view to an oval outline, and a non-square view gives an ellipse;
     * attrs reach only ImageView, so the library's border and shadow attributes are ignored.
     */
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
