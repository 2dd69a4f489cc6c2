/*
 * Stand-in for the native library eyunsz (libeyunsz.so), which DigestUtils loads. The real library
 * hides the code's own strings; this one decodes nothing: both functions return their input
 * unchanged. Built by scripts/android-build.sh with gcc and the JDK's JNI headers.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_app_baseandroid_common_utils_DigestUtils_getXORCodeXVer2(JNIEnv *env, jclass cls, jstring str, jintArray table) {
    return str;
}

JNIEXPORT jstring JNICALL
Java_app_baseandroid_common_utils_DigestUtils_getXORDeCodeVer2(JNIEnv *env, jclass cls, jstring str, jintArray table) {
    return str;
}
