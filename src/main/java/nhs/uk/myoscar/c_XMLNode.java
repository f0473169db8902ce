/*
 * Node of a lowercase-named XML tree holding a text value, attributes keyed by lowercased id, and
 * children. Children are created only through p_AddChild, which links them as siblings, appends
 * them to m_children, and registers them in the owning c_XMLDoc's path index. Lookups lowercase
 * their keys, so attribute and child names match case-insensitively. Nodes with m_valid false
 * ignore every setter and cannot take children.
 */
package nhs.uk.myoscar;

class c_XMLNode{
	String m_value;
	String m_name;
	boolean m_valid;
	c_XMLDoc m_doc;
	/**
	 * Slash-joined chain of names from the root, used as the key into m_doc.m_paths.
	 */
	String m_path;
	c_List5 m_pathList;
	/**
	 * This node's own entry in m_pathList, the list of every node sharing its path.
	 */
	c_Node7 m_pathListNode;
	c_XMLNode m_parent;
	int m_line;
	int m_column;
	int m_offset;
	c_StringMap3 m_attributes;
	c_XMLNode m_lastChild;
	c_XMLNode m_nextSibling;
	c_XMLNode m_previousSibling;
	c_XMLNode m_firstChild;
	c_List5 m_children;
	public c_XMLNode(){
		m_value="";
		m_name="";
		m_valid=false;
		m_doc=null;
		m_path="";
		m_pathList=null;
		m_pathListNode=null;
		m_parent=null;
		m_line=0;
		m_column=0;
		m_offset=0;
		m_attributes=(new c_StringMap3()).m_StringMap_new();
		m_lastChild=null;
		m_nextSibling=null;
		m_previousSibling=null;
		m_firstChild=null;
		m_children=(new c_List5()).m_List_new();
	}
	/**
	 * An empty name is not lowercased and leaves m_name as "".
	 */
	public final c_XMLNode m_XMLNode_new(String t_name,boolean t_valid){
		if(t_name.length()!=0){
			m_name=t_name.toLowerCase();
		}
		m_valid=t_valid;
		return this;
	}
	public final c_XMLNode m_XMLNode_new2(){
		return this;
	}
	/**
	 * Sets the attribute to an empty value, creating it if absent; an existing attribute object is
	 * updated in place, not replaced.
	 */
	public final void p_SetAttribute(String t_id){
		if(m_valid==false){
			return;
		}
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute==null){
			m_attributes.p_Insert3(t_id,(new c_XMLAttribute()).m_XMLAttribute_new(t_id,""));
		}else{
			t_attribute.m_value="";
		}
	}
	/**
	 * Booleans are stored as "1" or "0", which p_GetAttribute2 reads back as true and false.
	 */
	public final void p_SetAttribute2(String t_id,boolean t_value){
		if(m_valid==false){
			return;
		}
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute==null){
			m_attributes.p_Insert3(t_id,(new c_XMLAttribute()).m_XMLAttribute_new(t_id,String.valueOf(!t_value?0:1)));
		}else{
			t_attribute.m_value=String.valueOf(!t_value?0:1);
		}
	}
	public final void p_SetAttribute3(String t_id,int t_value){
		if(m_valid==false){
			return;
		}
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute==null){
			m_attributes.p_Insert3(t_id,(new c_XMLAttribute()).m_XMLAttribute_new(t_id,String.valueOf(t_value)));
		}else{
			t_attribute.m_value=String.valueOf(t_value);
		}
	}
	/**
	 * The value is stored as Java's float text, for example 1.5f becomes "1.5" and 2f becomes
	 * "2.0".
	 */
	public final void p_SetAttribute4(String t_id,float t_value){
		if(m_valid==false){
			return;
		}
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute==null){
			m_attributes.p_Insert3(t_id,(new c_XMLAttribute()).m_XMLAttribute_new(t_id,String.valueOf(t_value)));
		}else{
			t_attribute.m_value=String.valueOf(t_value);
		}
	}
	public final void p_SetAttribute5(String t_id,String t_value){
		if(m_valid==false){
			return;
		}
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute==null){
			m_attributes.p_Insert3(t_id,(new c_XMLAttribute()).m_XMLAttribute_new(t_id,t_value));
		}else{
			t_attribute.m_value=t_value;
		}
	}
	/**
	 * m_doc must be set, as it is for nodes under a document built with m_XMLDoc_new; the child
	 * shares this node's document. For example, adding "Item" under path "root" gives path
	 * "root/item". That path's node list is created on first use and the child is appended to it.
	 */
	public final c_XMLNode p_AddChild(String t_name,String t_attributes,String t_value){
		if(m_valid==false){
			return null;
		}
		c_XMLNode t_child=(new c_XMLNode()).m_XMLNode_new(t_name,true);
		t_child.m_doc=m_doc;
		t_child.m_parent=this;
		t_child.m_value=t_value;
		t_child.m_path=m_path+"/"+t_child.m_name;
		t_child.m_pathList=m_doc.m_paths.p_Get3(t_child.m_path);
		if(t_child.m_pathList==null){
			t_child.m_pathList=(new c_List5()).m_List_new();
			m_doc.m_paths.p_Set5(t_child.m_path,t_child.m_pathList);
		}
		t_child.m_pathListNode=t_child.m_pathList.p_AddLast5(t_child);
		// The attribute string uses c_XMLAttributeQuery syntax, so "id=7&name=x" sets two
		// attributes; items without a value are set to "".
		if(t_attributes.length()!=0){
			c_XMLAttributeQuery t_query=(new c_XMLAttributeQuery()).m_XMLAttributeQuery_new(t_attributes);
			if(t_query.p_Length2()>0){
				for(int t_index=0;t_index<t_query.p_Length2();t_index=t_index+1){
					t_child.p_SetAttribute5(t_query.m_items[t_index].m_id,t_query.m_items[t_index].m_value);
				}
			}
		}
		// The sibling links and m_children are both appended, so they list the same children in
		// insertion order.
		if(m_lastChild!=null){
			m_lastChild.m_nextSibling=t_child;
			t_child.m_previousSibling=m_lastChild;
			m_lastChild=t_child;
		}else{
			m_firstChild=t_child;
			m_lastChild=t_child;
		}
		m_children.p_AddLast5(t_child);
		return t_child;
	}
	/**
	 * Appends children in sibling order to t_result without clearing it, creating a new list when
	 * t_result is null.
	 */
	public final c_List5 p_GetChildren(c_List5 t_result){
		if(t_result==null){
			t_result=(new c_List5()).m_List_new();
		}
		c_XMLNode t_child=null;
		if(m_firstChild!=null){
			t_child=m_firstChild;
			for(;t_child!=null;t_child=t_child.m_nextSibling){
				t_result.p_AddLast5(t_child);
			}
		}
		return t_result;
	}
	/**
	 * An empty name matches nothing and returns t_result unchanged.
	 */
	public final c_List5 p_GetChildren2(String t_name,c_List5 t_result){
		if(t_result==null){
			t_result=(new c_List5()).m_List_new();
		}
		c_XMLNode t_child=null;
		if(m_firstChild!=null && t_name.length()!=0){
			t_name=t_name.toLowerCase();
			if(m_firstChild!=null){
				t_child=m_firstChild;
				for(;t_child!=null;t_child=t_child.m_nextSibling){
					if(t_child.m_name.compareTo(t_name)==0){
						t_result.p_AddLast5(t_child);
					}
				}
			}
		}
		return t_result;
	}
	public final c_XMLAttribute p_GetXMLAttribute(String t_id){
		t_id=t_id.toLowerCase();
		return m_attributes.p_Get3(t_id);
	}
	/**
	 * An empty name accepts any child name, so only the attribute filter applies. When both name
	 * and attributes are empty, nothing is added.
	 */
	public final c_List5 p_GetChildren3(String t_name,String t_attributes,c_List5 t_result){
		if(t_result==null){
			t_result=(new c_List5()).m_List_new();
		}
		c_XMLNode t_child=null;
		if(m_firstChild!=null && (t_name.length()!=0 || t_attributes.length()!=0)){
			t_name=t_name.toLowerCase();
			c_XMLAttributeQuery t_query=(new c_XMLAttributeQuery()).m_XMLAttributeQuery_new(t_attributes);
			if(m_firstChild!=null){
				t_child=m_firstChild;
				for(;t_child!=null;t_child=t_child.m_nextSibling){
					if(t_name.length()==0 || t_child.m_name.compareTo(t_name)==0){
						if(t_query.p_Test(t_child)==true){
							t_result.p_AddLast5(t_child);
						}
					}
				}
			}
		}
		return t_result;
	}
	/**
	 * A missing attribute gives "", which is the same result as an attribute set to empty.
	 */
	public final String p_GetAttribute(String t_id){
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute==null){
			return "";
		}
		return t_attribute.m_value;
	}
	public final boolean p_GetAttribute2(String t_id,boolean t_default){
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute!=null){
			// Reads "true" and "1" (trimmed) as true, and any other value as false.
			return t_attribute.m_value.compareTo("true")==0 || t_attribute.m_value.trim().compareTo("1")==0;
		}
		return t_default;
	}
	/**
	 * The default is used only when the attribute is absent. A present value that is not an
	 * integer, such as "1.5" or "", makes Integer.parseInt throw NumberFormatException.
	 */
	public final int p_GetAttribute3(String t_id,int t_default){
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute!=null){
			return Integer.parseInt(t_attribute.m_value.trim());
		}
		return t_default;
	}
	/**
	 * The default is used only when the attribute is absent. A present value that is not numeric
	 * makes Float.parseFloat throw NumberFormatException.
	 */
	public final float p_GetAttribute4(String t_id,float t_default){
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute!=null){
			return Float.parseFloat(t_attribute.m_value.trim());
		}
		return t_default;
	}
	public final String p_GetAttribute5(String t_id,String t_default){
		t_id=t_id.toLowerCase();
		c_XMLAttribute t_attribute=m_attributes.p_Get3(t_id);
		if(t_attribute!=null){
			return t_attribute.m_value;
		}
		return t_default;
	}
}
