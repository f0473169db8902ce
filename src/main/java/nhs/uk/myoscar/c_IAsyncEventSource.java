/*
 * Something that can be asked to handle its pending async events through one call.
 */
package nhs.uk.myoscar;

interface c_IAsyncEventSource{
	void p_UpdateAsyncEvents();
}
