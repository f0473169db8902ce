/*
 * Abstract byte stream: subclasses supply Length2, Read, Write and Close, and the final helpers
 * loop over those calls. WriteAll and ReadAll repeat single calls until the count is used up, and
 * throw an error holding this stream if any call moves zero or fewer bytes. ReadAll2 reads to the
 * end in 4096-byte chunks and joins them into one buffer. The string helpers build on these loops.
 */
package nhs.uk.myoscar;

abstract class c_Stream{
	c_Stream(){
	}
	public final c_Stream m_Stream_new(){
		return this;
	}
	public abstract int p_Length2();
	public final void p_WriteError(){
		throw new c_StreamWriteError().m_StreamWriteError_new(this);
	}
	public abstract int p_Write(c_DataBuffer t_buffer,int t_offset,int t_count);
	public final void p_WriteAll(c_DataBuffer t_buffer,int t_offset,int t_count){
		while(t_count>0){
			int t_n=p_Write(t_buffer,t_offset,t_count);
			if(t_n<=0){
				p_WriteError();
			}
			t_offset+=t_n;
			t_count-=t_n;
		}
	}
	public final void p_WriteString(String t_value,String t_encoding){
		// The buffer is sized at three bytes per UTF-16 char, the most utf8 needs for one char,
		// and only the byte count PokeString returns is written.
		c_DataBuffer t_buf=new c_DataBuffer().m_DataBuffer_new(t_value.length()*3);
		int t_len=t_buf.p_PokeString(0,t_value,"utf8");
		p_WriteAll(t_buf,0,t_len);
	}
	public final void p_ReadError(){
		throw new c_StreamReadError().m_StreamReadError_new(this);
	}
	public abstract int p_Read(c_DataBuffer t_buffer,int t_offset,int t_count);
	public final void p_ReadAll(c_DataBuffer t_buffer,int t_offset,int t_count){
		while(t_count>0){
			int t_n=p_Read(t_buffer,t_offset,t_count);
			if(t_n<=0){
				p_ReadError();
			}
			t_offset+=t_n;
			t_count-=t_n;
		}
	}
	public final c_DataBuffer p_ReadAll2(){
		c_Stack4 t_bufs=new c_Stack4().m_Stack_new();
		c_DataBuffer t_buf=new c_DataBuffer().m_DataBuffer_new(4096);
		int t_off=0;
		int t_len=0;
		do{
			int t_n=p_Read(t_buf,t_off,4096-t_off);
			// Unlike ReadAll, a read of zero or fewer bytes here marks the end of the data rather
			// than an error.
			if(t_n<=0){
				break;
			}
			t_off+=t_n;
			t_len+=t_n;
			// Each full chunk is stacked and a fresh one started. For 10000 bytes, two chunks hold
			// 8192 and the current buffer keeps the last 1808.
			if(t_off==4096){
				t_off=0;
				t_bufs.p_Push10(t_buf);
				t_buf=(new c_DataBuffer().m_DataBuffer_new(4096));
			}
		}while(!(false));
		c_DataBuffer t_data=new c_DataBuffer().m_DataBuffer_new(t_len);
		t_off=0;
		c_Enumerator3 t_enumerator=t_bufs.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_DataBuffer t_tbuf=t_enumerator.p_NextObject();
			t_tbuf.p_CopyBytes(0,t_data,t_off,4096);
			t_tbuf.Discard();
			t_off+=4096;
		}
		// After the loop t_off equals 4096 times the number of full chunks, so t_len-t_off is
		// exactly what the partial buffer holds.
		t_buf.p_CopyBytes(0,t_data,t_off,t_len-t_off);
		t_buf.Discard();
		return t_data;
	}
	public final String p_ReadString(int t_count,String t_encoding){
		c_DataBuffer t_buf=new c_DataBuffer().m_DataBuffer_new(t_count);
		// Throws a read error if the stream ends before t_count bytes arrive.
		p_ReadAll(t_buf,0,t_count);
		return t_buf.p_PeekString2(0,t_encoding);
	}
	public final String p_ReadString2(String t_encoding){
		return p_ReadAll2().p_PeekString2(0,t_encoding);
	}
	public abstract void p_Close();
}
