/*
 * Stand-in for libwutasdk.so, the WT beauty renderer behind com.brivivo.wtsdk.jni.WTJNI (library
 * not available; WTSDKLiteImpl copies it from assets libs/<abi>/ and System.load()s it). Each
 * native method is handed to the static method of com.norsanex.stubnative.WtSdkStub (stubs/) named
 * after its NativeBridge wrapper, where the behaviour is written.
 */
#include <jni.h>
#include <stdarg.h>

#define STUB "com/norsanex/stubnative/WtSdkStub"
#define FN(name) Java_com_brivivo_wtsdk_jni_WTJNI_##name

static jint call_int(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls = (*env)->FindClass(env, STUB);
    if (cls == NULL) return -1;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return -1;
    va_list ap;
    va_start(ap, sig);
    jint r = (*env)->CallStaticIntMethodV(env, cls, m, ap);
    va_end(ap);
    (*env)->DeleteLocalRef(env, cls);
    return r;
}

static void call_void(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls = (*env)->FindClass(env, STUB);
    if (cls == NULL) return;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL) return;
    va_list ap;
    va_start(ap, sig);
    (*env)->CallStaticVoidMethodV(env, cls, m, ap);
    va_end(ap);
    (*env)->DeleteLocalRef(env, cls);
}

/* init */
JNIEXPORT void JNICALL FN(method1528563927655)(JNIEnv *env, jclass c, jobject context, jintArray size) {
    call_void(env, "init", "(Landroid/content/Context;[I)V", context, size);
}

/* release */
JNIEXPORT void JNICALL FN(method1528563927711)(JNIEnv *env, jclass c) {
    call_void(env, "release", "()V");
}

/* setCallback */
JNIEXPORT void JNICALL FN(method1528563927765)(JNIEnv *env, jclass c, jobject callback) {
    call_void(env, "setCallback", "(Lcom/brivivo/wtsdk/jni/WTJNICallback;)V", callback);
}

/* create */
JNIEXPORT void JNICALL FN(method1528563927819)(JNIEnv *env, jclass c) {
    call_void(env, "create", "()V");
}

/* processImage */
JNIEXPORT jint JNICALL FN(method1528563927874)(JNIEnv *env, jclass c, jbyteArray data, jint a, jint b, jint d,
                                              jboolean e, jint f, jint g) {
    return call_int(env, "processImage", "([BIIIZII)I", data, a, b, d, e, f, g);
}

/* process */
JNIEXPORT jint JNICALL FN(method1528563927926)(JNIEnv *env, jclass c, jint a, jint b, jint d, jint e, jint f) {
    return call_int(env, "process", "(IIIII)I", a, b, d, e, f);
}

/* applyEffect */
JNIEXPORT void JNICALL FN(method1528563927979)(JNIEnv *env, jclass c, jint a, jint b, jint d, jint e, jint f,
                                              jint g, jint h, jint i, jboolean j, jboolean k, jfloat l,
                                              jfloat m, jint n) {
    call_void(env, "applyEffect", "(IIIIIIIIZZFFI)V", a, b, d, e, f, g, h, i, j, k, l, m, n);
}

/* setFlag */
JNIEXPORT void JNICALL FN(method1528563928034)(JNIEnv *env, jclass c, jint a, jboolean b) {
    call_void(env, "setFlag", "(IZ)V", a, b);
}

/* setTextureFile */
JNIEXPORT void JNICALL FN(method1528563928087)(JNIEnv *env, jclass c, jint a, jint b, jstring d) {
    call_void(env, "setTextureFile", "(IILjava/lang/String;)V", a, b, d);
}
