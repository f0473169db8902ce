package nhs.uk.myoscar;

/**
 * Int keys to display modes, kept in key order.
 */
class c_IntMap{
	java.util.TreeMap<Integer,c_DisplayMode> m_map=new java.util.TreeMap<Integer,c_DisplayMode>();
	public final c_IntMap m_IntMap_new(){
		return this;
	}
	public final boolean p_Contains(int t_key){
		return m_map.containsKey(t_key);
	}
	/**
	 * Sets the value; true when the key was new.
	 */
	public final boolean p_Insert(int t_key,c_DisplayMode t_value){
		// TreeMap.put returns the old value, so a key that was mapped to null also counts as new.
		return m_map.put(t_key,t_value)==null;
	}
}
