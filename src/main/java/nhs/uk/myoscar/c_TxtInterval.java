package nhs.uk.myoscar;

/**
 * One wrapped line of a c_TextLine: m_InitOffset to m_EndOffset, 0-based, end exclusive.
 */
class c_TxtInterval{
	int m_InitOffset=0;
	int m_EndOffset=0;
	/**
	 * p_AdjustLine gives equal offsets, an empty interval, when the text is empty.
	 */
	public final c_TxtInterval m_TxtInterval_new(int t_init,int t_end){
		m_InitOffset=t_init;
		m_EndOffset=t_end;
		return this;
	}
}
