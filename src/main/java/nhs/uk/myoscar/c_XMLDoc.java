/*
 * Root node of an XML tree that owns the path index shared by every node added below it. m_paths
 * maps a slash-joined path to a list of all nodes at that path; c_XMLNode.p_AddChild reaches it
 * through m_doc. m_nullNode is an invalid placeholder node tied to this document.
 */
package nhs.uk.myoscar;

class c_XMLDoc extends c_XMLNode{
	c_XMLNode m_nullNode;
	String m_version;
	String m_encoding;
	c_StringMap2 m_paths;
	public c_XMLDoc(){
		m_nullNode=null;
		m_version="";
		m_encoding="";
		m_paths=(new c_StringMap2()).m_StringMap_new();
	}
	/**
	 * The root's path uses t_name as given, while m_name is lowercased, so child paths built from
	 * a mixed-case name keep its case in the first segment.
	 */
	public final c_XMLDoc m_XMLDoc_new(String t_name,String t_version,String t_encoding){
		super.m_XMLNode_new2();
		m_valid=true;
		m_doc=this;
		m_nullNode=(new c_XMLNode()).m_XMLNode_new("",false);
		m_nullNode.m_doc=this;
		m_name=t_name.toLowerCase();
		m_version=t_version;
		m_encoding=t_encoding;
		m_path=t_name;
		m_pathList=(new c_List5()).m_List_new();
		m_pathListNode=m_pathList.p_AddLast5(this);
		m_paths.p_Insert2(m_path,m_pathList);
		return this;
	}
	/**
	 * Leaves m_valid false and m_doc null, so p_AddChild on a document made this way returns null.
	 */
	public final c_XMLDoc m_XMLDoc_new2(){
		super.m_XMLNode_new2();
		return this;
	}
}
