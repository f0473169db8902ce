package nhs.uk.myoscar;

import android.app.Activity;
import android.app.AlertDialog;

class NativeUINative {

	private static boolean answered;

	/**
	 * Shows a dialog that only its button closes; MessageAnsweredNative reports the press.
	 */
	static void ShowMessageNative(final String message,final String title,final String button){
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		// Dialogs must be built on the UI thread; this returns before the dialog is shown.
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(button, (dialog, which) -> answered = true)
			.show());
	}

	/**
	 * True once after the button was pressed.
	 */
	static boolean MessageAnsweredNative(){
		boolean a = answered;
		// Cleared on read, so one press is reported to one poll only.
		answered = false;
		return a;
	}
}
