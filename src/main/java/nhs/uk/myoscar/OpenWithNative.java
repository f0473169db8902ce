/*
 * Hands files, text and packages to other apps from the game's activity. Viewing, launching and
 * sharing build intents and post them to the UI thread with runOnUiThread, showing an alert when
 * nothing can handle them. The PDF path checks for a reader, then starts a DownloadTask into
 * external storage. isAvailable is the shared test of whether any activity resolves an intent.
 */
package nhs.uk.myoscar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.List;

class OpenWithNative {

	public static void ViewNative(String path){

		// The extension is the text after the last dot, lowercased, so "/docs/Report.PDF" gives
		// "pdf"; with no dot the whole path is used.
		final String ext = path.substring(path.lastIndexOf(".")+1, path.length()).toLowerCase();
		final File file = new File(path);
		// getMimeTypeFromExtension returns null for an unknown extension, and the intent then
		// carries no type.
		final String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), mime);
				// Checks before starting, since startActivity throws when no activity matches.
				if (!OpenWithNative.isAvailable(activity, intent)) {
					new AlertDialog.Builder(activity)
					.setTitle("Unknown file type")
					.setMessage("No app installed that can open this file.")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int which)
						{
						}
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
				} else {
					activity.startActivity(intent);
				}
			}
		});
	}

	public static void AppNative(String pkg){

		final String appname = pkg;
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run()  {
				// Returns null when the package is not installed or has no launch activity; the
				// store details page for that id is opened instead.
				Intent i = activity.getPackageManager().getLaunchIntentForPackage(appname);
				if (i != null) {
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(i);
				}
				else {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri.parse("market://details?id=" + appname));
					activity.startActivity(intent);
				}
			}
		});
    }

	public static void ViewPdfNative(String url){

		Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		if(canDisplayPdf(activity)){
			// The file takes the URL's last segment as its name, e.g. ".../docs/a.pdf" is saved as
			// a.pdf in the external storage root.
			String fileName = url.substring(url.lastIndexOf('/') + 1);
			File fileFolder = new File(Environment.getExternalStorageDirectory().toString());
			fileFolder.mkdir();
			File file = new File(fileFolder, fileName);
			DownloadTask downloadTask = new DownloadTask(activity, file,"Downloading...");
			downloadTask.execute(url);
		}
	}
	
	private static boolean canDisplayPdf(Context context){
		boolean canDisplayPdf = false;
		PackageManager packageManager = context.getPackageManager();
		Intent testIntent = new Intent(Intent.ACTION_VIEW);
		testIntent.setType("application/pdf");
		// At least one default activity for application/pdf counts as a reader; otherwise the
		// alert is shown here and false stops the download.
		if(packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size()>0){
			canDisplayPdf = true;
		}else{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("PDF reader");
			alertDialogBuilder.setMessage("Sorry no PDF reader installed");
			alertDialogBuilder.setPositiveButton(android.R.string.yes, null);
			alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialogBuilder.show();
		}
		return canDisplayPdf;
	}

	public static void ShareNative(String text,String path){

		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		final String textEntry = text;
		final String pathEntry = path;

		activity.runOnUiThread(new Runnable() {
			public void run()  {

				Intent emailIntent = new Intent();
				emailIntent.setAction(android.content.Intent.ACTION_SEND);

				// An empty path shares plain text only.
				if("".equals(pathEntry)){
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textEntry);
				}else{
					String fname = pathEntry.substring(pathEntry.lastIndexOf("/")+1);
					// Math.max keeps a path without a slash from throwing: "photo.png" gives an
					// empty folder and the name "photo.png".
					String dir = pathEntry.substring(0,Math.max(0,pathEntry.lastIndexOf("/")));
					File file = new File(dir,fname);
					if(!(file.isFile())){
						emailIntent.setType("text/plain");
						// A missing file is shared as text, with the path appended after a space.
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textEntry+" "+pathEntry);
					}else{
						// Suffixes are case-sensitive here, and any other suffix leaves the type
						// unset.
						if(fname.endsWith(".png")){
							emailIntent.setType("image/png");
						}else if(fname.endsWith(".jpg") || fname.endsWith(".jpeg")){
							emailIntent.setType("image/jpeg");
						}
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textEntry);
						emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						// Lets the receiving app read the attached file URI.
						emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}
				}

				activity.startActivity(Intent.createChooser(emailIntent, "Share via"));

			}
		});
	}
	public static boolean isAvailable(Context ctx, Intent intent) {
		final PackageManager mgr = ctx.getPackageManager();
		List<ResolveInfo> list =
				mgr.queryIntentActivities(intent, 
						PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
}
