/*
 * Tree node with a String key, int color, parent and child links, whose value is a c_XMLAttribute;
 * m_Node_new fills all but the child links.
 */
package nhs.uk.myoscar;

class c_Node9
{
	public final c_Node9 m_Node_new(String key, c_XMLAttribute value, int color, c_Node9 parent)
	{
		this.m_key = key;
		this.m_value = value;
		this.m_color = color;
		this.m_parent = parent;

		return this;
	}

	public final c_Node9 m_Node_new2()
	{
		return this;
	}

	String m_key = "";
	c_Node9 m_right = null;
	c_Node9 m_left = null;
	c_XMLAttribute m_value = null;
	int m_color = 0;
	c_Node9 m_parent = null;
}
