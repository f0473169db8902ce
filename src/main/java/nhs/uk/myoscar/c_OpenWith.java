/*
 * Adds nothing to OpenWithNative; it only gives it a package-private name.
 */
package nhs.uk.myoscar;

class c_OpenWith extends OpenWithNative
{
};
