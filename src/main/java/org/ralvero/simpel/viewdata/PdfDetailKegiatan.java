/*
 * Downloads one image from a fixed address in a background task and shows it in the screen's
 * ImageView.
 */
package org.ralvero.simpel.viewdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.ralvero.simpel.R;

public class PdfDetailKegiatan extends AppCompatActivity {
    Bitmap bitmap;
    ImageView imgvw;
    String url = "https://thumbs.dreamstime.com/z/hands-holding-blue-earth-cloud-sky-elements-imag-background-image-furnished-nasa-61052787.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpdfdetailkegiatan);
        imgvw = (ImageView) findViewById(R.id.iMageView);

        new PdfDetailKegiatan.ImageLoadTask(imgvw).execute(url);
    }

    /**
     * Loads the first given URL off the main thread and sets the result on the ImageView passed to
     * the constructor.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        ImageView target;

        public ImageLoadTask(ImageView iv) {
            target = iv;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            // bitmap is reset first so a failed download returns null rather than an earlier
            // image.
            bitmap = null;
            try {
                InputStream in = new URL(url).openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result clears the ImageView.
            target.setImageBitmap(result);
        }
    }


}
