/*
 * Yields c_Node4 nodes in order from a start node, stepping with NextNode until it gives null.
 */
package nhs.uk.myoscar;

class c_NodeEnumerator 
{
	public final c_NodeEnumerator m_NodeEnumerator_new(c_Node4 node)
	{
		this.m_node = node;

		return this;
	}

	public final c_NodeEnumerator m_NodeEnumerator_new2()
	{
		return this;
	}

	public final boolean p_HasNext()
	{
		return m_node != null;
	}

	public final c_Node4 p_NextObject()
	{
		// Call only after HasNext is true; a null m_node makes the next line throw.
		c_Node4 t_node = m_node;
		m_node = m_node.p_NextNode();
		return t_node;
	}
	
	c_Node4 m_node = null;
}
