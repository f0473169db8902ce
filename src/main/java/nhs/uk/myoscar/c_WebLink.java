/*
 * Pairs a push button with two integer ids and forwards render and poll calls to it at the given
 * offset.
 */
package nhs.uk.myoscar;

class c_WebLink extends Object{
	c_PushButton m_button;
	int m_id;
	int m_parent;
	public final c_WebLink m_WebLink_new(int t__parent,int t__id,float t_x,float t_y,float t_w,float t_h){
		m_button=new c_PushButton().m_PushButton_new(t_x,t_y,t_w,t_h,1);
		m_id=t__id;
		m_parent=t__parent;
		return this;
	}
	/**
	 * Leaves m_button null, so p_Render2 and p_Poll3 need m_WebLink_new instead.
	 */
	public final c_WebLink m_WebLink_new2(){
		return this;
	}
	public c_WebLink(){
		m_button=null;
		m_id=0;
		m_parent=0;
	}
	public final int p_Render2(float t_x,float t_y){
		m_button.p_Render2(t_x,t_y);
		return 0;
	}
	public final int p_Poll3(float t_x,float t_y){
		m_button.p_Poll2(t_x,t_y,0.0f);
		return 0;
	}
}
