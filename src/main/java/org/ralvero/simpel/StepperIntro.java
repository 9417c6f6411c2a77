/*
 * Four-page introduction screen with ways to register, log in, sign in with Google or skip to the
 * member screen. The pager adapter reads from three parallel arrays indexed by page, and the page
 * listener redraws the dots and restyles the next button. The login routes first sign out of
 * Google, which on completion wipes the default preferences and calls AkunMember.clearCache.
 * Google sign-in is started with signInRequestCode, and onActivityResult hands the matching result
 * to handleSignInResult, which opens ActivityLogin on success.
 */
package org.ralvero.simpel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.ralvero.simpel.activity.member.ActivityLogin;
import org.ralvero.simpel.activity.member.AkunMember;
import org.ralvero.simpel.activity.member.NewRegister;
import org.ralvero.simpel.util.StatusBarHelper;

public class StepperIntro extends AppCompatActivity
{

	private ViewPager viewPager;
	private Button nextButton;

	/**
	 * Titles, descriptions and images are parallel arrays: page i shows element i of each, and
	 * pageTitles.length sets the page count, the dot count and the last-page test.
	 */
	private final String[] pageTitles = new String[]{"Ready to 'Catatan Internal Kinerja'", "Tulis yang Anda Ingat, \nIngat yang Anda Tulis", "Terbang Bersama Kenangan", "..Tenangkan Pikiran Anda.."};
	private final String[] pageDescriptions = new String[]{"Catatan Internal Kinerja dan Kehidupan Sehari-hari, rekam pekerjaan dan kenangan anda, Buat tim/grup  kerja, rekam kenangan bertemu dengan siapa, kapan dan dimana saja", "Jangan Lupakan Pekerjaan dan Kenangan Kemarin, Tulis Pekerjaan dan Kenangan anda Hari ini, Agendakan Pekerjaan dan Kenangan Untuk Esok Hari\n\nTulis Apa yang anda Kerjakan, Kerjakan apa yang anda tulis", "Kapanpun dan Dimanapun Anda Berada Rekam Pekerjaan dan Kenangan Anda, agar anda  tau apa yang Anda kerjakan kemarin, hari ini dan esok hari..  ", "Nikmati Kenangan dan Pekerjaan Anda, Bagikan Kenangan dan pekerjakan anda  pada siapa saja dan bagikan pekerjaan anda pada tim/grup!"};
	private final int[] pageImages = new int[]{R.drawable.icon1001, R.drawable.icon1001, R.drawable.icon1001, R.drawable.icon1001};

	/**
	 * Public static flag set to "1" just before ActivityLogin is opened from the login item or the
	 * login link.
	 */
	public static String loginMode = "0";
	GoogleSignInClient googleSignInClient;
	SignInButton signInButton;
	/**
	 * Request code 0 ties the Google sign-in intent to its result in onActivityResult; any other
	 * code shows a retry message.
	 */
	int signInRequestCode = 0;

	private void onCloseClick(View view)
	{
		finish();
	}

	private void onSignInClick(View view)
	{
		if (view.getId() == R.id.sign_in_button)
		{
			try
			{
				// Sign-out completes asynchronously, so the sign-in screen may open before the
				// listener below clears the preferences.
				signOutGoogle();
				startGoogleSignIn();
			}
			catch (Exception e1)
			{
				Toast.makeText(StepperIntro.this,e1.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void startGoogleSignIn()
	{
		try
		{
			Intent signInIntent = googleSignInClient.getSignInIntent();
			startActivityForResult(signInIntent, signInRequestCode);
		}
		catch (Exception e1)
		{
			Toast.makeText(StepperIntro.this,e1.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private void signOutGoogle()
	{
		googleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>()
		{
			@Override
			public void onComplete(Task<Void> task)
			{
				// Runs only after Google sign-out finishes; clear() removes every key in the
				// default preferences, including the credentials and "RegisterOfShared" read by
				// the splash screen.
				AkunMember.clearCache(StepperIntro.this);
				//hapus preferensi
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.clear();
				editor.apply();
			}
		});
	}

	private void setupBottomNavigation()
	{
		BottomNavigationView navigation = findViewById(R.id.navigation);
		navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener(){

				@Override
				public boolean onNavigationItemSelected(MenuItem item)
				{
					// Returning true marks the tapped item as selected; the login item returns
					// false only when starting ActivityLogin throws, and the manual item is
					// selected without any action.
					switch (item.getItemId())
					{
						case R.id.navigation_register:
							try
							{
								Intent i2 = new Intent(getApplicationContext(), NewRegister.class);
								startActivity(i2);
							}
							catch (Exception e1)
							{
								Toast.makeText(StepperIntro.this,"Coba Lagi dengan register!", Toast.LENGTH_SHORT).show();
							}

							return true;
						case R.id.navigation_login:
							try
							{
								signOutGoogle();
								loginMode = "1";
								startActivity(new Intent(getApplicationContext(), ActivityLogin.class));
								finish();
							}
							catch (Exception e1)
							{
								Toast.makeText(StepperIntro.this,"Coba Lagi dengan register!", Toast.LENGTH_SHORT).show();
								return false;
							}
							return true;

						case R.id.navigation_manual:
							return true;
					}
					return false;
				}
			});
	}

	private void updateDots(int current)
	{
		LinearLayout dots_layout = (LinearLayout) findViewById(R.id.layoutDots);
		// All dots are rebuilt on each call: removeAllViews drops the old ones, then one grey dot
		// per page is added.
		ImageView[] dots = new ImageView[pageTitles.length];

		dots_layout.removeAllViews();
		for (int i = 0; i < dots.length; i++)
		{
			dots[i] = new ImageView(this);
			// The 15 by 15 size and the 10 margin on each side are raw pixels, as these
			// LayoutParams take pixel values.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15,15));
			params.setMargins(10, 10, 10, 10);
			dots[i].setLayoutParams(params);
			dots[i].setImageResource(R.drawable.shape_circle);
			dots[i].setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
			dots_layout.addView(dots[i]);
		}

		// current must lie between 0 and pageTitles.length - 1, or the array index fails; for page
		// 2 of four pages, four grey dots are drawn and the third is turned orange.
		dots[current].setImageResource(R.drawable.shape_circle);
		dots[current].setColorFilter(getResources().getColor(R.color.orange_400), PorterDuff.Mode.SRC_IN);
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
	{

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

		@Override
		public void onPageScrollStateChanged(int page)
		{
		}

		@Override
		public void onPageSelected(int page)
		{
			updateDots(page);
			// With four titles the last index is 3, so only page 3 shows the GOT_IT label on
			// orange with white text; going back to any earlier page restores the grey NEXT style.
			if (page == pageTitles.length - 1)
			{
				nextButton.setText(getString(R.string.GOT_IT));
				nextButton.setBackgroundColor(getResources().getColor(R.color.orange_400));
				nextButton.setTextColor(Color.WHITE);
			}
			else
			{
				nextButton.setText(getString(R.string.NEXT));
				nextButton.setBackgroundColor(getResources().getColor(R.color.grey_10));
				nextButton.setTextColor(getResources().getColor(R.color.grey_90));
			}

		}
	};

	private void handleSignInResult(Task<GoogleSignInAccount> completedTask)
	{
		try
		{
			// getResult throws ApiException when sign-in failed, in which case only its status
			// code is logged and no screen opens.
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);
			startActivity(new Intent(getApplicationContext(), ActivityLogin.class));
		}
		catch (ApiException e)
		{
			Log.w("error", "signInResult:failed code=" + e.getStatusCode());
		}
	}

	public class WizardPagerAdapter extends PagerAdapter
	{
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated with attachToRoot false and added explicitly, so the returned view itself
			// is the page key that isViewFromObject compares by identity and destroyItem removes.
			View view = inflater.inflate(R.layout.item_stepper_wizard, container, false);
			((TextView) view.findViewById(R.id.title)).setText(pageTitles[position]);
			((TextView) view.findViewById(R.id.description)).setText(pageDescriptions[position]);
			((ImageView) view.findViewById(R.id.image)).setImageResource(pageImages[position]);
			container.addView(view);
			return view;
		}

		@Override
		public int getCount()
		{
			return pageTitles.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			View view = (View) object;
			container.removeView(view);
		}
	}

	private void initViews()
	{
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		nextButton = (Button) findViewById(R.id.btn_next);

		// Page 0 is highlighted here, before any page-change event has arrived.
		updateDots(0);

		WizardPagerAdapter adapter = new WizardPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(pageChangeListener);

		nextButton.setOnClickListener(view -> onNextClick(view));
		findViewById(R.id.bt_close).setOnClickListener(view -> onCloseClick(view));
		// Skip opens AkunMember directly and finishes this screen, without signing out of Google.
		findViewById(R.id.skiplogin).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view)
				{
					Intent i = new Intent(getApplicationContext(), AkunMember.class);
					startActivity(i);
					finish();

				}
			});
		findViewById(R.id.marilogin).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view)
				{
					// Same steps as the login item in the bottom navigation: sign out, set
					// loginMode, open ActivityLogin and close this screen.
					signOutGoogle();
					loginMode = "1";
					Intent i1 = new Intent(getApplicationContext(), ActivityLogin.class);
					startActivity(i1);
					finish();
				}
			});

	}

	private void onNextClick(View view)
	{
		// With four pages: from page 1 next is 2, below 4, so the pager moves; from page 3 next is
		// 4, so NewRegister opens and this screen finishes.
		int next = viewPager.getCurrentItem() + 1;
		if (next < pageTitles.length)
		{

			viewPager.setCurrentItem(next);

		}
		else
		{
			try
			{
				startActivity(new Intent(getApplicationContext(), NewRegister.class));
				finish();
			}
			catch (Exception ee)
			{
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			// getSignedInAccountFromIntent wraps the returned account in a Task whose failure
			// handleSignInResult raises as an ApiException.
			if (requestCode == signInRequestCode)
			{
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

				handleSignInResult(task);
			}
			else
			{
				Toast.makeText(StepperIntro.this,"Ulangi Kembali atau Klik Register", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			Toast.makeText(StepperIntro.this,"Coba Lagi!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stepper_wizard_light);
		// The navigation and pager listeners are wired before googleSignInClient exists, but they
		// only use it on user taps, after onCreate has built the client below.
		setupBottomNavigation();
		initViews();
		StatusBarHelper.setStatusBarColor(this, R.color.grey_5);
		StatusBarHelper.setSystemBarLight(this);
		try
		{
			//Authentikasi GOOGLE
			GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
			// Requests the account's email along with the default sign-in data.
			gsoBuilder.requestEmail();
			googleSignInClient = GoogleSignIn.getClient(this, gsoBuilder.build());
		}
		catch (Exception e1)
		{
			Toast.makeText(StepperIntro.this,e1.toString(), Toast.LENGTH_SHORT).show();
		}
		signInButton = (SignInButton) findViewById(R.id.sign_in_button);
		signInButton.setOnClickListener(view -> onSignInClick(view));
	}
}
