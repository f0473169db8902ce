/*
 * Bundles a radius, a type and an icon link, starting at zero and empty strings until
 * m_NearbyRequest_new sets all three.
 */
package nhs.uk.myoscar;

class c_NearbyRequest {
	int m_radius;
	String m_type, m_iconLink;
	
	c_NearbyRequest () {
		m_radius = 0;
		m_type = "";
		m_iconLink = "";
	}
	
	public final c_NearbyRequest m_NearbyRequest_new(int radius, String type, String iconLink) {
		this.m_radius = radius;
		this.m_type = type;
		this.m_iconLink = iconLink;
		return this;
	}
	
	public final c_NearbyRequest m_NearbyRequest_new2() {
		return this;
	}
};
