/*
 * Renders an ActivityPost list as rows whose owner menu can share a snapshot of the post image,
 * open the album, edit the text or delete the post. getView fills each row and keeps its image and
 * text views in the picture and postText fields; the owner-menu tap re-points those fields at its
 * own row and stores the post in static fields before showing the popup, and onMenuItemClick acts
 * on whatever they hold then. Sharing renders the image view into a PNG in the external cache and
 * hands it out through a FileProvider URI; deletion is a Volley GET followed at once by finishing
 * the hosting screen.
 */
package org.ralvero.simpel.activity.gopublic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.ralvero.simpel.R;
import org.ralvero.simpel.activity.agenda.EditDeskripsiAgenda;
import org.ralvero.simpel.activity.albumagenda.AgendaAlbum;
import org.ralvero.simpel.viewdata.DetailKegiatan;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicPostAdapter extends ArrayAdapter<ActivityPost>implements PopupMenu.OnMenuItemClickListener {

	private final List<ActivityPost> posts;
	private final Context context;
	/**
	 * Static, so shared by all instances; row taps write these and the dialogs, deleteActivity and
	 * the menu read them.
	 */
	public static String shareText;
	public static String descriptionText;
	public static String activityId;

	/**
	 * Rebound on every getView call, so outside a click handler they point at the most recently
	 * bound row, not necessarily the tapped one.
	 */
	ImageView picture;
	TextView postText;

	public PublicPostAdapter(List<ActivityPost> posts, Context context) {
		super(context, R.layout.list_item_postingan_isi_public, posts);
		this.posts = posts;
		this.context=context;
	}
	/**
	 * Draws the view into a new ARGB_8888 bitmap of its current size; the view must already be
	 * laid out, since Bitmap.createBitmap throws for a zero width or height.
	 */
	private Bitmap captureView(View v) {
		final Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		final Drawable background = v.getBackground();
		// Painting the background first, or a white fill when there is none, keeps see-through
		// parts of the view opaque in the PNG.
		if (background != null)
			background.draw(canvas);
		else
			canvas.drawColor(Color.WHITE);
		v.draw(canvas);
		return bitmap;
	}
	/**
	 * Deletes the records of the post in activityId through a GET; the owner-menu tap must have
	 * set activityId before this runs.
	 */
	private void deleteActivity(){

		final String dHapus = "https://server.example/api/simpelagenda/androidsimpel/hapus_detail_aktifitas_all.php?idtransaktifitas="+activityId;
		StringRequest deleteaktifitas = new StringRequest(Request.Method.GET, dHapus, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// The reply is only parsed to check for a jsonurl array; its contents are
					// discarded.
					JSONObject obj = new JSONObject(response);
					obj.getJSONArray("jsonurl");

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only network or server errors reach the user; a success reply shows nothing
				// here.
				Toast.makeText(getContext(), "Data gagal dihapus, periksa koneksi internet", Toast.LENGTH_SHORT).show();
			}
		});
		Volley.newRequestQueue(getContext()).add(deleteaktifitas);
	}
	private void showDeleteConfirm(){
		AlertDialog.Builder dialog =new AlertDialog.Builder(getContext());
		dialog.setTitle("HAPUS AKTIVITAS ?");
		dialog.setMessage(R.string.pesan_hapus_aktivitas);
		dialog.setPositiveButton(R.string.YA, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The delete is only queued; the hosting screen is then finished, DetailKegiatan
				// started and success reported at once, before any reply, and context must be an
				// Activity for the cast.
				deleteActivity();
				((Activity) context).finish();
				Intent intent = new Intent(getContext(), DetailKegiatan.class);
				getContext().startActivity(intent);
				Toast.makeText(getContext(), "Data Sudah DI Hapus", Toast.LENGTH_SHORT).show();
			}
		});
		// A null listener means "no" just closes the dialog.
		dialog.setNegativeButton(R.string.TIDAK, null);
		dialog.show();
	}
	/**
	 * Shows descriptionText in a full-screen dialog; callers set that static first, as the
	 * read-more tap does.
	 */
	private void showDescriptionDialog(){

		final Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_term_of_services);
		dialog.setCancelable(true);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;

		TextView showDesc = (TextView) dialog.findViewById(R.id.showteksagenda);
		showDesc.setText(descriptionText);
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

		dialog.show();
		dialog.getWindow().setAttributes(lp);
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		final View listViewItem = inflater.inflate(R.layout.list_item_postingan_isi_public, null, true);
		final ActivityPost hero = posts.get(position);



		TextView namagb =  (TextView)listViewItem.findViewById(R.id.tnamaisigrup);
		postText=  (TextView)listViewItem.findViewById(R.id.isipostgrup);

		TextView jamposting = (TextView) listViewItem.findViewById(R.id.texttglposting);

		// Turns the "yyyy-MM-dd HH:mm" post time into weekday, day, short month, year and 12-hour
		// time; a parse failure is logged and the view keeps its layout text.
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
		picture = (ImageView) listViewItem.findViewById(R.id.gbr);
		ImageView gambargrup = (ImageView)  listViewItem.findViewById(R.id.gbrforgrup);

		SharedPreferences spCompanyName= PreferenceManager.getDefaultSharedPreferences(this. getContext());
		String getidreg= spCompanyName.getString("RegisterOfShared", "Default_Value");

		TextView CountLike =(TextView)  listViewItem.findViewById(R.id.txtlike);
		final ImageView likepostingan = (ImageView)  listViewItem.findViewById(R.id.btnlike);

		TextView menudetail = (TextView) listViewItem.findViewById(R.id.menudetail);
		// The owner menu shows only when the stored register id matches the post's register id.
		if (getidreg.equals(hero.getRegisterId())) {
			menudetail.setVisibility(View.VISIBLE);
		}else{
			menudetail.setVisibility(View.GONE);
		}
		listViewItem.findViewById(R.id.icshare)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Looks up this row's image again so the snapshot comes from the tapped
						// row rather than the last bound one.
						picture = (ImageView) listViewItem.findViewById(R.id.gbr);
						Bitmap bitmap = captureView(picture);
						try {

							// A fixed file name, so each share overwrites the previous snapshot in
							// the external cache.
							File file = new File(getContext().getExternalCacheDir(),"aktivity.png");
							FileOutputStream fOut = new FileOutputStream(file);
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
							fOut.flush();
							fOut.close();
							file.setReadable(true, false);
							final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// FileProvider turns the file into a content URI under this authority,
							// which has to match the provider the app declares; the
							// read-permission flag below lets the receiving app open it.
							intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), "org.ralvero.simpel.provider", file));
							shareText =hero.getDescription();
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							intent.setType("image/png");
							intent.putExtra(android.content.Intent.EXTRA_TEXT, "\n"+ shareText+"\n\nuntuk lebih lengkapnya lihat di :\n https://play.google.com/store/apps/details?id=org.ralvero.simpel");
							getContext().startActivity(Intent.createChooser(intent, null));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		listViewItem.findViewById(R.id.btn_sendnotif)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only shows a message; no notification is sent from here.
						Toast.makeText(getContext(),"Segera Kirim Ke Anggota Terkirim Show Anggota disini ",Toast.LENGTH_SHORT).show();

					}
				});
		listViewItem.findViewById(R.id.readmore)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						descriptionText =hero.getDescription();
						showDescriptionDialog();
					}
				});
		listViewItem.findViewById(R.id.menudetail)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// activityId is what deleteActivity sends, and it has to be stored now
						// because the menu callback receives only the MenuItem.
						activityId =hero.getActivityId();
						shareText =hero.getDescription();
						// Tambah Foto opens this post's album, as a grid tap does
						DetailKegiatan.flaggallery = "0";
						DetailKegiatan.idtransaktifitas1 = hero.getIdtransaktifitas();
						DetailKegiatan.labelgambar1 = hero.getLabelgambar();
						DetailKegiatan.tglposting = hero.getTglposting();
						// Re-points the shared view fields at this row so the share item snapshots
						// and quotes the post whose menu was opened.
						picture = (ImageView) listViewItem.findViewById(R.id.gbr);
						postText = (TextView) listViewItem.findViewById(R.id.isipostgrup);
						showPopupMenu(v);
					}
				});

		//Download images using Glide
		Glide.with(context).load(hero.getImageUrl()).into(picture);
		Glide.with(context).load(hero.getGroupImageUrl()).into(gambargrup);

		// The bottom section of every row in this list is hidden.
		listViewItem.findViewById(R.id.lytbagianbawah).setVisibility(View.GONE);
		return listViewItem;
	}

	/**
	 * Uses the agenda post menu, whose clicks come back to onMenuItemClick below.
	 */
	public void showPopupMenu(View view){
		PopupMenu popup = new PopupMenu(getContext(),view);
		popup.setOnMenuItemClickListener(this);
		popup.inflate(R.menu.menu_postingan_agenda);
		popup.show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
			case R.id.action_share_external:
				// Works from the picture and postText fields, which the owner-menu tap set to the
				// tapped row before the popup opened.
				Bitmap bitmap = captureView(picture);
				try {
					File file = new File(getContext().getExternalCacheDir(), "aktivity.png");
					FileOutputStream fOut = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
					fOut.flush();
					fOut.close();
					file.setReadable(true, false);
					final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), "org.ralvero.simpel.provider", file));
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.setType("image/png");
					// The text is taken from the displayed postText view rather than from
					// shareText.
					shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n"+ postText.getText()+"\n\nuntuk lebih lengkapnya lihat di :\n https://play.google.com/store/apps/details?id=org.ralvero.simpel");
					getContext().startActivity(Intent.createChooser(shareIntent, null));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			case R.id.action_add_fg:
				Toast.makeText(getContext(), "Tambah Foto pada Galery", Toast.LENGTH_SHORT).show();
				// Opened without extras; the post is carried only by the DetailKegiatan fields
				// filled on the menu tap.
				intent = new Intent(getContext(), AgendaAlbum.class);
				getContext().startActivity(intent);
				return true;

			case R.id.action_hapus_postingan:
				showDeleteConfirm();
				return true;
			case R.id.action_edit_text:
				// No extras are attached; the post is known only through the static activityId and
				// shareText set on the menu tap.
				intent = new Intent(getContext(), EditDeskripsiAgenda.class);
				getContext().startActivity(intent);
				return true;
			// Unhandled items return false so the click is not consumed.
			default:
				return false;

		}
	}

}
