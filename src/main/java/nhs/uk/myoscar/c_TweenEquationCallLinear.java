/*
 * Straight-line easing: at half the duration the value is b+c/2.
 */
package nhs.uk.myoscar;

class c_TweenEquationCallLinear extends c_TweenEquationCall{
	public final c_TweenEquationCallLinear m_TweenEquationCallLinear_new(){
		return this;
	}
	public final float p_Call(float t_t,float t_b,float t_c,float t_d){
		return t_c*t_t/t_d+t_b;
	}
}
