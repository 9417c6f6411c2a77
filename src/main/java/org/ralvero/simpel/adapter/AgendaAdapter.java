/*
 * Renders agenda rows and routes taps to other screens by copying the chosen agenda's fields into
 * public static fields; MemberAdapter reads adminId and agendaId from them. The edit button stores
 * the fields and opens a popup menu handled by onMenuItemClick, the row body stores them and opens
 * the detail screen, and the location icon passes coordinates as intent extras to the map screen.
 * Edit, settings and delete are allowed only when the stored adminId equals the registered user
 * id. Delete asks for confirmation and then sends a Volley GET request. Most navigation finishes
 * the hosting activity before starting the next screen.
 */
package org.ralvero.simpel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.agenda.BuatAgendaPribadi;
import org.ralvero.simpel.activity.agenda.MainFragmentAgenda;
import org.ralvero.simpel.event.EventMapsSearch;
import org.ralvero.simpel.viewdata.DetailKegiatan;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgendaAdapter extends ArrayAdapter<Agenda> implements PopupMenu.OnMenuItemClickListener {

    private final Context context;
    private final List<Agenda> items;
    /**
     * These static fields hold the agenda picked most recently in any row and are shared by every
     * adapter instance. Each edit tap or row tap overwrites them, and they keep their values after
     * the list is gone.
     */
    public static String agendaId;
    public static String title;
    public static String description;
    public static String date;
    public static String time;
    public static String place;
    public static String groupName;
    public static String adminId;
    public static String photoUrl;
    public static String latitude;
    public static String adminName;
    public static String longitude;
    /**
     * Starts as addagenda and becomes editagenda when any row's edit button or body is tapped;
     * nothing here sets it back.
     */
    public static String mode = "addagenda";
    /**
     * Registered user id, read again on every getView call; onMenuItemClick compares it with
     * adminId.
     */
    String userId;
    /**
     * These point to the views of the row inflated most recently, because each getView call
     * replaces them.
     */
    TextView latitudeView;
    TextView longitudeView;
    public static String pin;


    /**
     * items is handed to ArrayAdapter and also kept here, so getView indexes the same list the
     * adapter counts.
     */
    public AgendaAdapter(List<Agenda> items, Context context) {
        super(context, R.layout.list_item_kegiatan_x, items);
        this.items = items;
        this.context = context;
    }

    /**
     * Inflates a new row on every call without reusing convertView, and loads both typefaces from
     * assets on every call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View vi = inflater.inflate(R.layout.list_item_kegiatan_x, null, true);
        final Agenda agenda = items.get(position);

        Typeface championFont = Typeface.createFromAsset(getContext().getAssets(), "font/Chalkier.ttf");
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "font/La Formalita.otf");

        final TextView namaPemilikagenda = (TextView) vi.findViewById(R.id.textpemilikagenda);
        final TextView tvTitle = (TextView) vi.findViewById(R.id.textViewName);
        final TextView tvDate = (TextView) vi.findViewById(R.id.texttgl);
        final TextView tvDescription = (TextView) vi.findViewById(R.id.deskripsik);
        latitudeView = (TextView) vi.findViewById(R.id.latitude);
        longitudeView = (TextView) vi.findViewById(R.id.textlongitude);

        namaPemilikagenda.setText("Admin : " + agenda.getAdminName());
        tvTitle.setText("Judul : " + agenda.getTitle());
        tvDate.setText(agenda.getDate());
        tvDescription.setText("Tentang : " + agenda.getDescription());
        latitudeView.setText(agenda.getLatitude());
        longitudeView.setText(agenda.getLongitude());

        //Shared Preferences untuk mengambil id pengguna yang terdaftar
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // If no id was saved, userId becomes Default_Value, and that text is what the admin checks
        // compare against.
        userId = prefs.getString("RegisterOfShared", "Default_Value");


        final View btnEdit = vi.findViewById(R.id.bt_edit);

        // The row's agenda must be stored in the static fields before the popup opens, because
        // onMenuItemClick has no reference to the row and reads only those fields.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                title = agenda.getTitle();
                agendaId = agenda.getAgendaId();
                description = agenda.getDescription();
                date = agenda.getDate();
                time = agenda.getTime();
                place = agenda.getPlace();
                groupName = agenda.getGroupName();
                adminId = agenda.getAdminId();
                photoUrl = agenda.getPhotoUrl();
                latitude = agenda.getLatitude();
                adminName = agenda.getAdminName();
                // Edit and row-body taps store getLongitudeValue, while the location icon stores
                // getLongitude.
                longitude = agenda.getLongitudeValue();
                mode = "editagenda";
                pin = agenda.getPin();

                showPopupMenu(view);

            }
        });

        View lytParent = vi.findViewById(R.id.lyt_parent);
        // The intent started here carries no extras, so this agenda reaches the detail screen only
        // through the static fields set just before it.
        lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title = agenda.getTitle();
                agendaId = agenda.getAgendaId();
                description = agenda.getDescription();
                date = agenda.getDate();
                time = agenda.getTime();
                place = agenda.getPlace();
                groupName = agenda.getGroupName();
                adminId = agenda.getAdminId();
                mode = "editagenda";
                pin = agenda.getPin();
                photoUrl = agenda.getPhotoUrl();
                latitude = agenda.getLatitude();
                adminName = agenda.getAdminName();
                longitude = agenda.getLongitudeValue();
                ((Activity) context).finish();
                Intent inn = new Intent(getContext(), DetailKegiatan.class);
                getContext().startActivity(inn);

            }
        });
        View btnlokasi =vi.findViewById(R.id.imglokasi);
        // Finishes the host activity, then sends latitude and longitude as the KOORDINAT and
        // LONGITUDE extras. Of the static fields, this handler updates only latitude and
        // longitude.
        btnlokasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
              String latitudeMaps =((TextView) vi.findViewById(R.id.latitude)).getText().toString();
                String longitudeMaps = longitudeView.getText().toString();
                latitude= agenda.getLatitude();
                longitude=agenda.getLongitude();
                Intent inn = new Intent(getContext(), EventMapsSearch.class);
                inn.putExtra("KOORDINAT", latitude);
                inn.putExtra("LONGITUDE", longitude);
                getContext().startActivity(inn);
                Toast.makeText(getContext(),"Tampilkan Lokasi Kegiatan !!",Toast.LENGTH_SHORT).show();
            }
        });

        return vi;
    }

    /**
     * Registers this adapter as the listener, so the chosen menu item comes back to
     * onMenuItemClick.
     */
    public void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) this);
        //inflating menu from xml resource
        popup.inflate(R.menu.menu_agenda);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent i;
        // Every branch uses the static fields from the most recent tap. A known item returns true
        // to mark the click as handled, and any other item returns false.
        switch (item.getItemId()) {
            case R.id.action_edit_agenda:
                // Only the agenda's admin may open BuatAgendaPribadi, which is started without
                // extras; everyone else gets a toast instead.
                if (adminId.equals(userId)) {
                    ((Activity) context).finish();
                    i = new Intent(getContext(), BuatAgendaPribadi.class);
                    getContext().startActivity(i);
                } else {
                    Toast.makeText(getContext(), "Hanya admin agenda yang bisa melakukan perubahan data",
                            Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.action_lihata:
                ((Activity) context).finish();
                i = new Intent(getContext(), DetailKegiatan.class);
                getContext().startActivity(i);

                return true;
            // Shares plain text made from the stored title and pin, the shareagenda resource and
            // the store link. Concatenation turns the Spanned from Html.fromHtml into plain text,
            // so the resource's markup does not survive, and the chooser has no title.
            case R.id.action_share_agenda:
                i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                Spanned shareText = Html.fromHtml(getContext().getString(R.string.shareagenda));
                i.putExtra(Intent.EXTRA_TEXT, "\nJUDUL : " + title + "\nPIN KEGIATAN : " + pin + "\n\n" + shareText + "\nhttps://play.google.com/store/apps/details?id=org.ralvero.simpel");
                i.setType("text/plain");
                i = Intent.createChooser(i, null);
                getContext().startActivity(i);
                return true;
            // Deletion is offered only to the admin, and even then it waits for confirmation in
            // the dialog.
            case R.id.action_hapus:
                if (adminId.equals(userId)) {
                    showDeleteConfirmation();
                } else {
                    Toast.makeText(getContext(), "Anda bukan admin agenda kegiatan ini",
                            Toast.LENGTH_SHORT).show();
                }
                return true;
            // The settings item opens the same screen as edit, behind the same admin check.
            case R.id.action_tentang:
                if (adminId.equals(userId)) {
                    ((Activity) context).finish();
                    i = new Intent(getContext(), BuatAgendaPribadi.class);
                    getContext().startActivity(i);
                } else {
                    Toast.makeText(getContext(), "Hanya admin agenda yang bisa melakukan pengaturan agenda", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return false;

        }
    }

    /**
     * Appends the stored agendaId to the query string without encoding and sends it through a new
     * request queue created for this call. On success, only the reply's jsonurl array is read; a
     * JSON error is printed, and a network error shows a toast.
     */
    private void deleteAgenda() {
        String URL = "https://agenda.example/api/simpelagenda/androidsimpel/hapus_kegiatan_grup.php?idkegiatan=" + agendaId;
        StringRequest request = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObjA = new JSONObject(response);
                            JSONArray jsonArrayAgendaY = jObjA.getJSONArray("jsonurl");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getContext(), "Agenda gagal dihapus, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                    }
                });

        // menambah request
        Volley.newRequestQueue(getContext()).add(request);
    }


    /**
     * Yes starts the delete request, opens MainFragmentAgenda and shows the success toast right
     * away, without waiting for the server's reply. No only closes the dialog.
     */
    private void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("HAPUS AGENDA KEGIATAN ?");
        builder.setMessage(R.string.info_hapus_kegiatan);
        builder.setPositiveButton(R.string.YA, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAgenda();
                getContext().startActivity(new Intent(getContext(), MainFragmentAgenda.class));

                Toast.makeText(getContext(), "Postingan anda sudah dihapus", Toast.LENGTH_SHORT).show();

            }
        });
        builder.setNegativeButton(R.string.TIDAK, null);
        builder.show();

    }
}
