package nhs.uk.myoscar;

/**
 * The screen's logical density: pixels per dp.
 */
class DPIStuff{
	/**
	 * For example 1.0 at 160 dpi and 2.0 at 320 dpi; multiply dp by this to get pixels.
	 */
	public static float GetAndroid_LogicalDpi(){
		return BBAndroidGame.AndroidGame().GetActivity().getResources().getDisplayMetrics().density;
	}
}
