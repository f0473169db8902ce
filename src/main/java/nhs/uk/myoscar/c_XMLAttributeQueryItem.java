/*
 * Holds one parsed item of an attribute query: its id, its value, whether the value must match,
 * and whether it was marked with '@'.
 */
package nhs.uk.myoscar;

class c_XMLAttributeQueryItem{
	String m_id;
	String m_value;
	/**
	 * True when the query text gave a value for this item; otherwise p_Test only checks that the
	 * attribute is present.
	 */
	boolean m_required;
	boolean m_special;
	public c_XMLAttributeQueryItem(){
		m_id="";
		m_value="";
		m_required=false;
		m_special=false;
	}
	public final c_XMLAttributeQueryItem m_XMLAttributeQueryItem_new(String t_id,String t_value,boolean t_required,boolean t_special){
		m_id=t_id;
		m_value=t_value;
		m_required=t_required;
		m_special=t_special;
		return this;
	}
	public final c_XMLAttributeQueryItem m_XMLAttributeQueryItem_new2(){
		return this;
	}
}
