/*
 * Stand-in for the cocos2d-x engine's native library libcocos2dlua (not the engine): it receives
 * the Wan SDK's login and prints the user id and token that it got.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_rennoro_phonegame1_WanSDK_nativeLoginComplete(JNIEnv *env, jclass cls,
		jstring userid, jstring token) {
	const char *u = userid ? (*env)->GetStringUTFChars(env, userid, NULL) : NULL;
	const char *t = token ? (*env)->GetStringUTFChars(env, token, NULL) : NULL;
	printf("cocos2dlua: nativeLoginComplete user_id=%s token=%s\n", u ? u : "null", t ? t : "null");
	fflush(stdout);
	if (u) (*env)->ReleaseStringUTFChars(env, userid, u);
	if (t) (*env)->ReleaseStringUTFChars(env, token, t);
}
