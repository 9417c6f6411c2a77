/*
 * Shows the members of the current agenda in a grid and lets the user search them by name.
 * loadMembers and searchMembers both send a Volley GET carrying the member's idreg from
 * RegisterOfShared in default preferences. Each of them appends every JSON record under jsonurl to
 * the shared members list and then puts a fresh MemberListAdapter on the grid. Results are
 * appended, so callers replace members with a new list before each search to keep old rows from
 * piling up. AkunMember.memberGroupFlag chooses the column count and where the Up button leads.
 */
package org.ralvero.simpel.activity.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.ralvero.simpel.R;
import org.ralvero.simpel.adapter.AgendaAdapter;
import org.ralvero.simpel.adapter.Member;
import org.ralvero.simpel.adapter.MemberListAdapter;
import org.ralvero.simpel.util.StatusBarHelper;
import org.ralvero.simpel.setting.SettingSectioned;
import org.ralvero.simpel.viewdata.DetailKegiatan;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberToGrup extends AppCompatActivity {
    private EditText searchInput;
    private LinearLayout noResultLayout;
    private ImageButton clearButton, settingButton;
    private String currentUrl;
    private GridView memberGrid;
    private RequestQueue requestQueue;
    private List<Member> members;
    ProgressBar progressBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aactivity_add_member);
        setTitle("Your Friends...");
        setupToolbar();
        setupListeners();
        memberGrid = (GridView) findViewById(R.id.gridviewmitra);

        // Flag "1" gives two columns and "0" gives one; any other value keeps the layout's own
        // column count.
        if (AkunMember.memberGroupFlag.equals("1")) {
            memberGrid.setNumColumns(2);
        }else if (AkunMember.memberGroupFlag.equals("0")) {
            memberGrid.setNumColumns(1);
        }

        members = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(this);
        loadMembers();
        // Assigned after loadMembers has queued its request. Volley delivers the response on the
        // main thread, which cannot happen until onCreate returns, so the bar is set before the
        // callbacks touch it.
        progressBar = (ProgressBar) findViewById(R.id.progress_indeterminate);
        hideKeyboard();
    }



    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StatusBarHelper.setStatusBarColor(this, R.color.grey_5);
        StatusBarHelper.setSystemBarLight(this);
    }
    /**
     * Builds one Member per jsonurl element from thirteen string fields. getString throws for any
     * absent key, so one incomplete record or a malformed body stops parsing with a JSONException,
     * which is only printed. In that case the grid keeps its old adapter and the progress bar
     * stays visible.
     */
    private void parseMembers(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonMember = jsonObject.getJSONArray("jsonurl");

            for (int i = 0; i < jsonMember.length(); i++) {
                JSONObject json = jsonMember.getJSONObject(i);
                Member item = new Member(json.getString("idreg"), json.getString("nama"), json.getString("gambar"), json.getString("email"),
                        json.getString("nohp"), json.getString("bergabung"),json.getString("konfirmasi"), json.getString("tokenn"),
                        json.getString("updatestatus"),json.getString("instagram"), json.getString("facebook"), json.getString("twitter"),
                        json.getString("youtube"));

                members.add(item);
            }


            MemberListAdapter memberListAdapter = new MemberListAdapter(members, this);
            GridView gv = (GridView) findViewById(R.id.gridviewmitra);
            gv.setAdapter(memberListAdapter);
            progressBar.setVisibility(View.GONE);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Network or server errors only hide the progress bar; no message is shown and the grid is
     * unchanged.
     */
    private void hideProgressOnError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
    }
    /**
     * Without a stored RegisterOfShared, the literal Default_Value is sent as idreg. The agenda id
     * comes from the static AgendaAdapter.agendaId. Uri.encode escapes each value, so agenda 12
     * and idreg 7 give ?idkegiatan=12&idreg=7, and a space would become %20.
     */
    private void loadMembers() {
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences (getBaseContext());
        String registerId = sharedPreferences.getString ("RegisterOfShared", "Default_Value");
        String idagenda = AgendaAdapter.agendaId;
        currentUrl = "https://backend.example/bbplk_api/simpelagenda/androidsimpel/show_member_grup.php";
        StringRequest request = new StringRequest(Request.Method.GET,
                currentUrl + "?idkegiatan=" + Uri.encode(idagenda) + "&idreg=" + Uri.encode(registerId),

                response -> parseMembers(response),
                error -> hideProgressOnError(error));
        requestQueue.add(request);
    }

    /**
     * The positive button opens SettingSectioned; the negative button has no listener and only
     * closes the dialog.
     */
    private void showHideAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.pesan_sembunyikanakun);
        builder.setPositiveButton(R.string.YA, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(AddMemberToGrup.this, SettingSectioned.class));
            }
        });
        builder.setNegativeButton(R.string.batal, null);
        builder.show();
    }

    /**
     * Queries by the trimmed search text, so a blank or all-space box sends an empty nama. The
     * response is parsed as in parseMembers, except that a JSONException here also shows the
     * no-result layout.
     */
    private void searchMembers() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        String registerId = sharedPreferences.getString("RegisterOfShared", "Default_Value");
        searchInput = (EditText) findViewById(R.id.et_search);
        currentUrl = "https://backend.example/bbplk_api/simpelagenda/androidsimpel/show_member_grup-cari.php" + "?nama=" + Uri.encode(searchInput.getText().toString().trim()) + "&idreg=" + Uri.encode(registerId);
        StringRequest request = new StringRequest(Request.Method.GET,
                currentUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonMember = jsonObject.getJSONArray("jsonurl");

                            for (int i = 0; i < jsonMember.length(); i++) {
                                JSONObject json = jsonMember.getJSONObject(i);
                                Member item = new Member(json.getString("idreg"), json.getString("nama"), json.getString("gambar"), json.getString("email"),
                                        json.getString("nohp"), json.getString("bergabung"),json.getString("konfirmasi"), json.getString("tokenn"),
                                        json.getString("updatestatus"),json.getString("instagram"), json.getString("facebook"), json.getString("twitter"),
                                        json.getString("youtube"));

                                members.add(item);
                            }


                            MemberListAdapter memberListAdapter = new MemberListAdapter(members, AddMemberToGrup.this);
                            GridView gv = (GridView) findViewById(R.id.gridviewmitra);
                            gv.setAdapter(memberListAdapter);
                            progressBar.setVisibility(View.GONE);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            noResultLayout.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        requestQueue.add(request);
    }

    /**
     * Does nothing when no view currently has focus.
     */
    private void hideKeyboard() {
        View view = AddMemberToGrup.this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void setupListeners(){

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        noResultLayout = (LinearLayout) findViewById(R.id.lyt_no_result);
        LinearLayout suggestionLayout = (LinearLayout) findViewById(R.id.lyt_suggestion);

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(searchWatcher);

        clearButton = (ImageButton) findViewById(R.id.bt_clear);

        settingButton = (ImageButton) findViewById(R.id.bt_setting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideAccountDialog();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires searchWatcher, which already resets members and reruns the
                // search with an empty name. The response later appends to whatever list members
                // holds by then, here the one created two lines below.
                searchInput.setText("");
                hideKeyboard();
                members = new ArrayList<>();
            }
        });

        Button btn_next = (Button) findViewById(R.id.btnext);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageButton searchButton = (ImageButton) findViewById(R.id.bt_search);
        // The search button and the keyboard's search action do the same three steps: a fresh
        // list, a new request, and hiding any earlier no-result message.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                members = new ArrayList<>();
                searchMembers();
                noResultLayout.setVisibility(View.GONE);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    members = new ArrayList<Member>();
                    searchMembers();
                    noResultLayout.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Stops the queue's cache and network dispatchers as the activity goes away.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The flag is read before finish(). When it is not "1", the agenda detail screen
                // is reopened; otherwise finishing simply returns to the previous screen.
                String varrestroom =AkunMember.memberGroupFlag;
                finish();
                if (!varrestroom.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), DetailKegiatan.class));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every edit. When the text becomes blank, for example after deleting the
            // last character, the full list is reloaded through searchMembers with an empty name.
            // Any non-blank text only shows the clear button and does not search.
            if (s.toString().trim().length() == 0) {
                members = new ArrayList<Member>();
                searchMembers();
                noResultLayout.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
