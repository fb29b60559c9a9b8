/*
 * Runs a draw-and-discard card game on a SurfaceView for two or four seats: seat 0 is played by
 * touch and the other seats by a background thread. The constructor scales every image into
 * _bitmapCache, builds and shuffles one or two 52-card decks, and deals 13 cards to each seat, one
 * face-up card and a face-down pile; continueFunctoin repeats the deal through initialize.
 * onTouchEvent and the thread from PlayersGameThread move cards between the piles and hands under
 * the holder lock, giving each moving card a speed and a stop point, and the public updatePhysics
 * steps those cards into place while onDraw paints every list. arrangeCards orders a hand into
 * runs and same-number groups and fills the need lists that decide whether a computer takes the
 * face-up card, and determineIfWon judges each hand after a discard. A win or loss updates the
 * scores in s and shows a dialog whose dismissal starts the next game.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Holds both the game state and its view: every card list lives here, and several threads reach
 * it, namely the UI thread through onTouchEvent and the result dialogs, the computer-player thread
 * from PlayersGameThread, and the CardThread handed this panel. The touch handler, the computer
 * draw and discard steps and continueFunctoin all synchronise on getHolder().
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Counts result dialogs; it is incremented on the UI thread just before each DialogNewGame is
     * built and is passed to it, so the first dialog receives 1.
     */
    int gameCount = 0;
    /**
     * Allows only one result dialog to be queued at a time: it is cleared before the dialog is
     * posted to the UI thread and set again in the dialog's dismiss listener, after the new deal.
     */
    boolean showDialogNewGame = true;
    /**
     * Back-of-card images shared by every hidden card: onDraw draws these bitmaps at each hidden
     * card's own coordinates, so a face-down card never shows its own bitmap. The horizontal
     * variants are copies that the constructor rotates with mat for the side seats.
     */
    private Graphic pointerToBlueCardHorizontal = null;
    private Graphic pointerToBlueCardVertical = null;
    private Graphic pointerToBlueSmallCardVertical = null;
    private Graphic pointerToBlueSmallCardHorizontal = null;
    /**
     * Highlight drawn over the hand card that the dragged card currently overlaps; ACTION_MOVE
     * moves its coordinates onto that card, and it is drawn only while isGlowCard is set.
     */
    private Graphic pointerToYellowGlow = null;
    /**
     * The hand card being dragged: set on ACTION_DOWN from getGraphic and read by the MOVE and UP
     * branches. It keeps its value after the drag ends.
     */
    private Graphic _currentGraphic = null;
    /**
     * Holds the result of the last touch-down hit test, which is null when the touch missed every
     * hand card; the value set in the constructor is replaced on the first touch.
     */
    private Graphic originGraphic = null;
    /**
     * Scaled bitmaps keyed by drawable resource id, filled once by fillBitmapCache. Every Graphic
     * takes its bitmap from here, and a lookup for an id that was never put returns null.
     */
    private Map<Integer, Bitmap> _bitmapCache = new HashMap<>();
    Singletone s = Singletone.getClientInstance();
    /**
     * The undealt deck: fillCards appends to it and GiveCardsToPlayersAndTable takes cards from
     * its end until it is empty, so it is empty between deals.
     */
    private ArrayList<Graphic> cardList = new ArrayList<>();
    /**
     * Face-down draw pile. The last element is the top card: it is the one drawn on touch or by a
     * computer seat, and it has the largest stacking offset.
     */
    ArrayList<Graphic> tableHideCardList = new ArrayList<>();
    /**
     * Face-up discard pile. Index 0 holds the shadow graphic added at the deal, and the last
     * element is the top card, which can be taken or discarded onto.
     */
    ArrayList<Graphic> tableShowCardList = new ArrayList<>();
    /**
     * Hand size. A player holding exactly this many may draw, and one holding one more must
     * discard; this is how onTouchEvent keeps the human to one draw and one discard per turn.
     */
    int numberOfCardsToGiveToEachPlayer = 13;
    /**
     * One Player per seat. The array length is taken from s.numberOfPlayers when the field
     * initialises and stays fixed; seat 0 is the touch-controlled hand and seats 1 to 3 are played
     * by PlayersGameThread.
     */
    Player[] players = new Player[s.numberOfPlayers];
    /**
     * Graphics for the continue and sort buttons, matched by picName in onDraw and onTouchEvent.
     */
    ArrayList<Graphic> buttonList = new ArrayList<>();

    /**
     * Continue-button size in pixels, set in fillBitmapCache. fillButtons reads buttonWidth to
     * centre the button, so the cache must be filled first.
     */
    int buttonHeight;
    int buttonWidth;
    /**
     * Centre-aligned text paints sharing one typeface, so the x given to drawText with any of them
     * is the horizontal centre of the text.
     */
    Paint textPaintBlack = new Paint();
    Paint textPaintWhite = new Paint();
    Paint textPaintRed = new Paint();
    Paint textPaintWhiteBig = new Paint();
    /**
     * Where the dragged card sat at touch-down. The card is put back here when the drop lands on
     * nothing, when it is not the human's turn, or when the finger moves into the top 50 pixels.
     */
    int originX;
    int originY;
    /**
     * Set when the view leaves its window. The computer thread's main loop and its wait for a
     * landed discard both stop on it; it is volatile so that thread sees the write made on the UI
     * thread.
     */
    volatile boolean isFinished = false;
    /**
     * True while a hand card is held by the finger. It is set on a touch-down hit, cleared on
     * release, and required by the MOVE and UP branches.
     */
    boolean touchedSomething = false;
    boolean ezer = false;
    /**
     * Whether onDraw paints pointerToYellowGlow. It is set during a drag while the held card
     * overlaps another hand card, and cleared when it no longer does and on release.
     */
    boolean isGlowCard = false;
    /**
     * Set when a game ends. It reveals the winner's cards in onDraw, freezes updatePhysics, and
     * keeps a second end-of-game result from being counted; continueFunctoin clears it with the
     * new deal.
     */
    boolean isBtnContinueVisible = false;
    /**
     * The sort button is shown and clickable only while this is true and only on the human's turn.
     * It is hidden from the end of a game until continueFunctoin.
     */
    boolean isBtnSortVisible = true;
    /**
     * Set by updatePhysics when a computer's discard reaches the top of the face-up pile. The
     * computer thread clears it before the card starts moving and waits for it before passing the
     * turn; it is volatile because both threads use it.
     */
    volatile boolean isStoppedInShowTable = false;
    /**
     * Set at the end of a game and cleared by continueFunctoin.
     */
    boolean isGamePaused = false;
    /**
     * Selects the pressed sort image in onDraw. It is set when the sort button is hit on
     * touch-down, and cleared on the next touch-up of a gesture that hit a button or pile.
     */
    boolean isBtnSortPress = false;
    Handler handler = new Handler();
    /**
     * Game result: -1 while playing, 1 after the human wins, 2 after a computer wins.
     * continueFunctoin resets it.
     */
    int winOrLoose = -1;
    /**
     * Seat of the computer that won; onDraw uses it to reveal that seat's faces in four-player
     * games. initialize resets it to -1.
     */
    int winnerPlayerNumber;
    /**
     * Whose turn it is: 0 for the touch player, 1 to 3 for computer seats, -1 once a game has
     * ended. Both the UI thread and the computer thread write it, hence volatile; the computer
     * thread acts only while it is above 0.
     */
    volatile int activePlayer = 1;
    int Wins = 0;
    int Losses = 0;
    /**
     * Set on touch-down when the touch hit a button or drew from a pile, so the same touch picks
     * up no hand card; touch-up uses it to release the sort press.
     */
    boolean buttnClicked = false;
    Typeface font;
    /**
     * Rotation by -90 degrees, used for the sideways card backs and for player 1's revealed cards;
     * matOpposite rotates by 90 degrees for player 3's revealed cards.
     */
    Matrix mat;
    Matrix matOpposite;
    /**
     * Top-left corner of the face-up pile, computed at each deal from the card-back size; the
     * shadow and the first face-up card are placed here.
     */
    int tableShowCardX;
    int tableShowCardY;
    /**
     * Top-left corner of the bottom card of the face-down pile; each card above it is offset from
     * this point.
     */
    int tableHideCardX;
    int tableHideCardY;
    /**
     * Render thread handed this panel; it is started in surfaceCreated and joined in
     * surfaceDestroyed.
     */
    private CardThread _thread;

    /**
     * Builds a complete, dealt table before the surface exists: paints, players, the bitmap cache,
     * back images, the deck, the deal and the arranged computer hands. It then starts the
     * computer-player thread and registers for surface callbacks. The order of these steps
     * matters, because each one reads what an earlier step filled.
     */
    public Panel(Context context) {
        super(context);
        Log.i("Speed Started", "Arlo - The Speed game is starting!");
        // Text sizes are percentages of the panel height: at 1080 pixels, 1080*4/100 = 43 and
        // 1080*9/100 = 97 after integer division.
        int textSize = Singletone.screenHeightPanel * 4 / 100;
        int textSize2 = Singletone.screenHeightPanel * 9 / 100;

        font = Typeface.createFromAsset(context.getAssets(), "LETRRG.TTF");

        textPaintBlack.setColor(Color.BLACK);
        textPaintBlack.setTextAlign(Paint.Align.CENTER);
        textPaintBlack.setTextSize(textSize2);
        textPaintBlack.setTypeface(font);


        textPaintWhite.setColor(Color.WHITE);
        textPaintWhite.setTextAlign(Paint.Align.CENTER);
        textPaintWhite.setTextSize(textSize);
        textPaintWhite.setTypeface(font);

        textPaintWhiteBig.setColor(Color.WHITE);
        textPaintWhiteBig.setTextAlign(Paint.Align.CENTER);
        textPaintWhiteBig.setTextSize(textSize2);
        textPaintWhiteBig.setTypeface(font);


        textPaintRed.setColor(Color.rgb(139, 0, 0));
        textPaintRed.setTextAlign(Paint.Align.CENTER);
        textPaintRed.setTextSize(textSize2);
        textPaintRed.setTypeface(font);

        // Each seat needs a Player before names, hands and need lists are filled below.
        for (int i = 0; i < s.numberOfPlayers; i++) {
            players[i] = new Player();
        }

        // This must run before any Graphic is made, because every card, back and button below
        // takes its bitmap from _bitmapCache, and buttonWidth is set here.
        fillBitmapCache();

        // Picks the first player uniformly: nextInt(max - min + 1) gives 0 to 3 with four players
        // or 0 to 1 with two, so the touch player starts one game in four or one game in two.
        int max, min;
        if (s.numberOfPlayers == 4) {
            max = 3;
        } else {
            max = 1;
        }
        min = 0;
        Random r = new Random();
        int x = r.nextInt((max - min) + 1) + min;
        activePlayer = x;

        originGraphic = new Graphic(_bitmapCache.get(R.drawable.zzal));


        // Each pointer graphic wraps a cached bitmap with number 0. Their coordinates start at
        // 0,0, and only the glow's coordinates are moved later.
        pointerToYellowGlow = new Graphic(_bitmapCache.get(R.drawable.zzcardglow), 0, "yellow", "zzcardglow", 0, 0);
        pointerToBlueCardVertical = new Graphic(_bitmapCache.get(R.drawable.zzbackblue), 0, "blue", "zzbackblue", 0, 0);
        pointerToBlueSmallCardVertical = new Graphic(_bitmapCache.get(R.drawable.zzbackbluesmall), 0, "blue", "zzbackbluesmall", 0, 0);
        pointerToBlueCardHorizontal = new Graphic(_bitmapCache.get(R.drawable.zzbackblue), 0, "blue", "zzbackblue", 0, 0);

        mat = new Matrix();
        mat.postRotate(-90);
        matOpposite = new Matrix();
        matOpposite.postRotate(90);

        // createBitmap with mat returns a rotated copy, so the horizontal back has the vertical
        // back's width and height swapped.
        pointerToBlueCardHorizontal.setBitmap(Bitmap.createBitmap(pointerToBlueCardHorizontal.getBitmap(), 0, 0, pointerToBlueCardHorizontal.getBitmap().getWidth(), pointerToBlueCardHorizontal.getBitmap().getHeight(), mat, true));
        pointerToBlueSmallCardHorizontal = new Graphic(_bitmapCache.get(R.drawable.zzbackbluesmall), 0, "blue", "zzbackbluesmall", 0, 0);
        pointerToBlueSmallCardHorizontal.setBitmap(Bitmap.createBitmap(pointerToBlueSmallCardHorizontal.getBitmap(), 0, 0, pointerToBlueSmallCardHorizontal.getBitmap().getWidth(), pointerToBlueSmallCardHorizontal.getBitmap().getHeight(), mat, true));

        // One deck of 52 cards, or two decks (104 cards) for four players. Four hands of 13 plus
        // one face-up card use 53 cards, leaving 51 face-down; two players leave 52 - 27 = 25.
        fillCards();
        if (s.numberOfPlayers == 4) {
            fillCards();
        }

        // Names and portrait places are set once here, and initialize keeps them across later
        // deals.
        GiveNamesAndPicPlaces();
        // The deck is shuffled before dealing, since the deal always takes from the end of
        // cardList.
        shuffleArray(cardList);
        GiveCardsToPlayersAndTable();

        // Every computer hand is arranged now, so its ListOfNeedCards is ready before the computer
        // thread first decides whether to take the face-up card. The touch player's hand stays in
        // deal order until the sort button is pressed.
        arrangeCards(players[1].CardList, 1);
        if (s.numberOfPlayers == 4) {
            arrangeCards(players[2].CardList, 2);
            arrangeCards(players[3].CardList, 3);
        }

        // Starts the computer thread, which waits 500 ms before its first turn.
        PlayersGameThread();

        // fillButtons reads the first card of the touch player's hand for its size, so it must
        // follow the deal.
        fillButtons();
        // Registers this panel so that surfaceCreated starts the render thread when the surface
        // appears.
        getHolder().addCallback(this);
        _thread = new CardThread(this);
        setFocusable(true);

    }

    /**
     * Shuffles names in place: walking i down from the last index, each position swaps with a
     * random index from 0 to i, so every ordering is equally likely; a list of 8 takes 7 swaps.
     */
    private void shuffleNames(ArrayList<String> myList) {
        Random r = new Random();
        for (int i = myList.size() - 1; i > 0; i--) {
            int temp = r.nextInt(i + 1);
            String saved1 = myList.get(temp);

            myList.set(temp, myList.get(i));

            myList.set(i, saved1);
        }
    }

    /**
     * Gives seat 0 the user's name and each computer seat a different name taken from the front of
     * a shuffled list, then places the computer portraits. onDraw builds each portrait's resource
     * name from Name, so every name here must match a portrait cached in fillBitmapCache.
     */
    private void GiveNamesAndPicPlaces() {
        ArrayList<String> names = new ArrayList<>();

        names.add("allen");
        names.add("baker");
        names.add("karen");
        names.add("kevin");
        names.add("laura");
        names.add("lewis");
        names.add("martin");
        names.add("robert");

        shuffleNames(names);

        players[0].Name = s.UserName;
        players[1].Name = names.get(0);
        if (s.numberOfPlayers == 4) {
            players[2].Name = names.get(1);
            players[3].Name = names.get(2);
        }


        // Portrait places are percentages of the panel. On 1920 by 1080, player 1 sits at x 288, y
        // 388; in four-player games players 2 and 3 sit at 768,291 and 1440,388.
        players[1].xPlace = Singletone.screenWidthPanel * 15 / 100;
        players[1].yPlace = Singletone.screenHeightPanel * 36 / 100;

        if (s.numberOfPlayers == 4) {
            players[2].xPlace = Singletone.screenWidthPanel * 40 / 100;
            players[2].yPlace = Singletone.screenHeightPanel * 27 / 100;
            players[3].xPlace = Singletone.screenWidthPanel * 75 / 100;
            players[3].yPlace = Singletone.screenHeightPanel * 36 / 100;
        }
    }

    /**
     * Starts a new game on the same table. It empties every hand and both piles, builds and
     * shuffles a fresh deck, deals, rearranges the computer hands, picks a new first player and
     * clears winnerPlayerNumber. Names, portraits and buttons are kept. It is reached through
     * continueFunctoin, which holds the holder lock.
     */
    private void initialize() {

        for (int i = 0; i < s.numberOfPlayers; i++) {
            while (players[i].CardList.size() > 0) {
                players[i].CardList.remove(0);
            }
        }
        // Clearing the face-up pile also drops the shadow graphic; GiveCardsToPlayersAndTable adds
        // a new one at index 0.
        while (tableShowCardList.size() > 0) {
            tableShowCardList.remove(0);
        }
        while (tableHideCardList.size() > 0) {
            tableHideCardList.remove(0);
        }

        // cardList is already empty after the previous deal, so this builds exactly one or two
        // decks.
        fillCards();
        if (s.numberOfPlayers == 4) {
            fillCards();
        }

        shuffleArray(cardList);
        GiveCardsToPlayersAndTable();
        arrangeCards(players[1].CardList, 1);

        if (s.numberOfPlayers == 4) {
            arrangeCards(players[2].CardList, 2);
            arrangeCards(players[3].CardList, 3);
        }
        int max, min;
        if (s.numberOfPlayers == 4) {
            max = 3;
        } else {
            max = 1;
        }
        min = 0;
        Random r = new Random();
        int x = r.nextInt((max - min) + 1) + min;
        activePlayer = x;
        winnerPlayerNumber = -1;
    }

    /**
     * Lays out the face-down pile after onDraw refills it from the face-up pile, using the same
     * stacking as the deal. The bottom card sits at half the panel width plus a quarter of a card
     * width, just right of the face-up pile: with a 192 by 237 card on 1920 by 1080, X = 960 - 192
     * + 240 = 1008 and Y = 540 - 118 + 54 = 476. Each card above moves 1920/480 = 4 pixels right
     * and 1080/320 = 3 pixels up.
     */
    private void HandleTableHideCardPlaces() {
        int distanceX = (pointerToBlueCardVertical.getBitmap().getWidth() * 5) / 4;
        tableHideCardX = Singletone.screenWidthPanel / 2 - pointerToBlueCardVertical.getBitmap().getWidth() + distanceX;
        tableHideCardY = Singletone.screenHeightPanel / 2 - pointerToBlueCardVertical.getBitmap().getHeight() / 2 + (Singletone.screenHeightPanel * 5) / 100;
        int scaleX = 0;
        int scaleY = 0;
        for (int i = 0; i <= tableHideCardList.size() - 1; i++) {

            tableHideCardList.get(i).getCoordinates().setX(tableHideCardX + scaleX);
            tableHideCardList.get(i).getCoordinates().setY(tableHideCardY + scaleY);

            scaleX += Singletone.screenWidthPanel / 480;
            scaleY -= Singletone.screenHeightPanel / 320;
        }
    }

    /**
     * Lays the touch player's hand left to right in list order along the bottom edge, so
     * reordering the list reorders the row; the hand must not be empty. On 1920 by 1080 with
     * 237-pixel cards, the row sits at y 1069 - 237 = 832 and starts at x 153 with a step of 112
     * pixels, so a 14th card lands at 153 + 13*112 = 1609 and the 192-pixel cards overlap.
     */
    private void handlePlacesCardsP1() {
        int YcardP1 = (Singletone.screenHeightPanel * 99) / 100 - players[0].CardList.get(0).getBitmap().getHeight();
        int distanceX = (Singletone.screenWidthPanel * 8) / 100;

        for (int i = 0; i <= players[0].CardList.size() - 1; i++) {
            players[0].CardList.get(i).getCoordinates().setX(distanceX);
            players[0].CardList.get(i).getCoordinates().setY(YcardP1);
            distanceX += (Singletone.screenWidthPanel) / 17;
        }
    }

    /**
     * Lays out computer seat 1: as a column at the left edge in four-player games, or as a row
     * across the top in two-player games, where that seat shows full-size backs.
     */
    private void handlePlacesCardsP2() {
        if (s.numberOfPlayers == 4) {
            // The column steps by 30% of the sideways small back's height, which is the small
            // card's width after rotation: 115*30/100 = 34 pixels on a 1920-wide panel, starting
            // at y 226 on a 1080-high one.
            int Xcard = (Singletone.screenWidthPanel * 3) / 100;
            int distanceY = (Singletone.screenHeightPanel * 21) / 100;
            for (int i = 0; i <= players[1].CardList.size() - 1; i++) {
                players[1].CardList.get(i).getCoordinates().setX(Xcard);
                players[1].CardList.get(i).getCoordinates().setY(distanceY);
                distanceY += (pointerToBlueSmallCardHorizontal.getBitmap().getHeight() * 30) / 100;
            }
        } else {

            // Two-player row: the same x start and step as the touch player's row, placed at 11%
            // of the height.
            int distanceX = (Singletone.screenWidthPanel * 8) / 100;

            for (int i = 0; i <= players[1].CardList.size() - 1; i++) {
                players[1].CardList.get(i).getCoordinates().setX(distanceX);
                players[1].CardList.get(i).getCoordinates().setY((Singletone.screenHeightPanel * 11) / 100);
                distanceX += (Singletone.screenWidthPanel) / 17;
            }
        }
    }

    /**
     * Lays out players[2] in a top row that starts at 30% of the width and steps by 30% of the
     * small card width, so the small backs overlap heavily: x 576, then +34 each card, on a
     * 1920-wide panel.
     */
    private void handlePlacesCardsP3() {
        int distanceX = (Singletone.screenWidthPanel * 30) / 100;

        for (int i = 0; i <= players[2].CardList.size() - 1; i++) {
            players[2].CardList.get(i).getCoordinates().setX(distanceX);
            players[2].CardList.get(i).getCoordinates().setY((Singletone.screenHeightPanel * 11) / 100);
            distanceX += (pointerToBlueSmallCardVertical.getBitmap().getWidth() * 30) / 100;
        }
    }

    /**
     * Lays out players[3] in a column at the right edge, mirroring seat 1's column: x = width -
     * small card width - 3% of the width, for example 1920 - 115 - 57 = 1748.
     */
    private void handlePlacesCardsP4() {

        int Xcard = Singletone.screenWidthPanel - pointerToBlueSmallCardVertical.getBitmap().getWidth() - (Singletone.screenWidthPanel * 3) / 100;
        int distanceY = (Singletone.screenHeightPanel * 21) / 100;

        for (int i = 0; i <= players[3].CardList.size() - 1; i++) {
            players[3].CardList.get(i).getCoordinates().setX(Xcard);
            players[3].CardList.get(i).getCoordinates().setY(distanceY);
            distanceY += (pointerToBlueSmallCardHorizontal.getBitmap().getHeight() * 30) / 100;
        }
    }

    /**
     * Deals from the end of the shuffled cardList. It places the shadow and one face-up card
     * first, then 13 cards to each seat in seat order, laying out each hand as it is filled, and
     * finally every remaining card onto the face-down pile. Each card read from the end is removed
     * right after, so each dealt card leaves the deck.
     */
    private void GiveCardsToPlayersAndTable() {


        // The face-up pile sits one card width left of the panel's centre and 5% of the height
        // below the vertical centre. distanceX is 0 here and only later gives the face-down pile
        // its offset.
        int distanceX = 0;
        tableShowCardX = Singletone.screenWidthPanel / 2 - pointerToBlueCardVertical.getBitmap().getWidth() + distanceX;
        tableShowCardY = Singletone.screenHeightPanel / 2 - pointerToBlueCardVertical.getBitmap().getHeight() / 2 + (Singletone.screenHeightPanel * 5) / 100;
        // The shadow graphic sits at index 0 of the face-up pile, under every card, and the refill
        // in onDraw leaves it in place.
        Graphic shadowCard = new Graphic();
        shadowCard.setBitmap(_bitmapCache.get(R.drawable.zzshadow));
        shadowCard.getCoordinates().setX(tableShowCardX);
        shadowCard.getCoordinates().setY(tableShowCardY);
        tableShowCardList.add(shadowCard);

        // The first face-up card is the last card of the shuffled deck, placed on top of the
        // shadow.
        Graphic card = cardList.get(cardList.size() - 1);
        card.getCoordinates().setX(tableShowCardX);
        card.getCoordinates().setY(tableShowCardY);
        tableShowCardList.add(card);
        cardList.remove(cardList.size() - 1);
        for (int i = 1; i <= numberOfCardsToGiveToEachPlayer; i++) {
            card = cardList.get(cardList.size() - 1);
            players[0].CardList.add(card);
            cardList.remove(cardList.size() - 1);

        }
        handlePlacesCardsP1();

        for (int i = 1; i <= numberOfCardsToGiveToEachPlayer; i++) {
            card = cardList.get(cardList.size() - 1);
            players[1].CardList.add(card);
            cardList.remove(cardList.size() - 1);

        }
        handlePlacesCardsP2();

        if (s.numberOfPlayers == 4) {
            for (int i = 1; i <= numberOfCardsToGiveToEachPlayer; i++) {
                card = cardList.get(cardList.size() - 1);
                players[2].CardList.add(card);
                cardList.remove(cardList.size() - 1);
            }
            handlePlacesCardsP3();

            for (int i = 1; i <= numberOfCardsToGiveToEachPlayer; i++) {
                card = cardList.get(cardList.size() - 1);
                players[3].CardList.add(card);
                cardList.remove(cardList.size() - 1);
            }
            handlePlacesCardsP4();
        }
        // At least one card must remain after the hands are dealt; 25 or 51 remain. The face-down
        // pile's corner uses this card's bitmap size, which matches the back's because
        // fillBitmapCache scales both to the same height and width.
        card = cardList.get(cardList.size() - 1);
        distanceX = (card.getBitmap().getWidth() * 5) / 4;
        tableHideCardX = Singletone.screenWidthPanel / 2 - card.getBitmap().getWidth() + distanceX;
        tableHideCardY = Singletone.screenHeightPanel / 2 - card.getBitmap().getHeight() / 2 + (Singletone.screenHeightPanel * 5) / 100;

        int scaleX = 0;
        int scaleY = 0;
        // Moves the rest of the deck onto the face-down pile from the end, so the deck's first
        // card becomes the top. Each card is offset right and up from the one below it, and the
        // loop ends when cardList is empty.
        while (card != null) {

            card.getCoordinates().setX(tableHideCardX + scaleX);
            card.getCoordinates().setY(tableHideCardY + scaleY);

            tableHideCardList.add(card);
            cardList.remove(cardList.size() - 1);
            card = cardList.isEmpty() ? null : cardList.get(cardList.size() - 1);
            scaleX += Singletone.screenWidthPanel / 480;
            scaleY -= Singletone.screenHeightPanel / 320;
        }

    }

    /**
     * Paints one frame back to front: wood, face-up pile, face-down pile as backs, scores,
     * computer hands, portraits and names, the touch player's hand, the user's label, the drag
     * glow and the sort button. Later layers cover earlier ones, so the hand is drawn over the
     * portraits and the glow over the hand. Several layers sit in their own try block, so an
     * exception while drawing one of them ends that layer for this frame and the rest still draws.
     */
    @Override
    public void onDraw(Canvas canvas) {


        try {
            // The background is scaled to the full panel size, so it paints over the whole
            // previous frame.
            canvas.drawBitmap(_bitmapCache.get(R.drawable.wood), 0, 0, null);
        } catch (Exception ee) {
        }
        Bitmap bitmap;
        Graphic.Coordinates coords;
        // The face-up pile draws from index 0 upward, so the last card, the top, ends up on top.
        for (int i = 0; i <= tableShowCardList.size() - 1; i++) {
            bitmap = tableShowCardList.get(i).getBitmap();
            coords = tableShowCardList.get(i).getCoordinates();
            canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
        }


        // When the hidden pile is empty, move the discarded cards (except the bottom ones) back to it
        if (tableHideCardList.size() == 0) {
            // Walks from size - 3 down to 1, moving every card except index 0 (the shadow) and the
            // last two cards; going downward keeps the lower indexes in place while removing. With
            // 10 entries, indexes 7 to 1 move and 3 entries stay. The face-down pile receives the
            // oldest discard last, so its new top is the card that was at index 1. With 3 entries
            // or fewer, nothing moves and the face-down pile stays empty.
            for (int i = tableShowCardList.size() - 3; i > 0; i--) {
                tableHideCardList.add(tableShowCardList.get(i));
                tableShowCardList.remove(tableShowCardList.get(i));
            }
            HandleTableHideCardPlaces();
        }


        try {
            // Every face-down card is drawn with the shared back bitmap at its own coordinates, so
            // the stacking offsets show as a stepped edge of backs.
            for (int i = 0; i <= tableHideCardList.size() - 1; i++) {
                bitmap = pointerToBlueCardVertical.getBitmap();
                coords = tableHideCardList.get(i).getCoordinates();
                canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
            }
        } catch (Exception ee) {
        }

        // Score label placement, right of centre and above the hand. On 1920 by 1080 with
        // 237-pixel cards, the label sits at x 1306, y 692, and the text centres at 1306 + 192 =
        // 1498 (the label is 384 wide), with Wins at y 746 and Losses 54 pixels lower.
        int XplaceRightEdge = Singletone.screenWidthPanel - (Singletone.screenWidthPanel * 27) / 100;
        int YplaceWins = Singletone.screenHeightPanel - pointerToBlueCardVertical.getBitmap().getHeight() - (Singletone.screenHeightPanel * 9) / 100;
        int XplaceLabel = Singletone.screenWidthPanel - (Singletone.screenWidthPanel * 32) / 100;
        int YplaceLabel = Singletone.screenHeightPanel - pointerToBlueCardVertical.getBitmap().getHeight() - (Singletone.screenHeightPanel * 14) / 100;
        canvas.drawBitmap(_bitmapCache.get(R.drawable.label), XplaceLabel, YplaceLabel, null);
        int XplaceWins = XplaceLabel + _bitmapCache.get(R.drawable.label).getWidth() / 2;

        // Scores are kept separately for two- and four-player games and are read from s on every
        // frame.
        if (s.numberOfPlayers == 4)
            canvas.drawText("Wins: " + s.Wins4Players, XplaceWins, YplaceWins, textPaintWhite);
        else
            canvas.drawText("Wins: " + s.Wins2Players, XplaceWins, YplaceWins, textPaintWhite);

        if (s.numberOfPlayers == 4)
            canvas.drawText("Losses: " + s.Losses4Players, XplaceWins, YplaceWins + (Singletone.screenHeightPanel * 5) / 100, textPaintWhite);
        else
            canvas.drawText("Losses: " + s.Losses2Players, XplaceWins, YplaceWins + (Singletone.screenHeightPanel * 5) / 100, textPaintWhite);

        try {
            if (s.numberOfPlayers == 4) {
                // Players[1] in four-player games is drawn last to first, so lower-index cards
                // cover later ones down the column. While a result shows and this seat won, each
                // card's small face image, found by appending small to its picture name, is
                // rotated by mat on every frame; otherwise the sideways back is drawn.
                for (int i = players[1].CardList.size() - 1; i >= 0; i--) {
                    if (isBtnContinueVisible && winnerPlayerNumber == 1) {

                        int ResSmallPic = getResources().getIdentifier(players[1].CardList.get(i).getPicName() + "small", "drawable", s.packageName);

                        bitmap = _bitmapCache.get(ResSmallPic);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);

                    } else {
                        bitmap = pointerToBlueSmallCardHorizontal.getBitmap();
                    }
                    coords = players[1].CardList.get(i).getCoordinates();
                    canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
                }

            } else {

                // Two-player games show seat 1's full-size faces whenever a result is showing,
                // whoever won, since there is only one computer hand.
                for (int i = 0; i <= players[1].CardList.size() - 1; i++) {
                    if (isBtnContinueVisible) {
                        bitmap = players[1].CardList.get(i).getBitmap();
                    } else {
                        bitmap = pointerToBlueCardVertical.getBitmap();
                    }
                    coords = players[1].CardList.get(i).getCoordinates();
                    canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
                }
            }
        } catch (Exception ee) {
        }

        if (s.numberOfPlayers == 4) {
            try {
                for (int i = 0; i <= players[2].CardList.size() - 1; i++) {
                    // Players[2]'s revealed faces are drawn as cached, without rotation, matching
                    // its top row.
                    if (isBtnContinueVisible && winnerPlayerNumber == 2) {
                        int ResSmallPic = getResources().getIdentifier(players[2].CardList.get(i).getPicName() + "small", "drawable", s.packageName);

                        bitmap = _bitmapCache.get(ResSmallPic);

                    } else {
                        bitmap = pointerToBlueSmallCardVertical.getBitmap();
                    }

                    coords = players[2].CardList.get(i).getCoordinates();
                    canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
                }
            } catch (Exception ee) {
            }
            try {
                for (int i = 0; i <= players[3].CardList.size() - 1; i++) {
                    // Players[3]'s revealed faces are rotated by matOpposite, the opposite way
                    // from seat 1, matching its column on the right edge.
                    if (isBtnContinueVisible && winnerPlayerNumber == 3) {
                        int ResSmallPic = getResources().getIdentifier(players[3].CardList.get(i).getPicName() + "small", "drawable", s.packageName);
                        bitmap = _bitmapCache.get(ResSmallPic);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matOpposite, true);

                    } else {
                        bitmap = pointerToBlueSmallCardHorizontal.getBitmap();
                    }

                    coords = players[3].CardList.get(i).getCoordinates();
                    canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
                }
            } catch (Exception ee) {
            }
        }


        int yPlace, xPlace;
        // Draws portraits and name labels for computer seats only. The active computer's glow is
        // drawn first at the same spot, so the portrait sits over it. This block has no try, so
        // each computer Name must have a portrait in _bitmapCache.
        for (int u = 1; u < s.numberOfPlayers; u++) {
            if (activePlayer == u) {
                bitmap = _bitmapCache.get(R.drawable.playerglow);
                canvas.drawBitmap(bitmap, players[u].xPlace - (Singletone.screenWidthPanel * 2) / 100, players[u].yPlace, null);
            }
            String pictureName = "player" + players[u].Name;
            int ResUserPic = getResources().getIdentifier(pictureName, "drawable", s.packageName);
            bitmap = _bitmapCache.get(ResUserPic);
            canvas.drawBitmap(bitmap, players[u].xPlace - (Singletone.screenWidthPanel * 2) / 100, players[u].yPlace, null);
            xPlace = players[u].xPlace;
            yPlace = players[u].yPlace;
            // The name's baseline sits 1% of the height below the portrait, and the label is drawn
            // 3% of the height above that baseline so it lies behind the text; the text centres on
            // the label because textPaintWhite is centre-aligned.
            int y = yPlace + (Singletone.screenHeightPanel * 1) / 100 + _bitmapCache.get(ResUserPic).getHeight();
            canvas.drawBitmap(_bitmapCache.get(R.drawable.label_blue), xPlace, y - (Singletone.screenHeightPanel * 3) / 100, null);
            canvas.drawText(players[u].Name, xPlace + (_bitmapCache.get(R.drawable.label_blue).getWidth() * 50) / 100, y, textPaintWhite);

        }

        try {
            // The touch player's hand is drawn face up in list order, with later cards over
            // earlier ones; getGraphic reverses this order for hit testing.
            for (int i = 0; i <= players[0].CardList.size() - 1; i++) {
                bitmap = players[0].CardList.get(i).getBitmap();
                coords = players[0].CardList.get(i).getCoordinates();
                canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
            }
        } catch (Exception ee) {
        }

        // The user's label sits under player 2's portrait column in four-player games and is
        // centred otherwise, at 75% of the height.
        int x;
        if (s.numberOfPlayers == 4) {
            x = players[2].xPlace;
        } else {
            x = Singletone.screenWidthPanel / 2 - _bitmapCache.get(R.drawable.label_blue).getWidth() / 2;
        }

        int y = (Singletone.screenHeightPanel * 75) / 100;

        canvas.drawBitmap(_bitmapCache.get(R.drawable.label_blue), x, y - (Singletone.screenHeightPanel * 3) / 100, null);
        canvas.drawText(s.UserName, x + (_bitmapCache.get(R.drawable.label_blue).getWidth() * 50) / 100, y, textPaintWhite);

        if (isGlowCard) {
            bitmap = pointerToYellowGlow.getBitmap();
            coords = pointerToYellowGlow.getCoordinates();
            canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
        }

        // This loop draws only the sort button, and only on the human's turn, swapping in the
        // pressed image while isBtnSortPress is set.
        try {
            for (Graphic graphic : buttonList) {
                if (graphic.getPicName().equals("btn_sort") && isBtnSortVisible && activePlayer == 0) {
                    if (!isBtnSortPress) {
                        bitmap = graphic.getBitmap();
                    } else {
                        bitmap = _bitmapCache.get(R.drawable.btn_sort_press);
                    }
                    coords = graphic.getCoordinates();
                    canvas.drawBitmap(bitmap, coords.getX(), coords.getY(), null);
                }
            }
        } catch (Exception ee) {
        }

    }

    /**
     * Places the two buttons: continue is centred at half the height (x 720, y 540 on 1920 by
     * 1080), and sort sits 1.2 card widths from the left, 20% of the height above the hand. With a
     * 192 by 237 card that gives x 230, y 1080 - 237 - 216 = 627. This must run after the deal and
     * after fillBitmapCache.
     */
    private void fillButtons() {
        int screenHeight = Singletone.screenHeightPanel;
        int screenWidth = Singletone.screenWidthPanel;
        int cardHeight = players[0].CardList.get(0).getBitmap().getHeight();
        int cardWidth = players[0].CardList.get(0).getBitmap().getWidth();

        int y = (screenHeight * 50) / 100;
        int x = screenWidth / 2 - buttonWidth / 2;
        addToButtonList(0, "continue", "btn_continue", x, y);
        addToButtonList(0, "sort", "btn_sort", cardWidth * 120 / 100, screenHeight - cardHeight - (screenHeight * 20) / 100);
    }

    /**
     * Wraps a cached button bitmap in a Graphic. picName both resolves the drawable id and serves
     * as the key matched in onDraw and onTouchEvent, so it must be one of the cached button names.
     */
    private void addToButtonList(int Number, String shape, String picName, int x, int y) {
        int resID = getResources().getIdentifier(picName, "drawable", s.packageName);
        Graphic button = new Graphic(_bitmapCache.get(resID), Number, shape, picName, x, y);
        buttonList.add(button);
    }

    /**
     * Handles the touch player's whole turn under the holder lock, so the computer thread's draw
     * and discard steps cannot interleave with it. Touch-down tries the visible buttons, then a
     * draw from the face-down pile, then one from the face-up pile, and if none of these hit,
     * picks up a hand card. Move drags that card and lights the glow. Up reorders the hand,
     * discards onto the face-up pile, or returns the card. Any exception is rethrown unchecked,
     * and the method returns true so the view keeps receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (getHolder()) {
            boolean collision = false;
            boolean collision2 = false;
            Bitmap bitmap;
            int buttonXStart, buttonXEnd, buttonYStart, buttonYEnd;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Reset at the start of each gesture; once a button or pile is hit, it stays true
                // until the next touch-down.
                buttnClicked = false;
                try {


                    for (Graphic btn : buttonList) {
                        // The continue button only records a hit here; the result dialog's dismiss
                        // starts the new game.
                        if (btn.getPicName().equals("btn_continue") && isBtnContinueVisible) {
                            buttonXStart = btn.getCoordinates().getX();
                            buttonXEnd = buttonXStart + btn.getBitmap().getWidth();
                            buttonYStart = btn.getCoordinates().getY();
                            buttonYEnd = buttonYStart + btn.getBitmap().getHeight();
                            if ((buttonXStart < (int) event.getX()) && ((int) event.getX() < buttonXEnd) && (buttonYStart < (int) event.getY()) && ((int) event.getY() < buttonYEnd)) {
                                buttnClicked = true;

                                break;
                            }

                        }

                        // A sort hit rearranges the hand at once, and the pressed image stays
                        // until touch-up.
                        if (btn.getPicName().equals("btn_sort") && isBtnSortVisible && activePlayer == 0) {
                            buttonXStart = btn.getCoordinates().getX();
                            buttonXEnd = buttonXStart + btn.getBitmap().getWidth();
                            buttonYStart = btn.getCoordinates().getY();
                            buttonYEnd = buttonYStart + btn.getBitmap().getHeight();
                            if ((buttonXStart < (int) event.getX()) && ((int) event.getX() < buttonXEnd) && (buttonYStart < (int) event.getY()) && ((int) event.getY() < buttonYEnd)) {
                                isBtnSortPress = true;
                                buttnClicked = true;
                                sortFunction();
                                break;
                            }

                        }

                    }

                    // A draw is allowed only on the human's turn while holding exactly 13 cards,
                    // and only when the touch is above 66% of the height, so a touch in the hand
                    // row never draws. After a draw the hand has 14 cards, so the face-up check
                    // below fails for the same touch.
                    if ((tableHideCardList.size() > 0) && (activePlayer == 0)) {
                        bitmap = tableHideCardList.get(tableHideCardList.size() - 1).getBitmap();
                        Graphic.Coordinates coords = tableHideCardList.get(tableHideCardList.size() - 1).getCoordinates();
                        buttonXStart = coords.getX();
                        buttonXEnd = buttonXStart + bitmap.getWidth();
                        buttonYStart = coords.getY();
                        buttonYEnd = buttonYStart + bitmap.getHeight();
                        if ((buttonXStart < (int) event.getX()) && ((int) event.getX() < buttonXEnd) && (buttonYStart < (int) event.getY()) && ((int) event.getY() < buttonYEnd) && (players[0].CardList.size() == numberOfCardsToGiveToEachPlayer)) {
                            int savedX, savedY;
                            int stratPointX, stopPointX;
                            int stratPointY, stopPointY;
                            int diff, amplitude;

                            if ((int) event.getY() < ((Singletone.screenHeightPanel * 66) / 100)) {
                                buttnClicked = true;
                                // The card joins the end of the hand and takes its row slot; it is
                                // then moved back to the pile and given one tenth of the distance
                                // per step, so updatePhysics slides it down into place. From a
                                // pile card at 1008,476 to 1609,832 the speed is 60,35; it passes
                                // 832 on the 11th step and is snapped to its slot.
                                Graphic card = tableHideCardList.get(tableHideCardList.size() - 1);
                                savedX = card.getCoordinates().getX();
                                savedY = card.getCoordinates().getY();
                                players[0].CardList.add(card);
                                tableHideCardList.remove(tableHideCardList.size() - 1);
                                handlePlacesCardsP1();

                                stratPointX = savedX;
                                stratPointY = savedY;
                                stopPointX = card.getCoordinates().getX();
                                stopPointY = card.getCoordinates().getY();
                                card.getCoordinates().stopPointX = stopPointX;
                                card.getCoordinates().stopPointY = stopPointY;
                                card.getCoordinates().setX(stratPointX);
                                card.getCoordinates().setY(stratPointY);
                                diff = stopPointX - stratPointX;
                                amplitude = diff / (10);
                                card.getSpeed().setX(amplitude);
                                amplitude = (stopPointY - stratPointY) / (10);
                                card.getSpeed().setY(amplitude);
                            }
                        }
                    }

                    if ((tableShowCardList.size() > 0) && (activePlayer == 0)) {
                        bitmap = tableShowCardList.get(tableShowCardList.size() - 1).getBitmap();
                        Graphic.Coordinates coords = tableShowCardList.get(tableShowCardList.size() - 1).getCoordinates();
                        buttonXStart = coords.getX();
                        buttonXEnd = buttonXStart + bitmap.getWidth();
                        buttonYStart = coords.getY();
                        buttonYEnd = buttonYStart + bitmap.getHeight();
                        if ((buttonXStart < (int) event.getX()) && ((int) event.getX() < buttonXEnd) && (buttonYStart < (int) event.getY()) && ((int) event.getY() < buttonYEnd) && (players[0].CardList.size() == numberOfCardsToGiveToEachPlayer)) {
                            int savedX, savedY;
                            int stratPointX, stopPointX;
                            int stratPointY, stopPointY;
                            int diff, amplitude;

                            if ((int) event.getY() < ((Singletone.screenHeightPanel * 66) / 100)) {
                                buttnClicked = true;

                                // Same motion as the face-down draw, with the top of the face-up
                                // pile as the card taken.
                                Graphic card = tableShowCardList.get(tableShowCardList.size() - 1);
                                savedX = card.getCoordinates().getX();
                                savedY = card.getCoordinates().getY();
                                players[0].CardList.add(card);
                                tableShowCardList.remove(tableShowCardList.size() - 1);
                                handlePlacesCardsP1();

                                stratPointX = savedX;
                                stratPointY = savedY;
                                stopPointX = card.getCoordinates().getX();
                                stopPointY = card.getCoordinates().getY();
                                card.getCoordinates().stopPointX = stopPointX;
                                card.getCoordinates().stopPointY = stopPointY;
                                card.getCoordinates().setX(stratPointX);
                                card.getCoordinates().setY(stratPointY);
                                diff = stopPointX - stratPointX;
                                amplitude = diff / (10);
                                card.getSpeed().setX(amplitude);
                                amplitude = (stopPointY - stratPointY) / (10);
                                card.getSpeed().setY(amplitude);

                            }
                        }
                    }


                    // A hand card is picked up only when no button or pile took the touch;
                    // getGraphic returns the card drawn on top at that point.
                    if (buttnClicked == false) {

                        originGraphic = getGraphic(event.getX(), event.getY());

                        if (originGraphic != null) {
                            originX = originGraphic.getCoordinates().getX();
                            originY = originGraphic.getCoordinates().getY();
                            _currentGraphic = originGraphic;
                            touchedSomething = true;
                            return true;
                        } else {
                            touchedSomething = false;
                        }
                    }


                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                try {
                    if (touchedSomething) {
                        boolean thereWasCollision = false;
                        // The glow goes to the first hand card, in list order, that partly
                        // overlaps the held card. The held card itself is skipped by leaving
                        // collision unchanged, which is still false at that point because the loop
                        // breaks on the first true.
                        for (int i = 0; i <= players[0].CardList.size() - 1; i++) {
                            if (_currentGraphic != players[0].CardList.get(i)) {
                                collision = checkPartlyCollision(_currentGraphic, players[0].CardList.get(i));
                            }
                            if (collision) {

                                Graphic.Coordinates coords = players[0].CardList.get(i).getCoordinates();
                                pointerToYellowGlow.getCoordinates().setX(coords.getX());
                                pointerToYellowGlow.getCoordinates().setY(coords.getY());
                                thereWasCollision = true;
                                isGlowCard = true;
                                break;
                            }
                        }

                        if (!thereWasCollision) {
                            isGlowCard = false;
                        }
                        // A finger in the top 50 pixels snaps the card back to where it started
                        // instead of letting it follow.
                        if ((int) event.getY() < 50) {
                            _currentGraphic.getCoordinates().setX(originX);
                            _currentGraphic.getCoordinates().setY(originY);
                        } else {
                            // The finger position goes to setTouchedX and setTouchedY of the held
                            // card's coordinates.
                            _currentGraphic.getCoordinates().setTouchedX((int) event.getX());
                            _currentGraphic.getCoordinates().setTouchedY((int) event.getY());

                        }
                        return true;
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    // Releases the sort-press image when the gesture began on a button or pile.
                    if (buttnClicked == true) {
                        isBtnSortPress = false;
                    }

                    // Outside the human's turn, a held card goes back and touchedSomething is
                    // cleared, so the reorder and discard block below is skipped.
                    if ((touchedSomething) && (activePlayer != 0)) {
                        touchedSomething = false;

                        _currentGraphic.getCoordinates().setX(originX);
                        _currentGraphic.getCoordinates().setY(originY);


                    }

                    if (touchedSomething) {
                        isGlowCard = false;
                        touchedSomething = false;
                        // Scans the hand in order. The first card that the held one partly
                        // overlaps gives up its index: the held card is removed, reinserted there,
                        // and the row is laid out again, which is how dragging reorders the hand.
                        // For example, dropping the card at index 9 over index 2 inserts it at 2
                        // and shifts the cards from 2 to 8 right by one.
                        for (int i = 0; i <= players[0].CardList.size() - 1; i++) {
                            if (_currentGraphic != players[0].CardList.get(i)) {
                                collision = checkPartlyCollision(_currentGraphic, players[0].CardList.get(i));
                            }
                            if (collision) {
                                Graphic card = _currentGraphic;
                                players[0].CardList.remove(_currentGraphic);
                                players[0].CardList.add(i, card);
                                handlePlacesCardsP1();
                                return true;

                            }
                            // With no overlap and 14 cards on the human's turn, a drop fully over
                            // the face-up pile's top is a discard. The check repeats for each
                            // index, but after one discard the hand has 13 cards, so at most one
                            // discard happens per drop.
                            if ((!collision) && (activePlayer == 0) && (players[0].CardList.size() == (numberOfCardsToGiveToEachPlayer + 1))) {
                                collision2 = checkCollision(_currentGraphic, tableShowCardList.get(tableShowCardList.size() - 1));
                                if ((collision2) && (players[0].CardList.size() == (numberOfCardsToGiveToEachPlayer + 1))) {
                                    // The discard snaps straight onto the pile top with no
                                    // animation, and the row closes up.
                                    Graphic card = _currentGraphic;
                                    players[0].CardList.remove(_currentGraphic);
                                    card.getCoordinates().setX(tableShowCardList.get(tableShowCardList.size() - 1).getCoordinates().getX());
                                    card.getCoordinates().setY(tableShowCardList.get(tableShowCardList.size() - 1).getCoordinates().getY());
                                    tableShowCardList.add(card);
                                    handlePlacesCardsP1();
                                    // The 13 remaining cards are judged in their current row
                                    // order, so a hand counts only when its groups sit next to
                                    // each other. The score update runs only if no result is
                                    // already showing.
                                    if (determineIfWon(players[0].CardList) && (!isBtnContinueVisible)) {
                                        if (s.numberOfPlayers == 4) {
                                            s.updateWins4Players(s.Wins4Players + 1);
                                        } else {
                                            s.updateWins2Players(s.Wins2Players + 1);
                                        }

                                        isGamePaused = true;
                                        isBtnContinueVisible = true;
                                        // The dialog is built on the UI thread; its dismiss deals
                                        // the next game through continueFunctoin and then allows
                                        // the next dialog.
                                        if (showDialogNewGame) {
                                            showDialogNewGame = false;
                                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    gameCount++;
                                                    DialogNewGame myDialog = new DialogNewGame(getContext(), "YOU WIN!!!", gameCount, s.INTERSTITIAL_UNIT_ID);
                                                    myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                        @Override
                                                        public void onDismiss(DialogInterface dialog) {
                                                            continueFunctoin();
                                                            showDialogNewGame = true;
                                                        }
                                                    });
                                                    myDialog.show();
                                                    myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
                                                }
                                            });
                                        }
                                        // Setting activePlayer to -1 stops the computer seats and
                                        // touch play until the next deal.
                                        isBtnSortVisible = false;
                                        winOrLoose = 1;
                                        activePlayer = -1;
                                    }
                                    // A discard without a win hands the turn to seat 1.
                                    if (activePlayer != -1) activePlayer = 1;
                                }
                            }
                        }

                        // A drop that reordered the hand has already returned; a drop that neither
                        // reordered nor discarded snaps back to its origin.
                        if ((collision) || (collision2)) {

                        } else {
                            _currentGraphic.getCoordinates().setX(originX);
                            _currentGraphic.getCoordinates().setY(originY);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return true;
    }

    /**
     * Arranges the touch player's hand the same way as a computer's; with seat 0 no need list
     * changes, since addToNeedCards ignores that seat.
     */
    private void sortFunction() {

        arrangeCards(players[0].CardList, 0);
    }

    /**
     * Runs from the result dialog's dismiss on the UI thread. It shows the interstitial through s,
     * then deals a new game and clears the end-of-game flags under the holder lock, which the
     * computer thread's draw and discard steps also take.
     */
    private void continueFunctoin() {
        s.showAppBrainInterstitial();
        synchronized (getHolder()) { // dealt under the lock that frames and the computers' turns take
            initialize();
            isBtnContinueVisible = false;
            isBtnSortVisible = true;
            winOrLoose = -1;
            isGamePaused = false;
        }
    }

    /**
     * Starts the thread that plays seats 1 to 3. Each turn waits a second, draws under the holder
     * lock, waits a second, discards under the lock, and then waits until updatePhysics lands the
     * discard before passing the turn: 1, 2, 3, then 0 in four-player games, or straight to 0 with
     * two players. While activePlayer is 0 or -1 the loop only rechecks it. An exception inside a
     * turn is dropped and the loop goes on; the loop ends when isFinished is set.
     */
    private void PlayersGameThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {


                try {
                    // A half-second pause before the first move; an interrupt during it ends the
                    // thread.
                    Thread.sleep(500);
                } catch (Exception ex) {
                    return;
                }
                while (!isFinished) {
                    try {
                        if (activePlayer > 0) {
                            Thread.sleep(1000);

                            synchronized (getHolder()) { // the draw, under the lock that frames and touches take
                            boolean takeFromShow = false;
                            if ((tableShowCardList.size() > 0)) {
                                // The seat takes the face-up top only if it matches a number and
                                // shape in its need list, which arrangeCards rebuilt when the seat
                                // last drew or was dealt.
                                takeFromShow = checkIfItWorthyToTakeCardFromShowTable(tableShowCardList.get(tableShowCardList.size() - 1), activePlayer);
                            }
                            if (takeFromShow) {
                                Graphic card = tableShowCardList.get(tableShowCardList.size() - 1);
                                int savedX = card.getCoordinates().getX();
                                int savedY = card.getCoordinates().getY();
                                // The card joins the hand, and arrangeCards places it and rebuilds
                                // the need list. The card then slides from the pile to its new
                                // slot at one tenth of the distance per step.
                                players[activePlayer].CardList.add(card);
                                tableShowCardList.remove(tableShowCardList.size() - 1);
                                arrangeCards(players[activePlayer].CardList, activePlayer);

                                int stratPointX = savedX;
                                int stratPointY = savedY;
                                int stopPointX = card.getCoordinates().getX();
                                int stopPointY = card.getCoordinates().getY();
                                card.getCoordinates().stopPointX = stopPointX;
                                card.getCoordinates().stopPointY = stopPointY;
                                card.getCoordinates().setX(stratPointX);
                                card.getCoordinates().setY(stratPointY);
                                int diff = stopPointX - stratPointX;
                                int amplitude = diff / (10);
                                card.getSpeed().setX(amplitude);

                                amplitude = (stopPointY - stratPointY) / (10);
                                card.getSpeed().setY(amplitude);


                            } else {
                                if (tableHideCardList.size() > 0) {

                                    // A face-down draw works the same way, taking the pile's last
                                    // card.
                                    Graphic card = tableHideCardList.get(tableHideCardList.size() - 1);
                                    int savedX = card.getCoordinates().getX();
                                    int savedY = card.getCoordinates().getY();
                                    players[activePlayer].CardList.add(card);
                                    tableHideCardList.remove(tableHideCardList.size() - 1);
                                    arrangeCards(players[activePlayer].CardList, activePlayer);

                                    int stratPointX = savedX;
                                    int stratPointY = savedY;
                                    int stopPointX = card.getCoordinates().getX();
                                    int stopPointY = card.getCoordinates().getY();
                                    card.getCoordinates().stopPointX = stopPointX;
                                    card.getCoordinates().stopPointY = stopPointY;
                                    card.getCoordinates().setX(stratPointX);
                                    card.getCoordinates().setY(stratPointY);
                                    int diff = stopPointX - stratPointX;
                                    int amplitude = diff / (10);
                                    card.getSpeed().setX(amplitude);

                                    amplitude = (stopPointY - stratPointY) / (10);
                                    card.getSpeed().setY(amplitude);


                                }
                            }
                            } // end of the draw's lock
                            Thread.sleep(1000);

                            synchronized (getHolder()) { // the discard, under the same lock
                            // Discards the last card of the arranged hand. arrangeCards ends the
                            // list with the cards that belong to no run or number group, in number
                            // order, so this is the highest such card when any exists; for
                            // example, with leftovers 3, 9 and 14, the 14 goes.
                            Graphic card = players[activePlayer].CardList.get(players[activePlayer].CardList.size() - 1);
                            players[activePlayer].CardList.remove(card);

                            int stratPointX = card.getCoordinates().getX();
                            int stratPointY = card.getCoordinates().getY();
                            // The discard slides from its hand slot toward the current face-up top
                            // at one tenth of the distance per step; updatePhysics judges arrival
                            // by the seat's direction of travel.
                            int stopPointX = tableShowCardList.get(tableShowCardList.size() - 1).getCoordinates().getX();
                            int stopPointY = tableShowCardList.get(tableShowCardList.size() - 1).getCoordinates().getY();
                            card.getCoordinates().stopPointX = stopPointX;
                            card.getCoordinates().stopPointY = stopPointY;
                            int diff = stopPointX - stratPointX;
                            int amplitude = diff / (10);
                            card.getSpeed().setX(amplitude);

                            amplitude = (stopPointY - stratPointY) / (10);
                            card.getSpeed().setY(amplitude);


                            // cleared before the card moves, so that a frame that lands it is not lost
                            isStoppedInShowTable = false;
                            tableShowCardList.add(card);

                            // The seat's remaining 13 cards are laid out again and judged in their
                            // arranged order.
                            boolean won = false;
                            switch (activePlayer) {
                                case 1: {
                                    handlePlacesCardsP2();
                                    won = determineIfWon(players[activePlayer].CardList);
                                    break;
                                }
                                case 2: {
                                    handlePlacesCardsP3();
                                    won = determineIfWon(players[activePlayer].CardList);
                                    break;
                                }
                                case 3: {
                                    handlePlacesCardsP4();
                                    won = determineIfWon(players[activePlayer].CardList);
                                    break;
                                }
                            }
                            // A computer win counts as one loss for the user, and
                            // winnerPlayerNumber makes onDraw reveal that seat's cards.
                            if (won && (!isBtnContinueVisible)) {

                                if (s.numberOfPlayers == 4) {
                                    s.updateLosses4Players(s.Losses4Players + 1);
                                } else {
                                    s.updateLosses2Players(s.Losses2Players + 1);
                                }

                                isGamePaused = true;
                                isBtnContinueVisible = true;
                                if (showDialogNewGame) {
                                    showDialogNewGame = false;
                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            gameCount++;
                                            DialogNewGame myDialog = new DialogNewGame(getContext(), "YOU LOSE!!!", gameCount, s.INTERSTITIAL_UNIT_ID);
                                            myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    continueFunctoin();
                                                    showDialogNewGame = true;
                                                }
                                            });
                                            myDialog.show();
                                            myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
                                        }
                                    });
                                }
                                isBtnSortVisible = false;
                                winOrLoose = 2;
                                winnerPlayerNumber = activePlayer;
                                activePlayer = -1;
                            }
                            } // end of the discard's lock
                            // After a win activePlayer is -1, so the seat neither waits for its
                            // discard to land nor passes the turn.
                            if (activePlayer != -1) {

                                // wait until the discarded card has reached the table
                                while (!isStoppedInShowTable && !isFinished) {

                                }
                                // Turn order runs 1, 2, 3 and then back to the touch player; with
                                // two players, seat 1 always hands the turn to 0.
                                if (s.numberOfPlayers == 4) {
                                    switch (activePlayer) {
                                        case 1:
                                            activePlayer = 2;
                                            break;
                                        case 2:
                                            activePlayer = 3;
                                            break;
                                        case 3:
                                            activePlayer = 0;
                                            break;
                                    }
                                } else {
                                    activePlayer = 0;
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }

        }).start();
    }

    /**
     * Returns true only when the face-up card equals an entry of the seat's need list in both
     * number and shape; seat 0 has no list to check here, so it gets false.
     */
    private boolean checkIfItWorthyToTakeCardFromShowTable(Graphic cardFromShowTable, int playerNumber) {
        ArrayList<Graphic> List = new ArrayList<>();
        if (playerNumber > 0) {
            List = players[playerNumber].ListOfNeedCards;
        }

        for (Graphic gra : List) {
            if ((cardFromShowTable.getCardNumber() == gra.getCardNumber()) && (cardFromShowTable.getShape().equals(gra.getShape()))) {
                return true;
            }

        }
        return false;
    }

    /**
     * Need entries are bitmap-less Graphics compared only by number and shape. Entries for seat 0
     * are dropped, and duplicates are kept.
     */
    private void addToNeedCards(int Number, String shape, int playerNumber) {
        Graphic card = new Graphic(null, Number, shape, "", 0, 0);
        if (playerNumber > 0) {
            players[playerNumber].ListOfNeedCards.add(card);
        }
    }

    /**
     * Reorders a hand into runs first, then number groups from largest to smallest, then single
     * cards; for computer seats it also rebuilds ListOfNeedCards with the cards that would extend
     * those runs or groups. Runs are taken per shape in the order yaalom, tiltan, ale, lev and are
     * removed from the argument list in place as they are found. Numbers run from 2 to 14 and are
     * stored at index number - 2. The new list replaces the seat's CardList, and that seat is laid
     * out again, only when it holds at least a full hand.
     */
    private void arrangeCards(ArrayList<Graphic> argPlayerCardList, int playerNumber) {

        // The pair count below only sees equal numbers that sit next to each other after this
        // sort.
        sortGraphicsByCardNumber(argPlayerCardList);

        if (playerNumber > 0) {
            while (players[playerNumber].ListOfNeedCards.size() > 0)
                players[playerNumber].ListOfNeedCards.remove(0);
        }

        ArrayList<Graphic> TempList = new ArrayList<>();

        // Counts adjacent equal numbers, so a number held twice scores 1 and a number held three
        // times scores 2; for example, two 7s give arrayCardNumber[5] = 1.
        int[] arrayCardNumber = new int[13];
        Graphic previous, current;
        for (int i = 1; i <= argPlayerCardList.size() - 1; i++) {

            previous = argPlayerCardList.get(i - 1);
            current = argPlayerCardList.get(i);
            if (previous.getCardNumber() == current.getCardNumber()) {
                arrayCardNumber[current.getCardNumber() - 2]++;
            }
        }

        int[] arrayCardLevShapeCount = new int[13];
        int[] arrayCardTiltanShapeCount = new int[13];
        int[] arrayCardAleShapeCount = new int[13];
        int[] arrayCardYaalomShapeCount = new int[13];

        // Each array receives, at the run's first number minus 2, the count of +1 steps in that
        // shape's run: lev 5, 6, 7 sets arrayCardLevShapeCount[3] = 2.
        checkForIncreasingSets(argPlayerCardList, arrayCardLevShapeCount, arrayCardTiltanShapeCount, arrayCardAleShapeCount, arrayCardYaalomShapeCount);

        // Searches use this copy because argPlayerCardList shrinks as run cards are removed from
        // it.
        ArrayList<Graphic> copyOfArgPlayerCardList = new ArrayList<>();
        for (Graphic gra : argPlayerCardList) {
            copyOfArgPlayerCardList.add(gra);
        }

        for (int i = 0; i < arrayCardYaalomShapeCount.length; i++) {

            // A run of three or more cards moves every card from i + 2 up to i + 2 + count into
            // TempList. Its needs are the numbers just below and just above: yaalom 5, 6, 7 (i 3,
            // count 2) needs yaalom 4 and 8. Seat 1 gets no run needs.
            if (arrayCardYaalomShapeCount[i] >= 2) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "yaalom", playerNumber);
                    addToNeedCards(i + 2 + arrayCardYaalomShapeCount[i] + 1, "yaalom", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardYaalomShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("yaalom"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
            // A two-card run is kept only when neither of its numbers is also held as a pair:
            // yaalom 9 and 10 with no second 9 or 10 is taken, and it needs 8 and 11.
            if ((arrayCardYaalomShapeCount[i] == 1) && (arrayCardNumber[i] == 0) && (arrayCardNumber[i + 1] == 0)) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "yaalom", playerNumber);
                    addToNeedCards(i + 2 + arrayCardYaalomShapeCount[i] + 1, "yaalom", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardYaalomShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("yaalom"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
        }


        // The same two rules for tiltan, applied after every yaalom run has been taken.
        for (int i = 0; i < arrayCardTiltanShapeCount.length; i++) {
            if (arrayCardTiltanShapeCount[i] >= 2) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "tiltan", playerNumber);
                    addToNeedCards(i + 2 + arrayCardTiltanShapeCount[i] + 1, "tiltan", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardTiltanShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("tiltan"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
            if ((arrayCardTiltanShapeCount[i] == 1) && (arrayCardNumber[i] == 0) && (arrayCardNumber[i + 1] == 0)) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "tiltan", playerNumber);
                    addToNeedCards(i + 2 + arrayCardTiltanShapeCount[i] + 1, "tiltan", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardTiltanShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("tiltan"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
        }

        // The same two rules for ale.
        for (int i = 0; i < arrayCardAleShapeCount.length; i++) {
            if (arrayCardAleShapeCount[i] >= 2) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "ale", playerNumber);
                    addToNeedCards(i + 2 + arrayCardAleShapeCount[i] + 1, "ale", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardAleShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("ale"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
            if ((arrayCardAleShapeCount[i] == 1) && (arrayCardNumber[i] == 0) && (arrayCardNumber[i + 1] == 0)) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "ale", playerNumber);
                    addToNeedCards(i + 2 + arrayCardAleShapeCount[i] + 1, "ale", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardAleShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("ale"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
        }

        // And for lev, the last shape; every card still in the list after this goes into number
        // groups.
        for (int i = 0; i < arrayCardLevShapeCount.length; i++) {
            if (arrayCardLevShapeCount[i] >= 2) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "lev", playerNumber);
                    addToNeedCards(i + 2 + arrayCardLevShapeCount[i] + 1, "lev", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardLevShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("lev"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
            if ((arrayCardLevShapeCount[i] == 1) && (arrayCardNumber[i] == 0) && (arrayCardNumber[i + 1] == 0)) {
                if (playerNumber != 1) {
                    addToNeedCards(i + 2 - 1, "lev", playerNumber);
                    addToNeedCards(i + 2 + arrayCardLevShapeCount[i] + 1, "lev", playerNumber);
                }
                for (int k = i + 2; k <= i + 2 + arrayCardLevShapeCount[i]; k++) {
                    for (Graphic gra : copyOfArgPlayerCardList) {
                        if ((gra.getCardNumber() == k) && (gra.getShape().equals("lev"))) {
                            TempList.add(gra);
                            argPlayerCardList.remove(gra);
                            break;
                        }
                    }
                }
            }
        }

        // Pairs are recounted into a fresh array among the cards left over after the runs.
        sortGraphicsByCardNumber(argPlayerCardList);
        int[] arrayCardNumber_2 = new int[13];

        for (int i = 1; i <= argPlayerCardList.size() - 1; i++) {

            previous = argPlayerCardList.get(i - 1);
            current = argPlayerCardList.get(i);
            if (previous.getCardNumber() == current.getCardNumber()) {
                arrayCardNumber_2[current.getCardNumber() - 2]++;
            }
        }

        int n = 12;
        int j;
        // Every number still held at least twice makes all four shapes of that number needed, so a
        // pair of 10s adds a 10 in each shape; seat 1 gets none here either.
        for (j = 0; j <= n; j++) {
            if ((arrayCardNumber_2[j] > 0) && (playerNumber != 1)) {
                addToNeedCards(j + 2, "lev", playerNumber);
                addToNeedCards(j + 2, "tiltan", playerNumber);
                addToNeedCards(j + 2, "ale", playerNumber);
                addToNeedCards(j + 2, "yaalom", playerNumber);
            }
        }

        // Groups go in from largest to smallest: a count of 4 or more means five or more cards of
        // one number, 3 means four cards, 2 means three, 1 a pair and 0 a single card. Each pass
        // adds every remaining card of that number in the order the sort left them.
        for (int i = 0; i <= n; i++) {
            if (arrayCardNumber_2[i] >= 4) {
                for (j = 0; j <= argPlayerCardList.size() - 1; j++) {
                    if (argPlayerCardList.get(j).getCardNumber() == i + 2) {
                        TempList.add(argPlayerCardList.get(j));
                    }
                }
            }
        }

        for (int i = 0; i <= n; i++) {
            if (arrayCardNumber_2[i] == 3) {
                for (j = 0; j <= argPlayerCardList.size() - 1; j++) {
                    if (argPlayerCardList.get(j).getCardNumber() == i + 2) {
                        TempList.add(argPlayerCardList.get(j));
                    }
                }
            }
        }


        for (int i = 0; i <= n; i++) {
            if (arrayCardNumber_2[i] == 2) {
                for (j = 0; j <= argPlayerCardList.size() - 1; j++) {
                    if (argPlayerCardList.get(j).getCardNumber() == i + 2) {
                        TempList.add(argPlayerCardList.get(j));
                    }
                }
            }
        }

        for (int i = 0; i <= n; i++) {
            if (arrayCardNumber_2[i] == 1) {
                for (j = 0; j <= argPlayerCardList.size() - 1; j++) {
                    if (argPlayerCardList.get(j).getCardNumber() == i + 2) {
                        TempList.add(argPlayerCardList.get(j));
                    }
                }
            }
        }
        // Single cards come last, in number order, which puts the highest unmatched card at the
        // end, where the computer thread discards from.
        for (int i = 0; i <= n; i++) {
            if (arrayCardNumber_2[i] == 0) {
                for (j = 0; j <= argPlayerCardList.size() - 1; j++) {
                    if (argPlayerCardList.get(j).getCardNumber() == i + 2) {
                        TempList.add(argPlayerCardList.get(j));
                    }
                }
            }
        }
        // The rebuilt list becomes the seat's hand only when it holds at least 13 cards; the
        // matching layout method then gives every card its slot.
        if (TempList.size() >= numberOfCardsToGiveToEachPlayer) {
            players[playerNumber].CardList = TempList;
            switch (playerNumber) {
                case 0:
                    handlePlacesCardsP1();
                    break;
                case 1:
                    handlePlacesCardsP2();
                    break;
                case 2:
                    handlePlacesCardsP3();
                    break;
                case 3:
                    handlePlacesCardsP4();
                    break;
            }
        }
    }

    /**
     * Fills four per-shape arrays with run lengths. Cards are split by shape, sorted, and walked
     * in pairs, counting the steps where the next number is exactly one more. A break records the
     * count at the run's start number minus 2 and resets; a run still open at the end is recorded
     * after the loop. For example, lev 4, 5, 6, 9, 10 gives index 2 = 2 and index 7 = 1, while a
     * repeated number splits a run, so 4, 5, 5, 6 records two one-step runs. A shape with one card
     * or none leaves its array untouched.
     */
    private void checkForIncreasingSets(ArrayList<Graphic> tempList, int[] arrayCardLevShapeCount, int[] arrayCardTiltanShapeCount, int[] arrayCardAleShapeCount, int[] arrayCardYaalomShapeCount) {

        Graphic previous, current;

        ArrayList<Graphic> cardsLev = new ArrayList<>();
        ArrayList<Graphic> cardsYaalom = new ArrayList<>();
        ArrayList<Graphic> cardsTiltan = new ArrayList<>();
        ArrayList<Graphic> cardsAle = new ArrayList<>();

        for (Graphic graph : tempList) {

            if (graph.getShape() == "lev") cardsLev.add(graph);
            if (graph.getShape() == "yaalom") cardsYaalom.add(graph);
            if (graph.getShape() == "tiltan") cardsTiltan.add(graph);
            if (graph.getShape() == "ale") cardsAle.add(graph);
        }
        sortGraphicsByCardNumber(cardsLev);
        sortGraphicsByCardNumber(cardsYaalom);
        sortGraphicsByCardNumber(cardsTiltan);
        sortGraphicsByCardNumber(cardsAle);

        if (cardsLev.size() > 1) {
            previous = null;
            current = null;
            int startCardNumber = -1;
            int count = 0;
            for (Graphic graph : cardsLev) {
                if (previous == null) {
                    previous = graph;
                } else {
                    current = graph;
                    if (previous.getCardNumber() + 1 == current.getCardNumber()) {
                        if (count == 0) {
                            count++;
                            startCardNumber = previous.getCardNumber();
                        } else {
                            count++;
                        }
                    } else if (count > 0) {
                        arrayCardLevShapeCount[startCardNumber - 2] = count;
                        count = 0;
                        startCardNumber = -1;
                    }
                }
                // previous advances to current only once a second card has been seen, so each step
                // compares neighbours in sorted order.
                if (current != null) previous = current;
            }
            if (count > 0) {
                arrayCardLevShapeCount[startCardNumber - 2] = count;
            }
        }

        if (cardsTiltan.size() > 1) {
            previous = null;
            current = null;
            int startCardNumber = -1;
            int count = 0;
            for (Graphic graph : cardsTiltan) {
                if (previous == null) {
                    previous = graph;
                } else {
                    current = graph;
                    if (previous.getCardNumber() + 1 == current.getCardNumber()) {
                        if (count == 0) {
                            count++;
                            startCardNumber = previous.getCardNumber();
                        } else {
                            count++;
                        }
                    } else if (count > 0) {
                        arrayCardTiltanShapeCount[startCardNumber - 2] = count;
                        count = 0;
                        startCardNumber = -1;
                    }
                }
                if (current != null) previous = current;
            }
            if (count > 0) {
                arrayCardTiltanShapeCount[startCardNumber - 2] = count;
            }
        }

        if (cardsAle.size() > 1) {
            previous = null;
            current = null;
            int startCardNumber = -1;
            int count = 0;
            for (Graphic graph : cardsAle) {
                if (previous == null) {
                    previous = graph;
                } else {
                    current = graph;
                    if (previous.getCardNumber() + 1 == current.getCardNumber()) {
                        if (count == 0) {
                            count++;
                            startCardNumber = previous.getCardNumber();
                        } else {
                            count++;
                        }
                    } else if (count > 0) {
                        arrayCardAleShapeCount[startCardNumber - 2] = count;
                        count = 0;
                        startCardNumber = -1;
                    }
                }
                if (current != null) previous = current;
            }
            if (count > 0) {
                arrayCardAleShapeCount[startCardNumber - 2] = count;
            }
        }

        if (cardsYaalom.size() > 1) {
            previous = null;
            current = null;
            int startCardNumber = -1;
            int count = 0;
            for (Graphic graph : cardsYaalom) {
                if (previous == null) {
                    previous = graph;
                } else {
                    current = graph;
                    if (previous.getCardNumber() + 1 == current.getCardNumber()) {
                        if (count == 0) {
                            count++;
                            startCardNumber = previous.getCardNumber();
                        } else {
                            count++;
                        }
                    } else {
                        if (count > 0) {
                            arrayCardYaalomShapeCount[startCardNumber - 2] = count;
                            count = 0;
                            startCardNumber = -1;
                        }
                    }
                }
                if (current != null) previous = current;
            }
            if (count > 0) {
                arrayCardYaalomShapeCount[startCardNumber - 2] = count;
            }
        }
    }

    private void sortGraphicsByCardNumber(ArrayList<Graphic> argPlayerCardList) {
        Collections.sort(argPlayerCardList, new GraphicCardNumberComparator());
    }

    private void sortP2GraphicsByCardShape(ArrayList<Graphic> argPlayerCardList) {
        Collections.sort(argPlayerCardList, new GraphicShapeComparator());
    }

    /**
     * Walks adjacent cards in list order. Equal numbers add to countNumbers, and a same-shape +1
     * step adds to countShapes. Any other step is a boundary, accepted only when the group before
     * it had at least two steps (three cards) and it is not the last pair; any other boundary
     * fails at once. After the loop, a last group of exactly two cards fails. Example: lev 3 4 5,
     * 7 7 7, ale 9 10 11 12, 2 2 2 passes with three accepted boundaries. A list of one card or
     * none passes, since no pair is checked.
     */
    private boolean determineIfWon(ArrayList<Graphic> ArgPlayerCardList) {
        boolean isWon = true;
        Graphic previous, current;
        int countNumbers = 0;
        int countShapes = 0;
        int countGoodSets = 0;

        for (int i = 1; i <= ArgPlayerCardList.size() - 1; i++) {
            previous = ArgPlayerCardList.get(i - 1);
            current = ArgPlayerCardList.get(i);

            if (previous.getCardNumber() == current.getCardNumber()) {
                countNumbers++;
            } else if ((previous.getShape().equals(current.getShape())) && (previous.getCardNumber() + 1 == current.getCardNumber())) {
                countShapes++;
            } else if ((countNumbers >= 2) && (i != ArgPlayerCardList.size() - 1)) {
                countGoodSets++;
                countNumbers = 0;
                countShapes = 0;
            } else if ((countShapes >= 2) && (i != ArgPlayerCardList.size() - 1)) {
                countGoodSets++;
                countNumbers = 0;
                countShapes = 0;
            } else {
                isWon = false;
                break;
            }
        }
        if (countNumbers == 1) isWon = false;
        if (countShapes == 1) isWon = false;


        return isWon;
    }

    /**
     * Advances every moving card by its speed once per call and stops it at its stop point, and
     * does nothing while a result is showing. Arrival is judged by crossing the stop point in the
     * direction the card travels; for the face-up pile that direction depends on activePlayer:
     * right for seat 1 in four-player games, down for seat 1 in two-player games and for seat 2,
     * and left for seat 3. Speeds come from integer division by 10, so a card usually needs an
     * 11th step that overshoots, and the snap puts it exactly on its stop point. An exception
     * skips the rest of the call.
     */
    public void updatePhysics() {

        try {
            if (!isBtnContinueVisible) {

                for (Graphic graphic : tableShowCardList) {
                    Graphic.Coordinates coord = graphic.getCoordinates();
                    Graphic.Speed speed = graphic.getSpeed();
                    coord.setX(coord.getX() + speed.getX());
                    coord.setY(coord.getY() + speed.getY());
                    if (activePlayer == 1) {
                        if (s.numberOfPlayers == 4) {
                            if (coord.getX() > coord.stopPointX) {
                                if (speed.getX() != 0) {
                                    // Only a card still moving raises isStoppedInShowTable, which
                                    // releases the computer thread's wait; cards already at rest
                                    // only have their speeds zeroed.
                                    isStoppedInShowTable = true;
                                    coord.setX(coord.stopPointX);
                                    coord.setY(coord.stopPointY);
                                }
                                if (speed.getY() != 0) {
                                    speed.setY(0);
                                }
                                if (speed.getX() != 0) {
                                    speed.setX(0);
                                }
                            }

                        } else {
                            if (coord.getY() > coord.stopPointY) {
                                if (speed.getY() != 0) {
                                    isStoppedInShowTable = true;
                                    coord.setX(coord.stopPointX);
                                    coord.setY(coord.stopPointY);

                                }
                                if (speed.getY() != 0) {
                                    speed.setY(0);
                                }
                                if (speed.getX() != 0) {
                                    speed.setX(0);
                                }
                            }

                        }
                    }

                    if (activePlayer == 2) {
                        if (coord.getY() > coord.stopPointY) {
                            if (speed.getY() != 0) {
                                isStoppedInShowTable = true;
                                coord.setX(coord.stopPointX);
                                coord.setY(coord.stopPointY);

                            }
                            if (speed.getY() != 0) {
                                speed.setY(0);
                            }
                            if (speed.getX() != 0) {
                                speed.setX(0);
                            }
                        }
                    }

                    if (activePlayer == 3) {
                        if (coord.getX() < coord.stopPointX) {
                            if (speed.getX() != 0) {
                                isStoppedInShowTable = true;
                                coord.setX(coord.stopPointX);
                                coord.setY(coord.stopPointY);

                            }
                            if (speed.getY() != 0) {
                                speed.setY(0);
                            }
                            if (speed.getX() != 0) {
                                speed.setX(0);
                            }
                        }
                    }
                }

                // Cards drawn by the touch player travel down to the hand row, so they arrive once
                // Y passes stopPointY.
                for (Graphic graphic : players[0].CardList) {

                    Graphic.Coordinates coord = graphic.getCoordinates();
                    Graphic.Speed speed = graphic.getSpeed();
                    coord.setX(coord.getX() + speed.getX());
                    coord.setY(coord.getY() + speed.getY());
                    if (coord.getY() > coord.stopPointY) {
                        if (speed.getY() != 0) {
                            coord.setX(coord.stopPointX);
                            coord.setY(coord.stopPointY);
                        }
                        speed.setY(0);
                        speed.setX(0);
                    }
                }

                // Seat 1's cards travel left into its column in four-player games and up into the
                // top row in two-player games.
                for (Graphic graphic : players[1].CardList) {

                    Graphic.Coordinates coord = graphic.getCoordinates();
                    Graphic.Speed speed = graphic.getSpeed();
                    coord.setX(coord.getX() + speed.getX());
                    coord.setY(coord.getY() + speed.getY());
                    if (s.numberOfPlayers == 4) {
                        if (coord.getX() < coord.stopPointX) {
                            if (speed.getX() != 0) {
                                coord.setX(coord.stopPointX);
                                coord.setY(coord.stopPointY);
                            }
                            speed.setY(0);
                            speed.setX(0);
                        }
                    } else {
                        if (coord.getY() < coord.stopPointY) {
                            if (speed.getY() != 0) {
                                coord.setX(coord.stopPointX);
                                coord.setY(coord.stopPointY);
                            }
                            speed.setY(0);
                            speed.setX(0);
                        }
                    }
                }

                // Players[2]'s cards travel up into the top row, and players[3]'s travel right
                // into the right-hand column.
                if (s.numberOfPlayers == 4) {
                    for (Graphic graphic : players[2].CardList) {

                        Graphic.Coordinates coord = graphic.getCoordinates();
                        Graphic.Speed speed = graphic.getSpeed();
                        coord.setX(coord.getX() + speed.getX());
                        coord.setY(coord.getY() + speed.getY());
                        if (coord.getY() < coord.stopPointY) {
                            if (speed.getY() != 0) {
                                coord.setX(coord.stopPointX);
                                coord.setY(coord.stopPointY);
                            }
                            speed.setY(0);
                            speed.setX(0);
                        }
                    }
                    for (Graphic graphic : players[3].CardList) {

                        Graphic.Coordinates coord = graphic.getCoordinates();
                        Graphic.Speed speed = graphic.getSpeed();
                        coord.setX(coord.getX() + speed.getX());
                        coord.setY(coord.getY() + speed.getY());
                        if (coord.getX() > coord.stopPointX) {
                            if (speed.getX() != 0) {
                                coord.setX(coord.stopPointX);
                                coord.setY(coord.stopPointY);
                            }
                            speed.setY(0);
                            speed.setX(0);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, so any CardThread that is not alive, including the
        // unstarted one from the constructor, is replaced before starting.
        if (_thread.isAlive() == false) {
            _thread = new CardThread(this);
        }
        _thread.setRunning(true);
        _thread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the render thread and waits for it to end, retrying the join after an interrupt,
        // so the thread has exited before this method returns.
        boolean retry = true;
        _thread.setRunning(false);
        while (retry) {
            try {
                _thread.join();
                retry = false;
            } catch (InterruptedException e) {

            }
        }
        Log.i("thread", "Thread terminated...");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the table is gone with its activity: the computer players' thread ends
        isFinished = true;
    }

    /**
     * Appends one deck: numbers 2 to 14 in each of four shapes, 52 cards, each tied to its picture
     * name. Calling it twice gives two copies of every card.
     */
    private void fillCards() {
        addToCardList(2, "lev", "zz2l", 0, 0);
        addToCardList(2, "ale", "zz2a", 0, 0);
        addToCardList(2, "tiltan", "zz2t", 0, 0);
        addToCardList(2, "yaalom", "zz2y", 0, 0);
        addToCardList(3, "lev", "zz3l", 0, 0);
        addToCardList(3, "ale", "zz3a", 0, 0);
        addToCardList(3, "tiltan", "zz3t", 0, 0);
        addToCardList(3, "yaalom", "zz3y", 0, 0);
        addToCardList(4, "lev", "zz4l", 0, 0);
        addToCardList(4, "ale", "zz4a", 0, 0);
        addToCardList(4, "tiltan", "zz4t", 0, 0);
        addToCardList(4, "yaalom", "zz4y", 0, 0);
        addToCardList(5, "lev", "zz5l", 0, 0);
        addToCardList(5, "ale", "zz5a", 0, 0);
        addToCardList(5, "tiltan", "zz5t", 0, 0);
        addToCardList(5, "yaalom", "zz5y", 0, 0);
        addToCardList(6, "lev", "zz6l", 0, 0);
        addToCardList(6, "ale", "zz6a", 0, 0);
        addToCardList(6, "tiltan", "zz6t", 0, 0);
        addToCardList(6, "yaalom", "zz6y", 0, 0);
        addToCardList(7, "lev", "zz7l", 0, 0);
        addToCardList(7, "ale", "zz7a", 0, 0);
        addToCardList(7, "tiltan", "zz7t", 0, 0);
        addToCardList(7, "yaalom", "zz7y", 0, 0);
        addToCardList(8, "lev", "zz8l", 0, 0);
        addToCardList(8, "ale", "zz8a", 0, 0);
        addToCardList(8, "tiltan", "zz8t", 0, 0);
        addToCardList(8, "yaalom", "zz8y", 0, 0);
        addToCardList(9, "lev", "zz9l", 0, 0);
        addToCardList(9, "ale", "zz9a", 0, 0);
        addToCardList(9, "tiltan", "zz9t", 0, 0);
        addToCardList(9, "yaalom", "zz9y", 0, 0);
        addToCardList(10, "lev", "zz10l", 0, 0);
        addToCardList(10, "ale", "zz10a", 0, 0);
        addToCardList(10, "tiltan", "zz10t", 0, 0);
        addToCardList(10, "yaalom", "zz10y", 0, 0);
        addToCardList(11, "lev", "zzjl", 0, 0);
        addToCardList(11, "ale", "zzja", 0, 0);
        addToCardList(11, "tiltan", "zzjt", 0, 0);
        addToCardList(11, "yaalom", "zzjy", 0, 0);
        addToCardList(12, "lev", "zzql", 0, 0);
        addToCardList(12, "ale", "zzqa", 0, 0);
        addToCardList(12, "tiltan", "zzqt", 0, 0);
        addToCardList(12, "yaalom", "zzqy", 0, 0);
        addToCardList(13, "lev", "zzkl", 0, 0);
        addToCardList(13, "ale", "zzka", 0, 0);
        addToCardList(13, "tiltan", "zzkt", 0, 0);
        addToCardList(13, "yaalom", "zzky", 0, 0);
        addToCardList(14, "lev", "zzal", 0, 0);
        addToCardList(14, "ale", "zzaa", 0, 0);
        addToCardList(14, "tiltan", "zzat", 0, 0);
        addToCardList(14, "yaalom", "zzay", 0, 0);
    }

    /**
     * Looks up the picture name as a drawable id and takes the scaled bitmap from the cache; cards
     * start at the given coordinates, always 0,0 here.
     */
    private void addToCardList(int Number, String shape, String picName, int x, int y) {
        int resID = getResources().getIdentifier(picName, "drawable", s.packageName);
        Graphic card = new Graphic(_bitmapCache.get(resID), Number, shape, picName, x, y);
        cardList.add(card);
    }

    /**
     * Shuffles by index in the same way as shuffleNames, but swaps the contents of the two Graphic
     * objects (number, picture name, coordinates, shape and bitmap) rather than the objects
     * themselves. The temporary card keeps the values at temp while they are overwritten. Fields
     * not copied here, such as speed, stay with the object.
     */
    private void shuffleArray(ArrayList<Graphic> myList) {
        Random r = new Random();
        for (int i = myList.size() - 1; i > 0; i--) {

            int temp = r.nextInt(i + 1);
            int resID = getResources().getIdentifier(myList.get(temp).getPicName(), "drawable", s.packageName);

            Graphic card = new Graphic(_bitmapCache.get(resID),
                    myList.get(temp).getCardNumber(), myList.get(temp).getShape(),
                    myList.get(temp).getPicName(), myList.get(temp).getCoordinates().getX(),
                    myList.get(temp).getCoordinates().getY());

            myList.get(temp).setCardNumber(myList.get(i).getCardNumber());
            myList.get(temp).setPicName(myList.get(i).getPicName());
            myList.get(temp).getCoordinates().setX(myList.get(i).getCoordinates().getX());
            myList.get(temp).getCoordinates().setY(myList.get(i).getCoordinates().getY());
            myList.get(temp).setShape(myList.get(i).getShape());
            resID = getResources().getIdentifier(myList.get(i).getPicName(), "drawable", s.packageName);
            myList.get(temp).setBitmap(_bitmapCache.get(resID));

            myList.get(i).setCardNumber(card.getCardNumber());
            myList.get(i).setPicName(card.getPicName());
            myList.get(i).getCoordinates().setX(card.getCoordinates().getX());
            myList.get(i).getCoordinates().setY(card.getCoordinates().getY());
            myList.get(i).setShape(card.getShape());
            myList.get(i).setBitmap(card.getBitmap());
        }
    }

    /**
     * Decodes each drawable once and scales it to a share of the panel, keyed by its resource id.
     * On 1920 by 1080, a full card is 192 by 237, a small card 115 by 162, a portrait 288 by 162,
     * the continue button 480 by 86 and the sort button 345 by 140. onDraw looks up small faces by
     * picture name plus small and portraits by player plus name.
     */
    private void fillBitmapCache() {

        int txt_height = (Singletone.screenHeightPanel * 20) / 100;
        int txt_width = (Singletone.screenWidthPanel * 24) / 100;
        _bitmapCache.put(R.drawable.txt_lose, handleChangeSize(R.drawable.txt_lose, txt_height, txt_width));
        _bitmapCache.put(R.drawable.txt_win, handleChangeSize(R.drawable.txt_win, txt_height, txt_width));
        _bitmapCache.put(R.drawable.label_blue, handleChangeSize(R.drawable.label_blue, (Singletone.screenHeightPanel * 4) / 100, (Singletone.screenWidthPanel * 13) / 100));


        int playerWidth = (Singletone.screenWidthPanel * 15) / 100;
        int playerHeight = (Singletone.screenHeightPanel * 15) / 100;
        _bitmapCache.put(R.drawable.playerallen, handleChangeSize(R.drawable.playerallen, playerHeight, playerWidth));
        _bitmapCache.put(R.drawable.playerbaker, handleChangeSize(R.drawable.playerbaker, playerHeight, playerWidth));
        _bitmapCache.put(R.drawable.playerkaren, handleChangeSize(R.drawable.playerkaren, playerHeight, playerWidth));
        _bitmapCache.put(R.drawable.playerkevin, handleChangeSize(R.drawable.playerkevin, playerHeight, playerWidth));
        _bitmapCache.put(R.drawable.playerlaura, handleChangeSize(R.drawable.playerlaura, playerHeight, playerWidth));
        _bitmapCache.put(R.drawable.playerlewis, handleChangeSize(R.drawable.playerlewis, playerHeight, playerWidth));
        _bitmapCache.put(R.drawable.playermartin, handleChangeSize(R.drawable.playermartin, playerHeight, playerWidth));
        _bitmapCache.put(R.drawable.playerrobert, handleChangeSize(R.drawable.playerrobert, playerHeight, playerWidth));

        _bitmapCache.put(R.drawable.playerglow, handleChangeSize(R.drawable.playerglow, playerHeight, playerWidth));
        int height = (Singletone.screenHeightPanel * 22) / 100;
        int width = (Singletone.screenWidthPanel * 10) / 100;

        // buttonHeight and buttonWidth are fields because fillButtons reads buttonWidth later.
        buttonHeight = Singletone.screenHeightPanel * 8 / 100;
        buttonWidth = Singletone.screenWidthPanel * 25 / 100;
        int labelWidth = Singletone.screenWidthPanel * 20 / 100;
        int labelHeight = Singletone.screenHeightPanel * 13 / 100;


        _bitmapCache.put(R.drawable.btn_continue, handleChangeSize(R.drawable.btn_continue, buttonHeight, buttonWidth));

        int buttonSortHeight = Singletone.screenHeightPanel * 13 / 100;
        int buttonSortWidth = Singletone.screenWidthPanel * 18 / 100;
        _bitmapCache.put(R.drawable.btn_sort, handleChangeSize(R.drawable.btn_sort, buttonSortHeight, buttonSortWidth));
        _bitmapCache.put(R.drawable.btn_sort_press, handleChangeSize(R.drawable.btn_sort_press, buttonSortHeight, buttonSortWidth));

        _bitmapCache.put(R.drawable.wood, handleChangeSize(R.drawable.wood, Singletone.screenHeightPanel, Singletone.screenWidthPanel));
        _bitmapCache.put(R.drawable.label, handleChangeSize(R.drawable.label, labelHeight, labelWidth));

        _bitmapCache.put(R.drawable.btn_continue, handleChangeSize(R.drawable.btn_continue, buttonHeight, buttonWidth));

        int smallCardHeight = Singletone.screenHeightPanel * 15 / 100;
        int smallCardWidth = Singletone.screenWidthPanel * 6 / 100;
        _bitmapCache.put(R.drawable.zzbackbluesmall, handleChangeSize(R.drawable.zzbackbluesmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzbackblue, handleChangeSize(R.drawable.zzbackblue, height, width));
        _bitmapCache.put(R.drawable.zzal, handleChangeSize(R.drawable.zzal, height, width));
        _bitmapCache.put(R.drawable.zzaa, handleChangeSize(R.drawable.zzaa, height, width));
        _bitmapCache.put(R.drawable.zzat, handleChangeSize(R.drawable.zzat, height, width));
        _bitmapCache.put(R.drawable.zzay, handleChangeSize(R.drawable.zzay, height, width));
        _bitmapCache.put(R.drawable.zz2l, handleChangeSize(R.drawable.zz2l, height, width));
        _bitmapCache.put(R.drawable.zz2a, handleChangeSize(R.drawable.zz2a, height, width));
        _bitmapCache.put(R.drawable.zz2t, handleChangeSize(R.drawable.zz2t, height, width));
        _bitmapCache.put(R.drawable.zz2y, handleChangeSize(R.drawable.zz2y, height, width));
        _bitmapCache.put(R.drawable.zz3l, handleChangeSize(R.drawable.zz3l, height, width));
        _bitmapCache.put(R.drawable.zz3a, handleChangeSize(R.drawable.zz3a, height, width));
        _bitmapCache.put(R.drawable.zz3t, handleChangeSize(R.drawable.zz3t, height, width));
        _bitmapCache.put(R.drawable.zz3y, handleChangeSize(R.drawable.zz3y, height, width));
        _bitmapCache.put(R.drawable.zz4l, handleChangeSize(R.drawable.zz4l, height, width));
        _bitmapCache.put(R.drawable.zz4a, handleChangeSize(R.drawable.zz4a, height, width));
        _bitmapCache.put(R.drawable.zz4t, handleChangeSize(R.drawable.zz4t, height, width));
        _bitmapCache.put(R.drawable.zz4y, handleChangeSize(R.drawable.zz4y, height, width));
        _bitmapCache.put(R.drawable.zz5l, handleChangeSize(R.drawable.zz5l, height, width));
        _bitmapCache.put(R.drawable.zz5a, handleChangeSize(R.drawable.zz5a, height, width));
        _bitmapCache.put(R.drawable.zz5t, handleChangeSize(R.drawable.zz5t, height, width));
        _bitmapCache.put(R.drawable.zz5y, handleChangeSize(R.drawable.zz5y, height, width));
        _bitmapCache.put(R.drawable.zz6l, handleChangeSize(R.drawable.zz6l, height, width));
        _bitmapCache.put(R.drawable.zz6a, handleChangeSize(R.drawable.zz6a, height, width));
        _bitmapCache.put(R.drawable.zz6t, handleChangeSize(R.drawable.zz6t, height, width));
        _bitmapCache.put(R.drawable.zz6y, handleChangeSize(R.drawable.zz6y, height, width));
        _bitmapCache.put(R.drawable.zz7l, handleChangeSize(R.drawable.zz7l, height, width));
        _bitmapCache.put(R.drawable.zz7a, handleChangeSize(R.drawable.zz7a, height, width));
        _bitmapCache.put(R.drawable.zz7t, handleChangeSize(R.drawable.zz7t, height, width));
        _bitmapCache.put(R.drawable.zz7y, handleChangeSize(R.drawable.zz7y, height, width));
        _bitmapCache.put(R.drawable.zz8l, handleChangeSize(R.drawable.zz8l, height, width));
        _bitmapCache.put(R.drawable.zz8a, handleChangeSize(R.drawable.zz8a, height, width));
        _bitmapCache.put(R.drawable.zz8t, handleChangeSize(R.drawable.zz8t, height, width));
        _bitmapCache.put(R.drawable.zz8y, handleChangeSize(R.drawable.zz8y, height, width));
        _bitmapCache.put(R.drawable.zz9l, handleChangeSize(R.drawable.zz9l, height, width));
        _bitmapCache.put(R.drawable.zz9a, handleChangeSize(R.drawable.zz9a, height, width));
        _bitmapCache.put(R.drawable.zz9t, handleChangeSize(R.drawable.zz9t, height, width));
        _bitmapCache.put(R.drawable.zz9y, handleChangeSize(R.drawable.zz9y, height, width));
        _bitmapCache.put(R.drawable.zz10l, handleChangeSize(R.drawable.zz10l, height, width));
        _bitmapCache.put(R.drawable.zz10a, handleChangeSize(R.drawable.zz10a, height, width));
        _bitmapCache.put(R.drawable.zz10t, handleChangeSize(R.drawable.zz10t, height, width));
        _bitmapCache.put(R.drawable.zz10y, handleChangeSize(R.drawable.zz10y, height, width));
        _bitmapCache.put(R.drawable.zzjl, handleChangeSize(R.drawable.zzjl, height, width));
        _bitmapCache.put(R.drawable.zzja, handleChangeSize(R.drawable.zzja, height, width));
        _bitmapCache.put(R.drawable.zzjt, handleChangeSize(R.drawable.zzjt, height, width));
        _bitmapCache.put(R.drawable.zzjy, handleChangeSize(R.drawable.zzjy, height, width));
        _bitmapCache.put(R.drawable.zzql, handleChangeSize(R.drawable.zzql, height, width));
        _bitmapCache.put(R.drawable.zzqa, handleChangeSize(R.drawable.zzqa, height, width));
        _bitmapCache.put(R.drawable.zzqt, handleChangeSize(R.drawable.zzqt, height, width));
        _bitmapCache.put(R.drawable.zzqy, handleChangeSize(R.drawable.zzqy, height, width));
        _bitmapCache.put(R.drawable.zzkl, handleChangeSize(R.drawable.zzkl, height, width));
        _bitmapCache.put(R.drawable.zzka, handleChangeSize(R.drawable.zzka, height, width));
        _bitmapCache.put(R.drawable.zzkt, handleChangeSize(R.drawable.zzkt, height, width));
        _bitmapCache.put(R.drawable.zzky, handleChangeSize(R.drawable.zzky, height, width));

        _bitmapCache.put(R.drawable.zzalsmall, handleChangeSize(R.drawable.zzalsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzaasmall, handleChangeSize(R.drawable.zzaasmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzatsmall, handleChangeSize(R.drawable.zzatsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzaysmall, handleChangeSize(R.drawable.zzaysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz2lsmall, handleChangeSize(R.drawable.zz2lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz2asmall, handleChangeSize(R.drawable.zz2asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz2tsmall, handleChangeSize(R.drawable.zz2tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz2ysmall, handleChangeSize(R.drawable.zz2ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz3lsmall, handleChangeSize(R.drawable.zz3lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz3asmall, handleChangeSize(R.drawable.zz3asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz3tsmall, handleChangeSize(R.drawable.zz3tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz3ysmall, handleChangeSize(R.drawable.zz3ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz4lsmall, handleChangeSize(R.drawable.zz4lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz4asmall, handleChangeSize(R.drawable.zz4asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz4tsmall, handleChangeSize(R.drawable.zz4tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz4ysmall, handleChangeSize(R.drawable.zz4ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz5lsmall, handleChangeSize(R.drawable.zz5lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz5asmall, handleChangeSize(R.drawable.zz5asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz5tsmall, handleChangeSize(R.drawable.zz5tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz5ysmall, handleChangeSize(R.drawable.zz5ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz6lsmall, handleChangeSize(R.drawable.zz6lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz6asmall, handleChangeSize(R.drawable.zz6asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz6tsmall, handleChangeSize(R.drawable.zz6tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz6ysmall, handleChangeSize(R.drawable.zz6ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz7lsmall, handleChangeSize(R.drawable.zz7lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz7asmall, handleChangeSize(R.drawable.zz7asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz7tsmall, handleChangeSize(R.drawable.zz7tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz7ysmall, handleChangeSize(R.drawable.zz7ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz8lsmall, handleChangeSize(R.drawable.zz8lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz8asmall, handleChangeSize(R.drawable.zz8asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz8tsmall, handleChangeSize(R.drawable.zz8tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz8ysmall, handleChangeSize(R.drawable.zz8ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz9lsmall, handleChangeSize(R.drawable.zz9lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz9asmall, handleChangeSize(R.drawable.zz9asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz9tsmall, handleChangeSize(R.drawable.zz9tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz9ysmall, handleChangeSize(R.drawable.zz9ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz10lsmall, handleChangeSize(R.drawable.zz10lsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz10asmall, handleChangeSize(R.drawable.zz10asmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz10tsmall, handleChangeSize(R.drawable.zz10tsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zz10ysmall, handleChangeSize(R.drawable.zz10ysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzjlsmall, handleChangeSize(R.drawable.zzjlsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzjasmall, handleChangeSize(R.drawable.zzjasmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzjtsmall, handleChangeSize(R.drawable.zzjtsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzjysmall, handleChangeSize(R.drawable.zzjysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzqlsmall, handleChangeSize(R.drawable.zzqlsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzqasmall, handleChangeSize(R.drawable.zzqasmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzqtsmall, handleChangeSize(R.drawable.zzqtsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzqysmall, handleChangeSize(R.drawable.zzqysmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzklsmall, handleChangeSize(R.drawable.zzklsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzkasmall, handleChangeSize(R.drawable.zzkasmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzktsmall, handleChangeSize(R.drawable.zzktsmall, smallCardHeight, smallCardWidth));
        _bitmapCache.put(R.drawable.zzkysmall, handleChangeSize(R.drawable.zzkysmall, smallCardHeight, smallCardWidth));

        _bitmapCache.put(R.drawable.zzcardglow, handleChangeSize(R.drawable.zzcardglow, height, width));
        _bitmapCache.put(R.drawable.zzshadow, handleChangeSize(R.drawable.zzshadow, height, width));
    }

    /**
     * Decodes the resource and scales it to an exact pixel size; the arguments come in
     * height-then-width order.
     */
    private Bitmap handleChangeSize(int resID, int height, int width) {
        Bitmap decoded = BitmapFactory.decodeResource(getResources(), resID);
        return getResizedBitmap(decoded, height, width);
    }

    /**
     * Scales bm to exactly newWidth by newHeight with a scale matrix and no filtering; a 500 by
     * 726 source scaled to 192 by 237 uses factors of 0.384 and about 0.326.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Scales bm exactly as getResizedBitmap does; its matrix holds only a scale, with no rotation.
     */
    public Bitmap getRotatedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Hit-tests the touch player's hand from the last card to the first, because later cards are
     * drawn over earlier ones, so where cards overlap the card visible at the point wins. Edges
     * count as inside, and it returns null when no card contains the point.
     */
    private Graphic getGraphic(float x, float y) {
        for (int i = players[0].CardList.size() - 1; i >= 0; i--) {
            int width = players[0].CardList.get(i).getBitmap().getWidth();
            int height = players[0].CardList.get(i).getBitmap().getHeight();
            int firstXRangeStart = players[0].CardList.get(i).getCoordinates().getX();
            int firstXRangeEnd = firstXRangeStart + width;
            int firstYRangeStart = players[0].CardList.get(i).getCoordinates().getY();
            int firstYRangeEnd = firstYRangeStart + height;
            if ((x >= firstXRangeStart && x <= firstXRangeEnd) && (y >= firstYRangeStart && y <= firstYRangeEnd)) {
                return players[0].CardList.get(i);
            }
        }
        return null;
    }

    /**
     * Overlap test used for a discard. Both rectangles take the first card's size, and the result
     * is true when either vertical edge of the second lies within the first's X span and either
     * horizontal edge lies within its Y span, edges included. With 192 by 237 cards, a first at
     * 700,400 and a second at 800,500 overlap; a second at 900,400 does not, since 900 and 1092
     * both exceed 892.
     */
    private boolean checkCollision(Graphic first, Graphic second) {
        boolean retValue = false;

        int width = first.getBitmap().getWidth();
        int height = first.getBitmap().getHeight();
        int firstXRangeStart = first.getCoordinates().getX();
        int firstXRangeEnd = firstXRangeStart + width;
        int firstYRangeStart = first.getCoordinates().getY();
        int firstYRangeEnd = firstYRangeStart + height;
        int secondXRangeStart = second.getCoordinates().getX();
        int secondXRangeEnd = secondXRangeStart + width;
        int secondYRangeStart = second.getCoordinates().getY();
        int secondYRangeEnd = secondYRangeStart + height;
        if (((secondXRangeStart >= firstXRangeStart && secondXRangeStart <= firstXRangeEnd) || (secondXRangeEnd >= firstXRangeStart && secondXRangeEnd <= firstXRangeEnd))
                && ((secondYRangeStart >= firstYRangeStart && secondYRangeStart <= firstYRangeEnd) || (secondYRangeEnd >= firstYRangeStart && secondYRangeEnd <= firstYRangeEnd))) {
            retValue = true;
        }
        return retValue;
    }

    /**
     * A looser overlap test used for reordering and the glow. The second card's width is taken as
     * one twelfth of the panel width, 160 pixels on a 1920-wide panel, instead of its bitmap
     * width, and its height is the first card's. Callers take the first hit in list order.
     */
    private boolean checkPartlyCollision(Graphic first, Graphic second) {
        boolean retValue = false;

        int width = first.getBitmap().getWidth();
        int height = first.getBitmap().getHeight();
        int firstXRangeStart = first.getCoordinates().getX();
        int firstXRangeEnd = firstXRangeStart + width;
        int firstYRangeStart = first.getCoordinates().getY();
        int firstYRangeEnd = firstYRangeStart + height;
        int secondXRangeStart = second.getCoordinates().getX();
        int secondXRangeEnd = secondXRangeStart + Singletone.screenWidthPanel / 12;
        int secondYRangeStart = second.getCoordinates().getY();
        int secondYRangeEnd = secondYRangeStart + height;
        if (((secondXRangeStart >= firstXRangeStart && secondXRangeStart <= firstXRangeEnd) || (secondXRangeEnd >= firstXRangeStart && secondXRangeEnd <= firstXRangeEnd))
                && ((secondYRangeStart >= firstYRangeStart && secondYRangeStart <= firstYRangeEnd) || (secondYRangeEnd >= firstYRangeStart && secondYRangeEnd <= firstYRangeEnd))) {
            retValue = true;
        }
        return retValue;

    }

}
