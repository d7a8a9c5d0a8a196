/*
 * Stand-in for the game's native library (libkingofbooze), the engine that Main loads: each native
 * callback of the store and Facebook bridges logs its name and arguments through android.util.Log,
 * tag "game", so a run shows what the game would hear.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

/* Logs "call(arg, ...)"; the count Java strings follow, a null one as "null". */
static void say(JNIEnv *env, const char *call, int count, ...)
{
	char line[2048];
	va_list args;
	int i;

	snprintf(line, sizeof line, "%s(", call);
	va_start(args, count);
	for (i = 0; i < count; i++) {
		jstring arg = va_arg(args, jstring);
		const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "null";
		size_t used = strlen(line);
		snprintf(line + used, sizeof line - used, "%s%s", i ? ", " : "", text);
		if (arg)
			(*env)->ReleaseStringUTFChars(env, arg, text);
	}
	va_end(args);
	strncat(line, ")", sizeof line - strlen(line) - 1);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

#define STORE(name) JNIEXPORT void JNICALL Java_com_branoza_istore_ouya_NativeInterface_##name
#define FACEBOOK(name) JNIEXPORT void JNICALL Java_com_sydenor_NativeInterface_##name

STORE(onItemReceiveCancel)(JNIEnv *env, jclass c) { say(env, "onItemReceiveCancel", 0); }
STORE(onItemReceiveFail)(JNIEnv *env, jclass c, jstring message) { say(env, "onItemReceiveFail", 1, message); }
STORE(onItemReceiveFinish)(JNIEnv *env, jclass c) { say(env, "onItemReceiveFinish", 0); }
STORE(onItemReceiveSuccess)(JNIEnv *env, jclass c, jstring itemId, jstring name, jstring description, jstring price, jboolean consumable)
{
	say(env, "onItemReceiveSuccess", 5, itemId, name, description, price, (*env)->NewStringUTF(env, consumable ? "true" : "false"));
}
STORE(onPurchaseCancel)(JNIEnv *env, jclass c, jstring itemId) { say(env, "onPurchaseCancel", 1, itemId); }
STORE(onPurchaseFail)(JNIEnv *env, jclass c, jstring itemId, jstring message) { say(env, "onPurchaseFail", 2, itemId, message); }
STORE(onPurchaseSuccess)(JNIEnv *env, jclass c, jstring itemId) { say(env, "onPurchaseSuccess", 1, itemId); }
STORE(onRestoreCancel)(JNIEnv *env, jclass c) { say(env, "onRestoreCancel", 0); }
STORE(onRestoreFail)(JNIEnv *env, jclass c, jstring message) { say(env, "onRestoreFail", 1, message); }
STORE(onRestoreFinish)(JNIEnv *env, jclass c) { say(env, "onRestoreFinish", 0); }
STORE(onRestoreSuccess)(JNIEnv *env, jclass c, jstring itemId) { say(env, "onRestoreSuccess", 1, itemId); }

FACEBOOK(onFeedDialogDone)(JNIEnv *env, jclass c) { say(env, "onFeedDialogDone", 0); }
FACEBOOK(onLoggedIn)(JNIEnv *env, jclass c, jstring userName) { say(env, "onLoggedIn", 1, userName); }
FACEBOOK(onLoginFailed)(JNIEnv *env, jclass c, jstring error) { say(env, "onLoginFailed", 1, error); }
