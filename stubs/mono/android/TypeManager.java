// Stand-in for the Mono for Android runtime's TypeManager: creates the managed peer of a Java
// instance from the managed type that the host registered under its name in types.
package mono.android;

public class TypeManager
{
	/** A managed type: its constructor takes the arguments and gives a peer, which answers (handler, arguments). */
	public static final java.util.Map<String, java.util.function.Function<Object[], java.util.function.BiFunction<String, Object[], Object>>> types = new java.util.HashMap<> ();

	public static void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
		var type = types.get (typeName);
		if (type == null)
			throw new IllegalArgumentException ("No managed type " + typeName);
		Runtime.peers.put (instance, type.apply (parameterList));
	}
}
