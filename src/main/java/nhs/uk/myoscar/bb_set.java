/*
 * Declares a package-private class that has no fields or methods.
 */
package nhs.uk.myoscar;

class bb_set {
}
