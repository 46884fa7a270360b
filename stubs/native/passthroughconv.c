/*
 * Stand-in for libpassthroughconv, the native converter of
 * com.veltatix.passthrough.NvsPTConvertor (library not available). Each native method is handed
 * to the static method of com.norsanex.stubnative.PassthroughConvStub (stubs/) named without the
 * "native" prefix, where the behaviour is written.
 */
#include <jni.h>
#include <stdarg.h>

#define STUB "com/norsanex/stubnative/PassthroughConvStub"
#define STR "Ljava/lang/String;"
#define FN(name) Java_com_veltatix_passthrough_NvsPTConvertor_##name

static jclass stub(JNIEnv *env) {
    return (*env)->FindClass(env, STUB);
}

JNIEXPORT jlong JNICALL FN(nativeCreateConvertor)(JNIEnv *env, jclass c) {
    jclass cls = stub(env);
    if (cls == NULL) return 0;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "createConvertor", "()J");
    if (m == NULL) return 0;
    return (*env)->CallStaticLongMethod(env, cls, m);
}

JNIEXPORT jint JNICALL FN(nativeConvertorOpen)(JNIEnv *env, jclass c, jlong ptr, jstring input, jstring output,
                                              jstring dataFilePath, jstring metadata, jstring maskvideo,
                                              jobjectArray regions, jint flags) {
    jclass cls = stub(env);
    if (cls == NULL) return 1;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "convertorOpen",
            "(J" STR STR STR STR STR "[Lcom/veltatix/passthrough/NvsRateControlRegion;I)I");
    if (m == NULL) return 1;
    return (*env)->CallStaticIntMethod(env, cls, m, ptr, input, output, dataFilePath, metadata, maskvideo,
                                       regions, flags);
}

static void call_ptr(JNIEnv *env, const char *name, jlong ptr) {
    jclass cls = stub(env);
    if (cls == NULL) return;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, name, "(J)V");
    if (m == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, m, ptr);
}

JNIEXPORT void JNICALL FN(nativeConvertorClose)(JNIEnv *env, jclass c, jlong ptr) {
    call_ptr(env, "convertorClose", ptr);
}

JNIEXPORT jboolean JNICALL FN(nativeStartConvert)(JNIEnv *env, jclass c, jlong ptr) {
    jclass cls = stub(env);
    if (cls == NULL) return JNI_FALSE;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "startConvert", "(J)Z");
    if (m == NULL) return JNI_FALSE;
    return (*env)->CallStaticBooleanMethod(env, cls, m, ptr);
}

JNIEXPORT void JNICALL FN(nativeConvertorStop)(JNIEnv *env, jclass c, jlong ptr) {
    call_ptr(env, "convertorStop", ptr);
}

JNIEXPORT void JNICALL FN(nativeSetConvertorCallback)(JNIEnv *env, jclass c, jlong ptr, jobject callback) {
    jclass cls = stub(env);
    if (cls == NULL) return;
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "setConvertorCallback",
            "(JLcom/veltatix/passthrough/NvsPTConvertor$ConvertorCallback;)V");
    if (m == NULL) return;
    (*env)->CallStaticVoidMethod(env, cls, m, ptr, callback);
}

JNIEXPORT void JNICALL FN(nativeConvertorCleanup)(JNIEnv *env, jclass c, jlong ptr) {
    call_ptr(env, "convertorCleanup", ptr);
}
