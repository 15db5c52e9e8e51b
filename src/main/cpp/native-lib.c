/*
 * native-lib: hands the app its server addresses and keys. Each value is a build setting
 * (Maven properties api.url, media.url, short.url, app.id, secret.key, given to gcc as -D).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_pribelio_videomaker_punjabivideomaker_PunjabiApp_getKotlinAuther_1API(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, API_URL);
}

JNIEXPORT jstring JNICALL
Java_com_pribelio_videomaker_punjabivideomaker_download_Utils_getImagevideourl(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, MEDIA_URL);
}

JNIEXPORT jstring JNICALL
Java_com_pribelio_videomaker_punjabivideomaker_download_Utils_getAppId(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, APP_ID);
}

JNIEXPORT jstring JNICALL
Java_com_pribelio_videomaker_punjabivideomaker_download_Utils_getSecretKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, SECRET_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_pribelio_videomaker_punjabivideomaker_download_Constant_getshortvideo(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, SHORT_URL);
}
