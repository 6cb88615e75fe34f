/*
 * Registers the managed types first, because every wrapper's constructor activates its peer from
 * them. It then prints what each wrapper answers for one URL on the origin and one off it.
 * navigation answers the plugin's handlers and client answers both WebView clients, each choosing
 * by whether the URL starts with ORIGIN.
 */
package example;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.*;
import crc64eb04b082bc78eed2.AppWebFragment;
import java.util.function.BiFunction;
import minolin.ErrorReportingWebViewClient;
import mono.android.TypeManager;
import org.apache.cordova.*;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import selmebex.SslWebViewClient;
import velnenor.NavigationPlugin;

// Plays the host: the app's managed types, registered with the runtime stand-in, and the calls that
// WebView and Cordova make on the wrappers. Run with: mvn -q test -Dtest=Host
@RunWith (RobolectricTestRunner.class)
public class Host
{
	static final String ORIGIN = "https://app.local/";
	static final String[] URLS = { ORIGIN + "index.html", "https://elsewhere.example/page" };

	// Navigation and requests on the app's origin only; other links open outside; one action known.
	static final BiFunction<String, Object[], Object> navigation = (handler, args) -> switch (handler.split ("_") [0]) {
		// args[0] is the action, so execute answers true for "navigate" and false for "fly" below.
		case "GetExecute" -> "navigate".equals (args [0]);
		// args[0] is the URL: URLS[0] is on the origin and gives false, the other host gives true.
		case "GetShouldOpenExternalUrl" -> !((String) args [0]).startsWith (ORIGIN);
		// Every other handler, here ShouldAllowNavigation and ShouldAllowRequest, also gets the
		// URL first.
		default -> ((String) args [0]).startsWith (ORIGIN);
	};

	// Links off the origin are kept from the WebView, the origin's pages served by the app, SSL errors cancelled.
	static final BiFunction<String, Object[], Object> client = (handler, args) -> switch (handler.split ("_") [0]) {
		// args[1] is a WebResourceRequest or a String URL, depending on the overload; only an
		// off-origin URL gives true.
		case "GetShouldOverrideUrlLoading" -> !(args [1] instanceof WebResourceRequest r ? r.getUrl ().toString () : (String) args [1]).startsWith (ORIGIN);
		// An origin URL gets an html response with no data stream; any other URL gets null.
		case "GetShouldInterceptRequest" -> ((String) args [1]).startsWith (ORIGIN) ? new WebResourceResponse ("text/html", "UTF-8", null) : null;
		// Cancelling through the handler it received prints "handler: cancel" from the handler
		// passed in below.
		case "GetOnReceivedSslError" -> { ((SslErrorHandler) args [1]).cancel (); yield null; }
		case "GetOnReceivedError" -> { System.out.println ("  managed: error " + ((WebResourceError) args [2]).getDescription () + " at " + ((WebResourceRequest) args [1]).getUrl ()); yield null; }
		// substring(3) drops the "Get" prefix, so "GetOnPageFinished" prints as OnPageFinished,
		// followed by the URL in args[1].
		default -> { System.out.println ("  managed: " + handler.split ("_") [0].substring (3) + " " + args [1]); yield null; }
	};

	static void print (String call, Object answer)
	{
		System.out.println (call + " -> " + answer);
	}

	@Test
	public void run () throws Exception
	{
		// Each constructor ignores its parameters, so every instance of a type shares one peer;
		// both client types share client.
		TypeManager.types.put ("woNkqKw8NOBKPCFrNq.HGO7S20WXFMFBRoXpQ, AppLib", parameters -> navigation);
		TypeManager.types.put ("pe3glTAk4DldBm3S69.hvaMrg9eleO09DbTko, AppLib", parameters -> client);
		TypeManager.types.put ("EyFqLodD9a6WS7VpGn.wTs9nDIJ2vB4qqIRNr, AppLib", parameters -> client);
		// AppWebFragment binds no natives, so this peer is never asked; it only lets the
		// constructor's activation succeed.
		TypeManager.types.put ("AppLib.AppWebFragment, AppLib", parameters -> (handler, args) -> null);

		SystemWebViewEngine engine = new SystemWebViewEngine (RuntimeEnvironment.getApplication (), new CordovaPreferences ());
		WebView view = (WebView) engine.getView ();
		// Only errors is installed on the view; both clients are also called directly below.
		WebViewClient errors = new ErrorReportingWebViewClient (engine), ssl = new SslWebViewClient (engine);
		view.setWebViewClient (errors);
		CordovaWebViewImpl webView = new CordovaWebViewImpl (engine);
		// The plugin's peer is activated with the fragment as its argument.
		NavigationPlugin plugin = new NavigationPlugin (new AppWebFragment ());
		PluginManager plugins = new PluginManager (webView, null, java.util.List.of (new PluginEntry ("Navigation", plugin)));

		for (String action : new String[] { "navigate", "fly" })
			print ("execute " + action, plugin.execute (action, new JSONArray ().put (URLS [0]), new CallbackContext ("1", webView)));
		for (String url : URLS) {
			print ("shouldAllowNavigation " + url, plugins.shouldAllowNavigation (url));
			print ("shouldAllowRequest " + url, plugins.shouldAllowRequest (url));
			print ("shouldOpenExternalUrl " + url, plugins.shouldOpenExternalUrl (url));
			// A proxy request whose getUrl gives the current URL and every other method gives
			// null.
			WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance (Host.class.getClassLoader (), new Class[] { WebResourceRequest.class }, (p, m, a) -> m.getName ().equals ("getUrl") ? Uri.parse (url) : null);
			for (WebViewClient c : new WebViewClient[] { errors, ssl }) {
				String name = c.getClass ().getSimpleName () + ".";
				print (name + "shouldOverrideUrlLoading " + url, c.shouldOverrideUrlLoading (view, request));
				WebResourceResponse response = c.shouldInterceptRequest (view, url);
				print (name + "shouldInterceptRequest " + url, response == null ? null : response.getMimeType ());
				System.out.println (name + "onReceivedSslError " + url);
				c.onReceivedSslError (view, new SslErrorHandler () { public void cancel () { System.out.println ("  handler: cancel"); } },
					new SslError (SslError.SSL_UNTRUSTED, new SslCertificate (url, "unknown", "", ""), url));
				c.onPageFinished (view, url);
			}
			// onPageStarted and onReceivedError are called on errors only.
			errors.onPageStarted (view, url, null);
			errors.onReceivedError (view, request, new WebResourceError () {
				public int getErrorCode () { return WebViewClient.ERROR_HOST_LOOKUP; }
				public CharSequence getDescription () { return "host not found"; }
			});
		}
	}
}
