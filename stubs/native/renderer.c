/*
 * Stand-in for the native video-effects renderer behind MainApplication's native_* methods.
 * It renders no effect: it keeps the size, facing, effect and option it is given, turns each
 * NV21 frame into the ARGB preview buffer unchanged (and into the encoder's YUV layout when a
 * target is given) and writes a one-line message naming the effect and option, and the last
 * touched point in frame coordinates.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define COLOR_FormatYUV420Planar 19
#define COLOR_FormatYUV420SemiPlanar 21

static const char *option_names[] = { "Normal", "Strong", "Soft" };
#define NUM_OPTIONS ((int) (sizeof(option_names) / sizeof(option_names[0])))

static int width, height, facing_front, effect, option, started;
static int touched, touch_x, touch_y;

static int clamp(int v) {
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

JNIEXPORT jint JNICALL Java_com_daltetro_heliumvideocore_video_MainApplication_native_1init(
        JNIEnv *env, jclass cls, jstring files_dir, jobject activity) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_daltetro_heliumvideocore_video_MainApplication_native_1start(
        JNIEnv *env, jclass cls, jboolean front, jint w, jint h, jint effect_position) {
    if (w <= 0 || h <= 0) {
        return -1;
    }
    width = w;
    height = h;
    facing_front = front;
    effect = effect_position;
    option = 0;
    touched = 0;
    started = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_daltetro_heliumvideocore_video_MainApplication_native_1stop(
        JNIEnv *env, jclass cls) {
    started = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_daltetro_heliumvideocore_video_MainApplication_native_1draw(
        JNIEnv *env, jclass cls, jbyteArray src, jintArray rgb, jcharArray msg, jint color_format,
        jbyteArray yuv) {
    if (!started || src == NULL || rgb == NULL) {
        return -1;
    }
    int frame = width * height;
    if ((*env)->GetArrayLength(env, src) < frame * 3 / 2 || (*env)->GetArrayLength(env, rgb) < frame) {
        return -2;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jint *out = (*env)->GetIntArrayElements(env, rgb, NULL);
    const unsigned char *y_plane = (const unsigned char *) in;
    const unsigned char *vu = y_plane + frame;
    for (int j = 0; j < height; j++) {
        for (int i = 0; i < width; i++) {
            int y = y_plane[j * width + i];
            int v = vu[(j / 2) * width + (i & ~1)] - 128;
            int u = vu[(j / 2) * width + (i & ~1) + 1] - 128;
            int r = clamp(y + (int) (1.402f * v));
            int g = clamp(y - (int) (0.344f * u + 0.714f * v));
            int b = clamp(y + (int) (1.772f * u));
            out[j * width + i] = (jint) (0xff000000u | (r << 16) | (g << 8) | b);
        }
    }
    if (yuv != NULL && (*env)->GetArrayLength(env, yuv) >= frame * 3 / 2) {
        jbyte *dst = (*env)->GetByteArrayElements(env, yuv, NULL);
        memcpy(dst, in, frame);
        int quarter = frame / 4;
        for (int k = 0; k < quarter; k++) {
            jbyte v = in[frame + 2 * k], u = in[frame + 2 * k + 1];
            if (color_format == COLOR_FormatYUV420Planar) {
                dst[frame + k] = u;
                dst[frame + quarter + k] = v;
            } else if (color_format == COLOR_FormatYUV420SemiPlanar) {
                dst[frame + 2 * k] = u;
                dst[frame + 2 * k + 1] = v;
            } else {
                dst[frame + 2 * k] = v;
                dst[frame + 2 * k + 1] = u;
            }
        }
        (*env)->ReleaseByteArrayElements(env, yuv, dst, 0);
    }
    (*env)->ReleaseIntArrayElements(env, rgb, out, 0);
    (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);

    if (msg != NULL) {
        char text[128];
        int n = snprintf(text, sizeof(text), "Effect %d, option %s%s", effect,
                option_names[option], facing_front ? ", front camera" : "");
        if (touched) {
            n += snprintf(text + n, sizeof(text) - n, ", touch %d,%d", touch_x, touch_y);
        }
        int capacity = (*env)->GetArrayLength(env, msg);
        jchar line[128];
        int len = n < capacity - 1 ? n : capacity - 1;
        for (int k = 0; k < len; k++) {
            line[k] = (jchar) text[k];
        }
        line[len] = 0;
        (*env)->SetCharArrayRegion(env, msg, 0, len + 1, line);
    }
    return 0;
}

JNIEXPORT jobjectArray JNICALL Java_com_daltetro_heliumvideocore_video_MainApplication_native_1funcs(
        JNIEnv *env, jclass cls, jint effect_position) {
    jobjectArray names = (*env)->NewObjectArray(env, NUM_OPTIONS,
            (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int k = 0; k < NUM_OPTIONS; k++) {
        (*env)->SetObjectArrayElement(env, names, k, (*env)->NewStringUTF(env, option_names[k]));
    }
    return names;
}

JNIEXPORT jstring JNICALL Java_com_daltetro_heliumvideocore_video_MainApplication_native_1touch(
        JNIEnv *env, jclass cls, jint action, jint x, jint y) {
    /* Down and move carry a position; up does not. */
    if (action != 2) {
        touched = 1;
        touch_x = x;
        touch_y = y;
    }
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_daltetro_heliumvideocore_video_MainApplication_native_1event(
        JNIEnv *env, jclass cls, jint option_position) {
    if (option_position < 0 || option_position >= NUM_OPTIONS) {
        return -1;
    }
    option = option_position;
    return 0;
}
