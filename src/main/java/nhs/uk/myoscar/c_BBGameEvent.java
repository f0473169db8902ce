/*
 * Declares an empty class with no fields or methods.
 */
package nhs.uk.myoscar;

class c_BBGameEvent{
}
