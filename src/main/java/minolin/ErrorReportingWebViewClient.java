/*
 * Acts as the Java peer of a managed Cordova web view client. Each WebView callback it overrides
 * passes its arguments unchanged to a native method implemented by the registered managed type,
 * and returns that method's result. The static block must run before any of these calls, because
 * it is what binds the native methods. Construction then creates the matching managed object. The
 * reference list keeps Java objects reachable for as long as the managed peer still needs them.
 */
package minolin;

public class ErrorReportingWebViewClient
	extends org.apache.cordova.engine.SystemWebViewClient
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry pairs a native method name and its JNI signature with the name
		// of the managed handler getter that supplies the implementation. The trailing empty
		// string only closes the concatenation.
		__md_methods = 
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler\n" +
			"n_onReceivedError:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;Landroid/webkit/WebResourceError;)V:GetOnReceivedError_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Landroid_webkit_WebResourceError_Handler\n" +
			"n_onReceivedSslError:(Landroid/webkit/WebView;Landroid/webkit/SslErrorHandler;Landroid/net/http/SslError;)V:GetOnReceivedSslError_Landroid_webkit_WebView_Landroid_webkit_SslErrorHandler_Landroid_net_http_SslError_Handler\n" +
			"n_onPageStarted:(Landroid/webkit/WebView;Ljava/lang/String;Landroid/graphics/Bitmap;)V:GetOnPageStarted_Landroid_webkit_WebView_Ljava_lang_String_Landroid_graphics_Bitmap_Handler\n" +
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_shouldInterceptRequest:(Landroid/webkit/WebView;Ljava/lang/String;)Landroid/webkit/WebResourceResponse;:GetShouldInterceptRequest_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"";
		// Runs once, when the class loads, so the natives are bound before any constructor or
		// callback can reach them. The first argument names the managed type and its assembly.
		mono.android.Runtime.register ("EyFqLodD9a6WS7VpGn.wTs9nDIJ2vB4qqIRNr, AppLib", ErrorReportingWebViewClient.class, __md_methods);
	}

	public ErrorReportingWebViewClient (org.apache.cordova.engine.SystemWebViewEngine engine)
	{
		super (engine);
		// The exact-class check leaves activation to a subclass's own constructor, so a subclass
		// instance gets one managed peer rather than two. The second string gives the managed
		// constructor's parameter type, matching the single engine argument.
		if (getClass () == ErrorReportingWebViewClient.class)
			mono.android.TypeManager.Activate ("EyFqLodD9a6WS7VpGn.wTs9nDIJ2vB4qqIRNr, AppLib", "Org.Apache.Cordova.Engine.SystemWebViewEngine, ExplorerLib", this, new java.lang.Object[] { engine });
	}

	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request)
	{
		// Both overloads share the native name n_shouldOverrideUrlLoading. Their JNI signatures in
		// the registration string tell them apart, so the order of the entries there does not
		// matter.
		return n_shouldOverrideUrlLoading (view, request);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, android.webkit.WebResourceRequest request);

	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url)
	{
		return n_shouldOverrideUrlLoading (view, url);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url);

	public void onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error)
	{
		n_onReceivedError (view, request, error);
	}

	private native void n_onReceivedError (android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error);

	public void onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error)
	{
		// The base implementation is never called here, so whether the handler proceeds or cancels
		// rests entirely on the managed code.
		n_onReceivedSslError (view, handler, error);
	}

	private native void n_onReceivedSslError (android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error);

	public void onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon)
	{
		n_onPageStarted (view, url, favicon);
	}

	private native void n_onPageStarted (android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon);

	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);

	public android.webkit.WebResourceResponse shouldInterceptRequest (android.webkit.WebView view, java.lang.String url)
	{
		// Whatever the managed side yields is returned as is. A null result lets the WebView load
		// the URL normally, and a non-null response is served in its place.
		return n_shouldInterceptRequest (view, url);
	}

	private native android.webkit.WebResourceResponse n_shouldInterceptRequest (android.webkit.WebView view, java.lang.String url);

	/**
	 * Created lazily when the first reference is added. It holds strong references so the Java
	 * collector keeps those objects alive for the managed peer. Duplicates are kept, since it is a
	 * plain list.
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
		// Empties the list but keeps the instance. Does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
