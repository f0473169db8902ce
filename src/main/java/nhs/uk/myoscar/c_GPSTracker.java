/*
 * Wraps GPSTrackerNative; m_GPSTracker_new runs initNative and returns this instance.
 */
package nhs.uk.myoscar;

class c_GPSTracker extends GPSTrackerNative
{
	c_GPSTracker()
	{
	}
	
	public final c_GPSTracker m_GPSTracker_new()
	{
		super.initNative( );
		return this;
	}
}
