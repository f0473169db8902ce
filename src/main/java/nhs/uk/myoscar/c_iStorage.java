package nhs.uk.myoscar;

class c_iStorage{
	static String m_data;
	/**
	 * Writes the text to the file under monkey://external/: ".oscar/assets" is file "assets" in
	 * directory ".oscar".
	 */
	public static void m_WriteString(String t_path,String t_data,boolean t_flag){
		// The last '/' splits directory from file name; a path without '/' makes substring throw.
		int t_i=t_path.lastIndexOf("/");
		bb_fileStorage.g_WriteFile(t_path.substring(0,t_i),t_path.substring(t_i+1),t_data);
	}
}
