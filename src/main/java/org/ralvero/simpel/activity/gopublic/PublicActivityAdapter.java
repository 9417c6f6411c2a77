/*
 * Binds a list of ActivityPost items into public-feed rows and drives the comment dialog and owner
 * menu those rows open. getView fills each row from its post and wires click handlers that copy
 * the post's image URL, description and id into static fields. showCommentDialog, onMenuItemClick
 * and the notification screen then work from those statics, so every handler writes them before
 * opening the next step, and the last row tapped wins across all instances. The comment dialog
 * loads existing comments with a Volley GET and sends a new one through postComment, a background
 * form POST.
 */
package org.ralvero.simpel.activity.gopublic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.ralvero.simpel.R;
import org.ralvero.simpel.promosi.Comment;
import org.ralvero.simpel.promosi.CommentAdapter;
import org.ralvero.simpel.viewdata.ShowAnggotaGrup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own popup-menu listener, so menus opened by showPopupMenu report back to
 * onMenuItemClick here.
 */
public class PublicActivityAdapter extends ArrayAdapter<ActivityPost> implements PopupMenu.OnMenuItemClickListener {

	private final List<ActivityPost> posts;
	private final Context context;
	/**
	 * Description of the post whose owner menu was last opened; onMenuItemClick puts it into the
	 * shared text.
	 */
	public static String shareText;
	/**
	 * Set by a row tap just before showCommentDialog, which shows it as the dialog text.
	 */
	public static String descriptionText;
	/**
	 * Set by a row tap just before showCommentDialog, which loads it into the dialog image.
	 */
	public static String imageUrl;
	public static String menuActivityId;
	/**
	 * Written together with selectedDescription and selectedActivityId when the send-notification
	 * button starts ShowAnggotaGrup.
	 */
	public static String sourceScreen;
	public static String selectedDescription;
	public static String selectedActivityId;

	/**
	 * Post id used both to query comments and as the target of a new comment; the save button
	 * reads it again at click time.
	 */
	public static String commentActivityId;
	/**
	 * Rebuilt on every dialog open so comments from a previously opened post never mix in.
	 */
	private List<Comment> comments;


	public PublicActivityAdapter(List<ActivityPost> posts, Context context) {
		super(context, R.layout.list_item_postingan_isi_public, posts);
		this.posts = posts;
		this.context=context;
	}
	/**
	 * Sends one comment off the main thread; the arguments go to execute in this order and are
	 * read back by index as params[0] to params[2], so reordering either side swaps the form
	 * fields.
	 */
	private void postComment(final String commentText
			, final String registerId, final String activityId){
		class  PostCommentAsyncTask extends AsyncTask<String, Void, String>
		{
			@Override
			protected String doInBackground(String... params)
			{
				String commnt    = params[0];
				String regid     = params[1];
				String aktid     = params[2];
				String urlpost   = "https://server.example/api/simpelagenda/androidsimpel/input_komentar.php";

				// UrlEncodedFormEntity below encodes these pairs as a URL-encoded form body in
				// insertion order.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("komentarnya",commnt));
				nameValuePairs.add(new BasicNameValuePair("idreg",regid));
				nameValuePairs.add(new BasicNameValuePair("idtransaktifitas",aktid));

				try
				{
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(urlpost);
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					// Blocks this background thread until the server answers, which is why it runs
					// inside doInBackground.
					httpClient.execute(httpPost).getEntity();

				}
				catch(IOException e)
				{

				}
				return "success";
			}
		}
		PostCommentAsyncTask sendPostCommentAsyncTask = new PostCommentAsyncTask();
		sendPostCommentAsyncTask.execute(commentText, registerId, activityId);
	}
	/**
	 * Opens a full-screen dialog for the post stored in imageUrl, descriptionText and
	 * commentActivityId; callers must set all three first.
	 */
	private void showCommentDialog(){

		final Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_promo);
		dialog.setCancelable(true);

		// Copies the window's current attributes and changes only width and height, so other
		// window settings survive when they are written back after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		final TextView showDesc = (TextView) dialog.findViewById(R.id.showteksagenda);
		showDesc.setText(descriptionText);

		ImageView  imagedialog =(ImageView) dialog.findViewById(R.id.imagedialog);
		final TextView commentText= (TextView) dialog.findViewById(R.id.tkomentar);

		Glide.with(context).load(imageUrl).into(imagedialog);

		comments = new ArrayList<Comment>();

		// Comments are selected by commentActivityId, appended as the idtransaktifitas query
		// parameter.
		String urlShowComment="https://server.example/api/simpelagenda/androidsimpel/show_komentar_promo.php?idtransaktifitas="+commentActivityId;

		StringRequest  reqShowItem = new StringRequest(Request.Method.GET, urlShowComment, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				try {
					// Expects an object whose jsonurl array holds one object per comment; each
					// must carry all seven keys, because getString throws JSONException on any
					// missing one.
					JSONObject obj = new JSONObject(response);
					JSONArray itemDetailData = obj.getJSONArray("jsonurl");

					for(int i=0;i<itemDetailData.length();i++){

						JSONObject commentObject =itemDetailData.getJSONObject(i);

						Comment itemDetail = new Comment(
								commentObject.getString("idkomentar"),
								commentObject.getString("komentarnya"),
								commentObject.getString("idpromo"),
								commentObject.getString("idreg"),
								commentObject.getString("nama"),
								commentObject.getString("gambar"),
								commentObject.getString("tglkomentar")
						);
						comments.add(itemDetail);
					}
					// The adapter is attached only after every element parsed; one malformed
					// comment jumps to the catch and leaves the grid without an adapter.
					CommentAdapter commentAdapter = new CommentAdapter(comments, getContext());
					GridView gridViewTask = (GridView) dialog.findViewById(R.id.gridkomentarpromo);
					gridViewTask.setAdapter(commentAdapter);
				} catch (JSONException y) {
					y.printStackTrace();
				}
			}
		},error -> {});
		// A new request queue is created per dialog open; network errors reach the empty listener,
		// so the grid just stays empty.
		Volley.newRequestQueue(getContext()).add(reqShowItem);

		ImageView btnsave =(ImageView) dialog.findViewById(R.id.btnsavekomentar);
		btnsave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
				// The logged-in register id; the fallback "Default_Value" is sent if none was
				// stored.
				String registerId = pref.getString("RegisterOfShared", "Default_Value");
				// The dialog closes right after queuing the post, without waiting for the server,
				// so the new comment never appears in this dialog.
				postComment(commentText.getText().toString(), registerId, commentActivityId);
				dialog.dismiss();
			}
		});
		ImageView btnUndo =(ImageView) dialog.findViewById(R.id.btnundo);
		btnUndo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commentText.clearFocus();
				commentText.setText("");
			}
		});

		ImageButton bt_download =(ImageButton) dialog.findViewById(R.id.bt_download);
		bt_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(getContext(),"Download Teks ke PDF",Toast.LENGTH_SHORT).show();
			}
		});

		ImageButton bt_close =(ImageButton) dialog.findViewById(R.id.bt_close);
		bt_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The MATCH_PARENT size is applied only after show(), once the dialog window is displayed.
		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}
	/**
	 * Anchors the public-post menu to the tapped view; item clicks come back to onMenuItemClick on
	 * this adapter.
	 */
	public void showPopupMenu(View view){
		PopupMenu popup = new PopupMenu(getContext(),view);
		popup.setOnMenuItemClickListener(this);
		popup.inflate(R.menu.menu_postingan_aktivitas_publik);
		popup.show();
	}
	/**
	 * Inflates a fresh row on every call, so the listeners bound below capture this position's
	 * post in hero.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		final View listViewItem = inflater.inflate(R.layout.list_item_postingan_isi_public, null, true);
		final ActivityPost hero = posts.get(position);

		TextView namagb =  (TextView)listViewItem.findViewById(R.id.tnamaisigrup);
		TextView postText=  (TextView)listViewItem.findViewById(R.id.isipostgrup);
		TextView jamposting = (TextView) listViewItem.findViewById(R.id.texttglposting);
		ImageButton shareImage =(ImageButton) listViewItem.findViewById(R.id.icshare);
		// The share icon is hidden in every row of this list.
		shareImage.setVisibility(View.GONE);

		// Parses the stored "yyyy-MM-dd HH:mm" timestamp and reformats it as weekday, day, short
		// month, year and 12-hour time with an AM/PM marker in the default locale; on a parse
		// failure the exception is logged and the date view keeps its layout text.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date newDate =dateFormat.parse(hero.getPostDate());
			dateFormat= new SimpleDateFormat("EEEE, dd MMM yyyy hh:mm a");
			String date = dateFormat.format(newDate);
			jamposting.setText(date);
		} catch (ParseException ee) {
			Log.v("Exception", ee.getLocalizedMessage());
		}
		namagb.setText(hero.getName());
		postText.setText(hero.getDescription());
		ImageView picture = (ImageView) listViewItem.findViewById(R.id.gbr);
		ImageView gambargrup = (ImageView)  listViewItem.findViewById(R.id.gbrforgrup);

		SharedPreferences spCompanyName= PreferenceManager.getDefaultSharedPreferences(this. getContext());
		String getidreg= spCompanyName.getString("RegisterOfShared", "Default_Value");

		TextView CountLike =(TextView)  listViewItem.findViewById(R.id.txtlike);

		final ImageView likepostingan = (ImageView)  listViewItem.findViewById(R.id.btnlike);

		TextView menudetail = (TextView) listViewItem.findViewById(R.id.menudetail);
		// The owner menu appears only when the stored register id equals the post's; with nothing
		// stored, "Default_Value" is what gets compared.
		if (getidreg.equals(hero.getRegisterId())) {
			menudetail.setVisibility(View.VISIBLE);
		}else{
			menudetail.setVisibility(View.GONE);
		}
        gambargrup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// tapping the group image does nothing
			}
		});
		listViewItem.findViewById(R.id.btn_sendnotif)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// sourceScreen marks the public page as the caller of ShowAnggotaGrup, and
						// the two selected fields carry this row's description and id.
						sourceScreen="drhalamanpublik";
						Intent intent = new Intent(getContext(), ShowAnggotaGrup.class);
						getContext().startActivity(intent);
						selectedDescription =hero.getDescription();
						selectedActivityId =hero.getActivityId();

					}
				});
		listViewItem.findViewById(R.id.btnchat)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The chat button, the post image and read-more all open the same dialog,
						// each setting these three statics first.
						imageUrl =hero.getImageUrl();
						descriptionText =hero.getDescription();
						commentActivityId=hero.getActivityId();

						showCommentDialog();
					}
				});
		listViewItem.findViewById(R.id.gbr).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageUrl =hero.getImageUrl();
				descriptionText =hero.getDescription();
				commentActivityId=hero.getActivityId();

				showCommentDialog();
			}
		});
		listViewItem.findViewById(R.id.readmore)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						imageUrl =hero.getImageUrl();
						descriptionText =hero.getDescription();
						commentActivityId=hero.getActivityId();
						showCommentDialog();
					}
				});
		listViewItem.findViewById(R.id.menudetail)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The popup callback receives only the MenuItem, so this row's id and text
						// are stored here before the menu opens.
						menuActivityId =hero.getActivityId();
						shareText =hero.getDescription();
						showPopupMenu(v);
					}
				});

		//Download images using Glide
		Glide.with(context).load(hero.getImageUrl()).into(picture);
		// Glide loads both images asynchronously, each from its own URL on the post.
		Glide.with(context).load(hero.getGroupImageUrl()).into(gambargrup);

		return listViewItem;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Ids other than the two handled fall through to false, leaving the click unconsumed.
		switch (item.getItemId()) {
			case R.id.action_add_fg:
				// This item only shows a message; nothing is changed.
				Toast.makeText(getContext(), "Saat ini maksimal Foto postingan hanya 1 foto Anda bisa mengubah deskripsi aktifitas anda\n\n " +
						"update aplikasi akan hadir dalam waktu dekat dengan banyak fitur sesuai kebutuhan anda", Toast.LENGTH_SHORT).show();

				return true;
			case R.id.action_share_external:
				// Shares shareText as plain text framed by newlines and followed by the app's
				// store link; a null chooser title lets the user pick the target app every time.
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT,
						"\n" +shareText+ "\n"
								+ "https://play.google.com/store/apps/details?id=org.ralvero.simpel");
				shareIntent.setType("text/plain");
				Intent i = Intent.createChooser(shareIntent, null);
				getContext().startActivity(i);
				return true;
		}
		return false;
	}

}
