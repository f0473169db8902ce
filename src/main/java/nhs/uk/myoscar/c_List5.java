/*
 * Holds c_XMLNode references in a circular doubly linked list around a sentinel head and works as
 * a stack: items are added at the tail and RemoveLast takes the tail. Searches run backwards from
 * the tail and compare by reference.
 */
package nhs.uk.myoscar;

class c_List5 {
	
	c_Node7 m__head;
	
	c_List5() {
		m__head = new c_HeadNode5().m_HeadNode_new();	
	}
	
	public final c_List5 m_List_new() {
		return this;
	}
	
	public final c_Node7 p_AddLast5(c_XMLNode data) {
		return new c_Node7().m_Node_new(m__head, m__head.m__pred, data);
	}
	
	public final c_List5 m_List_new2(c_XMLNode[] data) {
		for (int i = 0; i < bb_std_lang.length(data); i++) {
			p_AddLast5(data[i]);
		}
		return this;
	}
	
	public final c_XMLNode p_RemoveLast() {
		c_XMLNode data = m__head.m__pred.m__data;
		m__head.m__pred.p_Remove2();
		return data;
	}

	public final boolean p_Equals4(c_XMLNode lhs, c_XMLNode rhs) {
		return lhs == rhs;
	}

	public final c_Node7 p_FindLast(c_XMLNode value, c_Node7 start) {
		c_Node7 node = start;
		// Walks predecessors until it reaches the head, so a start equal to the head finds nothing
		// and returns null.
		while (node != m__head) {
			if (p_Equals4(value, node.m__data)) {
				return node;
			}
			node = node.m__pred;
		}
		return null;
	}

	public final c_Node7 p_FindLast2(c_XMLNode value) {
		return p_FindLast(value, m__head.m__pred);
	}
	
	public final void p_RemoveLast2(c_XMLNode value) {
		c_Node7 node = p_FindLast2(value);
		// Only the match nearest the tail is unlinked; nothing happens when no node matches.
		if (node != null) {
			node.p_Remove2();
		}
	}

	public final boolean p_IsEmpty() {
		return (m__head.m__succ == m__head);
	}

	public final c_XMLNode p_Last2() {
		return m__head.m__pred.m__data;
	}
	
	public final c_Enumerator7 p_ObjectEnumerator() {
		return new c_Enumerator7().m_Enumerator_new(this);
	}

}
