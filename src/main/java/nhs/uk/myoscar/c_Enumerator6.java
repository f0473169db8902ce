package nhs.uk.myoscar;

/**
 * An enumerator over a c_List4, starting at its first node.
 */
class c_Enumerator6{
	c_List4 m__list;
	c_Node6 m__curr;
	public final c_Enumerator6 m_Enumerator_new(c_List4 t_list){
		m__list=t_list;
		// This is the head itself when the ring is empty.
		m__curr=t_list.m__head.m__succ;
		return this;
	}
}
