// Stand-in for the Mono for Android runtime: binds each wrapper's n_ natives (stubs/monodroid.c)
// so that a call reaches the managed peer that TypeManager.Activate made for its instance.
package mono.android;

public class Runtime
{
	static final java.util.Map<Object, java.util.function.BiFunction<String, Object[], Object>> peers = new java.util.WeakHashMap<> ();
	static final java.util.Map<String, String> handlers = new java.util.HashMap<> ();

	static {
		System.loadLibrary ("monodroid");
	}

	public static void register (String managedType, Class nativeClass, String methods)
	{
		for (String line : methods.split ("\n")) {
			String[] entry = line.split (":");
			if (entry.length < 3)
				continue;
			handlers.put (nativeClass.getName () + "." + entry [0] + entry [1], entry [2]);
			bind (nativeClass, entry [0], entry [1]);
		}
	}

	private static native void bind (Class nativeClass, String name, String signature);

	// Called by every bound native with its instance and arguments.
	static Object invoke (Object self, Object[] args)
	{
		StackWalker.StackFrame frame = StackWalker.getInstance ()
			.walk (s -> s.filter (StackWalker.StackFrame::isNativeMethod).findFirst ()).get ();
		var peer = peers.get (self);
		if (peer == null)
			throw new IllegalStateException ("No managed peer for " + self.getClass ().getName ());
		return peer.apply (handlers.get (frame.getClassName () + "." + frame.getMethodName () + frame.getDescriptor ()), args);
	}

	static boolean invokeBoolean (Object self, Object[] args)
	{
		return (Boolean) invoke (self, args);
	}
}
