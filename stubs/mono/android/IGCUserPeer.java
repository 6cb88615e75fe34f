// Stand-in for the Mono for Android runtime's IGCUserPeer: the references a managed peer keeps alive.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
