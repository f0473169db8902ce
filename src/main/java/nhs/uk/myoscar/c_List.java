/*
 * Nodes link into a ring through the head sentinel made in the constructor, so an empty list is
 * the head pointing at itself; every walk starts at m__head.m__succ and stops when it comes back
 * to the head. p_Equals2, by compareTo here, decides what p_Find2, p_Contains3 and p_Remove match.
 */
package nhs.uk.myoscar;

/**
 * Circular list of strings around a head sentinel; subclasses say what counts as equal.
 */
class c_List{
	c_Node2 m__head;
	public c_List(){
		m__head=new c_HeadNode().m_HeadNode_new();
	}
	public final c_List m_List_new(){
		return this;
	}
	public final c_List m_List_new2(String[] t_data){
		for(int t_i=0;t_i<bb_std_lang.length(t_data);t_i=t_i+1){
			p_AddLast(t_data[t_i]);
		}
		return this;
	}
	public boolean p_Equals2(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs)==0;
	}
	public final c_Node2 p_AddLast(String t_data){
		// Passing the head as successor and its predecessor as pred links the node in just before
		// the head, which is the end of the list.
		return new c_Node2().m_Node_new(m__head,m__head.m__pred,t_data);
	}
	public final int p_Count(){
		int t_n=0;
		for(c_Node2 t_node=m__head.m__succ;t_node!=m__head;t_node=t_node.m__succ){
			t_n+=1;
		}
		return t_n;
	}
	public final c_Enumerator2 p_ObjectEnumerator(){
		return new c_Enumerator2().m_Enumerator_new(this);
	}
	/**
	 * The first node holding an equal string, or null.
	 */
	public final c_Node2 p_Find2(String t_value){
		for(c_Node2 t_node=m__head.m__succ;t_node!=m__head;t_node=t_node.m__succ){
			if(p_Equals2(t_node.m__data,t_value)){
				return t_node;
			}
		}
		return null;
	}
	public final boolean p_Contains3(String t_value){
		return p_Find2(t_value)!=null;
	}
	/**
	 * Removes every equal string; returns how many went.
	 */
	public final int p_Remove(String t_value){
		int t_n=0;
		for(c_Node2 t_node=m__head.m__succ;t_node!=m__head;t_node=t_node.m__succ){
			if(p_Equals2(t_node.m__data,t_value)){
				// Removing mid-walk works because the removed node keeps m__succ, so the loop
				// steps on to the next node.
				t_node.p_Remove2();
				t_n+=1;
			}
		}
		return t_n;
	}
	public final String[] p_ToArray(){
		String[] t_arr=new String[p_Count()];
		int t_i=0;
		for(c_Node2 t_node=m__head.m__succ;t_node!=m__head;t_node=t_node.m__succ){
			t_arr[t_i]=t_node.m__data;
			t_i+=1;
		}
		return t_arr;
	}
}
