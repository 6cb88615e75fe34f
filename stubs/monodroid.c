/* Stand-in for the Mono for Android runtime's native side: binds each n_ native to a function of its
 * shape, which hands this and the arguments to mono.android.Runtime.invoke. */
#include <jni.h>

static jclass runtime, object;
static jmethodID invoke, invokeBoolean;

static jobjectArray args (JNIEnv *env, int n, jobject a, jobject b, jobject c)
{
	jobject all [] = { a, b, c };
	jobjectArray array = (*env)->NewObjectArray (env, n, object, NULL);
	for (int i = 0; i < n; i++)
		(*env)->SetObjectArrayElement (env, array, i, all [i]);
	return array;
}

static jobject l1 (JNIEnv *env, jobject self, jobject a) { return (*env)->CallStaticObjectMethod (env, runtime, invoke, self, args (env, 1, a, NULL, NULL)); }
static jobject l2 (JNIEnv *env, jobject self, jobject a, jobject b) { return (*env)->CallStaticObjectMethod (env, runtime, invoke, self, args (env, 2, a, b, NULL)); }
static jobject l3 (JNIEnv *env, jobject self, jobject a, jobject b, jobject c) { return (*env)->CallStaticObjectMethod (env, runtime, invoke, self, args (env, 3, a, b, c)); }
static void v2 (JNIEnv *env, jobject self, jobject a, jobject b) { l2 (env, self, a, b); }
static void v3 (JNIEnv *env, jobject self, jobject a, jobject b, jobject c) { l3 (env, self, a, b, c); }
static jboolean z2 (JNIEnv *env, jobject self, jobject a, jobject b) { return (*env)->CallStaticBooleanMethod (env, runtime, invokeBoolean, self, args (env, 2, a, b, NULL)); }
static jboolean z3 (JNIEnv *env, jobject self, jobject a, jobject b, jobject c) { return (*env)->CallStaticBooleanMethod (env, runtime, invokeBoolean, self, args (env, 3, a, b, c)); }

/* By return (Z, V, object) and count of object arguments. */
static void *shapes [3][4] = { { NULL, NULL, z2, z3 }, { NULL, NULL, v2, v3 }, { NULL, l1, l2, NULL } };

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass rt, jclass nativeClass, jstring name, jstring signature)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef (env, rt);
		object = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
		invoke = (*env)->GetStaticMethodID (env, rt, "invoke", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
		invokeBoolean = (*env)->GetStaticMethodID (env, rt, "invokeBoolean", "(Ljava/lang/Object;[Ljava/lang/Object;)Z");
	}
	const char *n = (*env)->GetStringUTFChars (env, name, NULL), *s = (*env)->GetStringUTFChars (env, signature, NULL), *p = s;
	int count = 0;
	for (; *p && *p != ')'; p++)
		count += *p == ';';
	JNINativeMethod method = { (char *) n, (char *) s, count < 4 && *p ? shapes [p [1] == 'Z' ? 0 : p [1] == 'V' ? 1 : 2][count] : NULL };
	/* A line that names no declared native leaves it unbound. */
	if (method.fnPtr != NULL && (*env)->RegisterNatives (env, nativeClass, &method, 1) != 0)
		(*env)->ExceptionClear (env);
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, s);
}
