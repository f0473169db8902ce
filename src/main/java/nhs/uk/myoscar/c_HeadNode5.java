/*
 * Head sentinel of a circular list: it points to itself when the list is empty.
 */
package nhs.uk.myoscar;

class c_HeadNode5 extends c_Node7{
	public c_HeadNode5(){
	}
	public final c_HeadNode5 m_HeadNode_new(){
		m__succ=this;
		m__pred=this;
		return this;
	}
}
