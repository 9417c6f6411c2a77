/*
 * Shows the posts of the group activity whose id is in AgendaAdapter.agendaId as a grid. loadPosts
 * fetches them with a Volley GET, turns each element of the jsonurl array into an ActivityEntry
 * appended to postList, and binds a new PostinganAdapter to the grid. A parse failure shows a
 * custom empty-state toast, and a network error shows a plain toast; both hide the progress bar.
 * The klikallpost control reloads by swapping in an empty list and fetching again.
 */
package org.ralvero.simpel.viewdata;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.ralvero.simpel.R;
import org.ralvero.simpel.adapter.ActivityEntry;
import org.ralvero.simpel.adapter.AgendaAdapter;
import org.ralvero.simpel.adapter.PostinganAdapter;
import org.ralvero.simpel.util.StatusBarHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cek_Isi_Grup extends AppCompatActivity {
    /**
     * Collects the entries from each response. It must be replaced before each loadPosts call, or
     * new entries are added after the old ones.
     */
    private List<ActivityEntry> postList;
    ProgressBar progressBar;
    private void initPlaceholder() {}

    private void setupToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Aktivitas Grup...");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.indigo_700);
    }

    private void loadPosts() {
        // The activity id is read from the static field at the moment the request is built.
        String url="https://portal.example/service_api/simpelagenda/androidsimpel/show_posting_anggota_grup_isi.php?idkegiatan="+AgendaAdapter.agendaId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // A missing key in any element throws JSONException and abandons the
                            // whole list. For example, if the third of five items lacks
                            // tglposting, no grid is bound and the empty toast appears.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray hasilJson = jsonObject.getJSONArray("jsonurl");
                            for (int i = 0; i < hasilJson.length(); i++) {
                                JSONObject json = hasilJson.getJSONObject(i);
                                ActivityEntry item = new ActivityEntry(
                                        json.getString("idtransaktifitas"),
                                        json.getString("cagambar"),
                                        json.getString("nama"),
                                        json.getString("deskripsikegiatan"),
                                        json.getString("tglposting"),
                                        json.getString("rmgambar")
                                );
                                postList.add(item);
                                // Hides the bar once the first item is added. An empty array
                                // instead reaches the hide after the loop.
                                progressBar.setVisibility(View.GONE);
                            }
                            // A new adapter is built from the whole list on every response, so a
                            // reload replaces what the grid shows.
                            PostinganAdapter adapter = new PostinganAdapter(postList, Cek_Isi_Grup.this);
                            GridView recyclerView = (GridView) findViewById(R.id.gridviewpostingandigrup);
                            recyclerView.setAdapter(adapter);
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            progressBar.setVisibility(View.GONE);
                            e.printStackTrace();
                            showEmptyToast();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Postingan gagal dimuat, periksa koneksi internet", Toast.LENGTH_SHORT).show();
                    }
                });
        // Each call creates its own request queue.
        Volley.newRequestQueue(Cek_Isi_Grup.this).add(stringRequest);
    }

    private void showEmptyToast() {
        // The toast shows a custom layout with an icon and a message instead of plain text.
        Toast toast = new Toast(this.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        View toast_view = getLayoutInflater().inflate(R.layout.toast_icon_text, null);
        TextView text = (TextView) toast_view.findViewById(R.id.message);
        text.setText("Belum Ada Kenangan\n\natau kegiatan..!");
        ImageView image = (ImageView) toast_view.findViewById(R.id.icon);
        image.setImageResource(R.drawable.ic_error_outline);
        CardView parent = (CardView) toast_view.findViewById(R.id.parent_view);
        parent.setCardBackgroundColor(getResources().getColor(R.color.blue_500));
        toast.setView(toast_view);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactivity_show_kegiatan_group);
        setTitle("Aktifitas Grup");

        setupToolbar();
        initPlaceholder();
        postList = new ArrayList<>();
        loadPosts();
        // Assigned after loadPosts has started. Volley delivers its callbacks on the main thread
        // after onCreate returns, so the field is set before any callback uses it.
        progressBar = (ProgressBar) findViewById(R.id.progress_indeterminate);

        findViewById(R.id.klikallpost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Starting with an empty list keeps the reload from adding a second copy of
                    // the posts.
                    postList = new ArrayList<>();
                    loadPosts();
                }
                catch (Exception ex)
                {}
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_cek_isi_grup, menu);
        return true;
    }
}
