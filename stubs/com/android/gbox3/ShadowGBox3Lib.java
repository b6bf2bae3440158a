/*
 * Each shadowed method hands its name and arguments to call. call formats them with
 * Arrays.deepToString, so array arguments such as the pointer ids and coordinates show their
 * elements, then prints the line and appends it to the synchronized calls list, where a test can
 * read it. putSMSMessage, the only method with a result, always gives 0 here.
 */
package com.android.gbox3;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native engine gbox3, which can't be had here: a Robolectric shadow of GBox3Lib
 * that prints each call with its arguments and keeps it in calls. It runs no game.
 */
@Implements(GBox3Lib.class)
public class ShadowGBox3Lib {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

	private static void call(String name, Object... args) {
		String line = "GBox3Lib." + name + Arrays.deepToString(args);
		System.out.println(line);
		calls.add(line);
	}

	@Implementation protected static void create(AssetManager mgr, String assetDir, String dataDir, int density, int densitydpi, int densitydpi2) {
		call("create", mgr, assetDir, dataDir, density, densitydpi, densitydpi2);
	}
	@Implementation protected static void SetGLSize(int w, int h) { call("SetGLSize", w, h); }
	@Implementation protected static void InitGL() { call("InitGL"); }
	@Implementation protected static void step(int istep) { call("step", istep); }
	@Implementation protected static void AppPause() { call("AppPause"); }
	@Implementation protected static void AppResume() { call("AppResume"); }
	@Implementation protected static void PutDesktopParam(String mark, int handle, String var) {
		call("PutDesktopParam", mark, handle, var);
	}
	@Implementation protected static void PutDeviceParam(String mark, int handle, String var) {
		call("PutDeviceParam", mark, handle, var);
	}
	@Implementation protected static void PutDeviceParamFloatSz(int handle, int idx, float[] fs) {
		call("PutDeviceParamFloatSz", handle, idx, fs);
	}
	@Implementation protected static void CallBack(String mark, String var) { call("CallBack", mark, var); }
	@Implementation protected static void defineEve(String eve) { call("defineEve", eve); }
	@Implementation protected static void setDeviceInfo(String n, String v, String id) {
		call("setDeviceInfo", n, v, id);
	}
	@Implementation protected static void handleActionDown(int pointerId, float eventx, float eventy) {
		call("handleActionDown", pointerId, eventx, eventy);
	}
	@Implementation protected static void handleActionMove(int[] pointerIdArr, float[] ornextArrX, float[] ornextArrY) {
		call("handleActionMove", pointerIdArr, ornextArrX, ornextArrY);
	}
	@Implementation protected static void handleActionUp(int pointerId, float eventx, float eventy) {
		call("handleActionUp", pointerId, eventx, eventy);
	}
	@Implementation protected static void handleActionCancel(int[] pointerIdArr, float[] ornextArrX, float[] ornextArrY) {
		call("handleActionCancel", pointerIdArr, ornextArrX, ornextArrY);
	}
	@Implementation protected static void handleKeyDown(int maxTime, int keyCode) {
		call("handleKeyDown", maxTime, keyCode);
	}
	@Implementation protected static void putHttpRequestRet(int idx, String var, String url) {
		call("putHttpRequestRet", idx, var, url);
	}
	@Implementation protected static void putNetStatus(int idx, String var, String url) {
		call("putNetStatus", idx, var, url);
	}
	@Implementation protected static void putSinaLogRet(int idx, String ky, String var, long uid) {
		call("putSinaLogRet", idx, ky, var, uid);
	}
	@Implementation protected static int putSMSMessage(int idx, String var, String number) {
		call("putSMSMessage", idx, var, number); return 0;
	}
	@Implementation protected static void putTakeImgData(int idx, int isSuc, byte[] buffer) {
		call("putTakeImgData", idx, isSuc, buffer);
	}
	@Implementation protected static void SetSignalString(String clean, String push) {
		call("SetSignalString", clean, push);
	}
}
