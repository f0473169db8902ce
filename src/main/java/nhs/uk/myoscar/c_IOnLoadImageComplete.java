package nhs.uk.myoscar;

/**
 * Declares nothing: c_CacheManager implements it without methods.
 */
interface c_IOnLoadImageComplete{
}
