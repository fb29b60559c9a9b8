/*
 * Hosts the game screen: it hands the screen size to Singletone, puts the Panel under a top banner
 * strip, and wires the ads. onCreate stores this activity and the interstitial unit id in
 * Singletone, asks AppBrain for an interstitial, and hides the whole layout for three seconds
 * before showing it. Back asks for confirmation before finishing, and onDestroy drops the stored
 * activity reference.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GameActivity extends Activity {
	/**
	 * Shared singleton that receives the interstitial unit id and this activity as a context.
	 */
	Singletone s = Singletone.getClientInstance();

	/**
	 * Created on the main thread, so the delayed Runnable below runs on the UI thread and may
	 * touch views.
	 */
	Handler handler = new Handler();
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the singleton keeps no finished table alive
		if (s.contextForAppBrain == this) s.contextForAppBrain = null;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Only the Yes button ends the activity; No just closes the dialog.
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					// Yes button clicked
					finish(); // EXIT THE GAME
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					// No button clicked
					break;
				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure do you want to exit?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener)
				.show();
	}

	private InterstitialAd interstitialAd;
	private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";
	private FrameLayout container;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// interstitial
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);

		// Set the ad listener.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The interstitial is shown as soon as it has loaded.
				interstitialAd.show();
			}
		});
		s.INTERSTITIAL_UNIT_ID = INTERSTITIAL_UNIT_ID;
		s.contextForAppBrain=this;
		// AppBrain is asked to show its own interstitial over this activity during startup.
		AppBrain.getAds().showInterstitial(this);

		// end interstitial

		// ***************** Get Screen Size ******************
		Display display = getWindowManager().getDefaultDisplay();
		// Display size in pixels, passed to Singletone before the Panel is constructed.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		Singletone.setScreenSizePanel(screenWidth, screenHeight);

		Panel GameviewPanel = new Panel(this);

		RelativeLayout layout = new RelativeLayout(this);
		// Add gameView to layout
		layout.addView(GameviewPanel);

		// SHOW BANNER
		
		adView = new AdView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(lp);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		container = new FrameLayout(this);
		// The banner strip spans the full width and 11% of the height, e.g. 211 pixels on a
		// 1920-pixel-tall screen; added after the Panel, it is drawn on top of it at the top-left.
		layout.addView(container, screenWidth, screenHeight * 11 / 100);
		loadAd();
		


		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("ca-app-pub-0000000000000000/0000000002").build();
		adView.loadAd(adRequest);
		setContentView(layout);

		// The game layout stays hidden until the Runnable posted below runs 3000 ms later.
		layout.setVisibility(View.GONE);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				layout.setVisibility(View.VISIBLE);
			}
		}, 3000);

	}
	

	/**
	 * Loads an new interstitial ad.
	 */
	public void loadInterstitial() {
		// The emulator and this device's ANDROID_ID are registered as test devices for the
		// request.
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(android_id).build();
		interstitialAd.loadAd(adRequest);
	}

	private void loadAd() {
		// Clearing the container first keeps only one banner in the strip if loadAd is called
		// again.
		container.removeAllViews();

		final AppBrainBanner banner = new AppBrainBanner(this);
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onAdRequestDone(boolean adReceived) {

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
		// The ad is requested only after the banner is attached to the container.
		banner.requestAd();
	}

}
