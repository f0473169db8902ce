package nhs.uk.myoscar;

/**
 * Where one frame of an image starts in its surface.
 */
class c_Frame extends Object{
	/**
	 * 0,0 until m_Frame_new sets them.
	 */
	int m_x=0;
	int m_y=0;
	public c_Frame(){
	}
	public final c_Frame m_Frame_new(int t_x,int t_y){
		m_x=t_x;
		m_y=t_y;
		return this;
	}
}
