/*
 * Declares an empty class with no fields or methods to use.
 */
package nhs.uk.myoscar;

class bb_InputPointers {
}
