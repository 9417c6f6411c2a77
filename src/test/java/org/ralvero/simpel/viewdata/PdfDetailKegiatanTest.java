package org.ralvero.simpel.viewdata;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvero.simpel.R;
import org.ralvero.simpel.TestSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PdfDetailKegiatanTest {
    @Test
    public void showsThePictureTheServerHolds() {
        TestSupport.freshBackend();
        ImageView view = Robolectric.setupActivity(PdfDetailKegiatan.class).findViewById(R.id.iMageView);
        // The picture loads asynchronously, so the test waits up to 10 s for a drawable.
        TestSupport.waitFor(() -> view.getDrawable() != null);
        // the stand-in's placeholder at that URL is 48 x 32
        assertEquals(48, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertEquals(32, ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight());
    }
}
