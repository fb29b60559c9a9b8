/*
 * Builds an ACTION_SEND intent from the three text fields when Send is tapped and routes it
 * through a chooser, so the user picks which mail app sends it. Nothing is checked first, so empty
 * fields go out as empty strings.
 */
package draletia.karturemi.inddonesiaremi2018;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Feedback form: Send hands the typed address, subject and message to an e-mail app chosen by the
 * user.
 */
public class Email extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);

		final EditText editTextTo = findViewById(R.id.editTextTo);
		final EditText editTextSubject = findViewById(R.id.editTextSubject);
		final EditText editTextMessage = findViewById(R.id.editTextMessage);
		Button buttonSend = findViewById(R.id.buttonSend);

		buttonSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes an array of recipients, so the single typed address is wrapped
				// in a one-element array.
				email.putExtra(Intent.EXTRA_EMAIL, new String[] { editTextTo.getText().toString() });
				email.putExtra(Intent.EXTRA_SUBJECT, editTextSubject.getText().toString());
				email.putExtra(Intent.EXTRA_TEXT, editTextMessage.getText().toString());
				// The message/rfc822 type narrows the chooser to apps that handle e-mail messages.
				email.setType("message/rfc822");
				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});
	}
}
