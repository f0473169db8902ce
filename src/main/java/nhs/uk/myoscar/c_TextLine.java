package nhs.uk.myoscar;

/**
 * One source line of wrapped text and the intervals it wraps into.
 */
class c_TextLine{
	String m_text="";
	c_IntervalsList m_Intervals=new c_IntervalsList().m_IntervalsList_new();
	public final c_TextLine m_TextLine_new(){
		return this;
	}
	public final int p_Lines(){
		return m_Intervals.m_contents.m_length;
	}
	/**
	 * Wraps m_text greedily, word by word, so that each interval measured by the font fits the
	 * width. Breaks fall at spaces, which belong to no interval (leading spaces of the text stay);
	 * a word wider than the width gets a line of its own. An empty text gives one empty interval.
	 */
	public final int p_AdjustLine(c_GLFont t_font,int t_width){
		c_List2 t_list=m_Intervals.m_contents;
		t_list.p_Clear();
		int t_len=m_text.length();
		int t_init=0;
		int t_last=0;
		int t_i=0;
		while(t_i<t_len){
			int t_word=t_i;
			t_i=m_text.indexOf(' ',t_word);
			if(t_i==-1){
				t_i=t_len;
			}
			// The t_last>t_init test keeps at least one word per line. Example: for "aa bb cc"
			// where "aa bb cc" is too wide but "aa bb" fits, the intervals are 0..5 and 6..8.
			if(t_last>t_init && t_font.p_GetTxtWidth(bb_std_lang.slice(m_text,t_init,t_i),true,0)>(float)t_width){
				t_list.p_AddLast2(new c_TxtInterval().m_TxtInterval_new(t_init,t_last));
				// The next interval starts at this word, so the spaces before it belong to no
				// interval.
				t_init=t_word;
			}
			t_last=t_i;
			while(t_i<t_len && m_text.charAt(t_i)==' '){
				t_i+=1;
			}
		}
		t_list.p_AddLast2(new c_TxtInterval().m_TxtInterval_new(t_init,t_last));
		return 0;
	}
}
