/*
 * Fills all three easing slots with cubic curves, using ease codes 0, 1 and 2.
 */
package nhs.uk.myoscar;

class c_TweenEquationCubic extends c_TweenEquation{
	public final c_TweenEquationCubic m_TweenEquationCubic_new(){
		m_EaseIn=new c_TweenEquationCallCubic().m_TweenEquationCallCubic_new(0);
		m_EaseOut=new c_TweenEquationCallCubic().m_TweenEquationCallCubic_new(1);
		m_EaseInOut=new c_TweenEquationCallCubic().m_TweenEquationCallCubic_new(2);
		return this;
	}
}
