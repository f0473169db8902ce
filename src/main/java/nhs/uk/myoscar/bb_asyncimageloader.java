package nhs.uk.myoscar;

/**
 * Declares no members; nothing in this file holds any state.
 */
class bb_asyncimageloader {
}
