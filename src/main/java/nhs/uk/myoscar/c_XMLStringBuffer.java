/*
 * Builds text in one StringBuilder; the chunk only presizes capacity, and p_Clear keeps that
 * capacity for reuse.
 */
package nhs.uk.myoscar;

class c_XMLStringBuffer{
	StringBuilder m_data=new StringBuilder();
	public final c_XMLStringBuffer m_XMLStringBuffer_new(int t_chunk){
		m_data.ensureCapacity(t_chunk);
		return this;
	}
	public final void p_Add(int t_asc){
		m_data.append((char)t_asc);
	}
	public final void p_Add2(String t_text){
		m_data.append(t_text);
	}
	public final String p_value(){
		return m_data.toString();
	}
	public final int p_Length2(){
		return m_data.length();
	}
	public final void p_Clear(){
		m_data.setLength(0);
	}
}
