// Stand-in for the Monkey X runtime: the base of the exceptions that Monkey code throws.
package nhs.uk.myoscar;

class ThrowableObject extends RuntimeException {
}
