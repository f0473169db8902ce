package nhs.uk.myoscar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

/**
 * Delivers GPS fixes to the main looper and keeps the last latitude and longitude as floats.
 */
class GPSTrackerNative extends Service implements LocationListener{

	private Context mContext;

	Context context;
	Activity activity;
	// flag for GPS status
	boolean isGPSEnabled = false;

	boolean isGPSpopupEnabled = false;

	Location location; // location
	float latitude; // latitude
	float longitude; // longitude

	// The minimum distance to change Updates in meters
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

	// The minimum time between updates in milliseconds
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

	// Declaring a Location Manager
	protected LocationManager locationManager;

	/**
	 * This is a method and not a constructor; it only stores the context.
	 */
	public void GPSTrackerNative (Context context) {
		this.mContext = context;
	}

	public void initNative(){
		activity = BBAndroidGame.AndroidGame().GetActivity();
		context = activity.getApplicationContext();
		GPSTrackerNative(context);
		locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
		// Updates are requested on the main looper, so callbacks run on the UI thread whatever
		// thread calls this.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES,this,Looper.getMainLooper());
	}

	/**
	 * Throws after stopUsingGPSNative, because that call sets locationManager to null.
	 */
	public boolean isGPSEnabledNative() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Stop using GPS listener
	 * Calling this function will stop using GPS in your app
	 * */
	public void stopUsingGPSNative(){
		if(locationManager != null){
			locationManager.removeUpdates(this);
			locationManager = null;
		}
	}

	/**
	 * Function to get latitude
	 * */
	public float getLatitudeNative(){
		// Stays 0 until the first fix arrives.
		return latitude;
	}

	/**
	 * Function to get longitude
	 * */
	public float getLongitudeNative(){
		return longitude;
	}

	public boolean canGetLocationNative(){
		return isGPSEnabledNative();
	}

	public boolean  isGPSpopupEnabledNative(){
		return isGPSpopupEnabled;
	}

	/**
	 * Function to show settings alert dialog 
	 * On pressing Settings button will launch Settings Options
	 * */
	public void showSettingsAlertNative(){
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Set on the UI thread, so a caller may still read false just after this call.
				isGPSpopupEnabled = true;
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

				// Setting Dialog Title
				alertDialog.setTitle("GPS disabled");

				// Setting Dialog Icon and Message
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				alertDialog.setMessage("Please enable to get better results");

				// On pressing Settings button
				alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						activity.startActivity(intent);
						isGPSpopupEnabled = false;
					}
				});

				// on pressing cancel button
				alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						isGPSpopupEnabled = false;
					}
				});

				// Showing Alert Message
				alertDialog.show();
			}
		});
	}

	@Override
	public void onLocationChanged(Location location) {
		// Reads the provider's last known fix instead of the location argument, and keeps the old
		// values if it is null.
		Location loc =  locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if(loc!=null){
			latitude = (float) loc.getLatitude();
			longitude = (float) loc.getLongitude();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
}
