/*
 * Reads the stack's length on each HasNext, so items pushed while walking are reached, and each
 * NextObject steps the index by one.
 */
package nhs.uk.myoscar;

/**
 * Walks a c_Stack5 from the bottom up.
 */
class c_Enumerator5{
	c_Stack5 m_stack;
	int m_index=0;
	public final c_Enumerator5 m_Enumerator_new(c_Stack5 t_stack){
		m_stack=t_stack;
		return this;
	}
	public final boolean p_HasNext(){
		return m_index<m_stack.p_Length2();
	}
	public final c_RichText p_NextObject(){
		m_index+=1;
		return m_stack.m_data[m_index-1];
	}
}
