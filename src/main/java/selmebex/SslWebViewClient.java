/*
 * Bridges a Cordova system web view client to a managed implementation. The static registration
 * binds five native methods, the constructor pairs the new object with its managed peer, and each
 * overridden callback hands its arguments straight to the matching native call. Only URL-loading
 * decisions, SSL errors, page completion and request interception are routed this way; every other
 * callback keeps the inherited Cordova behaviour. A small list pins objects that the managed side
 * needs kept alive.
 */
package selmebex;

public class SslWebViewClient
	extends org.apache.cordova.engine.SystemWebViewClient
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries take the form name:signature:handler-getter, one per line. The string and
		// request overloads of shouldOverrideUrlLoading appear as separate entries because their
		// signatures differ.
		__md_methods = 
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler\n" +
			"n_onReceivedSslError:(Landroid/webkit/WebView;Landroid/webkit/SslErrorHandler;Landroid/net/http/SslError;)V:GetOnReceivedSslError_Landroid_webkit_WebView_Landroid_webkit_SslErrorHandler_Landroid_net_http_SslError_Handler\n" +
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_shouldInterceptRequest:(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;:GetShouldInterceptRequest_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("pe3glTAk4DldBm3S69.hvaMrg9eleO09DbTko, AppLib", SslWebViewClient.class, __md_methods);
	}

	public SslWebViewClient (org.apache.cordova.engine.SystemWebViewEngine engine)
	{
		super (engine);
		// Skipping activation for subclasses prevents a second managed peer from being created.
		// The parameter type string must match the managed constructor that takes the engine.
		if (getClass () == SslWebViewClient.class)
			mono.android.TypeManager.Activate ("pe3glTAk4DldBm3S69.hvaMrg9eleO09DbTko, AppLib", "Org.Apache.Cordova.Engine.SystemWebViewEngine, ExplorerLib", this, new java.lang.Object[] { engine });
	}

	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url)
	{
		return n_shouldOverrideUrlLoading (view, url);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url);

	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request)
	{
		return n_shouldOverrideUrlLoading (view, request);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request);

	public void onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error)
	{
		// The base class's SSL handling is not invoked, so whether the handler proceeds or cancels
		// depends solely on the managed code.
		n_onReceivedSslError (view, handler, error);
	}

	private native void n_onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error);

	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);

	public android.webkit.WebResourceResponse shouldInterceptRequest (android.webkit.WebView view, java.lang.String url)
	{
		// A null result lets the WebView fetch the URL itself, while a non-null response replaces
		// it.
		return n_shouldInterceptRequest (view, url);
	}

	private native android.webkit.WebResourceResponse n_shouldInterceptRequest (android.webkit.WebView view, java.lang.String url);

	/**
	 * A lazily allocated list of strong references, pinned on behalf of the managed peer.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing the list rather than discarding it keeps it ready for later additions. A list
		// that was never used stays null.
		if (refList != null)
			refList.clear ();
	}
}
