/*
 * m_HeadNode_new sets up the base node, then points m__succ and m__pred back at itself.
 */
package nhs.uk.myoscar;

class c_HeadNode extends c_Node2
{
	public c_HeadNode()
	{
	}
	public final c_HeadNode m_HeadNode_new(){
		super.m_Node_new2();
		m__succ=this;
		m__pred=this;
		return this;
	}
}
