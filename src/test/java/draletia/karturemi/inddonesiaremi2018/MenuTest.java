/*
 * Tests the home menu, the player-count screen, the name dialog, help, the e-mail form and the
 * resource table under Robolectric. Each test builds an activity, finds its views with find,
 * clicks buttons and reads the intent the shadow recorded. Scores and name are seeded into
 * SharedPreferences before MainActivity is built, and Singletone is reset before each test.
 */
package draletia.karturemi.inddonesiaremi2018;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void freshSingletone() {
		Singletone.instance = null;
	}

	/**
	 * Walks the tree depth-first, root before children and children in index order. Results
	 * therefore come in layout order, which the button indexes rely on.
	 */
	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
		}
		return found;
	}

	private static View content(Activity a) {
		return a.findViewById(android.R.id.content);
	}

	private void save(String file, String key, int value) {
		// commit() writes synchronously, so the value is stored before the activity reads it.
		app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	private Intent clickAndNext(Activity a, Button b) {
		b.performClick();
		// Returns null when the click started no activity.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void homeReadsSavedScoresAndNameAndShowsMenuAndBanner() {
		// Each score gets a distinct value, so a swapped file or key shows up as a wrong number.
		save("wins2Players", "scoreWins2Players", 3);
		save("losses2Players", "scoreLosses2Players", 4);
		save("wins4Players", "scoreWins4Players", 5);
		save("losses4Players", "scoreLosses4Players", 6);
		app.getSharedPreferences("Name1", Context.MODE_PRIVATE).edit().putString("UserName", "Dewi").commit();

		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Singletone s = Singletone.getClientInstance();
		assertEquals(3, s.Wins2Players);
		assertEquals(4, s.Losses2Players);
		assertEquals(5, s.Wins4Players);
		assertEquals(6, s.Losses4Players);
		assertEquals("Dewi", s.UserName);
		assertEquals(app.getPackageName(), s.packageName);
		assertTrue(Singletone.screenWidth > 0);
		assertEquals(5, find(content(a), Button.class).size());
		assertEquals(1, find(content(a), AppBrainBanner.class).size());
	}

	@Test
	public void homeShowsNoBannerForTheDeveloperName() {
		// The name stored here is one for which the home screen leaves out the banner.
		app.getSharedPreferences("Name1", Context.MODE_PRIVATE).edit().putString("UserName", "devuser").commit();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(find(content(a), AppBrainBanner.class).isEmpty());
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Button> b = find(content(a), Button.class);
		// laid out as: play, rate, help, name, more apps
		assertEquals(NumberOfPlayersActivity.class.getName(), clickAndNext(a, b.get(0)).getComponent().getClassName());
		assertEquals(HelpActivity.class.getName(), clickAndNext(a, b.get(2)).getComponent().getClassName());
		assertEquals(EnterNameDialogActivity.class.getName(), clickAndNext(a, b.get(3)).getComponent().getClassName());

		// The more-apps button opens a developer page with ACTION_VIEW.
		Intent more = clickAndNext(a, b.get(4));
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().contains("developer?id="));

		// Rate starts nothing at first but asks in a dialog. Only its positive button, once the
		// main looper runs, opens the store page.
		assertNull(clickAndNext(a, b.get(1)));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
	}

	@Test
	public void homeBackFinishes() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void numberOfPlayersSetsTheCountAndStartsTheGame() {
		NumberOfPlayersActivity a = Robolectric.buildActivity(NumberOfPlayersActivity.class).setup().get();
		List<Button> b = find(content(a), Button.class);
		int[] counts = { 2, 4 };
		// The first two buttons choose 2 and 4 players. Each sets the count on the activity's
		// Singletone and starts the game.
		for (int i = 0; i < 2; i++) {
			Intent next = clickAndNext(a, b.get(i));
			assertEquals(counts[i], a.s.numberOfPlayers);
			assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void nameDialogSavesTheNameThatHomeReadsBack() {
		// The home screen is built first so Singletone is set up before the name dialog runs.
		Robolectric.buildActivity(MainActivity.class).setup();
		EnterNameDialogActivity a = Robolectric.buildActivity(EnterNameDialogActivity.class).setup().get();
		MyCustomDialog dialog = (MyCustomDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.name_box)).setText("Putu");
		// This button must save the name, close the dialog and finish the activity.
		dialog.findViewById(R.id.button01).performClick();
		assertTrue(a.isFinishing());
		assertFalse(dialog.isShowing());
		assertEquals("Putu", app.getSharedPreferences("Name1", Context.MODE_PRIVATE).getString("UserName", null));

		// The reset forces the name to come back from SharedPreferences rather than from memory.
		Singletone.instance = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("Putu", Singletone.getClientInstance().UserName);
	}

	@Test
	public void helpShowsTheInstructions() {
		HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
		List<TextView> texts = find(content(a), TextView.class);
		// The view at index 0 is the title and the one at index 2 holds the body text.
		assertEquals("Instructions", texts.get(0).getText().toString());
		assertTrue(texts.get(2).getText().toString().contains("Tap on the stockpile"));
	}

	@Test
	public void emailSendHandsTheFieldsToAChooser() {
		Email a = Robolectric.buildActivity(Email.class).setup().get();
		((EditText) a.findViewById(R.id.editTextTo)).setText("dev@example.com");
		((EditText) a.findViewById(R.id.editTextSubject)).setText("Hi");
		((EditText) a.findViewById(R.id.editTextMessage)).setText("Nice game");
		Intent chooser = clickAndNext(a, (Button) a.findViewById(R.id.buttonSend));
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "dev@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Nice game", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void everyIdInRJavaNamesItsOwnResource() throws Exception {
		// For each nested class of R, every id must resolve back to its own field name and
		// resource type, so a mismatched id fails on its name.
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				assertEquals(f.getName(), app.getResources().getResourceEntryName(id));
				assertEquals(type.getSimpleName(), app.getResources().getResourceTypeName(id));
			}
		}
	}
}
