/*
 * Binary tree node keyed by a String, holding a c_JsonValue, an int color and a parent link; the
 * parent link lets NextNode step through the tree in order without a stack.
 */
package nhs.uk.myoscar;

class c_Node4
{
	public final c_Node4 m_Node_new(String key, c_JsonValue value, int color, c_Node4 parent)
	{
		this.m_key = key;
		this.m_value = value;
		this.m_color = color;
		this.m_parent = parent;

		return this;
	}

	public final c_Node4 m_Node_new2()
	{
		return this;
	}

	// In-order successor: leftmost node of the right subtree, otherwise the first ancestor reached from a left child
	public final c_Node4 p_NextNode()
	{
		c_Node4 t_node;
		if(m_right != null)
		{
			t_node = m_right;
			while(t_node.m_left != null)
				t_node = t_node.m_left;
			return t_node;
		}

		t_node = this;
		c_Node4 t_parent = m_parent;
		while(t_parent != null && t_node == t_parent.m_right)
		{
			t_node = t_parent;
			t_parent = t_parent.m_parent;
		}

		// Null here means the climb went past the root, so this node was the last in order;
		// c_NodeEnumerator stops on it.
		return t_parent;
	}

	public final String p_Key()
	{
		return m_key;
	}

	public final c_JsonValue p_Value()
	{
		return m_value;
	}

	String m_key = "";
	c_Node4 m_right = null;
	c_Node4 m_left = null;
	c_JsonValue m_value = null;
	int m_color = 0;
	c_Node4 m_parent = null;
}
