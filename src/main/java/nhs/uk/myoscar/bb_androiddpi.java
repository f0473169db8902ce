/*
 * Returns the Android logical DPI from DPIStuff as a float.
 */
package nhs.uk.myoscar;

class bb_androiddpi {
    public static float g_GetAndroid_dp_Unit() {
        return 1.0f * DPIStuff.GetAndroid_LogicalDpi();
    }
}
