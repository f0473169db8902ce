/*
 * Carries a markers XML string and an icon link as one value; both start as empty strings.
 */
package nhs.uk.myoscar;

class c_MarkersRequest {
	String m_markersXml, m_iconLink;
	
	c_MarkersRequest () {
		m_markersXml = "";
		m_iconLink = "";
	}
	
	public final c_MarkersRequest m_MarkersRequest_new(String markersXml, String iconLink) {
		this.m_markersXml = markersXml;		
		this.m_iconLink = iconLink;
		return this;
	}
	
	public final c_MarkersRequest m_MarkersRequest_new2() {
		return this;
	}
};
