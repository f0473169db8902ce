package nhs.uk.myoscar;

/**
 * An easing curve: the value at time t of a change c from b over duration d.
 */
abstract class c_TweenEquationCall{
	/**
	 * Gives b at t 0 and b+c at t d. c_Tween calls it only while t is less than d.
	 */
	public abstract float p_Call(float t_t,float t_b,float t_c,float t_d);
}
