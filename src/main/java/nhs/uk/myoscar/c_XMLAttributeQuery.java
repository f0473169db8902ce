/*
 * Parses a compact attribute filter string such as "a=1&b" into a growable array of
 * c_XMLAttributeQueryItem, then checks nodes against it. Each '&'-separated item gives an id, an
 * optional value and a special flag. c_XMLNode uses it in two ways: p_AddChild copies each item's
 * id and value onto the new node, and p_GetChildren3 calls p_Test to filter children.
 */
package nhs.uk.myoscar;

class c_XMLAttributeQuery{
	int m_count;
	c_XMLAttributeQueryItem[] m_items;
	/**
	 * Growth step for m_items: the array starts empty and grows by 32 slots each time it is full.
	 */
	int m_chunk;
	public c_XMLAttributeQuery(){
		m_count=0;
		m_items=new c_XMLAttributeQueryItem[0];
		m_chunk=32;
	}
	/**
	 * Scans the query one character at a time, gathering text in t_buffer. The first flush of the
	 * buffer becomes the id and the next becomes the value. Flushes happen at '=' and '&' and at
	 * the last character. A flush with no id yet and an empty buffer leaves no id, so the item is
	 * dropped.
	 */
	public final c_XMLAttributeQuery m_XMLAttributeQuery_new(String t_query){
		c_XMLStringBuffer t_buffer=(new c_XMLStringBuffer()).m_XMLStringBuffer_new(256);
		boolean t_isEscaped=false;
		boolean t_processBuffer=false;
		boolean t_processItem=false;
		boolean t_hasId=false;
		boolean t_hasValue=false;
		boolean t_hasEquals=false;
		boolean t_hasSpecial=false;
		String t_itemId="";
		String t_itemValue="";
		for(int t_queryIndex=0;t_queryIndex<t_query.length();t_queryIndex=t_queryIndex+1){
			int t_queryAsc=(int)t_query.charAt(t_queryIndex);
			// The character after a backslash is kept as written, so "a=x\&y" yields value "x&y"
			// instead of starting a new item.
			if(t_isEscaped==true){
				t_isEscaped=false;
				t_buffer.p_Add(t_queryAsc);
			}else{
				// 38 '&' ends an item, 61 '=' ends the id, 64 '@' marks a special id, 92 is the escape character
				int t_charCode=t_queryAsc;
				if(t_charCode==38){
					t_processBuffer=true;
					t_processItem=true;
				}else{
					if(t_charCode==61){
						t_processBuffer=true;
						t_hasEquals=true;
					}else{
						if(t_charCode==64){
							// '@' only marks the item special when it comes before any id text;
							// once an id exists it is kept as a literal character of the value.
							if(t_hasId==false){
								if(t_buffer.p_Length2()==0){
									t_hasSpecial=true;
								}
							}else{
								t_buffer.p_Add(t_queryAsc);
							}
						}else{
							if(t_charCode==92){
								t_isEscaped=true;
							}else{
								// Before an id is set, only '-', '_', digits and ASCII letters are
								// kept, so "a = 1" gives id "a" but value " 1", because the space
								// after '=' is kept.
								if(t_hasId==true || t_queryAsc==45 || t_queryAsc==95 || t_queryAsc>=48 && t_queryAsc<=57 || t_queryAsc>=65 && t_queryAsc<=90 || t_queryAsc>=97 && t_queryAsc<=122){
									t_buffer.p_Add(t_queryAsc);
								}
							}
						}
					}
				}
			}
			// The last character forces a flush of both buffer and item, so a trailing item needs
			// no closing '&'.
			if(t_queryIndex==t_query.length()-1){
				t_processBuffer=true;
				t_processItem=true;
				// A backslash as the very last character has nothing to escape, so it is kept as a
				// literal '\' in the value.
				if(t_isEscaped==true && t_hasId==true){
					t_buffer.p_Add(92);
				}
				if(t_hasEquals==true && t_buffer.p_Length2()==0){
					t_hasValue=true;
				}
			}
			if(t_processBuffer==true){
				t_processBuffer=false;
				// Example "a=1&b": '=' flushes "a" as the id; '&' flushes "1" as the value and
				// stores (a, "1", required); then "b" is flushed at the end as an id with no
				// value, so it is stored as not required.
				if(t_hasId==false){
					t_itemId=t_buffer.p_value();
					t_buffer.p_Clear();
					if(t_itemId.length()>0){
						t_hasId=true;
					}else{
						t_hasId=false;
					}
				}else{
					t_itemValue=t_buffer.p_value();
					t_buffer.p_Clear();
					t_hasValue=true;
				}
			}
			if(t_processItem==true){
				t_processItem=false;
				if(t_hasId==true){
					if(m_count==bb_std_lang.length(m_items)){
						m_items=(c_XMLAttributeQueryItem[])bb_std_lang.resize(m_items,bb_std_lang.length(m_items)+m_chunk,c_XMLAttributeQueryItem.class);
					}
					// t_hasValue becomes the item's required flag, which tells p_Test whether to
					// compare values or only check that the attribute exists.
					m_items[m_count]=(new c_XMLAttributeQueryItem()).m_XMLAttributeQueryItem_new(t_itemId,t_itemValue,t_hasValue,t_hasSpecial);
					m_count+=1;
					t_itemId="";
					t_itemValue="";
					t_hasId=false;
					t_hasValue=false;
					t_hasSpecial=false;
				}
			}
		}
		return this;
	}
	public final c_XMLAttributeQuery m_XMLAttributeQuery_new2(){
		return this;
	}
	public final int p_Length2(){
		return m_count;
	}
	/**
	 * Returns true only if every item passes, so an empty query matches any node. A normal item
	 * fails when the attribute is missing, or when a required value differs. A special item is
	 * only checked when its id is "value", against the node's own text; other special ids always
	 * pass.
	 */
	public final boolean p_Test(c_XMLNode t_node){
		for(int t_index=0;t_index<m_count;t_index=t_index+1){
			if(m_items[t_index].m_special==false){
				c_XMLAttribute t_attribute=t_node.p_GetXMLAttribute(m_items[t_index].m_id);
				if(t_attribute!=null){
					if(m_items[t_index].m_required==false || t_attribute.m_value.compareTo(m_items[t_index].m_value)==0){
					}else{
						return false;
					}
				}else{
					return false;
				}
			}else{
				if(m_items[t_index].m_id.compareTo("value")==0){
					if(m_items[t_index].m_required==true){
						if(t_node.m_value.compareTo(m_items[t_index].m_value)!=0){
							return false;
						}
					}
				}
			}
		}
		return true;
	}
}
