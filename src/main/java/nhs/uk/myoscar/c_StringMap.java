/*
 * String-keyed map ordered by case-sensitive String.compareTo, so "B" sorts before "a".
 */
package nhs.uk.myoscar;

class c_StringMap extends c_Map2{
	public final c_StringMap m_StringMap_new(){
		super.m_Map_new();
		return this;
	}
	@Override
	public final int p_Compare2(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs);
	}
}
