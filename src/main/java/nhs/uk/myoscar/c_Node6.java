package nhs.uk.myoscar;

/**
 * Node of a ring list with a head sentinel; a removed node keeps its links.
 */
class c_Node6{
	c_Node6 m__succ;
	c_Node6 m__pred;
	c_Event m__data;
	public c_Node6(){
	}
	/**
	 * Links the new node in between pred and succ.
	 */
	public final c_Node6 m_Node_new(c_Node6 t_succ,c_Node6 t_pred,c_Event t_data){
		m__succ=t_succ;
		m__pred=t_pred;
		// Both neighbours must be non-null; they are pointed at this node only after its own links
		// are set.
		m__succ.m__pred=this;
		m__pred.m__succ=this;
		m__data=t_data;
		return this;
	}
	public final int p_Remove2(){
		// Only the neighbours are relinked; this node keeps its links.
		m__succ.m__pred=m__pred;
		m__pred.m__succ=m__succ;
		return 0;
	}
}
