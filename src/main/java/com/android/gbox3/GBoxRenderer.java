/*
 * Forwards GLSurfaceView render-thread callbacks to GBox3Lib: GL init, the surface size, and one
 * step per frame using steprender.
 */
package com.android.gbox3;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

//自定义渲染器类
class GBoxRenderer implements GLSurfaceView.Renderer  {
    /**
     * Shared and static, so a change applies to every later frame.
     */
    public static int steprender=1;
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GBox3Lib.InitGL();// 初始化GL
    }
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GBox3Lib.SetGLSize(width, height);
    }
    public void onDrawFrame(GL10 gl) {
        GBox3Lib.step(steprender);
    }
}
