/*
 * Hosts a name-entry dialog and closes itself once the entered name is saved to Singletone; if
 * saving throws, the activity stays open.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Activity;
import android.os.Bundle;

public class EnterNameDialogActivity extends Activity {
	Singletone s = Singletone.getClientInstance();
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyCustomDialog myDialog = new MyCustomDialog(this, "", new OnReadyListener());
		myDialog.show();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// Finishing on pause means leaving the screen discards the prompt instead of keeping it in
		// the back stack.
		finish();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	private class OnReadyListener implements MyCustomDialog.ReadyListener
	{
		public void ready(String name)
		{
			boolean didItWork = true;
			try
			{
				s.updateUserName(name);
			} catch (Exception e)
			{
				didItWork = false;
			}
			finally
			{
				if(didItWork)
				{
					EnterNameDialogActivity.this.finish();
				}
			}
		}
	}
}
