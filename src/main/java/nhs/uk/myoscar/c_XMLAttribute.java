/*
 * Holds one lowercased-id attribute and its string value, as stored and looked up by c_XMLNode.
 */
package nhs.uk.myoscar;

class c_XMLAttribute{
	String m_id;
	String m_value;
	public c_XMLAttribute(){
		m_id="";
		m_value="";
	}
	public final c_XMLAttribute m_XMLAttribute_new(String t_id,String t_value){
		m_id=t_id;
		m_value=t_value;
		return this;
	}
	public final c_XMLAttribute m_XMLAttribute_new2(){
		return this;
	}
}
