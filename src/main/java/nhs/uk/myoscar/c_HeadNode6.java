/*
 * Head sentinel of a circular list: it points to itself when the list is empty.
 */
package nhs.uk.myoscar;

class c_HeadNode6 extends c_Node10{
	public c_HeadNode6(){
	}
	public final c_HeadNode6 m_HeadNode_new(){
		m__succ=this;
		m__pred=this;
		return this;
	}
}
