/*
 * Checks that each wrapper hands its calls, unchanged, to the managed peer made for it and returns
 * that peer's answer. setUp gives every type name one recording constructor: it stores its
 * arguments in created, and its peer stores the handler and arguments it gets and replies through
 * answer. check sets answer just before each call, so tests tell the types apart only by handler
 * names and by created.
 */
package mono.android;

import static org.junit.Assert.*;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.*;
import crc64eb04b082bc78eed2.AppWebFragment;
import java.util.concurrent.Callable;
import java.util.function.Function;
import minolin.ErrorReportingWebViewClient;
import org.apache.cordova.*;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import selmebex.SslWebViewClient;
import velnenor.NavigationPlugin;

@RunWith (RobolectricTestRunner.class)
public class WrappersTest
{
	static final String PLUGIN = "woNkqKw8NOBKPCFrNq.HGO7S20WXFMFBRoXpQ, AppLib";
	// PLUGIN is the plugin's type, as activation shows by removing it; the others belong to the
	// client wrappers and AppWebFragment.
	static final String[] TYPES = { PLUGIN, "pe3glTAk4DldBm3S69.hvaMrg9eleO09DbTko, AppLib", "EyFqLodD9a6WS7VpGn.wTs9nDIJ2vB4qqIRNr, AppLib", "AppLib.AppWebFragment, AppLib" };
	static final String URL = "https://example.org/";

	SystemWebViewEngine engine;
	WebView view;
	// Every method of this request gives null; the request is only handed on and compared.
	WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance (getClass ().getClassLoader (), new Class[] { WebResourceRequest.class }, (p, m, a) -> null);
	Object[] created, args;
	String handler;
	Function<Object[], Object> answer;

	@Before
	public void setUp ()
	{
		engine = new SystemWebViewEngine (RuntimeEnvironment.getApplication (), new CordovaPreferences ());
		view = (WebView) engine.getView ();
		for (String type : TYPES)
			TypeManager.types.put (type, parameters -> {
				created = parameters;
				return (handler, args) -> {
					this.handler = handler;
					this.args = args;
					return answer.apply (args);
				};
			});
	}

	// Makes the call with the peer answering through answer, and checks the handler and arguments it got.
	Object check (Function<Object[], Object> answer, String handler, Callable<Object> call, Object... args) throws Exception
	{
		this.answer = answer;
		Object result = call.call ();
		// A prefix match is enough, since handler names carry a signature suffix. For example,
		// ..._Ljava marks the String overload of shouldOverrideUrlLoading and ..._Landroid the
		// WebResourceRequest one.
		assertTrue (this.handler, this.handler.startsWith ("Get" + handler));
		// Same arguments in the same order, compared with equals element by element.
		assertArrayEquals (args, this.args);
		return result;
	}

	@Test
	public void navigationPlugin () throws Exception
	{
		NavigationPlugin plugin = new NavigationPlugin (new AppWebFragment ());
		CordovaWebViewImpl webView = new CordovaWebViewImpl (engine);
		PluginManager manager = new PluginManager (webView, null, java.util.List.of (new PluginEntry ("Navigation", plugin)));
		JSONArray json = new JSONArray ("[1]");
		CallbackContext context = new CallbackContext ("1", webView);
		// The peer's answer is the result, so both true and false come back from execute.
		assertEquals (true, check (a -> true, "Execute", () -> plugin.execute ("open", json, context), "open", json, context));
		assertEquals (false, check (a -> false, "Execute", () -> plugin.execute ("close", json, context), "close", json, context));
		assertEquals (true, check (a -> true, "ShouldAllowNavigation", () -> manager.shouldAllowNavigation (URL), URL));
		// Called on the plugin itself rather than the manager, the peer's null comes back
		// unchanged.
		assertNull (check (a -> null, "ShouldAllowNavigation", () -> plugin.shouldAllowNavigation (URL), URL));
		assertEquals (false, check (a -> false, "ShouldAllowRequest", () -> manager.shouldAllowRequest ("data:,x"), "data:,x"));
		assertEquals (true, check (a -> true, "ShouldOpenExternalUrl", () -> manager.shouldOpenExternalUrl (URL), URL));
	}

	// The callbacks that both WebView clients hand on, called as WebView calls them.
	void checkWebViewClient (WebViewClient client) throws Exception
	{
		assertEquals (true, check (a -> true, "ShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava", () -> client.shouldOverrideUrlLoading (view, URL), view, URL));
		assertEquals (false, check (a -> false, "ShouldOverrideUrlLoading_Landroid_webkit_WebView_Landroid", () -> client.shouldOverrideUrlLoading (view, request), view, request));
		WebResourceResponse response = new WebResourceResponse ("text/plain", "UTF-8", null);
		// assertSame shows that the peer's response object itself is returned.
		assertSame (response, check (a -> response, "ShouldInterceptRequest", () -> client.shouldInterceptRequest (view, URL), view, URL));
		check (a -> null, "OnPageFinished", () -> { client.onPageFinished (view, URL); return null; }, view, URL);
		String[] done = { null };
		SslErrorHandler ssl = new SslErrorHandler () { public void proceed () { done [0] = "proceed"; } };
		SslError error = new SslError (SslError.SSL_UNTRUSTED, new SslCertificate ("a", "b", "c", "d"), URL);
		// The peer calls proceed on the handler it received, which sets done only if the test's
		// own handler was passed through.
		check (a -> { ((SslErrorHandler) a [1]).proceed (); return null; }, "OnReceivedSslError", () -> { client.onReceivedSslError (view, ssl, error); return null; }, view, ssl, error);
		assertEquals ("proceed", done [0]);
	}

	@Test
	public void sslWebViewClient () throws Exception
	{
		checkWebViewClient (new SslWebViewClient (engine));
	}

	@Test
	public void errorReportingWebViewClient () throws Exception
	{
		WebViewClient client = new ErrorReportingWebViewClient (engine);
		checkWebViewClient (client);
		WebResourceError error = new WebResourceError () {
			public int getErrorCode () { return WebViewClient.ERROR_HOST_LOOKUP; }
			public CharSequence getDescription () { return "no host"; }
		};
		// onReceivedError and onPageStarted are checked on this client only; the null favicon
		// reaches the peer as null.
		check (a -> null, "OnReceivedError", () -> { client.onReceivedError (view, request, error); return null; }, view, request, error);
		check (a -> null, "OnPageStarted", () -> { client.onPageStarted (view, URL, null); return null; }, view, URL, null);
	}

	@Test
	public void activation ()
	{
		AppWebFragment fragment = new AppWebFragment ();
		// The fragment activates with no arguments, so created is an empty array.
		assertArrayEquals (new Object[] {}, created);
		new NavigationPlugin (fragment);
		assertArrayEquals (new Object[] { fragment }, created);
		new SslWebViewClient (engine);
		assertArrayEquals (new Object[] { engine }, created);
		// Cleared so that the next assertion shows the subclass made no peer.
		created = null;
		WebViewClient subclass = new ErrorReportingWebViewClient (engine) {};
		assertNull (created);
		// Without a peer the call fails with IllegalStateException, the error Runtime.invoke
		// throws when it finds no peer.
		assertThrows (IllegalStateException.class, () -> subclass.onPageFinished (view, URL));
		TypeManager.types.remove (PLUGIN);
		// With the type unregistered, Activate throws from the constructor.
		assertThrows (IllegalArgumentException.class, () -> new NavigationPlugin ());
	}
}
