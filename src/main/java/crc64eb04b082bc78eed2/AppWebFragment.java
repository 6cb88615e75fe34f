/*
 * A Fragment registered with the runtime under its managed type name. Its method list is empty, so
 * no native methods get bound, and constructing it activates its managed peer with no arguments.
 */
package crc64eb04b082bc78eed2;

public class AppWebFragment
	extends android.app.Fragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("AppLib.AppWebFragment, AppLib", AppWebFragment.class, __md_methods);
	}

	public AppWebFragment ()
	{
		super ();
		// A subclass skips this, so it gets no peer unless it activates one itself.
		if (getClass () == AppWebFragment.class)
			mono.android.TypeManager.Activate ("AppLib.AppWebFragment, AppLib", "", this, new java.lang.Object[] {  });
	}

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
