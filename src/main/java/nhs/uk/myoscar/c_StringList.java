/*
 * List of strings whose equality test is an exact, case-sensitive compareTo match, and whose Join
 * puts the separator between the elements of ToArray.
 */
package nhs.uk.myoscar;

class c_StringList extends c_List{
	public final String p_Join(String t_separator){
		return bb_std_lang.join(t_separator,p_ToArray());
	}
	public final c_StringList m_StringList_new(String[] t_data){
		super.m_List_new2(t_data);
		return this;
	}
	public final c_StringList m_StringList_new2(){
		super.m_List_new();
		return this;
	}
	@Override
	public final boolean p_Equals2(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs)==0;
	}
}
