/*
 * Downloads the first URL given to execute into the target file on a background thread while a
 * progress dialog blocks the screen, then opens the file in a PDF viewer. The constructor builds
 * the dialog and onPreExecute shows it. doInBackground streams the body and publishes percentages,
 * and onProgressUpdate turns these into a progress bar. onPostExecute dismisses the dialog and
 * either starts the viewer or shows an alert.
 */
package nhs.uk.myoscar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a PDF into a file behind a progress dialog, then opens it in a PDF app.
 * Must be created and executed on the UI thread.
 */
class DownloadTask extends AsyncTask<String,Integer,Boolean> {

	private final Activity activity;
	private final File target;
	private final ProgressDialog dialog;

	DownloadTask(Activity activity,File target,String message){
		this.activity = activity;
		this.target = target;
		dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The bar starts indeterminate because the size may be unknown; only a published
		// percentage switches it to a filling bar.
		dialog.setIndeterminate(true);
		dialog.setMax(100);
		dialog.setCancelable(false);
	}

	@Override
	protected void onPreExecute(){
		dialog.show();
	}

	@Override
	protected Boolean doInBackground(String... urls){
		try{
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			try{
				// Any status other than 200 counts as failure, so onPostExecute deletes the target
				// and shows the failed alert.
				if(connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
				// getContentLength is -1 when the server sends no length, and then no progress is
				// published.
				long total = connection.getContentLength(), done = 0;
				try(InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)){
					byte[] buffer = new byte[8192];
					for(int n; (n = in.read(buffer)) != -1; ){
						out.write(buffer, 0, n);
						done += n;
						// The product is taken in long, so large files cannot overflow; after
						// 250,000 of 1,000,000 bytes this publishes 25.
						if(total > 0) publishProgress((int) (done * 100 / total));
					}
				}
				return true;
			}finally{
				connection.disconnect();
			}
		}catch(IOException e){
			// A copy that fails midway can leave a partial file, which onPostExecute deletes.
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress){
		dialog.setIndeterminate(false);
		dialog.setProgress(progress[0]);
	}

	@Override
	protected void onPostExecute(Boolean ok){
		dialog.dismiss();
		if(!ok){
			// Removes whatever part of the file a failed copy wrote, so a broken PDF is never left
			// in place.
			target.delete();
			alert("Download failed", "Sorry, the file could not be downloaded.");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(target), "application/pdf");
		if(OpenWithNative.isAvailable(activity, intent)){
			activity.startActivity(intent);
		}else{
			alert("PDF reader", "No app installed that can open this file.");
		}
	}

	private void alert(String title,String message){
		new AlertDialog.Builder(activity)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, null)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
	}
}
