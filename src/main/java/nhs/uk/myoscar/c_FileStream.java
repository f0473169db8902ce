package nhs.uk.myoscar;

class c_FileStream extends c_Stream{
	BBFileStream m__stream=null;
	/**
	 * Modes "r", "w", "u" and "a". A file that can't be opened throws c_CustomException (Monkey's
	 * FileStream.Open returns null), which is what bb_fileStorage.g_WriteFile catches.
	 */
	public final c_FileStream m_FileStream_new(String t_path,String t_mode){
		super.m_Stream_new();
		m__stream=new BBFileStream();
		if(!m__stream.Open(t_path,t_mode)){
			throw new c_CustomException();
		}
		return this;
	}
	public int p_Length2(){
		return m__stream.Length();
	}
	public int p_Read(c_DataBuffer t_buffer,int t_offset,int t_count){
		return m__stream.Read(t_buffer,t_offset,t_count);
	}
	public int p_Write(c_DataBuffer t_buffer,int t_offset,int t_count){
		return m__stream.Write(t_buffer,t_offset,t_count);
	}
	public void p_Close(){
		// Close a second time does nothing.
		if(m__stream!=null){
			m__stream.Close();
			m__stream=null;
		}
	}
}
