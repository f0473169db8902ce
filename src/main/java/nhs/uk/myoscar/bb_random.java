/*
 * Declares an empty package-private class with no members.
 */
package nhs.uk.myoscar;

class bb_random{
}
