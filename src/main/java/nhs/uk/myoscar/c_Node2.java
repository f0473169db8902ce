package nhs.uk.myoscar;

/**
 * Node of a c_List ring; a removed node keeps its links, which lets an enumerator step past it.
 */
class c_Node2{
	c_Node2 m__succ;
	c_Node2 m__pred;
	String m__data="";
	public c_Node2(){
	}
	/**
	 * Links the new node in between pred and succ.
	 */
	public final c_Node2 m_Node_new(c_Node2 t_succ,c_Node2 t_pred,String t_data){
		m__succ=t_succ;
		m__pred=t_pred;
		// Both neighbours must be non-null; they are pointed at this node only after its own links
		// are set.
		m__succ.m__pred=this;
		m__pred.m__succ=this;
		m__data=t_data;
		return this;
	}
	/**
	 * Leaves both links null; the node must be linked before any list walks it.
	 */
	public final c_Node2 m_Node_new2(){
		return this;
	}
	public final int p_Remove2(){
		m__succ.m__pred=m__pred;
		m__pred.m__succ=m__succ;
		return 0;
	}
}
