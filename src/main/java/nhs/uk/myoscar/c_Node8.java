/*
 * Tree node shaped like c_Node4, keyed by String, but holding a c_List5 value and offering no
 * traversal.
 */
package nhs.uk.myoscar;

class c_Node8
{
	public final c_Node8 m_Node_new(String key, c_List5 value, int color, c_Node8 parent)
	{
		this.m_key = key;
		this.m_value = value;
		this.m_color = color;
		this.m_parent = parent;

		return this;
	}

	public final c_Node8 m_Node_new2()
	{
		return this;
	}

	String m_key = "";
	c_Node8 m_right = null;
	c_Node8 m_left = null;
	c_List5 m_value = null;
	int m_color = 0;
	c_Node8 m_parent = null;
}
