/*
 * Integer and float helpers for maximum, clamping, absolute value and sign.
 */
package nhs.uk.myoscar;

class bb_math{
	public static int g_Max( int x,int y ){
		// Ties return y.
		if( x>y ){
			return x;
		}else{
			return y;
		}
	}
	public static float g_Max2( float x,float y ){
		if( x>y ){
			return x;
		}else{
			return y;
		}
	}
	public static int g_Clamp( int n,int min,int max ){
		// min is tested first, so when min exceeds max, Clamp(5,10,0) returns 10.
		if( n<min ){
			return min;
		}
		if( n>max ){
			return max;
		}
		return n;
	}
	public static float g_Clamp2( float n,float min,float max ){
		if( n<min ){
			return min;
		}
		if( n>max ){
			return max;
		}
		return n;
	}
	public static int g_Abs( int x ){
		if( x<0 ){
			return -x;
		}else{
			return x;
		}
	}
	public static float g_Abs2( float x ){
		// -0.0f passes the >= test and is returned unchanged.
		if( x>=0.0f ){
			return x;
		}else{
			return -x;
		}
	}
	public static int g_Sgn( int x ){
		return x<0?-1:(x>0?1:0);
	}
	public static float g_Sgn2( float x ){
		// NaN fails both comparisons and yields 0.
		return x<0.0f?-1.0f:(x>0.0f?1.0f:0.0f);
	}
}
