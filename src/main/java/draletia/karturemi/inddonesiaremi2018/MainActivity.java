/*
 * Builds the main menu entirely in code and loads saved state into the shared Singletone. onCreate
 * first sets up the AppBrain ad service, ignoring any failure. It then copies win and loss counts
 * and the user name from SharedPreferences into the singleton, and records the screen size and
 * package name there. Next it lays out buttons and spacers sized as integer percentages of the
 * display. Finally it wires each button to start another activity or open a store page, and loads
 * a banner ad unless the stored name is "devuser".
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;

public class MainActivity extends Activity {

	/**
	 * Holds the banner ad; loadAd empties it and then adds a fresh banner.
	 */
	private FrameLayout container;

	/**
	 * Shared singleton instance; onCreate writes the scores, user name, context and package name
	 * into its fields.
	 */
	Singletone s = Singletone.getClientInstance();
	Typeface font;

	/**
	 * Stays null if any AppBrain setup call in onCreate throws.
	 */
	AdService adsb = null;

	@Override
	public void onBackPressed() {
		// Default back handling runs first, then an interstitial is requested, and finish ends
		// this activity.
		super.onBackPressed();
		AppBrain.getAds().showInterstitial(MainActivity.this);
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Any exception from ad setup is swallowed so the menu still builds without ads.
		try
		{
			AppBrain.init(this);
			AppBrain.getAds().setPopupBorder(Color.parseColor("#145214"),AdService.BorderSize.MEDIUM);
			AppBrain.getSettings();
			adsb = AppBrain.getAds(); 
		}catch(Exception e){}
	
		s.myContext = getApplicationContext();

		// Each score lives in its own preferences file under its own key. A missing count reads as
		// 0, and a missing name reads as "Guest".
		SharedPreferences settings = getApplicationContext()
				.getSharedPreferences("wins2Players", MODE_PRIVATE);
		s.Wins2Players = settings.getInt("scoreWins2Players", 0);
		settings = getApplicationContext()
				.getSharedPreferences("losses2Players", MODE_PRIVATE);
		s.Losses2Players = settings.getInt("scoreLosses2Players", 0);

		settings = getApplicationContext().getSharedPreferences("wins4Players",
				MODE_PRIVATE);
		s.Wins4Players = settings.getInt("scoreWins4Players", 0);
		settings = getApplicationContext().getSharedPreferences(
				"losses4Players", MODE_PRIVATE);
		s.Losses4Players = settings.getInt("scoreLosses4Players", 0);

		settings = getApplicationContext()
				.getSharedPreferences("Name1", MODE_PRIVATE);
		s.UserName = settings.getString("UserName", "Guest");

		font = Typeface.createFromAsset(getAssets(), "NothingYouCouldSay.ttf");
		 
		
		// Every size below is an integer percentage of these pixel sizes. For example, a 1920 px
		// tall screen gives a top spacer of 1920 * 20 / 100 = 384 px.
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		Singletone.setScreenSize(screenWidth, screenHeight);

		s.packageName = getPackageName();

		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.bgmain);
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
		setContentView(ln_ver);

		/* top spacer, then define buttons */
		TextView txt = new TextView(this);
		ln_ver.addView(txt, screenWidth, screenHeight * 20 / 100);

		Button btnStart = new Button(this);
		Button btnHelp = new Button(this);
		Button btnNoAds = new Button(this);
		Button btnMoreApps = new Button(this);
		Button btnUpdateName = new Button(this);
		Button btnReview = new Button(this);

		btnReview.setBackgroundResource(R.drawable.custom_btn_rate);
		btnStart.setBackgroundResource(R.drawable.custom_btn_play);
		btnMoreApps.setBackgroundResource(R.drawable.custom_btn_moreapps);
		btnHelp.setBackgroundResource(R.drawable.custom_btn_help);
		btnUpdateName.setBackgroundResource(R.drawable.custom_btn_setting);

		/* Linear layout for the main three buttons */
		LinearLayout ln_Buttons = new LinearLayout(this);
		ln_Buttons.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ln_Buttons.setOrientation(LinearLayout.HORIZONTAL);
		// The row holds a half gap, then three buttons separated by full gaps. On a 1000 px wide
		// screen that is 15 + 300 + 30 + 300 + 30 + 300 = 975 px, leaving 25 px at the right.
		int buttonsHeight = screenHeight * 20 / 100;
		int space_width = screenWidth * 3 / 100;
		int buttonWidth = screenWidth * 30 / 100;

		txt = new TextView(this);
		ln_Buttons.addView(txt, space_width / 2, buttonsHeight);

		ln_Buttons.addView(btnStart, buttonWidth, buttonsHeight);

		txt = new TextView(this);
		ln_Buttons.addView(txt, space_width, buttonsHeight);

		ln_Buttons.addView(btnReview, buttonWidth, buttonsHeight);

		txt = new TextView(this);
		ln_Buttons.addView(txt, space_width, buttonsHeight);

		ln_Buttons.addView(btnHelp, buttonWidth, buttonsHeight);

		FrameLayout frameButtons = new FrameLayout(this);
		// The frame and row are 30% of the screen height while the buttons are 20%, so 10% of
		// empty space sits under the buttons inside the frame.
		frameButtons.addView(ln_Buttons, screenWidth, screenHeight * 30 / 100);
		ln_ver.addView(frameButtons, screenWidth, screenHeight * 30 / 100);

		/* adding the settings and more-apps buttons */
		txt = new TextView(this);
		ln_ver.addView(txt, screenWidth, screenHeight * 19 / 100);

		LinearLayout ln_emailAndReview = new LinearLayout(this);
		ln_emailAndReview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ln_emailAndReview.setOrientation(LinearLayout.HORIZONTAL);
		
		Button btnEmail = new Button(this);
		
		// The second row puts the settings and more-apps buttons, each 23% wide, around a 4% gap.
		// It is centred by the gravity set just after.
		ln_emailAndReview.addView(btnUpdateName, screenWidth * 23 / 100,
				screenHeight * 16 / 100);
		txt = new TextView(this);
		ln_emailAndReview.addView(txt, screenWidth * 4 / 100,
				screenHeight * 16 / 100);
		ln_emailAndReview.addView(btnMoreApps, screenWidth * 23 / 100,
				screenHeight * 16 / 100);
		ln_emailAndReview.setGravity(Gravity.CENTER);

		FrameLayout frame_emailAndReview = new FrameLayout(this);
		frame_emailAndReview.addView(ln_emailAndReview);
		ln_ver.addView(frame_emailAndReview);
		
			// A 5% spacer separates the buttons from the 12%-tall banner container at the bottom.
			container = new FrameLayout(this);
			txt = new TextView(this);
			ln_ver.addView(txt, screenWidth, screenHeight * 5 / 100);
			ln_ver.addView(container, screenWidth, screenHeight * 12 / 100);
	// The name was read from preferences above, so the banner is skipped only when that stored
	// name is exactly "devuser".
	if (!s.UserName.equals("devuser"))
	{
			loadAd();
	}
		
		// Starts the player-count screen, which sets the number of players before a game begins.
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						NumberOfPlayersActivity.class);
				startActivity(intent);
			}
		});
		
		btnNoAds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // This is a market: URI. If no installed app handles it, the
				 // ActivityNotFoundException is caught and the tap does nothing.
				 final String myUrl = "market://details?id=devuser.pack.rummypaid";
				 Intent i = new Intent(Intent.ACTION_VIEW,
						 Uri.parse(myUrl) );
						       try {
						       startActivity(i);
						       } catch (ActivityNotFoundException e) {}
			}
		});

		btnUpdateName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						EnterNameDialogActivity.class);
				startActivity(intent);
			}
		});
		
		
		btnMoreApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the developer's store listing through whatever app handles this web URL.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW)
			    .setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Developer"));
				startActivity(goToMarket);
			}
		});

		btnHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						HelpActivity.class);
				startActivity(intent);

			}
		});
		
		btnEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Only the positive button acts. Cancel shares this listener but matches no case,
				 // so the dialog simply closes.
				 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				            case DialogInterface.BUTTON_POSITIVE:
								Intent intent2 = new Intent(MainActivity.this, Email.class);
								startActivity(intent2);
				                break;
				            }
				        }
				    };

				    new AlertDialog.Builder(MainActivity.this).setMessage("We would be very happy if you will help us improving this application!")
				    .setPositiveButton("Send E-mail", dialogClickListener)
				    .setNegativeButton("Cancel", dialogClickListener).show();
			}
		});

		btnReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Like the email dialog, only the positive button does anything.
				 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				            case DialogInterface.BUTTON_POSITIVE:
				            	// Opens this app's own store page; nothing opens if no app can
				            	// handle market: links.
				            	String myUrl = "market://details?id=" + getPackageName();
								 Intent i = new Intent(Intent.ACTION_VIEW,
										 Uri.parse(myUrl) );
										       try {
										       startActivity(i);
										       } catch (ActivityNotFoundException e) {}
				                break;
				            }
				        }
				    };

				    new AlertDialog.Builder(MainActivity.this).setMessage("If you liked this application, we would be very happy if you will rate us at the market!")
				    .setPositiveButton("Rate", dialogClickListener)
				    .setNegativeButton("Cancel", dialogClickListener).show();
			}
		});
	}

	/**
	 * Empties the container first, so calling this again never stacks banners. It then builds a
	 * banner with a listener whose callbacks do nothing, sets fixed title, button-text, design and
	 * colour indices, adds the banner and requests an ad.
	 */
	private void loadAd() { 
		container.removeAllViews();
	 
		AppBrainBanner banner = new AppBrainBanner(this);
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onAdRequestDone(boolean adsWereShown) {
			}
			@Override
			public void onClick() {
			}
		});

		banner.setTitleIndex(0);
		banner.setButtonTextIndex(2);

		banner.setDesign(4);
		banner.setColors(5);
		container.addView(banner);
		banner.requestAd();
	}
}
