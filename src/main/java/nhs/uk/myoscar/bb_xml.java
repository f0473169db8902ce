/*
 * Parses the whole string in one left-to-right pass, choosing a branch by what starts at the
 * current index. Each unfinished element sits on a stack of open nodes, with a matching stack of
 * text buffers. A closing tag pops both stacks and stores the collected text as the element's
 * m_value. The first start tag becomes the c_XMLDoc root, and each later one becomes a child of
 * the top open node. Every error goes through g_Fail, which records where it happened and returns
 * null, so callers can return its result directly.
 */
package nhs.uk.myoscar;

import java.util.ArrayList;

/**
 * A small XML parser: the declaration, comments, processing instructions, elements, attributes
 * in single or double quotes (a value may hold '<' and '>', as marker HTML does), text, CDATA and
 * the five standard entities (any other '&' stays as it is). Element and attribute names are
 * lowercased by c_XMLNode. Options are not used.
 */
class bb_xml{
	public static c_XMLDoc g_ParseXML(String t_raw,c_XMLError t_error,int t_options){
		// Cleared first so a reused error object does not keep an earlier failure after a
		// successful parse.
		t_error.p_Reset();
		String t_version="";
		String t_encoding="";
		c_XMLDoc t_doc=null;
		ArrayList<c_XMLNode> t_open=new ArrayList<c_XMLNode>();
		// Stays the same length as t_open, and index t_top addresses the same element in both.
		ArrayList<StringBuilder> t_texts=new ArrayList<StringBuilder>();
		int t_n=t_raw.length();
		int t_i=0;
		while(t_i<t_n){
			int t_top=t_open.size()-1;
			if(t_raw.charAt(t_i)!='<'){
				int t_e=t_raw.indexOf('<',t_i);
				if(t_e<0){
					t_e=t_n;
				}
				String t_text=t_raw.substring(t_i,t_e);
				if(t_top>=0){
					// Text on both sides of a child adds to one buffer, so "<a>x<b/>y</a>" gives a
					// the value "xy".
					t_texts.get(t_top).append(g_Unescape(t_text));
				}else if(t_text.trim().length()!=0){
					return g_Fail(t_error,t_raw,t_i,t_doc==null?"text before the root element":"text after the root element");
				}
				t_i=t_e;
			}else if(t_raw.startsWith("<!--",t_i)){
				int t_e=t_raw.indexOf("-->",t_i+4);
				if(t_e<0){
					return g_Fail(t_error,t_raw,t_i,"unclosed comment");
				}
				t_i=t_e+3;
			}else if(t_raw.startsWith("<![CDATA[",t_i)){
				int t_e=t_raw.indexOf("]]>",t_i+9);
				if(t_top<0 || t_e<0){
					return g_Fail(t_error,t_raw,t_i,t_top<0?"CDATA outside the root element":"unclosed CDATA");
				}
				// CDATA content is added as it stands, without unescaping entities.
				t_texts.get(t_top).append(t_raw,t_i+9,t_e);
				t_i=t_e+3;
			}else if(t_raw.startsWith("<?xml",t_i) && t_i+5<t_n && Character.isWhitespace(t_raw.charAt(t_i+5))){
				if(t_doc!=null || t_top>=0){
					return g_Fail(t_error,t_raw,t_i,"misplaced XML declaration");
				}
				// A throwaway node collects the declaration's attributes. Only version and
				// encoding are kept, for the root's constructor, so the declaration must come
				// before the root.
				c_XMLNode t_decl=new c_XMLNode().m_XMLNode_new("",true);
				t_i=g_Attributes(t_raw,t_i+5,t_decl,t_error);
				// g_Attributes has already set the error.
				if(t_i<0){
					return null;
				}
				if(!t_raw.startsWith("?>",t_i)){
					return g_Fail(t_error,t_raw,t_i,"bad XML declaration");
				}
				t_version=t_decl.p_GetAttribute("version");
				t_encoding=t_decl.p_GetAttribute("encoding");
				t_i+=2;
			}else if(t_raw.startsWith("<?",t_i)){
				int t_e=t_raw.indexOf("?>",t_i+2);
				if(t_e<0){
					return g_Fail(t_error,t_raw,t_i,"unclosed processing instruction");
				}
				t_i=t_e+2;
			}else if(t_raw.startsWith("</",t_i)){
				int t_e=g_NameEnd(t_raw,t_i+2);
				String t_name=t_raw.substring(t_i+2,t_e).toLowerCase();
				// The closing name is lowercased before it is compared with the open node's name.
				if(t_top<0 || !t_name.equals(t_open.get(t_top).m_name)){
					return g_Fail(t_error,t_raw,t_i,t_top<0?"closing tag without an open tag":"mismatched closing tag, expected </"+t_open.get(t_top).m_name+">");
				}
				t_e=g_SkipSpace(t_raw,t_e);
				if(t_e>=t_n || t_raw.charAt(t_e)!='>'){
					return g_Fail(t_error,t_raw,t_e,"bad closing tag");
				}
				// Pops both stacks together, and the element's collected text becomes its value.
				t_open.remove(t_top).m_value=t_texts.remove(t_top).toString();
				t_i=t_e+1;
			}else{
				int t_e=g_NameEnd(t_raw,t_i+1);
				// No name characters follow the '<', as in "<>" or "< a>".
				if(t_e==t_i+1){
					return g_Fail(t_error,t_raw,t_i,"bad tag name");
				}
				// A document that exists with nothing open means the root has already closed.
				if(t_doc!=null && t_top<0){
					return g_Fail(t_error,t_raw,t_i,"a second root element");
				}
				String t_name=t_raw.substring(t_i+1,t_e);
				c_XMLNode t_node;
				if(t_doc==null){
					t_doc=new c_XMLDoc().m_XMLDoc_new(t_name,t_version,t_encoding);
					t_node=t_doc;
				}else{
					t_node=t_open.get(t_top).p_AddChild(t_name,"","");
				}
				t_i=g_Attributes(t_raw,t_e,t_node,t_error);
				if(t_i<0){
					return null;
				}
				// A self-closing element is never pushed, so it gets no text value.
				if(t_raw.startsWith("/>",t_i)){
					t_i+=2;
				}else if(t_raw.startsWith(">",t_i)){
					t_open.add(t_node);
					t_texts.add(new StringBuilder());
					t_i+=1;
				}else{
					return g_Fail(t_error,t_raw,t_i,"bad tag end");
				}
			}
		}
		if(!t_open.isEmpty()){
			return g_Fail(t_error,t_raw,t_n,"unclosed tag <"+t_open.get(t_open.size()-1).m_name+">");
		}
		if(t_doc==null){
			return g_Fail(t_error,t_raw,t_n,"no root element");
		}
		return t_doc;
	}
	/**
	 * Reads name="value" pairs into the node from t_i up to a '>', '/' or '?', and returns that
	 * index, or -1 after setting the error.
	 */
	static int g_Attributes(String t_raw,int t_i,c_XMLNode t_node,c_XMLError t_error){
		int t_n=t_raw.length();
		while(true){
			t_i=g_SkipSpace(t_raw,t_i);
			if(t_i>=t_n){
				g_Fail(t_error,t_raw,t_i,"unclosed tag");
				return -1;
			}
			char t_c=t_raw.charAt(t_i);
			// '/' and '?' end a self-closing tag or the declaration, and the caller checks what
			// follows.
			if(t_c=='>' || t_c=='/' || t_c=='?'){
				return t_i;
			}
			int t_e=g_NameEnd(t_raw,t_i);
			String t_id=t_raw.substring(t_i,t_e);
			int t_q=g_SkipSpace(t_raw,t_e);
			if(t_e==t_i || t_q>=t_n || t_raw.charAt(t_q)!='='){
				g_Fail(t_error,t_raw,t_i,"bad attribute");
				return -1;
			}
			t_q=g_SkipSpace(t_raw,t_q+1);
			// The value runs to the next quote of the same kind, so the other quote, '<' and '>'
			// may appear inside it.
			int t_end=t_q<t_n && (t_raw.charAt(t_q)=='"' || t_raw.charAt(t_q)=='\'') ? t_raw.indexOf(t_raw.charAt(t_q),t_q+1) : -1;
			if(t_end<0){
				g_Fail(t_error,t_raw,t_q,"bad attribute value");
				return -1;
			}
			t_node.p_SetAttribute5(t_id,g_Unescape(t_raw.substring(t_q+1,t_end)));
			t_i=t_end+1;
		}
	}
	static int g_NameEnd(String t_raw,int t_i){
		while(t_i<t_raw.length()){
			char t_c=t_raw.charAt(t_i);
			if(!Character.isLetterOrDigit(t_c) && "_-:.".indexOf(t_c)<0){
				break;
			}
			t_i+=1;
		}
		return t_i;
	}
	static int g_SkipSpace(String t_raw,int t_i){
		while(t_i<t_raw.length() && Character.isWhitespace(t_raw.charAt(t_i))){
			t_i+=1;
		}
		return t_i;
	}
	static String g_Unescape(String t_text){
		if(t_text.indexOf('&')<0){
			return t_text;
		}
		// "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
		return t_text.replace("&lt;","<").replace("&gt;",">").replace("&quot;","\"").replace("&apos;","'").replace("&amp;","&");
	}
	/**
	 * Sets the error at an offset, with its 1-based line and column, and returns null.
	 */
	static c_XMLDoc g_Fail(c_XMLError t_error,String t_raw,int t_offset,String t_message){
		int t_line=1;
		int t_column=1;
		for(int t_i=0;t_i<t_offset && t_i<t_raw.length();t_i+=1){
			if(t_raw.charAt(t_i)=='\n'){
				t_line+=1;
				t_column=1;
			}else{
				t_column+=1;
			}
		}
		t_error.p_Set4(t_message,t_line,t_column,t_offset);
		return null;
	}
}
