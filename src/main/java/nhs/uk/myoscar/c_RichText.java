/*
 * Holds one styled text run: five style flags, a colour string, and a string list for its text.
 */
package nhs.uk.myoscar;

class c_RichText
{
	boolean m_bold = false;
	boolean m_italic = false;
	boolean m_link = false;
	boolean m_sup = false;
	boolean m_sub = false;
	String m_rgb = "";
	c_StringList m_text = null;
	public final c_RichText m_RichText_new(boolean t__bold,boolean t__italic,boolean t__link,boolean t__sup,boolean t__sub,String t__rgb){
		m_bold = t__bold;
		m_italic = t__italic;
		m_link = t__link;
		m_sup = t__sup;
		m_sub = t__sub;
		m_rgb = t__rgb;
		m_text = new c_StringList().m_StringList_new2();
		return this;
	}
	/**
	 * Assigns nothing, so m_text stays null here.
	 */
	public final c_RichText m_RichText_new2(){
		return this;
	}
}
