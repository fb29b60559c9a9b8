/*
 * Shows the game's rules as a scrolling text page built entirely in code. A vertical layout with a
 * background image holds a title band over a fixed-height scroll area, both sized as fractions of
 * the display in pixels. The rules are one long string assembled by concatenation, followed by
 * short notes on dragging a card to the discard pile and tapping the stock pile.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class HelpActivity extends Activity {

	Typeface font;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.helpbg);
		setContentView(ln_ver);

		TextView tvTitle = new TextView(this);
		tvTitle.setText("Instructions");
		tvTitle.setTextColor(Color.parseColor("#091821"));
		tvTitle.setTextSize(35);
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setTypeface(font);
		// The title band is the full width and 20% of the height; on a 1280-pixel-tall display
		// that is 256 pixels.
		ln_ver.addView(tvTitle, screenWidth, screenHeight * 20 / 100);

		TextView tvHelp = new TextView(this);
		String textTerms = "";
		// Each block appends one part of the rules; the embedded newlines start the section
		// headings and bullet notes on their own lines.
		textTerms += ("\nThis game is for 2 players that each player gets 10 cards\n" + "The deck is with 52 cards.in each suit rank, from low to high: Ace 2 3 4 5 6 7 8 9 10 Jack Queen King\n"+
				"\nPlay\n" + "Each turn consists of the following parts:\n" + "The Draw.");
		textTerms += (" You must begin by taking one card from either the top of the Stock pile or the top card on the discard pile, and adding it to your hand. "
				+ "The discard pile is face up, so you can see in advance what you are getting. "
				+ "The stock is face down, so if you choose to draw from the stock you do not see the card until after you have committed yourself to take it. "
				+ "If you draw from the stock, you add the card to your hand without showing it to the other players.\n"
				+ "The Discard ");
		textTerms += ("At the end of your turn, one card must be discarded from your hand and placed on top of the discard pile face up. "
				+ "If you began your turn by picking up the top card of the discard pile you are not allowed to end that turn by discarding the same card, leaving the pile unchanged - you must discard a different card. "
				+ "You may however pick up the discard on one turn and discard that same card at a later turn. "
				+ "If you draw a card from the stock, it can be discarded on the same turn if you wish.\n"
				+ "If the stock pile has run out and the next player does not want to take the discard, the discard pile is turned over, without shuffling, to form a new stock, and play continues - but see the variations section for a discussion of alternatives and problems that can arise.");
		textTerms += ("\n\nWinner\n" + "A player wins an individual hand by Getting rid of your last card, if you've got all sets in your hand before the computer does and discard the last card then you win!");
		textTerms += ("\n * Drag card to the discard pile for put there cards.\n");
		textTerms += ("\n * Tap on the stockpile for taking card from there.\n");
		textTerms += ("\nEnjoy!");

		tvHelp.setText(textTerms);
		tvHelp.setTextSize((float) (screenHeight * 2.5 / 100));
		tvHelp.setTextColor(Color.parseColor("#091821"));
		// The last setTextSize call wins, so the help text ends up at 20 sp.
		tvHelp.setTextSize(20);

		LinearLayout lineartvHelp = new LinearLayout(this);
		lineartvHelp.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		lineartvHelp.setOrientation(LinearLayout.HORIZONTAL);
		// An empty view 5% of the width wide sits left of the text as an indent; it is 1% tall.
		lineartvHelp.addView(new TextView(this), screenWidth * 5 / 100, screenHeight * 1 / 100);
		lineartvHelp.addView(tvHelp);
		lineartvHelp.setGravity(Gravity.FILL_HORIZONTAL);

		ScrollView sv = new ScrollView(this);
		sv.setVerticalScrollBarEnabled(true);
		sv.setHorizontalScrollBarEnabled(false);
		// The text and its indent are wrapped in one LinearLayout because a ScrollView takes a
		// single direct child.
		sv.addView(lineartvHelp);

		FrameLayout frameHelpTV = new FrameLayout(this);
		// The scroll area is the full width and 75% of the height, so with the title's 20% the
		// page fills 95% of the screen; longer text scrolls inside it.
		frameHelpTV.addView(sv, screenWidth, screenHeight * 75 / 100);

		ln_ver.addView(frameHelpTV);

		// end tvHelp
	}
}
