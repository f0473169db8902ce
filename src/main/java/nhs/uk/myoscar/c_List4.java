/*
 * Holds c_Event references in a circular doubly linked list around a sentinel head, so every scan
 * starts at the head's successor and stops on getting back to the head. Matching is by reference
 * identity.
 */
package nhs.uk.myoscar;

class c_List4 {
	c_Node6 m__head;
	
	c_List4() {
		m__head = new c_HeadNode4().m_HeadNode_new();	
	}
	
	public final c_List4 m_List_new() {
		return this;
	}
	
	public final c_Node6 p_AddLast4(c_Event data) {
		// The head's predecessor is the current tail, so linking the new node between it and the
		// head appends.
		return new c_Node6().m_Node_new(m__head, m__head.m__pred, data);
	}
	
	public final c_List4 m_List_new2(c_Event[] data) {
		for (int i = 0; i < bb_std_lang.length(data); i++) {
			p_AddLast4(data[i]);
		}
		return this;
	}
	
	public final c_Enumerator6 p_ObjectEnumerator() {
		return new c_Enumerator6().m_Enumerator_new(this);
	}
	
	public final c_Event p_First() {
		return m__head.m__succ.m__data;
	}

	public final boolean p_Equals3(c_Event lhs, c_Event rhs) {
		return lhs == rhs;
	}
	
	public final int p_RemoveEach3(c_Event value) {
		c_Node6 node = m__head.m__succ;
		while (node != m__head) {
			// Read before unlinking so the walk can go on past a removed node.
			c_Node6 succ = node.m__succ;
			if (p_Equals3(node.m__data, value)) {
				node.p_Remove2();
			}
			node = succ;
		}
		return 0;
	}

	public final void p_Remove3(c_Event value) {
		// Every node holding this reference is unlinked, not just the first.
		p_RemoveEach3(value);
	}

	public final int p_Count() {
		int i = 0;
		c_Node6 node = m__head.m__succ;
		while (node != m__head) {
			node = node.m__succ;
			++i;
		}
		return i;
	}
	
	public final int p_Clear() {
		m__head.m__succ = m__head;
		m__head.m__pred = m__head;
		return 0;
	}

};
