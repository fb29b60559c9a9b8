/*
 * Callback for being told that the game on a given Panel has finished.
 */
package draletia.karturemi.inddonesiaremi2018;

public interface onGameFinishedListener {
    void onGameFinished(Panel panel);
}
