/*
 * Holds a c_List2 of wrapped-line intervals, as c_TextLine uses it.
 */
package nhs.uk.myoscar;

class c_IntervalsList{
	c_List2 m_contents=new c_List2().m_List_new();
	public final c_IntervalsList m_IntervalsList_new(){
		return this;
	}
}
