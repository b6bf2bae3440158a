/*
 * Hosts the game. onCreate installs the crash handler, starts the native engine with
 * GBox3Lib.create, shows a GLSurfaceView drawn by a GBoxRenderer, and builds and inits the channel
 * SDK with this activity as all four of its listeners. Touches and key presses become GBox3Lib
 * calls. Resume and pause reach the view, the engine and the SDK in that order, while stop,
 * destroy, activity results and new intents reach only the SDK. Every SDK result ends in
 * GBox3Lib.CallBack, named after the listener method.
 */
package com.android.gbox3;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.testin.agent.crash.AgentConfig;
import com.testin.agent.crash.CrashHandler;
import com.zenranex.sdk.ExitListener;
import com.zenranex.sdk.InitListener;
import com.zenranex.sdk.PayListener;
import com.zenranex.sdk.UserListener;
import com.zenranex.sdk.ZenranexSDK;

/** The launcher activity. SDK results go to GBox3Lib.CallBack, marked with the listener's name. */
public class GBox3Activity extends Activity
        implements InitListener, UserListener, PayListener, ExitListener {

    /**
     * Kept so that resume and pause reach its GL thread; the tests also take its renderer out by
     * reflection.
     */
    GLSurfaceView view;
    /** The engine's scripts call it: login, pay, enterGame, exit. */
    public ZenranexSDK sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crash helpers read this static context (NetworkUtils.getUrl, SystemUtils.isWifi), so
        // it is set before any report can be made.
        AgentConfig.context = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(getApplicationContext()));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // xdpi and ydpi are floats cut to int; on Robolectric's default display all three values
        // read 160.
        GBox3Lib.create(getAssets(), "assets", getFilesDir().getAbsolutePath(), dm.densityDpi,
                (int) dm.xdpi, (int) dm.ydpi);
        view = new GLSurfaceView(this);
        // GLSurfaceView needs its renderer before view.onResume is called, and onResume below
        // calls it.
        view.setRenderer(new GBoxRenderer());
        setContentView(view);

        sdk = new ZenranexSDK(this, this, this, this);
        sdk.init(this, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action drops the pointer index, and the action index names the pointer that
        // went down or up.
        int action = event.getActionMasked(), index = event.getActionIndex(), count = event.getPointerCount();
        int[] ids = new int[count];
        float[] xs = new float[count], ys = new float[count];
        for (int i = 0; i < count; i++) {
            ids[i] = event.getPointerId(i);
            xs[i] = event.getX(i);
            ys[i] = event.getY(i);
        }
        // Down and up pass only the changed pointer, picked from the arrays by action index; move
        // and cancel pass every pointer, index for index.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            GBox3Lib.handleActionDown(ids[index], xs[index], ys[index]);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            GBox3Lib.handleActionUp(ids[index], xs[index], ys[index]);
        } else if (action == MotionEvent.ACTION_MOVE) {
            GBox3Lib.handleActionMove(ids, xs, ys);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            GBox3Lib.handleActionCancel(ids, xs, ys);
        } else {
            return false;
        }
        return true;
    }

    /** Every key goes to the engine, with how long it is held. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Held time is event time minus down time, in ms: a key down at 100 and sent at 350 gives
        // 250. Every key is reported as handled, and super.onKeyDown is never called.
        GBox3Lib.handleKeyDown((int) (event.getEventTime() - event.getDownTime()), keyCode);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
        GBox3Lib.AppResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        view.onPause();
        GBox3Lib.AppPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent, this);
    }

    /**
     * Null messages pass through unchanged; onNo3rdExit has no argument, so it sends an empty
     * string.
     */
    @Override public void onInitSuccess(String msg) { GBox3Lib.CallBack("onInitSuccess", msg); }
    @Override public void onInitFailed(String msg) { GBox3Lib.CallBack("onInitFailed", msg); }
    @Override public void onLoginSuccess(String result) { GBox3Lib.CallBack("onLoginSuccess", result); }
    @Override public void onLoginFailed(String msg) { GBox3Lib.CallBack("onLoginFailed", msg); }
    @Override public void onLogout(String msg) { GBox3Lib.CallBack("onLogout", msg); }
    @Override public void onPaySuccess(String order) { GBox3Lib.CallBack("onPaySuccess", order); }
    @Override public void onPayFailed(String order) { GBox3Lib.CallBack("onPayFailed", order); }
    @Override public void onNo3rdExit() { GBox3Lib.CallBack("onNo3rdExit", ""); }
}
