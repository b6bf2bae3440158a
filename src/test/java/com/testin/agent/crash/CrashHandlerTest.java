/*
 * Robolectric tests of crash reporting, checked against the reports the replacement server
 * records. Each test installs a recording default handler, then starts the activity, whose
 * onCreate installs a new CrashHandler that the test takes back. The cases cover an uncaught
 * crash, a caught error sent in the background, an offline crash carried once by the next report,
 * a refused report, and an internal error.
 */
package com.testin.agent.crash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.gbox3.*;
import com.testin.agent.data.CrashStore;

import java.util.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ReplacementServer.Report> reports = ReplacementServer.reports;
	private final List<Throwable> handedOn = new ArrayList<>();
	private final ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
	private final NetworkInfo mobile = network.getActiveNetworkInfo();
	private CrashHandler handler;

	@Before
	public void start() throws Exception {
		ReplacementServer.start(app);
		reports.clear();
		// Clears the singleton so that onCreate builds a new handler rather than reusing one from
		// an earlier test.
		ReflectionHelpers.setStaticField(CrashHandler.class, "m_instance", null);
		// The uncaught test expects the crash handler to pass the throwable on to this recorder
		// once the report is sent.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		Robolectric.buildActivity(GBox3Activity.class).setup();
		handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
	}

	/** Payload i of the report that reached the server last. */
	private JSONObject sent(int i) throws JSONException {
		// The server body is a JSON array of payloads: the new crash first, then any saved one
		// after it.
		return new JSONArray(reports.get(reports.size() - 1).body()).getJSONObject(i);
	}

	private static String stack(JSONObject payload) throws JSONException {
		return payload.getJSONObject("body").getString("et");
	}

	private String saved() throws JSONException {
		return stack(new CrashStore(app).load().toJson());
	}

	private void saveOffline() {
		// With no active network the test expects the sync send to store the crash in CrashStore;
		// the mobile network is then put back for the next send.
		shadowOf(network).setActiveNetworkInfo(null);
		handler.sendCrashSync(1, "offline", "1");
		shadowOf(network).setActiveNetworkInfo(mobile);
	}

	@Test
	public void anUncaughtCrashIsSubmittedThenHandedOn() throws Exception {
		RuntimeException crash = new RuntimeException("boom");
		handler.uncaughtException(Thread.currentThread(), crash);
		// The values are taken as the server records them: an uncaught crash is posted with action
		// submore and the manifest's app id, as a submit payload whose info holds the package
		// name.
		assertEquals("submore 20141118", reports.get(0).action() + " " + reports.get(0).appId());
		JSONObject body = sent(0).getJSONObject("body");
		assertEquals("submit com.android.gbox3", sent(0).get("type") + " " + body.getJSONObject("info").get("package"));
		assertTrue(stack(sent(0)).contains("boom"));
		assertEquals(List.of(crash), handedOn);
	}

	@Test
	public void aCaughtErrorIsSentInTheBackground() throws Exception {
		handler.sendCrashAsync(2, "caught", "1");
		Await.until(() -> reports.size() == 1);
		assertEquals("exception caught", sent(0).getString("type") + " " + stack(sent(0)));
	}

	@Test
	public void anOfflineCrashIsSavedThenCarriedByTheNextReportOnce() throws Exception {
		saveOffline();
		assertEquals("offline", saved());
		handler.sendCrashAsync(2, "next", "1");
		// The saved crash rides after the new one in the same report, and its stored state then
		// reads as sent, so load gives null; the third report carries only itself.
		Await.until(() -> new CrashStore(app).load() == null);
		assertEquals("next offline", stack(sent(0)) + " " + stack(sent(1)));
		handler.sendCrashAsync(2, "third", "1");
		Await.until(() -> reports.size() == 2);
		assertEquals(1, new JSONArray(reports.get(1).body()).length());
	}

	@Test
	public void anotherEnSavesTheCrashAgainAndCountsAFailure() throws Exception {
		saveOffline();
		// Sets testin_appid in the manifest meta-data to 1, a report the test expects to be
		// refused: the failure counter reaches 1 and the new crash replaces the saved one.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo
				.metaData.putInt("testin_appid", 1);
		handler.sendCrashAsync(2, "refused", "1");
		Await.until(() -> app.getSharedPreferences("testin_crash", 0).getInt("failures", 0) == 1);
		assertEquals("refused", saved());
	}

	@Test
	public void anInternalErrorIsSentAsSdkcatch() throws Exception {
		// reportException is static and is expected to post at once with action sdkcatch and its
		// own app id, its body a single exception JSON rather than an array.
		CrashHandler.reportException(new IllegalStateException("internal"));
		assertEquals("sdkcatch 30000", reports.get(0).action() + " " + reports.get(0).appId());
		assertTrue(new JSONObject(reports.get(0).body()).getString("et").contains("internal"));
	}
}
