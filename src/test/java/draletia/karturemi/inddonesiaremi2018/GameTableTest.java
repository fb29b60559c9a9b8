/*
 * Drives GameActivity's Panel as a user would, under Robolectric. startGame opens the home screen
 * and then the table, and hands each test the Panel. Touches go straight to Panel.onTouchEvent.
 * Turns are passed on by other threads, so tests poll panel.activePlayer against a deadline rather
 * than expecting changes at once. Reads and edits of the card lists happen under the lock of
 * panel.getHolder(). Private rules are reached by reflection, and Singletone is reset before each
 * test so no state carries over.
 */
package draletia.karturemi.inddonesiaremi2018;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTableTest {

	/**
	 * Kept so a test can drive the table through pause, stop and destroy.
	 */
	private ActivityController<GameActivity> table;
	private GameActivity game;
	private Panel panel;

	@Before
	public void freshSingletone() {
		Singletone.instance = null;
	}

	/**
	 * Stops the frame drawing that surfaceCreated started. panel is still null when a test failed
	 * before startGame.
	 */
	@After
	public void stopFrames() {
		if (panel != null) panel.surfaceDestroyed(panel.getHolder());
	}

	/** Starts the app as a user does: home screen, then a table for the given number of players. */
	private void startGame(int players, boolean frames) {
		// Building the home screen first fills Singletone with what it loads, as MenuTest checks,
		// before the player count is set on that same instance.
		Robolectric.buildActivity(MainActivity.class).setup();
		Singletone.getClientInstance().numberOfPlayers = players;
		table = Robolectric.buildActivity(GameActivity.class).setup();
		game = table.get();
		panel = MenuTest.find(game.findViewById(android.R.id.content), Panel.class).get(0);
		// Only tests that play turns create the surface. The others inspect the dealt state or
		// call Panel methods directly.
		if (frames) panel.surfaceCreated(panel.getHolder());
	}

	/**
	 * Polls every 10 ms for up to 20 seconds and fails with the player's number once the deadline
	 * passes.
	 */
	private void awaitTurn(int player) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (panel.activePlayer != player) {
			assertTrue("turn " + player + " never came", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		panel.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void tap(Graphic g) {
		// The 2-pixel offset puts the touch just inside the card's top-left corner, so the hit
		// test lands on that card.
		touch(MotionEvent.ACTION_DOWN, g.getCoordinates().getX() + 2, g.getCoordinates().getY() + 2);
		touch(MotionEvent.ACTION_UP, g.getCoordinates().getX() + 2, g.getCoordinates().getY() + 2);
	}

	private void drag(Graphic card, int toX, int toY) {
		touch(MotionEvent.ACTION_DOWN, card.getCoordinates().getX() + 2, card.getCoordinates().getY() + 2);
		// A single MOVE jumps straight to the target, and the UP there drops the card.
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/**
	 * The last element is the card on top. It throws on an empty pile.
	 */
	private Graphic top(ArrayList<Graphic> pile) {
		return pile.get(pile.size() - 1);
	}

	private void discard(Graphic card) {
		Graphic pile = top(panel.tableShowCardList);
		// Drops the card on the touch point of the pile's top card, which is how a discard is
		// made.
		drag(card, pile.getCoordinates().getTouchedX(), pile.getCoordinates().getTouchedY());
	}

	/** How often each card is on the table or in a hand. */
	private Map<String, Integer> deck() {
		// Counts under the holder lock, as the tests do when changing lists, so it sees one
		// consistent state.
		synchronized (panel.getHolder()) {
			Map<String, Integer> count = new HashMap<>();
			List<Graphic> all = new ArrayList<>(panel.tableHideCardList);
			all.addAll(panel.tableShowCardList);
			for (Player p : panel.players) all.addAll(p.CardList);
			for (Graphic g : all) {
				// Entries with no picture name are not cards and are left out.
				if (g.getPicName() != null) count.merge(g.getPicName(), 1, Integer::sum);
			}
			return count;
		}
	}

	/**
	 * Expects 52 distinct names, each seen once per deck. For example, 4 players use 2 decks, so
	 * every name must appear exactly twice.
	 */
	private void assertWholeDecks(int decks) {
		Map<String, Integer> count = deck();
		assertEquals(52, count.size());
		for (Map.Entry<String, Integer> e : count.entrySet()) {
			assertEquals(e.getKey(), decks, (int) e.getValue());
		}
	}

	private Graphic card(int number, String shape) {
		Bitmap face = panel.players[0].CardList.get(0).getBitmap();
		// The face is borrowed from a dealt card. The name is "zz" plus the number plus the suit's
		// first letter, so card(13, "lev") is named "zz13l".
		return new Graphic(face, number, shape, "zz" + number + shape.charAt(0), 0, 0);
	}

	private ArrayList<Graphic> hand(Graphic... cards) {
		return new ArrayList<>(Arrays.asList(cards));
	}

	/** Two runs, four 13s and three 5s: a winning hand in this order and in arrangeCards' order. */
	private ArrayList<Graphic> winningHand() {
		// Indexes 0–2 and 3–5 are the runs, 6–9 the 13s and 10–12 the 5s; determineIfWonRules
		// edits these positions.
		return hand(card(2, "yaalom"), card(3, "yaalom"), card(4, "yaalom"), card(9, "yaalom"), card(10, "yaalom"),
				card(11, "yaalom"), card(13, "lev"), card(13, "ale"), card(13, "tiltan"), card(13, "yaalom"),
				card(5, "lev"), card(5, "ale"), card(5, "tiltan"));
	}

	private List<String> texts(android.app.Dialog d) {
		List<String> t = new ArrayList<>();
		for (TextView v : MenuTest.find(d.getWindow().getDecorView(), TextView.class)) t.add(v.getText().toString());
		return t;
	}

	/**
	 * Throws AssertionError when no button carries the text, so a missing button fails the test.
	 */
	private Button button(android.app.Dialog d, String text) {
		for (Button b : MenuTest.find(d.getWindow().getDecorView(), Button.class)) {
			if (b.getText().toString().equals(text)) return b;
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void dealGivesThirteenEachOneFaceUpAndTheRestOnTheStock() {
		// Each pair is {players, decks}. With 2 players the stock holds 52 − 1 − 26 = 25 cards;
		// with 4 players it holds 104 − 1 − 52 = 51.
		int[][] cases = { { 2, 1 }, { 4, 2 } };
		for (int[] c : cases) {
			startGame(c[0], false);
			for (Player p : panel.players) assertEquals(13, p.CardList.size());
			assertEquals(2, panel.tableShowCardList.size()); // the pile's shadow and one card
			assertEquals(52 * c[1] - 1 - 13 * c[0], panel.tableHideCardList.size());
			assertWholeDecks(c[1]);
		}
	}

	@Test
	public void userDrawsDiscardsAndSorts() throws Exception {
		startGame(2, true);
		awaitTurn(0);
		ArrayList<Graphic> mine = panel.players[0].CardList;

		Graphic moved = mine.get(0);
		int x = moved.getCoordinates().getX(), y = moved.getCoordinates().getY();
		// Dropping a card on a spot that is neither pile must leave it exactly where it started.
		drag(moved, 10, 60);
		assertEquals(x, moved.getCoordinates().getX());
		assertEquals(y, moved.getCoordinates().getY());

		Graphic faceUp = top(panel.tableShowCardList);
		// Tapping the face-up card draws it into the hand and uncovers the card beneath it.
		tap(faceUp);
		assertEquals(14, mine.size());
		assertSame(faceUp, top(mine));
		assertNotSame(faceUp, top(panel.tableShowCardList));

		int stock = panel.tableHideCardList.size();
		// A second draw in the same turn is refused, so both the hand and the stock keep their
		// sizes.
		tap(top(panel.tableHideCardList));
		assertEquals(14, mine.size());
		assertEquals(stock, panel.tableHideCardList.size());

		Graphic out = mine.get(3);
		discard(out);
		assertEquals(13, panel.players[0].CardList.size());
		assertSame(out, top(panel.tableShowCardList));
		// The discard passes the turn at once to player 1, which later hands it back.
		assertEquals(1, panel.activePlayer);
		awaitTurn(0);

		tap(top(panel.tableHideCardList));
		assertEquals(14, panel.players[0].CardList.size());

		// Swaps in a known hand. Sorting must put the run 9–10–11 first, then the three 5s, then
		// the pair of 7s, then the loose cards.
		panel.players[0].CardList = hand(card(9, "yaalom"), card(5, "lev"), card(10, "yaalom"), card(7, "ale"),
				card(5, "ale"), card(2, "tiltan"), card(11, "yaalom"), card(5, "tiltan"), card(3, "ale"),
				card(12, "ale"), card(7, "tiltan"), card(13, "lev"), card(14, "ale"));
		Graphic sort = null;
		for (Graphic b : panel.buttonList) if (b.getPicName().equals("btn_sort")) sort = b;
		tap(sort);
		List<Integer> numbers = new ArrayList<>();
		for (Graphic g : panel.players[0].CardList) numbers.add(g.getCardNumber());
		assertEquals(Arrays.asList(9, 10, 11, 5, 5, 5, 7, 7, 2, 3, 12, 13, 14), numbers);
	}

	/**
	 * Records each change of activePlayer, without repeats, until the turn is back at 0, within 30
	 * seconds. Every hand must then be back to 13 cards and the deck must be whole.
	 */
	private void playOneRound(int players, List<Integer> expectedTurns) throws Exception {
		startGame(players, true);
		awaitTurn(0);
		tap(top(panel.tableHideCardList));
		discard(panel.players[0].CardList.get(0));
		List<Integer> turns = new ArrayList<>();
		long end = System.currentTimeMillis() + 30000;
		while (turns.isEmpty() || turns.get(turns.size() - 1) != 0) {
			assertTrue("turns seen " + turns, System.currentTimeMillis() < end);
			int now = panel.activePlayer;
			if (turns.isEmpty() || turns.get(turns.size() - 1) != now) turns.add(now);
			Thread.sleep(5);
		}
		assertEquals(expectedTurns, turns);
		for (Player p : panel.players) assertEquals(13, p.CardList.size());
		// Two players play with one deck and four players with two.
		assertWholeDecks(players / 2);
	}

	@Test
	public void computersPlayTheirTurnsAndHandTheTurnBack() throws Exception {
		playOneRound(2, Arrays.asList(1, 0));
		// Stops the first table's frames, since startGame replaces panel and the @After hook would
		// reach only the second table.
		panel.surfaceDestroyed(panel.getHolder());
		playOneRound(4, Arrays.asList(1, 2, 3, 0));
	}

	private int saved(String file, String key) {
		// Returns -1 when the key was never saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
	}

	private DialogNewGame roundEndDialog() {
		// Runs the work posted to the main thread so the dialog is shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return (DialogNewGame) ShadowDialog.getLatestDialog();
	}

	private void assertNewRound() {
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(panel.isBtnContinueVisible);
		for (Player p : panel.players) assertEquals(13, p.CardList.size());
		assertWholeDecks(1);
	}

	@Test
	public void roundEndsWithAWinOrALossAndItsDialogDealsAgain() throws Exception {
		startGame(2, true);
		Singletone s = Singletone.getClientInstance();
		awaitTurn(0);
		Graphic last = card(7, "lev");
		ArrayList<Graphic> mine = winningHand();
		mine.add(last);
		// Holds the winning 13 plus one extra 7. Discarding that 7 leaves a winning hand and ends
		// the round as a win.
		panel.players[0].CardList = mine;
		discard(last);
		DialogNewGame end = roundEndDialog();
		assertTrue(texts(end).contains("YOU WIN!!!"));
		assertEquals(1, s.Wins2Players);
		assertEquals(1, saved("wins2Players", "scoreWins2Players"));
		// OK must close the dialog and deal a fresh round.
		button(end, "OK").performClick();
		assertNewRound();

		awaitTurn(0);
		tap(top(panel.tableHideCardList));
		synchronized (panel.getHolder()) {
			// Under the lock, the computer gets the winning 13 and a 7 is put on top of the stock.
			// The test then waits for a round-end dialog that reports a loss.
			panel.players[1].CardList = winningHand();
			panel.tableHideCardList.add(card(7, "lev"));
		}
		discard(panel.players[0].CardList.get(0));
		long until = System.currentTimeMillis() + 20000;
		// Keeps fetching the latest dialog until it is a new object rather than the win dialog,
		// for up to 20 seconds.
		for (DialogNewGame won = end; end == won; end = roundEndDialog()) {
			assertTrue("the computer did not win", System.currentTimeMillis() < until);
			Thread.sleep(10);
		}
		assertTrue(texts(end).contains("YOU LOSE!!!"));
		assertEquals(1, s.Losses2Players);
		assertEquals(1, saved("losses2Players", "scoreLosses2Players"));
		// This button opens the store page for the package, and the round is still dealt again.
		button(end, "RATE US !!!").performClick();
		Intent rate = shadowOf(game).getNextStartedActivity();
		assertEquals("market://details?id=" + game.getPackageName(), rate.getDataString());
		assertNewRound();
	}

	/** The computer players' threads, found by the Panel code they run. */
	private List<Thread> computerThreads() {
		List<Thread> found = new ArrayList<>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement f : t.getValue()) {
				// Matches stack frames of classes nested in Panel, whose names carry "$". One
				// matching frame is enough to count the thread.
				if (f.getClassName().startsWith(Panel.class.getName() + "$")) {
					found.add(t.getKey());
					break;
				}
			}
		}
		return found;
	}

	@Test
	public void backAsksBeforeLeavingTheTableAndLeavingEndsTheComputersThread() throws Exception {
		// Threads left over from earlier tests are noted first, so only this table's computer
		// thread remains in the count.
		List<Thread> before = computerThreads();
		startGame(2, false);
		// Gives the computer thread time to start.
		Thread.sleep(100);
		List<Thread> computers = computerThreads();
		computers.removeAll(before);
		assertEquals(1, computers.size());
		// "No" must leave the activity running; "yes" must finish it.
		for (boolean yes : new boolean[] { false, true }) {
			game.onBackPressed();
			AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Are you sure do you want to exit?", shadowOf(ask).getMessage().toString());
			ask.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(yes, game.isFinishing());
		}
		table.pause().stop().destroy();
		// Waits up to 5 seconds for the computer thread to end after the activity is destroyed.
		computers.get(0).join(5000);
		assertFalse(computers.get(0).isAlive());
	}

	@Test
	public void emptyStockIsRefilledFromTheDiscardPileWhenAFrameIsDrawn() {
		startGame(2, false);
		Graphic faceUp;
		synchronized (panel.getHolder()) {
			// Moves the whole stock onto the discard pile. Of the 26 cards now on the pile,
			// drawing a frame returns 24 to the stock and leaves the shadow plus two cards, with
			// the top card unchanged.
			panel.tableShowCardList.addAll(panel.tableHideCardList);
			panel.tableHideCardList.clear();
			faceUp = top(panel.tableShowCardList);
			// onDraw is called directly, on a bitmap the size of the panel, while the lock is
			// still held.
			panel.onDraw(new Canvas(Bitmap.createBitmap(Singletone.screenWidthPanel, Singletone.screenHeightPanel,
					Bitmap.Config.ARGB_8888)));
		}
		assertEquals(24, panel.tableHideCardList.size());
		assertEquals(3, panel.tableShowCardList.size());
		assertSame(faceUp, top(panel.tableShowCardList));
		assertWholeDecks(1);
	}

	@Test
	public void determineIfWonRules() throws Exception {
		startGame(2, false);
		Method rule = Panel.class.getDeclaredMethod("determineIfWon", ArrayList.class);
		rule.setAccessible(true);
		assertEquals(true, rule.invoke(panel, winningHand()));

		ArrayList<Graphic> stray = winningHand();
		// Each broken copy must lose. Here a 6 breaks the set of 5s; next, a 4 of another suit
		// breaks the first run; then a last group of only two 5s; then a lone 5.
		stray.set(10, card(6, "lev"));
		ArrayList<Graphic> mixedRun = winningHand();
		mixedRun.set(2, card(4, "lev"));
		ArrayList<Graphic> shortLast = winningHand();
		shortLast.remove(12);
		ArrayList<Graphic> loneLast = winningHand();
		loneLast.subList(11, 13).clear();
		for (ArrayList<Graphic> h : Arrays.asList(stray, mixedRun, shortLast, loneLast)) {
			assertEquals(false, rule.invoke(panel, h));
		}
	}

	@Test
	public void arrangeCardsRules() throws Exception {
		startGame(4, false);
		// arrangeCards takes a hand and a player index and stores its result on that player.
		Method arrange = Panel.class.getDeclaredMethod("arrangeCards", ArrayList.class, int.class);
		arrange.setAccessible(true);
		for (String suit : Arrays.asList("lev", "ale")) {
			// Eleven cards alternate between two suits, so nothing in them matches. The 5 and 6 of
			// one suit are the only pair, and they must come first, for either suit.
			arrange.invoke(panel, hand(card(2, "tiltan"), card(3, "yaalom"), card(4, "tiltan"), card(7, "yaalom"),
					card(8, "tiltan"), card(9, "yaalom"), card(10, "tiltan"), card(11, "yaalom"), card(12, "tiltan"),
					card(13, "yaalom"), card(14, "tiltan"), card(5, suit), card(6, suit)), 0);
			List<String> first = new ArrayList<>();
			for (Graphic g : panel.players[0].CardList.subList(0, 2)) first.add(g.getCardNumber() + g.getShape());
			assertEquals(Arrays.asList("5" + suit, "6" + suit), first);
		}

		// Each run's wanted cards are the one below it and the one above it. For example, 3–4–5
		// yaalom wants 2 and 6, and 10–11–12 lev wants 9 and 13.
		arrange.invoke(panel, hand(card(3, "yaalom"), card(4, "yaalom"), card(5, "yaalom"), card(6, "tiltan"),
				card(7, "tiltan"), card(8, "tiltan"), card(9, "ale"), card(10, "ale"), card(11, "ale"), card(10, "lev"),
				card(11, "lev"), card(12, "lev"), card(2, "lev")), 2);
		List<String> wanted = new ArrayList<>();
		for (Graphic g : panel.players[2].ListOfNeedCards) wanted.add(g.getCardNumber() + g.getShape());
		assertEquals(Arrays.asList("2yaalom", "6yaalom", "5tiltan", "9tiltan", "8ale", "12ale", "9lev", "13lev"), wanted);
	}
}
