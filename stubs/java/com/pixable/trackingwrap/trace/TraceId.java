package com.pixable.trackingwrap.trace;

/**
 * Part of the stand-in for the tracking wrapper: where each tracked event is traced.
 */
public enum TraceId {
    LOGCAT,
    TOAST
}
