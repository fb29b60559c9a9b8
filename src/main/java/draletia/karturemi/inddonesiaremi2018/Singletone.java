/*
 * Holds app-wide game state in one shared Singletone object obtained through getClientInstance:
 * the player name, the player count, a pause flag, the card deck choice and win/loss tallies for
 * two- and four-player games. Each update method first sets its in-memory field and then persists
 * the value to its own SharedPreferences file through myContext. Because of that, myContext must
 * be assigned before any update call. Screen and panel dimensions are static and are set through
 * two static setters rather than through the instance.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.AppBrain;

public class Singletone {
    protected static Singletone instance = null;
    /**
     * Stays -1 until setScreenSize is called, so readers can tell that no size has been recorded
     * yet.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * The panel size is tracked apart from the full screen size and keeps its own -1 default until
     * setScreenSizePanel is called.
     */
    public static int screenWidthPanel = -1;
    public static int screenHeightPanel = -1;
    public Context myContext = null;
    public int Wins2Players = -1;
    public int Losses2Players = -1;
    public int Wins4Players = -1;
    public int Losses4Players = -1;
    public String INTERSTITIAL_UNIT_ID = "";
    public String UserName = "Guest";
    public int numberOfPlayers = 0;
    public String packageName = "";
    public boolean gamePaused = false;
    public int CardDeckNumber = -1;
    Context contextForAppBrain;

    /**
     * Passes contextForAppBrain to AppBrain as the context, so that field has to hold a context
     * before this is called.
     */
    public void showAppBrainInterstitial(){
        AppBrain.getAds().showInterstitial(contextForAppBrain);
    }

    public void updateWins2Players(int winsArg) {
        this.Wins2Players = winsArg;
        final String PREFS_NAME = "wins2Players";
        // Each counter lives in its own preferences file; the file name and key must match
        // whatever code reads them back.
        SharedPreferences settings = myContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("scoreWins2Players", this.Wins2Players);
        // commit writes to storage synchronously before returning, so the saved tally is current
        // by the time this method ends.
        editor.commit();
    }

    public void updateLosses2Players(int LossesArg) {
        this.Losses2Players = LossesArg;
        // Same pattern as the wins counter, but with a separate file and key for two-player
        // losses.
        final String PREFS_NAME = "losses2Players";
        SharedPreferences settings = myContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("scoreLosses2Players", this.Losses2Players);
        editor.commit();
    }

    public void updateWins4Players(int winsArg) {
        this.Wins4Players = winsArg;
        final String PREFS_NAME = "wins4Players";
        SharedPreferences settings = myContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("scoreWins4Players", this.Wins4Players);
        editor.commit();
    }

    public void updateLosses4Players(int LossesArg) {
        this.Losses4Players = LossesArg;
        final String PREFS_NAME = "losses4Players";
        SharedPreferences settings = myContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("scoreLosses4Players", this.Losses4Players);
        editor.commit();
    }

    public void updateUserName(String Name) {
        this.UserName = Name;
        final String PREFS_NAME = "Name1";
        SharedPreferences settings = myContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Unlike the counters, the value is written from the argument rather than from the field,
        // although both hold the same value at this point.
        editor.putString("UserName", Name);
        editor.commit();
    }

    /**
     * Creates the object on the first call; later calls return that same object for as long as
     * instance stays set.
     */
    public static Singletone getClientInstance() {

        if (null == instance) {
            if (null == instance) {
                instance = new Singletone();
            }
        }
        return instance;
    }

    public static void setScreenSize(int screenWidth1, int screenHeight1) {
        screenWidth = screenWidth1;
        screenHeight = screenHeight1;
    }

    public static void setScreenSizePanel(int screenWidth1, int screenHeight1) {
        screenWidthPanel = screenWidth1;
        screenHeightPanel = screenHeight1;
    }

}
