package nhs.uk.myoscar;

class c_DataBuffer extends BBDataBuffer{
	public final c_DataBuffer m_DataBuffer_new(int t_length){
		_New(t_length);
		return this;
	}
	/**
	 * Throws c_CustomException when the file can't be read (Monkey returns null), which is what
	 * bb_fileStorage.g_ReadFile catches.
	 */
	public static c_DataBuffer m_Load(String t_path){
		c_DataBuffer t_buf=new c_DataBuffer();
		if(!t_buf._Load(t_path)){
			throw new c_CustomException();
		}
		return t_buf;
	}
	/**
	 * The encoding argument is ignored.
	 */
	public final int p_PokeString(int t_address,String t_str,String t_encoding){
		return PokeString(t_address,t_str);
	}
	public final void p_CopyBytes(int t_address,c_DataBuffer t_dst,int t_dstAddress,int t_count){
		CopyBytes(t_address,t_dst,t_dstAddress,t_count);
	}
	public final String p_PeekString2(int t_address,String t_encoding){
		// Reads from t_address to the end of the buffer; the encoding is ignored.
		return PeekString(t_address,Length()-t_address);
	}
}
