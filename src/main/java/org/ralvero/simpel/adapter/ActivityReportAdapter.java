/*
 * Backs a list of activity rows. getView inflates a fresh row per position, fills the name, a
 * reformatted date and a Glide-loaded image, and wires three buttons. The menu button copies the
 * row's id, name and date into static fields, and a bitmap snapshot of its image into an instance
 * field, then opens a popup. The popup's handler either confirms and sends a delete request for
 * that id or, once write-storage permission is granted, builds a PDF from those same fields. The
 * share button sends the image snapshot through a FileProvider URI, and the location button hands
 * the row's coordinates to a map screen.
 */
package org.ralvero.simpel.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.member.OpenFilePdf;
import org.ralvero.simpel.activity.member.PersonalReport;
import org.ralvero.simpel.event.EventMapsSearch;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter that is also the listener for its own popup menus, so one instance handles the menus
 * opened from every row.
 */
public class ActivityReportAdapter extends ArrayAdapter<ActivityItem> implements PopupMenu.OnMenuItemClickListener {

    private final Context context;
    private final List<ActivityItem> items;
    /**
     * These three fields are reassigned on each getView call, so after a render they point at the
     * views of the last inflated row, not a particular one.
     */
    TextView nameView;
    ImageView imageView;
    ProgressBar progressBar;
    String shareText;
    /**
     * Public static, so shared by every adapter instance. The menu and location handlers overwrite
     * them, and the delete and PDF paths read whatever the last tap stored.
     */
    public static String activityName;
    public static String activityDate;
    public static String activityId;
    public static String activityLocation;
    /**
     * Snapshot of the tapped row's image, taken in the menu button handler. exportPdfReport reads
     * it, so it stays null until some row's menu button has been tapped.
     */
    Bitmap bitmap;

    public ActivityReportAdapter(List<ActivityItem> items, Context context) {
        super(context, R.layout.list_item_aktifitas_x, items);
        this.items = items;
        this.context = context;
    }

    /**
     * Creates the BukuAktivitas folder under the external storage root when it is absent, with a
     * toast on success or a dialog on failure. It does nothing when the folder already exists.
     * exportPdfReport writes into this folder.
     */
    private void ensureActivityDirectory() {
        File buktiAktivitas = new File(Environment.getExternalStorageDirectory(), "BukuAktivitas");
        if (!buktiAktivitas.exists()) {
            buktiAktivitas.mkdirs();
            if (buktiAktivitas.isDirectory()) {
                Toast.makeText(getContext(), "directory penyimapanan 'BukuAktivitas' pada perangkat anda", Toast.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
                // The message calls mkdirs() a second time, so the value it shows is the result of
                // that second attempt.
                dlgAlert.setMessage("Message Filed to Created Directory\nPath : " + Environment.getExternalStorageDirectory() + "\nmkDir : " + buktiAktivitas.mkdirs());
                dlgAlert.show();
            }
        }
    }

    /**
     * Paints the view's background, or white when it has none, onto a new ARGB_8888 bitmap of the
     * view's current size, then draws the view over it. createBitmap throws for a zero width or
     * height, so the view must already be laid out.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private void deleteActivity() {
        // The id is the static activityId set by the last menu tap, appended as a query parameter
        // of a GET request.
        String DELETE_URL = "https://simpel-api.example/api/simpelagenda/androidsimpel/hapus_detail_aktifitas_all.php?idtransaktifitas=" + activityId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, DELETE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only checks that the reply parses as JSON containing a "jsonurl"
                            // array. The array is discarded, and a parse failure is only printed.
                            jsonObject.getJSONArray("jsonurl");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(getContext(), "Aktivitas gagal dihapus, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                    }

                });


        // A new request queue is built on every call.
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }

    /**
     * Writes a fixed-name PDF into BukuAktivitas, replacing any earlier one, then starts
     * OpenFilePdf with no extras. Any exception, such as a null bitmap or a missing folder, ends
     * in a toast with its message.
     */
    private void exportPdfReport() {

        Document report = new Document();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(250, 250, 1).create();
        String path = Environment.getExternalStorageDirectory() + "/BukuAktivitas/AktivitasHarian.pdf";
        try {
            PdfWriter.getInstance(report, new FileOutputStream(path));
            report.open();
            String message = activityName;

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG ignores the quality argument; encoding to bytes lets the PDF library's
            // Image.getInstance read the snapshot.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image myImg = Image.getInstance(stream.toByteArray());
            // Scales to 10% of the image's natural size, so a snapshot 1000 pixels wide is placed
            // about 100 units wide.
            myImg.scalePercent(10.0F);

            Paragraph title = new Paragraph("RESUME AKTIVITAS");

            Paragraph tanggal = new Paragraph("Tanggal : " + activityDate);

            Paint paint = new Paint();
            paint.setColor(Color.RED);

            report.add(title);
            report.add(tanggal);
            report.add(myImg);
            report.add(new Paragraph(message));
            report.add(new Paragraph());
            report.add(new Paragraph("@Copyright Example Studio"));
            // close() finishes writing the file and must run before the viewer activity is
            // started.
            report.close();


            Intent intent = new Intent(getContext(), OpenFilePdf.class);
            getContext().startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the positive button, this starts the asynchronous delete, then at once opens
     * PersonalReport and shows the "deleted" toast without waiting for the server reply. The
     * negative button only dismisses the dialog.
     */
    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("HAPUS AKTIVITAS ?");
        builder.setMessage(R.string.pesan_hapus_aktivitas_p);
        builder.setPositiveButton(R.string.YA, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteActivity();
                Intent intent = new Intent(getContext(), PersonalReport.class);
                getContext().startActivity(intent);
                Toast.makeText(getContext(), "Postingan anda sudah dihapus", Toast.LENGTH_SHORT).show();

            }
        });

        builder.setNegativeButton(R.string.TIDAK, null);
        builder.show();

    }

    public void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_aktivitas_baru);
        popup.show();
    }


    /**
     * The delete item returns true, marking the click consumed. The share item makes the folder
     * and PDF when write-storage permission is held; otherwise it requests permission with code
     * 100, which the hosting Activity receives. That cast requires context to be an Activity. The
     * share item and any other item return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_hd) {
            showDeleteConfirm();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                ensureActivityDirectory();
                exportPdfReport();
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }

        }
        return false;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View rowView = inflater.inflate(R.layout.list_item_aktifitas_x, null, true);

        final ActivityItem activityItem = items.get(position);
        nameView = (TextView) rowView.findViewById(R.id.textViewName);
        TextView TDate = (TextView) rowView.findViewById(R.id.tdate);
        imageView = (ImageView) rowView.findViewById(R.id.gbr);
        //format date
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = dt.parse(activityItem.getDate());
            dt.applyPattern("EEEE, dd MMM yyyy hh:mm a");
            String dt1 = dt.format(date);
            TDate.setText(dt1);

        } catch (ParseException e) {
            // On a parse failure, the date view keeps its layout text. requireNonNull throws if
            // the exception carries no message.
            String dt_err = e.getLocalizedMessage();
            Objects.requireNonNull(dt_err);
            Log.v("Exception", dt_err);
        }
        nameView.setText(activityItem.getName());
        progressBar = (ProgressBar) rowView.findViewById(R.id.progress_indeterminate1);
        progressBar.setVisibility(View.GONE);

        Glide.with(context).load(activityItem.getImageUrl()).into(imageView);
        progressBar.setVisibility(View.GONE);

        rowView.findViewById(R.id.bt_menu_report_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu handlers read only the shared fields, so this row's data is copied into
                // them before the popup opens.
                activityId = activityItem.getId();
                activityName = activityItem.getName();

                imageView = (ImageView) rowView.findViewById(R.id.gbr);
                // The snapshot is taken at tap time from the laid-out view, so it holds whatever
                // Glide has drawn by then.
                bitmap = captureView(imageView);

                activityDate = activityItem.getDate();
                showPopupMenu(v);

            }
        });


        rowView.findViewById(R.id.icshare).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                imageView = (ImageView) rowView.findViewById(R.id.gbr);
                Bitmap bitmap = captureView(imageView);

                try {
                    // Every share overwrites the same file in the external cache directory.
                    File file = new File(ActivityReportAdapter.this.getContext().getExternalCacheDir(), "aktivity.png");
                    FileOutputStream fout = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    fout.close();
                    file.setReadable(true, false);
                    final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // getUriForFile throws if this authority has no matching FileProvider, and the
                    // catch below only prints that failure.
                    Uri photoURI = FileProvider.getUriForFile(ActivityReportAdapter.this.getContext(),
                            "org.ralvero.simpel.provider", file);

                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareText = activityItem.getName();

                    // Lets the receiving app read the content URI without any storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_TEXT, "\n" + shareText + "\n\nuntuk lebih lengkapnya lihat di :\n https://play.google.com/store/apps/details?id=org.ralvero.simpel");
                    ActivityReportAdapter.this.getContext().startActivity(Intent.createChooser(intent, null));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        rowView.findViewById(R.id.iclocation).setOnClickListener(new View.OnClickListener() {

            // The hosting Activity is finished first; the toast and startActivity still use its
            // context afterwards.
            public void onClick(View v) {
                ((Activity) context).finish();
                // The toast shows the longitude text, and makeText needs that value to be a
                // non-null CharSequence.
                Toast.makeText(getContext(), activityItem.getLongitude(), Toast.LENGTH_SHORT).show();
                activityLocation = activityItem.getCoordinates();
                // Also writes AgendaAdapter's static longitude field, so later readers of that
                // field see this row's value.
                AgendaAdapter.longitude = activityItem.getLongitude();
                Intent intent = new Intent(getContext(), EventMapsSearch.class);
                // The map screen receives the coordinates under "KOORDINAT" and the longitude
                // under "LONGITUDE".
                intent.putExtra("KOORDINAT", activityLocation);
                intent.putExtra("LONGITUDE", AgendaAdapter.longitude);

                getContext().startActivity(intent);
            }

        });

        return rowView;

    }

}
