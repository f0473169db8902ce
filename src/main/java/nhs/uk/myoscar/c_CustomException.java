/*
 * Defines an empty exception type that adds nothing to ThrowableObject.
 */
package nhs.uk.myoscar;

class c_CustomException extends ThrowableObject
{
}
