/*
 * Shows a dialog built from the custom_dialog layout in which the user types a name. Pressing its
 * button passes the typed text to the ReadyListener given at construction, then dismisses the
 * dialog.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MyCustomDialog extends Dialog {

	private String name;
	/**
	 * Receives the text box contents once for each press of the button.
	 */
	private ReadyListener readyListener;
	EditText etName;

	public MyCustomDialog(Context context, String name,
			ReadyListener readyListener) {

		super(context);

		this.name = name;
		this.readyListener = readyListener;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);

		setTitle("Enter your Name ");

		Button buttonOK = findViewById(R.id.button01);

		buttonOK.setOnClickListener(new OKListener());

		// Looked up after the click listener is attached; the listener reads it only on a click,
		// after onCreate has finished.
		etName = findViewById(R.id.name_box);
	}

	private class OKListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) 
		{
			// String.valueOf converts the Editable to a String; an empty box gives an empty
			// string.
			readyListener.ready(String.valueOf(etName.getText()));
			MyCustomDialog.this.dismiss();
		}

	}

	public static interface ReadyListener {
		public void ready(String name);
	}

}
