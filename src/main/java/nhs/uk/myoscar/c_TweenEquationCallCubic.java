/*
 * Evaluates one cubic curve picked by m_ease; any value other than 0 or 1 takes the in-and-out
 * path.
 */
package nhs.uk.myoscar;

/**
 * Penner's cubic curves; the ease is 0 in, 1 out, 2 in and out.
 */
class c_TweenEquationCallCubic extends c_TweenEquationCall{
	int m_ease=0;
	public final c_TweenEquationCallCubic m_TweenEquationCallCubic_new(int t_ease){
		m_ease=t_ease;
		return this;
	}
	public final float p_Call(float t_t,float t_b,float t_c,float t_d){
		if(m_ease==0){
			t_t/=t_d;
			return t_c*t_t*t_t*t_t+t_b;
		}
		if(m_ease==1){
			t_t=t_t/t_d-1.0f;
			return t_c*(t_t*t_t*t_t+1.0f)+t_b;
		}
		// At t=d/2 the scaled t is exactly 1, so it is shifted to -1, giving b+c/2.
		t_t/=t_d/2.0f;
		if(t_t<1.0f){
			return t_c/2.0f*t_t*t_t*t_t+t_b;
		}
		t_t-=2.0f;
		return t_c/2.0f*(t_t*t_t*t_t+2.0f)+t_b;
	}
}
