/*
 * Stores ints in a circular doubly linked list around a sentinel head, with appends and pops at
 * the tail, a backward search for the last match and a forward membership test. Clear points the
 * head at itself, the empty state every loop stops on.
 */
package nhs.uk.myoscar;

class c_List6 {

	c_Node10 m__head;
	
	c_List6() {
		m__head = new c_HeadNode6().m_HeadNode_new();	
	}
	
	public final c_List6 m_List_new() {
		return this;
	}
	
	public final c_Node10 p_AddLast6(int data) {
		return new c_Node10().m_Node_new(m__head, m__head.m__pred, data);
	}
	
	public final c_List6 m_List_new2(int[] data) {
		for (int i = 0; i < bb_std_lang.length(data); i++) {
			p_AddLast6(data[i]);
		}
		return this;
	}

	public final int p_Count() {
		int i = 0;
		c_Node10 node = m__head.m__succ;
		while (node != m__head) {
			node = node.m__succ;
			++i;
		}
		return i;
	}
	
	public final int p_RemoveLast() {
		int data = m__head.m__pred.m__data;
		m__head.m__pred.p_Remove2();
		return data;
	}

	/**
	 * Left non-final, so a subclass can redefine the equality that FindLast3 and Contains use.
	 */
	public boolean p_Equals5(int lhs, int rhs) {
		return lhs == rhs;
	}

	public final c_Node10 p_FindLast3(int value, c_Node10 start) {
		c_Node10 node = start;
		while (node != m__head) {
			if (p_Equals5(value, node.m__data)) {
				return node;
			}
			node = node.m__pred;
		}
		return null;
	}

	public final c_Node10 p_FindLast4(int value) {
		return p_FindLast3(value, m__head.m__pred);
	}
	
	/**
	 * Removes only the occurrence nearest the tail; for values 3, 5, 3 the second 3 goes, leaving
	 * 3, 5.
	 */
	public final void p_RemoveLast3(int value) {
		c_Node10 node = p_FindLast4(value);
		if (node != null) {
			node.p_Remove2();
		}
	}
	
	public final int p_Last2() {
		return m__head.m__pred.m__data;
	}
	
	public final boolean p_Contains(int value) {
		c_Node10 node = m__head.m__succ;
		while (node != m__head) {
			if (p_Equals5(node.m__data, value)) {
				return true;
			}
			node = node.m__succ;
		}
		return false;
	}
	
	public final int p_Clear() {
		m__head.m__succ = m__head;
		m__head.m__pred = m__head;
		return 0;
	}

};
