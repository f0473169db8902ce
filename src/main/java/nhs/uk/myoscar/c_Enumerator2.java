package nhs.uk.myoscar;

/**
 * Walks a c_List in order; a node removed while walking is stepped past.
 */
class c_Enumerator2{
	c_List m__list;
	c_Node2 m__curr;
	public final c_Enumerator2 m_Enumerator_new(c_List t_list){
		m__list=t_list;
		m__curr=t_list.m__head.m__succ;
		return this;
	}
	public final boolean p_HasNext(){
		// A removed node's successor no longer points back to it, so the walk moves on to a node
		// still linked. Reaching the head ends the walk.
		while(m__curr.m__succ.m__pred!=m__curr){
			m__curr=m__curr.m__succ;
		}
		return m__curr!=m__list.m__head;
	}
	public final String p_NextObject(){
		String t_data=m__curr.m__data;
		m__curr=m__curr.m__succ;
		return t_data;
	}
}
