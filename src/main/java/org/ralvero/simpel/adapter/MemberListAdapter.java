/*
 * Lists the members of an agenda and lets the user view a member's profile or invite them. getView
 * fills each row's name, confirmation text and photo. It also sends a background request that
 * registers the locally stored registration id as admin of AgendaAdapter.agendaId, so that request
 * goes out once per rendered row. Tapping the photo, the name or the row layout copies the
 * member's fields into public static fields and calls showMemberDialog, which reads only those
 * statics. The invite button posts the agenda id and the member's contact, then opens the invite
 * screen with the member's token and name.
 */
package org.ralvero.simpel.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.R;
import org.ralvero.simpel.notifikasiagenda.AjakBergabungKeAgenda;

public class MemberListAdapter extends ArrayAdapter<Member> {

    private final Context context;
    private final List<Member> members;
    /**
     * The selected member's data, written by the row click handlers just before showMemberDialog
     * runs. Because these fields are static, all instances share them and they hold the last
     * tapped member.
     */
    public static String token;
    public static String memberName;
    public static String photoUrl;
    public static String memberStatus;
    public static String memberContact;
    public static String memberNote;
    public static String instagram;
    public static String facebook;
    public static String twitter;
    public static String youtube;

    public MemberListAdapter(List<Member> members, Context context) {
        super(context, R.layout.list_item_member_to_group, members);
        this.members = members;
        this.context = context;
    }

    /**
     * Posts the agenda id and member id as the form fields idkegiatan and idreg from an AsyncTask.
     * The response entity is fetched but never read, and IOExceptions are swallowed. The task
     * always returns "success" and nothing observes that result, so callers never learn whether
     * the request failed.
     */
    private void addMemberToGroup(String idact, String idmember) {
        class AddMemberToGroup extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                // Parameters are positional, so execute must pass the agenda id first and the
                // member id second.
                String idact = params[0];
                String idmember = params[1];

                // Building post parameters
                // key and value pair
                List<org.apache.http.NameValuePair> nameValuePair = new ArrayList<org.apache.http.NameValuePair>(4);
                nameValuePair.add(new BasicNameValuePair("idkegiatan", idact));
                nameValuePair.add(new BasicNameValuePair("idreg", idmember));

                try {
                    // Creating HTTP client
                    HttpClient httpClient = new DefaultHttpClient();
                    // Creating HTTP Post
                    HttpPost httpPost = new HttpPost(
                            "https://simpel-api.example/api/simpelagenda/androidsimpel/input_trans_grup.php");

                    // Url Encoding the POST parameters
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));

                    // Making HTTP Request
                    httpClient.execute(httpPost).getEntity();
                } catch (IOException e) {
                    // request errors are ignored
                }

                return "success";

            }
        }

        AddMemberToGroup addMemberToGroup = new AddMemberToGroup();
        // On the default AsyncTask executor, tasks run one at a time on a background thread.
        addMemberToGroup.execute(idact, idmember);
    }

    /**
     * Same request shape and error handling as addMemberToGroup, sent to the admin endpoint
     * instead.
     */
    private void addMemberToGroupAdmin(String idact, String idmember) {
        class AddMemberToGroupAdmin extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                String idact = params[0];
                String idmember = params[1];

                // Building post parameters
                // key and value pair
                List<org.apache.http.NameValuePair> nameValuePair = new ArrayList<org.apache.http.NameValuePair>(4);
                nameValuePair.add(new BasicNameValuePair("idkegiatan", idact));
                nameValuePair.add(new BasicNameValuePair("idreg", idmember));

                try {
                    // Creating HTTP client
                    HttpClient httpClient = new DefaultHttpClient();
                    // Creating HTTP Post
                    HttpPost httpPost = new HttpPost(
                            "https://simpel-api.example/api/simpelagenda/androidsimpel/input_trans_grup_admin.php");

                    // Url Encoding the POST parameters
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));

                    // Making HTTP Request
                    httpClient.execute(httpPost).getEntity();
                } catch (IOException e) {
                    // request errors are ignored
                }

                return "success";
            }
        }

        AddMemberToGroupAdmin addMemberToGroupAdmin = new AddMemberToGroupAdmin();
        addMemberToGroupAdmin.execute(idact, idmember);
    }


    /**
     * Builds a title-less, cancelable dialog from the static member fields. It must run after a
     * click handler has set them; otherwise it shows the previous member's data or nulls. Each
     * social network has both a button and a row layout that launch the same link and then dismiss
     * the dialog.
     */
    public void showMemberDialog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_anggota);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes so that only the width and height
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView title = (TextView) dialog.findViewById(R.id.title);
        // String concatenation turns a null memberName into the literal text null.
        title.setText("Kenalin    :" + memberName);


        CircleImageView gbr = dialog.findViewById(R.id.image);

        TextView textstatus = dialog.findViewById(R.id.textstatus);
        textstatus.setText(memberStatus);
        TextView textinstagram = dialog.findViewById(R.id.textinstagram);
        textinstagram.setText(instagram);
        TextView textfacebook = dialog.findViewById(R.id.textfacebook);
        textfacebook.setText(facebook);
        TextView texttwitter = dialog.findViewById(R.id.texttwitter);
        texttwitter.setText(twitter);
        TextView textyoutube = dialog.findViewById(R.id.textyoutube);
        textyoutube.setText(youtube);

        Glide.with(context).load(photoUrl).into(gbr);

        //menutup dialog
        ImageButton mBtDismiss = (ImageButton) dialog.findViewById(R.id.bt_close);
        mBtDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //instagram
        ImageButton btnig = (ImageButton) dialog.findViewById(R.id.btnIG);
        btnig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handle is appended to the site URL. The intent is first pinned to the app's
                // package; when no activity matches, ActivityNotFoundException triggers the same
                // URL with no package, for any handler such as a browser. If nothing handles that
                // either, the second startActivity throws uncaught.
                Uri uri = Uri.parse("https://www.instagram.com/" + instagram);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.instagram.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/" + instagram)));
                }
                dialog.dismiss();
            }
        });

        LinearLayout lyig = dialog.findViewById(R.id.LYIG);
        lyig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.instagram.com/" + instagram);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.instagram.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.instagram.com/" + instagram)));
                }
                dialog.dismiss();
            }
        });

        //facebook
        ImageButton btnfb = (ImageButton) dialog.findViewById(R.id.btnfb);
        btnfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-step launch as Instagram. Whenever no installed app matches this
                // package name, the unpinned fallback runs instead.
                Uri uri = Uri.parse("https://www.facebook.com/" + facebook);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.facebook.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/" + facebook)));
                }
                dialog.dismiss();
            }
        });
        LinearLayout lyfb = dialog.findViewById(R.id.lytfb);
        lyfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.facebook.com/" + facebook);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.facebook.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/" + facebook)));
                }
                dialog.dismiss();
            }
        });


        //twitter
        ImageButton btntw = (ImageButton) dialog.findViewById(R.id.btntw);
        btntw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same package-then-fallback launch, built on the Twitter profile URL.
                Uri uri = Uri.parse("https://www.twitter.com/" + twitter);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.twitter.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.twitter.com/" + twitter)));
                }
                dialog.dismiss();
            }
        });

        LinearLayout lytwitter = dialog.findViewById(R.id.lyttwitter);
        lytwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.twitter.com/" + twitter);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.twitter.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.twitter.com/" + twitter)));
                }
                dialog.dismiss();
            }
        });

        //youtube
        ImageButton btnyou = (ImageButton) dialog.findViewById(R.id.btnyou);
        btnyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same package-then-fallback launch, built on the YouTube URL.
                Uri uri = Uri.parse("https://www.youtube.com/" + youtube);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.youtube.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/" + youtube)));
                }
                dialog.dismiss();
            }
        });

        LinearLayout lytyou = dialog.findViewById(R.id.lytyou);
        lytyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://www.youtube.com/" + youtube);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.youtube.android");

                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/" + youtube)));
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        // Applied after show(), the copied attributes with WRAP_CONTENT width and height replace
        // the shown window's layout.
        dialog.getWindow().setAttributes(lp);
    
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.list_item_member_to_group, null, true);

        //getting the view elements of the list from the view
        final Member member = members.get(position);
        TextView name = (TextView) view.findViewById(R.id.textViewName);
        TextView status = (TextView) view.findViewById(R.id.textkonfirmasi);

        name.setText(member.getName());
        status.setText(member.getConfirmation());


        // Captured for the invite handler, which sends the contact value as the member id.
        final String contact = member.getContact();
        final ImageView photoView = (ImageView) view.findViewById(R.id.gbr);

        try {
            // Reads the stored registration id, or "Default_Value" when it is missing, and posts
            // it as admin of AgendaAdapter.agendaId. This runs on every getView call, so scrolling
            // repeats the request, and any exception is silently ignored.
            SharedPreferences shared1 = PreferenceManager.getDefaultSharedPreferences(getContext());
            String SharedPreferenceValue1 = (shared1.getString("RegisterOfShared", "Default_Value"));
            addMemberToGroupAdmin(AgendaAdapter.agendaId, SharedPreferenceValue1);
        } catch (Exception e) {

        }

        // The photo, name and row-layout listeners are identical. Each copies all profile fields
        // into the statics, reloads this row's photo and opens the dialog.
        view.findViewById(R.id.gbr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                memberName = member.getName();
                photoUrl = member.getPhoto();
                memberStatus = member.getStatus();
                memberContact = member.getContact();

                instagram = member.getInstagram();
                facebook = member.getFacebook();
                twitter = member.getTwitter();
                youtube = member.getYoutube();
                Glide.with(MemberListAdapter.this.context).load(member.getPhoto()).into(photoView);
                MemberListAdapter.this.showMemberDialog();

            }
        });

        view.findViewById(R.id.textViewName).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                memberName = member.getName();
                photoUrl = member.getPhoto();
                memberStatus = member.getStatus();
                memberContact = member.getContact();

                instagram = member.getInstagram();
                facebook = member.getFacebook();
                twitter = member.getTwitter();
                youtube = member.getYoutube();
                Glide.with(MemberListAdapter.this.context).load(member.getPhoto()).into(photoView);
                MemberListAdapter.this.showMemberDialog();

            }
        });

        view.findViewById(R.id.lytanggota).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                memberName = member.getName();
                photoUrl = member.getPhoto();
                memberStatus = member.getStatus();
                memberContact = member.getContact();

                instagram = member.getInstagram();
                facebook = member.getFacebook();
                twitter = member.getTwitter();
                youtube = member.getYoutube();
                Glide.with(MemberListAdapter.this.context).load(member.getPhoto()).into(photoView);
                MemberListAdapter.this.showMemberDialog();

            }
        });

        view.findViewById(R.id.btnajakgabung).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Queues the group request, sets the statics, then starts the invite screen with
                // the "TOKENN" and "NAMA" extras. The screen opens whatever the request's outcome.
                MemberListAdapter.this.addMemberToGroup(AgendaAdapter.agendaId, contact);

                memberName = member.getName();
                token = member.getToken();

                Intent intent = new Intent(getContext(), AjakBergabungKeAgenda.class);
                intent.putExtra("TOKENN", member.getToken());
                intent.putExtra("NAMA", member.getName());
                getContext().startActivity(intent);
            }

        });

        // Loads the photo for the initial render; click handlers reload it into the same view.
        Glide.with(MemberListAdapter.this.context).load(member.getPhoto()).into(photoView);
        return view;
    }

}
