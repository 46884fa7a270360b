/*
 * Stand-in for libRoomSock, the native room-server socket of
 * com.netease.nim.avchatkit.base.BaseSocket (library not available). Each native method is handed,
 * with the BaseSocket object first, to the static method of the same name in
 * com.norsanex.stubnative.RoomSockStub (stubs/), where the behaviour is written.
 */
#include <jni.h>
#include <stdarg.h>

#define STUB "com/norsanex/stubnative/RoomSockStub"
#define BS "Lcom/netease/nim/avchatkit/base/BaseSocket;"
#define STR "Ljava/lang/String;"
#define FN(name) Java_com_netease_nim_avchatkit_base_BaseSocket_##name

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

JNIEXPORT jint JNICALL FN(startServer)(JNIEnv *env, jobject s) {
    return call_int(env, "startServer", "(" BS ")I", s);
}

JNIEXPORT void JNICALL FN(closeSocket)(JNIEnv *env, jobject s) {
    call_void(env, "closeSocket", "(" BS ")V", s);
}

JNIEXPORT jint JNICALL FN(addIP)(JNIEnv *env, jobject s, jstring ip, jint port) {
    return call_int(env, "addIP", "(" BS STR "I)I", s, ip, port);
}

JNIEXPORT jint JNICALL FN(setAppInfo)(JNIEnv *env, jobject s, jstring appKey, jstring appName,
                                      jstring packetName, jboolean bOnline) {
    return call_int(env, "setAppInfo", "(" BS STR STR STR "Z)I", s, appKey, appName, packetName, bOnline);
}

JNIEXPORT jint JNICALL FN(login)(JNIEnv *env, jobject s, jstring a, jstring b, jint c, jint d, jint e) {
    return call_int(env, "login", "(" BS STR STR "III)I", s, a, b, c, d, e);
}

JNIEXPORT void JNICALL FN(exitLogin)(JNIEnv *env, jobject s) {
    call_void(env, "exitLogin", "(" BS ")V", s);
}

JNIEXPORT void JNICALL FN(guestLogin)(JNIEnv *env, jobject s, jstring a, jint b, jint c) {
    call_void(env, "guestLogin", "(" BS STR "II)V", s, a, b, c);
}

JNIEXPORT void JNICALL FN(anchorEnterBack)(JNIEnv *env, jobject s, jint a) {
    call_void(env, "anchorEnterBack", "(" BS "I)V", s, a);
}

JNIEXPORT void JNICALL FN(exitRoom)(JNIEnv *env, jobject s) {
    call_void(env, "exitRoom", "(" BS ")V", s);
}

JNIEXPORT void JNICALL FN(downPhone)(JNIEnv *env, jobject s) {
    call_void(env, "downPhone", "(" BS ")V", s);
}

JNIEXPORT void JNICALL FN(roomFollow)(JNIEnv *env, jobject s, jint a) {
    call_void(env, "roomFollow", "(" BS "I)V", s, a);
}

JNIEXPORT void JNICALL FN(startVideoChatWithAnchorId)(JNIEnv *env, jobject s, jint a, jint b) {
    call_void(env, "startVideoChatWithAnchorId", "(" BS "II)V", s, a, b);
}

JNIEXPORT void JNICALL FN(stopVideoChat)(JNIEnv *env, jobject s, jint a, jint b, jint c) {
    call_void(env, "stopVideoChat", "(" BS "III)V", s, a, b, c);
}

JNIEXPORT void JNICALL FN(startVideoCharge)(JNIEnv *env, jobject s, jint a, jint b) {
    call_void(env, "startVideoCharge", "(" BS "II)V", s, a, b);
}

JNIEXPORT void JNICALL FN(calleeRes)(JNIEnv *env, jobject s, jint a, jint b, jint c) {
    call_void(env, "calleeRes", "(" BS "III)V", s, a, b, c);
}

JNIEXPORT void JNICALL FN(startLive)(JNIEnv *env, jobject s, jstring a, jstring b, jint c, jstring d) {
    call_void(env, "startLive", "(" BS STR STR "I" STR ")V", s, a, b, c, d);
}

JNIEXPORT void JNICALL FN(enterRoom)(JNIEnv *env, jobject s, jint a, jint b) {
    call_void(env, "enterRoom", "(" BS "II)V", s, a, b);
}

JNIEXPORT void JNICALL FN(forbidRoomChat)(JNIEnv *env, jobject s, jint a) {
    call_void(env, "forbidRoomChat", "(" BS "I)V", s, a);
}

JNIEXPORT void JNICALL FN(kickRoomUser)(JNIEnv *env, jobject s, jint a) {
    call_void(env, "kickRoomUser", "(" BS "I)V", s, a);
}

JNIEXPORT void JNICALL FN(kickDownPhone)(JNIEnv *env, jobject s, jint a) {
    call_void(env, "kickDownPhone", "(" BS "I)V", s, a);
}

JNIEXPORT void JNICALL FN(sendRoomGift)(JNIEnv *env, jobject s, jint a, jint b, jint c, jint d) {
    call_void(env, "sendRoomGift", "(" BS "IIII)V", s, a, b, c, d);
}

JNIEXPORT void JNICALL FN(talkTo)(JNIEnv *env, jobject s, jint a, jint b, jstring c) {
    call_void(env, "talkTo", "(" BS "II" STR ")V", s, a, b, c);
}

JNIEXPORT void JNICALL FN(videoChatHeatBeat)(JNIEnv *env, jobject s, jint a, jint b) {
    call_void(env, "videoChatHeatBeat", "(" BS "II)V", s, a, b);
}

JNIEXPORT void JNICALL FN(sendCallId)(JNIEnv *env, jobject s, jint a, jint b, jlong c) {
    call_void(env, "sendCallId", "(" BS "IIJ)V", s, a, b, c);
}

JNIEXPORT void JNICALL FN(sendGift)(JNIEnv *env, jobject s, jint a, jint b, jint c, jint d, jint e) {
    call_void(env, "sendGift", "(" BS "IIIII)V", s, a, b, c, d, e);
}
