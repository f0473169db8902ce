/*
 * Holds two shared statics: the current touch pointer and a scrolling flag.
 */
package nhs.uk.myoscar;

class bb_input2{
	static c_TouchPointer g_cursor;
	static boolean g_scrolling;
}
