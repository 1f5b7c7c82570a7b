/*
 * Stand-in for the game's native library libcocos2dcpp (its C++ code is not in this repository).
 * It implements the natives that com.lanbebex.pophj.Utils declares for the game, and does nothing
 * but log each call with its argument under the tag "cocos2dcpp" through android.util.Log.
 */
#include <jni.h>
#include <stdio.h>

static void log_call(JNIEnv *env, const char *call, jstring arg)
{
	char text[512];
	const char *value = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;

	snprintf(text, sizeof text, value ? "%s %s" : "%s", call, value);
	if (value)
		(*env)->ReleaseStringUTFChars(env, arg, value);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

#define CALL(name) \
	JNIEXPORT void JNICALL Java_com_lanbebex_pophj_Utils_##name(JNIEnv *env, jclass utils) { log_call(env, #name, NULL); }

CALL(weixinNotInstalled)
CALL(disableTexutureReload)
CALL(returnToStartLayer)
CALL(abortSocket)
CALL(exit)

JNIEXPORT void JNICALL Java_com_lanbebex_pophj_Utils_loginSuccessUC(JNIEnv *env, jclass utils, jstring sid)
{
	log_call(env, "loginSuccessUC", sid);
}
