/*
 * Builds a full-screen end-of-round dialog in code: a centred black box showing the text passed
 * in, with a rate button and an OK button, both of which dismiss it. On creation it may also
 * request an AdMob interstitial, but only on every second game, and that ad shows itself as soon
 * as it finishes loading. All sizes are percentages of the panel size kept in Singletone, so that
 * size must be set before the dialog is created.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("Instantiatable")
public class DialogNewGame extends Dialog {

	EditText etName;
	char color;
	Typeface font;
	private static char[] temparr = { 'k', 'm', 'b', 't' };
	Singletone s1 = Singletone.getClientInstance();
	String txt = "";
	boolean thereIsWinner = false;
	int gamesCount;
	/**
	 * Ad unit handed in by the caller and applied to the interstitial in admobFunction.
	 */
	private String my_INTERSTITIAL_UNIT_ID;

	public DialogNewGame(Context context, String _txt, int _gamesCount, String _INTERSTITIAL_UNIT_ID) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		txt = _txt;
		gamesCount = _gamesCount;
		my_INTERSTITIAL_UNIT_ID = _INTERSTITIAL_UNIT_ID;
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the dialog is shown
	}

	private String name;
	// This is the interstitial ad.
	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ads run only for even game counts above 1: with 2, 4 or 6 the ad is requested, while 0,
		// 1 and 3 skip it.
		if (gamesCount % 2 == 0) {
			if (gamesCount > 1) {
				admobFunction();
			}
		}

		LinearLayout ln_ver = new LinearLayout(getContext());
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setGravity(Gravity.CENTER);

		
		
		setContentView(ln_ver);
		
		Button btnRate = new Button(this.getContext());
		Button btnNewGame = new Button(this.getContext());
		btnRate.setText("RATE US !!!");
		btnNewGame.setText("OK");

		TextView tv1 = new TextView(this.getContext());
		tv1.setText(txt);
		tv1.setTextSize(20);
		tv1.setTextColor(Color.WHITE);
		tv1.setGravity(Gravity.CENTER);
		LinearLayout lnButtons = new LinearLayout(this.getContext());
		lnButtons.setOrientation(LinearLayout.HORIZONTAL);
		lnButtons.setGravity(Gravity.CENTER);
		// Each button is 30% of the panel width and 12% of its height; with a 1280x720 panel that
		// is 384x86 pixels.
		lnButtons.addView(btnRate, Singletone.screenWidthPanel * 30 / 100, Singletone.screenHeightPanel * 12 / 100);
		lnButtons.addView(btnNewGame, Singletone.screenWidthPanel * 30 / 100, Singletone.screenHeightPanel * 12 / 100);
		FrameLayout fl_buttons = new FrameLayout(this.getContext());
		fl_buttons.addView(lnButtons);

		// layout buttons and details
		LinearLayout ln_TV_and_Buttons = new LinearLayout(getContext());
		ln_TV_and_Buttons.setOrientation(LinearLayout.VERTICAL);
		ln_TV_and_Buttons.setGravity(Gravity.CENTER);
		ln_TV_and_Buttons.addView(tv1);
		// Empty TextView used as a 2% by 2% gap between the message and the buttons.
		ln_TV_and_Buttons.addView(new TextView(this.getContext()), Singletone.screenWidthPanel * 2 / 100, Singletone.screenHeightPanel * 2 / 100);
		ln_TV_and_Buttons.addView(fl_buttons);
		ln_TV_and_Buttons.setBackgroundColor(Color.BLACK);

		FrameLayout fl_tv_and_btns = new FrameLayout(getContext());
		// The black box is 65% wide and 25% tall; ln_ver's CENTER gravity places it in the middle
		// of the screen.
		fl_tv_and_btns.addView(ln_TV_and_Buttons, Singletone.screenWidthPanel * 65 / 100, Singletone.screenHeightPanel * 25 / 100);

		ln_ver.addView(fl_tv_and_btns, Singletone.screenWidthPanel * 65 / 100, Singletone.screenHeightPanel * 25 / 100);

		btnRate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Go to google play for rate the game.
				String myUrl = "market://details?id=" + getContext().getPackageName();
				// The market: scheme opens this app's store page in whatever app handles that
				// scheme.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
				try {
					getContext().startActivity(i);
				} catch (ActivityNotFoundException e) {}
				// If no app handles the link, the exception is swallowed and the dialog is still
				// dismissed.
				dismissMe();
			}
		});

		btnNewGame.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dismissMe();
			}
		});
	}

	private void dismissMe() {
		dismiss();
	}

	/**
	 * Loads an new interstitial ad.
	 */
	public void loadInterstitial() {
		String android_id = Settings.Secure.getString(this.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// Requests from the emulator and from this device's ANDROID_ID are marked as test devices,
		// so they receive test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(android_id).build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Creates a new interstitial and an set it's ad listener. This also loads a
	 * new interstitial ad.
	 */
	private void admobFunction() {
		// Create an interstitial ad.
		interstitialAd = new InterstitialAd(this.getContext());
		interstitialAd.setAdUnitId(my_INTERSTITIAL_UNIT_ID);

		// Set the ad listener.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// Shows the ad the moment it has loaded, on top of this dialog.
				interstitialAd.show();
			}
		});
		// The listener is attached before loading starts, so the load callback cannot be missed.
		loadInterstitial();
	}

	public interface ReadyListener {
		public void ready(String name);
	}
}
