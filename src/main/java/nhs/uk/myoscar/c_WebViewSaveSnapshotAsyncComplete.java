package nhs.uk.myoscar;

/**
 * A marker interface with no methods; c_WebView implements it.
 */
interface c_WebViewSaveSnapshotAsyncComplete{
}
