/*
 * Head sentinel of a circular list: it points to itself when the list is empty.
 */
package nhs.uk.myoscar;

class c_HeadNode4 extends c_Node6{
	public c_HeadNode4(){
	}
	public final c_HeadNode4 m_HeadNode_new(){
		m__succ=this;
		m__pred=this;
		return this;
	}
}
