/*
 * Lets a stream read and write a buffer as a view from an offset to its end. Each read or write is
 * clamped to what is left after the shared position, and the position moves past the bytes copied.
 * Close drops the buffer and sets every count to zero.
 */
package nhs.uk.myoscar;

/**
 * Reads and writes a data buffer from an offset to its end.
 */
class c_DataStream extends c_Stream{
	c_DataBuffer m__buffer=null;
	int m__offset=0;
	int m__length=0;
	int m__position=0;
	public final c_DataStream m_DataStream_new(c_DataBuffer t_buffer,int t_offset){
		super.m_Stream_new();
		m__buffer=t_buffer;
		m__offset=t_offset;
		// The view's length is fixed when the stream is made.
		m__length=t_buffer.Length()-t_offset;
		return this;
	}
	public int p_Length2(){
		return m__length;
	}
	public int p_Read(c_DataBuffer t_buffer,int t_offset,int t_count){
		// For example, with length 10, position 8 and a count of 5, two bytes are copied and 2 is
		// returned. At the end, 0 is returned.
		t_count=Math.min(t_count,m__length-m__position);
		m__buffer.p_CopyBytes(m__offset+m__position,t_buffer,t_offset,t_count);
		m__position+=t_count;
		return t_count;
	}
	public int p_Write(c_DataBuffer t_buffer,int t_offset,int t_count){
		t_count=Math.min(t_count,m__length-m__position);
		t_buffer.p_CopyBytes(t_offset,m__buffer,m__offset+m__position,t_count);
		m__position+=t_count;
		return t_count;
	}
	public void p_Close(){
		m__buffer=null;
		m__offset=0;
		m__length=0;
		m__position=0;
	}
}
