/*
 * Stand-in for the maker's native library "drarovan_jni" (libdrarovan_jni.so), which can't be had.
 * It carries the first commit's native methods and hands each on to Java stand-in code in stubs/:
 * Blake3's to com.drarovan.drarovan_jni.NativeBlake3 (commons-codec's BLAKE3), RekordboxSDK's to
 * com.drarovan.drarovan_jni.NativeRekordboxSDK (a rekordbox library read from a text file).
 * Built by the Maven build (pom.xml, exec-maven-plugin) with gcc and the JDK's JNI headers into
 * target/native/.
 */
#include <jni.h>

static jclass blake3_class;
static jclass rekordbox_class;

/* The class is looked up once with the caller's class loader and kept as a global reference. */
static jclass stand_in_class(JNIEnv *env, jclass *cache, const char *name)
{
    if (*cache == NULL) {
        jclass local = (*env)->FindClass(env, name);
        if (local == NULL)
            return NULL;
        *cache = (jclass) (*env)->NewGlobalRef(env, local);
        (*env)->DeleteLocalRef(env, local);
    }
    return *cache;
}

/* Sets *method to the stand-in's static method; on failure a Java exception is pending. */
static jclass blake3(JNIEnv *env, const char *name, const char *signature, jmethodID *method)
{
    jclass cls = stand_in_class(env, &blake3_class, "com/drarovan/drarovan_jni/NativeBlake3");
    *method = cls != NULL ? (*env)->GetStaticMethodID(env, cls, name, signature) : NULL;
    return *method != NULL ? cls : NULL;
}

static jclass rekordbox(JNIEnv *env, const char *name, const char *signature, jmethodID *method)
{
    jclass cls = stand_in_class(env, &rekordbox_class, "com/drarovan/drarovan_jni/NativeRekordboxSDK");
    *method = cls != NULL ? (*env)->GetStaticMethodID(env, cls, name, signature) : NULL;
    return *method != NULL ? cls : NULL;
}

/* com.drarovan.base.blake3.Blake3 */

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_blake3_Blake3_createContext(JNIEnv *env, jclass caller)
{
    jmethodID method;
    jclass cls = blake3(env, "createContext", "()J", &method);
    return cls != NULL ? (*env)->CallStaticLongMethod(env, cls, method) : 0;
}

JNIEXPORT jlong JNICALL
Java_com_drarovan_base_blake3_Blake3_copyContext(JNIEnv *env, jclass caller, jlong ptr)
{
    jmethodID method;
    jclass cls = blake3(env, "copyContext", "(J)J", &method);
    return cls != NULL ? (*env)->CallStaticLongMethod(env, cls, method, ptr) : 0;
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_blake3_Blake3_releaseContext(JNIEnv *env, jclass caller, jlong ptr)
{
    jmethodID method;
    jclass cls = blake3(env, "releaseContext", "(J)V", &method);
    if (cls != NULL)
        (*env)->CallStaticVoidMethod(env, cls, method, ptr);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_blake3_Blake3_engineUpdate__JB(JNIEnv *env, jclass caller, jlong ptr, jbyte input)
{
    jmethodID method;
    jclass cls = blake3(env, "update", "(JB)V", &method);
    if (cls != NULL)
        (*env)->CallStaticVoidMethod(env, cls, method, ptr, input);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_blake3_Blake3_engineUpdate__J_3BII(JNIEnv *env, jclass caller, jlong ptr,
                                                          jbyteArray input, jint offset, jint len)
{
    jmethodID method;
    jclass cls = blake3(env, "update", "(J[BII)V", &method);
    if (cls != NULL)
        (*env)->CallStaticVoidMethod(env, cls, method, ptr, input, offset, len);
}

JNIEXPORT jbyteArray JNICALL
Java_com_drarovan_base_blake3_Blake3_engineDigest(JNIEnv *env, jclass caller, jlong ptr)
{
    jmethodID method;
    jclass cls = blake3(env, "digest", "(J)[B", &method);
    return cls != NULL ? (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, method, ptr) : NULL;
}

/* com.drarovan.base.rekordbox.library.RekordboxSDK */

#define SONG "Lcom/drarovan/base/rekordbox/library/RekordboxSong;"

JNIEXPORT jint JNICALL
Java_com_drarovan_base_rekordbox_library_RekordboxSDK_initNative(JNIEnv *env, jobject self)
{
    jmethodID method;
    jclass cls = rekordbox(env, "init", "()I", &method);
    return cls != NULL ? (*env)->CallStaticIntMethod(env, cls, method) : -1;
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_rekordbox_library_RekordboxSDK_deinitNative(JNIEnv *env, jobject self)
{
    jmethodID method;
    jclass cls = rekordbox(env, "deinit", "()V", &method);
    if (cls != NULL)
        (*env)->CallStaticVoidMethod(env, cls, method);
}

JNIEXPORT void JNICALL
Java_com_drarovan_base_rekordbox_library_RekordboxSDK_dump(JNIEnv *env, jobject self)
{
    jmethodID method;
    jclass cls = rekordbox(env, "dump", "()V", &method);
    if (cls != NULL)
        (*env)->CallStaticVoidMethod(env, cls, method);
}

JNIEXPORT jobjectArray JNICALL
Java_com_drarovan_base_rekordbox_library_RekordboxSDK_getSongs(JNIEnv *env, jobject self)
{
    jmethodID method;
    jclass cls = rekordbox(env, "getSongs", "()[" SONG, &method);
    return cls != NULL ? (jobjectArray) (*env)->CallStaticObjectMethod(env, cls, method) : NULL;
}

JNIEXPORT jobject JNICALL
Java_com_drarovan_base_rekordbox_library_RekordboxSDK_getSongDetails(JNIEnv *env, jobject self, jobject song)
{
    jmethodID method;
    jclass cls = rekordbox(env, "getSongDetails",
                           "(" SONG ")Lcom/drarovan/base/rekordbox/library/RekordboxSongDetails;", &method);
    return cls != NULL ? (*env)->CallStaticObjectMethod(env, cls, method, song) : NULL;
}

JNIEXPORT jobjectArray JNICALL
Java_com_drarovan_base_rekordbox_library_RekordboxSDK_getRawPlaylists(JNIEnv *env, jobject self)
{
    jmethodID method;
    jclass cls = rekordbox(env, "getRawPlaylists",
                           "()[Lcom/drarovan/base/rekordbox/library/RekordboxSDK$RawPlaylist;", &method);
    return cls != NULL ? (jobjectArray) (*env)->CallStaticObjectMethod(env, cls, method) : NULL;
}

JNIEXPORT jobjectArray JNICALL
Java_com_drarovan_base_rekordbox_library_RekordboxSDK_getSongIDsInPlaylist(JNIEnv *env, jobject self,
                                                                          jstring playlistID)
{
    jmethodID method;
    jclass cls = rekordbox(env, "getSongIDsInPlaylist", "(Ljava/lang/String;)[Ljava/lang/String;", &method);
    return cls != NULL ? (jobjectArray) (*env)->CallStaticObjectMethod(env, cls, method, playlistID) : NULL;
}
