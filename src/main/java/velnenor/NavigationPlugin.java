/*
 * Exposes a managed Cordova plugin to the Java plugin framework. Command execution and the three
 * URL policy checks are each forwarded to native methods bound by the static registration. Either
 * constructor first builds the base plugin and then activates the managed peer with matching
 * arguments. The policy methods return a boxed Boolean, so the managed side may answer true, false
 * or null.
 */
package velnenor;

public class NavigationPlugin
	extends org.apache.cordova.CordovaPlugin
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The three policy entries return Ljava/lang/Boolean; rather than Z, matching the boxed
		// return types declared below.
		__md_methods = 
			"n_execute:(Ljava/lang/String;Lorg/json/JSONArray;Lorg/apache/cordova/CallbackContext;)Z:GetExecute_Ljava_lang_String_Lorg_json_JSONArray_Lorg_apache_cordova_CallbackContext_Handler\n" +
			"n_shouldAllowNavigation:(Ljava/lang/String;)Ljava/lang/Boolean;:GetShouldAllowNavigation_Ljava_lang_String_Handler\n" +
			"n_shouldAllowRequest:(Ljava/lang/String;)Ljava/lang/Boolean;:GetShouldAllowRequest_Ljava_lang_String_Handler\n" +
			"n_shouldOpenExternalUrl:(Ljava/lang/String;)Ljava/lang/Boolean;:GetShouldOpenExternalUrl_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("woNkqKw8NOBKPCFrNq.HGO7S20WXFMFBRoXpQ, AppLib", NavigationPlugin.class, __md_methods);
	}

	public NavigationPlugin ()
	{
		super ();
		// The empty signature string and empty array select the managed parameterless constructor.
		// A public no-argument constructor also lets the class be created reflectively.
		if (getClass () == NavigationPlugin.class)
			mono.android.TypeManager.Activate ("woNkqKw8NOBKPCFrNq.HGO7S20WXFMFBRoXpQ, AppLib", "", this, new java.lang.Object[] {  });
	}

	public NavigationPlugin (crc64eb04b082bc78eed2.AppWebFragment fragment)
	{
		super ();
		// Passing the fragment selects the managed constructor that takes it. The exact-class
		// check again leaves subclasses to activate themselves.
		if (getClass () == NavigationPlugin.class)
			mono.android.TypeManager.Activate ("woNkqKw8NOBKPCFrNq.HGO7S20WXFMFBRoXpQ, AppLib", "AppLib.AppWebFragment, AppLib", this, new java.lang.Object[] { fragment });
	}

	public boolean execute (java.lang.String action, org.json.JSONArray args, org.apache.cordova.CallbackContext callbackContext)
	{
		// In Cordova, the returned boolean reports whether the action was recognised. Results for
		// the caller travel through callbackContext.
		return n_execute (action, args, callbackContext);
	}

	private native boolean n_execute (java.lang.String action, org.json.JSONArray args, org.apache.cordova.CallbackContext callbackContext);


	public java.lang.Boolean shouldAllowNavigation (java.lang.String url)
	{
		// In Cordova, null from a policy method means no opinion, which leaves the decision to
		// other plugins or the default rules.
		return n_shouldAllowNavigation (url);
	}

	private native java.lang.Boolean n_shouldAllowNavigation (java.lang.String url);


	public java.lang.Boolean shouldAllowRequest (java.lang.String url)
	{
		return n_shouldAllowRequest (url);
	}

	private native java.lang.Boolean n_shouldAllowRequest (java.lang.String url);


	public java.lang.Boolean shouldOpenExternalUrl (java.lang.String url)
	{
		return n_shouldOpenExternalUrl (url);
	}

	private native java.lang.Boolean n_shouldOpenExternalUrl (java.lang.String url);

	/**
	 * Pins objects for the managed peer. The list is allocated on first use and emptied, not
	 * released, by the clear method.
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
		if (refList != null)
			refList.clear ();
	}
}
