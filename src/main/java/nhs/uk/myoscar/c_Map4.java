package nhs.uk.myoscar;

/**
 * String keys to values in a plain (unbalanced) binary search tree ordered by p_Compare2; the
 * nodes' colours are unused.
 */
abstract class c_Map4{
	c_Node9 m_root;
	public c_Map4(){
	}
	public final c_Map4 m_Map_new(){
		return this;
	}
	public abstract int p_Compare2(String t_lhs,String t_rhs);
	public final c_Node9 p_FindNode(String t_key){
		c_Node9 t_node=m_root;
		while(t_node!=null){
			// A greater key goes right, a smaller one left.
			int t_cmp=p_Compare2(t_key,t_node.m_key);
			if(t_cmp==0){
				break;
			}
			t_node=t_cmp>0 ? t_node.m_right : t_node.m_left;
		}
		return t_node;
	}
	/**
	 * The value for the key, or null.
	 */
	public final c_XMLAttribute p_Get3(String t_key){
		c_Node9 t_node=p_FindNode(t_key);
		// A key stored with a null value looks the same as a missing key.
		return t_node!=null ? t_node.m_value : null;
	}
	/**
	 * Adds or replaces; true when the key was new.
	 */
	public final boolean p_Insert3(String t_key,c_XMLAttribute t_value){
		// Replaces the value of an existing key rather than keeping the first one.
		c_Node9 t_node=m_root;
		c_Node9 t_parent=null;
		int t_cmp=0;
		while(t_node!=null){
			t_parent=t_node;
			t_cmp=p_Compare2(t_key,t_node.m_key);
			if(t_cmp==0){
				t_node.m_value=t_value;
				return false;
			}
			t_node=t_cmp>0 ? t_node.m_right : t_node.m_left;
		}
		// No rebalancing: sorted inserts degrade the tree into a chain.
		t_node=new c_Node9().m_Node_new(t_key,t_value,0,t_parent);
		if(t_parent==null){
			m_root=t_node;
		}else if(t_cmp>0){
			t_parent.m_right=t_node;
		}else{
			t_parent.m_left=t_node;
		}
		return true;
	}
}
