/*
 * Lets the user choose a two- or four-player game. onCreate sets up AppBrain ads and ignores
 * failures. It then stacks spacers and two buttons sized from the display, and loads a banner ad
 * into a bottom container. Each button stores its player count in the shared Singletone before
 * starting GameActivity, so the count is already set when that screen starts.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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

public class NumberOfPlayersActivity extends Activity {

	private FrameLayout container;
	Singletone s = Singletone.getClientInstance();
	Typeface font;

	AdService adsb = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try
		{
			AppBrain.init(this);
			AppBrain.getSettings();
			adsb = AppBrain.getAds(); 
		}catch(Exception e){}
		
		
		
		font = Typeface.createFromAsset(getAssets(), "LETRRG.TTF");
		
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.bgplayersnumber);
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
		setContentView(ln_ver);

		/* top spacer, then define buttons */
		TextView txt = new TextView(this);
		// Spacer sizes come from the static Singletone.screenWidth and screenHeight, while the
		// buttons use the local display sizes read just above.
		ln_ver.addView(txt, Singletone.screenWidth, Singletone.screenHeight * 27 / 100);
 
		Button btn2Players = new Button(this);
		Button btn4Players = new Button(this);
		
		btn2Players.setBackgroundResource(R.drawable.custom_btn_2_players);
		// Each button is 60% wide and 10% tall, for example 648 x 192 px on a 1080 x 1920 display.
		ln_ver.addView(btn2Players, screenWidth * 60 / 100, screenHeight * 10 / 100);

		btn4Players.setBackgroundResource(R.drawable.custom_btn_4_players);
		txt = new TextView(this);
		ln_ver.addView(txt, Singletone.screenWidth, Singletone.screenHeight * 35 / 100); 
		ln_ver.addView(btn4Players, screenWidth * 60 / 100, screenHeight * 10 / 100);
		
		txt = new TextView(this);
		ln_ver.addView(txt, Singletone.screenWidth, Singletone.screenHeight * 9 / 100);
		
		container = new FrameLayout(this);
		ln_ver.addView(container, screenWidth, screenHeight * 13 / 100);
		// Unlike the main menu, this screen loads the banner for every user name.
		loadAd();
	
		btn2Players.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Assigned before startActivity so the count is in place when the game screen
				// starts.
				s.numberOfPlayers = 2;
				Intent gameIntent = new Intent(
						NumberOfPlayersActivity.this,
						GameActivity.class);
				startActivity(gameIntent);
			}
		});
		
		btn4Players.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				s.numberOfPlayers = 4;
				Intent gameIntent = new Intent(
						NumberOfPlayersActivity.this,
						GameActivity.class);
				startActivity(gameIntent);
			}
		});
	}
	
	/**
	 * Uses the same banner setup as the main menu but different design and colour indices.
	 * Emptying the container first keeps only one banner in it.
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

		banner.setDesign(3);
		banner.setColors(4);
		container.addView(banner);
		banner.requestAd();
	}
}
