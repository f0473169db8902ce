/*
 * Records one XML error with its message and position, and formats it as readable text. p_Reset
 * marks the position fields unknown with -1, and p_Set4 fills all fields and flags an error.
 */
package nhs.uk.myoscar;

class c_XMLError{
	boolean m_error;
	String m_message;
	int m_line;
	int m_column;
	int m_offset;
	public c_XMLError(){
		m_error=false;
		m_message="";
		m_line=0;
		m_column=0;
		m_offset=0;
	}
	public final c_XMLError m_XMLError_new(){
		return this;
	}
	public final void p_Reset(){
		m_error=false;
		m_message="";
		m_line=-1;
		m_column=-1;
		m_offset=-1;
	}
	public final void p_Set4(String t_message,int t_line,int t_column,int t_offset){
		m_error=true;
		m_message=t_message;
		m_line=t_line;
		m_column=t_column;
		m_offset=t_offset;
	}
	/**
	 * Returns "" when no error is set. Otherwise it gives, for example, "XMLError: bad tag [line:3
	 * column:5  offset:40]", printing "??" for each position that is negative.
	 */
	public final String p_ToString(){
		if(m_error==false){
			return "";
		}
		c_XMLStringBuffer t_buffer=(new c_XMLStringBuffer()).m_XMLStringBuffer_new(256);
		t_buffer.p_Add2("XMLError: ");
		if(m_message.length()!=0){
			t_buffer.p_Add2(m_message);
		}else{
			t_buffer.p_Add2("unknown error");
		}
		t_buffer.p_Add2(" [line:");
		if(m_line>-1){
			t_buffer.p_Add2(String.valueOf(m_line));
		}else{
			t_buffer.p_Add2("??");
		}
		t_buffer.p_Add2("  column:");
		if(m_column>-1){
			t_buffer.p_Add2(String.valueOf(m_column));
		}else{
			t_buffer.p_Add2("??");
		}
		t_buffer.p_Add2("  offset:");
		if(m_offset>-1){
			t_buffer.p_Add2(String.valueOf(m_offset)+"]");
		}else{
			t_buffer.p_Add2("??]");
		}
		return t_buffer.p_value();
	}
}
