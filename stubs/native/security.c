/*
 * Stand-in for the app's native library "security" (libsecurity.so), which SecurityUtils loads.
 * Its getToken() answers the network signing token. The token is the build's one setting,
 * the pom property app.net.token, compiled in as NET_TOKEN; the stand-in server reads the same
 * property.
 */
#include <jni.h>

#ifndef NET_TOKEN
#error "NET_TOKEN comes from the build (pom property app.net.token)"
#endif

JNIEXPORT jstring JNICALL Java_com_calvera_security_SecurityUtils_getToken(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, NET_TOKEN);
}
