/*
 * Stand-in for the native part of the photofilters library (com.zomato.photofilters), which the app loads with
 * System.loadLibrary("NativeImageProcessor"). The build compiles this file with gcc into libNativeImageProcessor.so.
 * It is empty: the stand-in filters in stubs/com/zomato/photofilters do their pixel work in Java.
 */
