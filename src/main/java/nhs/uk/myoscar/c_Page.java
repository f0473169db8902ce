/*
 * Holds one page's id, title, body, uri, action and section; fields default to zero and empty
 * strings, and m_Page_new sets all six and returns the same object for chaining.
 */
package nhs.uk.myoscar;

class c_Page {
	
	int m_id;
	String m_title;
	String m_body;
	String m_uri;
	String m_action;
	String m_section;
	
	public c_Page ()
	{
		m_id = 0;
		m_title = "";
		m_body = "";
		m_uri = "";
		m_action = "";
		m_section = "";
	}
	
	public final c_Page m_Page_new(int id, String title, String body, String uri, String action, String section)
	{
		this.m_id = id;
		this.m_title = title;
		this.m_body = body;
		this.m_uri = uri;
		this.m_action = action;
		this.m_section = section;
		
		return this;
	}
	
	public final c_Page m_Page_new2()
	{
		return this;
	}
};
