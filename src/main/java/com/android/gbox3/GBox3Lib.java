/*
 * Declares the Java entry points of the native gbox3 library as static native methods, so the
 * class keeps no Java state and only forwards calls. Callers use it for setup, GL sizing,
 * per-frame stepping, pause and resume, touch and key events, and for handing back indexed results
 * of HTTP requests, network status, SMS and image capture.
 */
package com.android.gbox3;

import android.content.res.AssetManager;

public class GBox3Lib
{
    public static native void create(AssetManager mgr,String assetDir,String dataDir, int density, int densitydpi, int densitydpi2);// 创建主干
    public static native void SetGLSize(int w, int h);
    public static native void InitGL();// 初始化GL
    public static native void step(int istep);// 运行
    public static native void AppPause();// 暂停
    public static native void AppResume();// 恢复
    public static native void PutDesktopParam(String mark,int handle,String var);
    public static native void PutDeviceParam(String mark,int handle,String var);
    public static native void PutDeviceParamFloatSz(int handle,int idx,float[] fs);
    public static native void CallBack(String mark,String var);

    public static native void defineEve(String eve);
    public static native void setDeviceInfo(String n,String v,String id);

    static {
        // Runs once, when the class is initialised, which happens before any of its static native
        // methods can run. If the library is missing, System.loadLibrary throws
        // UnsatisfiedLinkError and the class fails to initialise.
        System.loadLibrary("gbox3");
    }

    public static native void handleActionDown(int pointerId, float eventx, float eventy);

    public static native void handleActionMove(int[] pointerIdArr, float[] ornextArrX,
                                               float[] ornextArrY);

    public static native void handleActionUp(int pointerId, float eventx, float eventy);

    public static native void handleActionCancel(int[] pointerIdArr, float[] ornextArrX,
                                                 float[] ornextArrY);

    public static native void handleKeyDown(int maxTime, int keyCode);

    public static native void putHttpRequestRet(int idx,String var,String url);
    public static native void putNetStatus(int idx,String var,String url);
    public static native void putSinaLogRet(int idx,String ky,String var,long uid);
    public static native int putSMSMessage(int idx,String var,String number);
    public static native void putTakeImgData(int idx,int isSuc,byte[] buffer);
    public static native void SetSignalString(String clean,String push);
}
