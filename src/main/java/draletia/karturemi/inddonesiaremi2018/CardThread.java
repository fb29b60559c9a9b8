package draletia.karturemi.inddonesiaremi2018;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
class CardThread extends Thread {
	Singletone s = Singletone.getClientInstance();
	
	/**
	 * Pointer to the view
	 */
	private Panel _panel;
 
	/**
	 * Indicate whether the surface has been created & is ready to draw
	 */
	private boolean _run = false;
 
	public CardThread(Panel panel) {
		_panel = panel;
	}
 
	/**
	 * Start or stop the update-render loop
	 */
	public void setRunning(boolean run) {
		_run = run;

	}
	public boolean isRunning(){
		return _run;
		
	}
	public SurfaceHolder getSurfaceHolder() {
		return _panel.getHolder();
	}
 
	@Override
	public void run() {
		Canvas c;
 
		while (_run) {
			c = null;
			try {
				// The canvas is locked before taking the holder lock, so lockCanvas can return
				// null; onDraw then receives null and any exception is swallowed below.
				c = _panel.getHolder().lockCanvas(null);
				synchronized (_panel.getHolder()) {
					try {
						// While paused the frame is still locked and posted unchanged, so the loop
						// keeps spinning without updating state.
						if (s.gamePaused == false) {
							// Make sure we update the physics before
							// drawing it to make sure
							// everything is in sync
							_panel.updatePhysics();
 
							// Now let's draw the latest frame
							_panel.onDraw(c);
						}
					} catch (Exception e) {
						
					}
				}
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (c != null) {
					// Posting only a non-null canvas; unlocking a canvas that was never obtained
					// would throw.
					_panel.getHolder().unlockCanvasAndPost(c);
				}
			}
		}
	}
}
