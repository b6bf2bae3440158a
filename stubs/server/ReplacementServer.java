/*
 * start creates the server only while the static field is null, and it holds the class lock while
 * it does, so a second call does nothing. Each of the three handlers parses the query, prints it,
 * and replies with status 200 and JSON. verify gives code 0 only when user_id and token are both
 * non-empty. order gives code 0 only for a non-empty user_id and a positive whole total, and it
 * numbers orders from 1.
 */
package server;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the crash server (/cpi/crash) and the game's own server (/login/verify, /pay/order),
 * which can't be had here. It serves on 127.0.0.1 at the port of the manifest's meta-data
 * testin_server, as the conf asset's URLs do, for the app of its testin_appid. Each request prints
 * a line; crash reports are kept.
 */
public class ReplacementServer {

	public record Report(String action, String appId, String body) {}

	public static final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

	private static HttpServer server;
	private static String appId;
	private static final AtomicInteger orders = new AtomicInteger();

	public static synchronized void start(Context context) throws Exception {
		if (server == null) {
			Bundle app = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			appId = String.valueOf(app.getInt("testin_appid"));
			int port = URI.create(app.getString("testin_server")).getPort();
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/cpi/crash", ReplacementServer::crash);
			server.createContext("/login/verify", ReplacementServer::verify);
			server.createContext("/pay/order", ReplacementServer::order);
			server.start();
		}
	}

	/** en 0 for a body it can read, 1 for one it can't, 2 for another app or the SDK's own. */
	private static void crash(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		int en = 0;
		try {
			if (body.startsWith("[")) {
				new JSONArray(body);
			} else {
				new JSONObject(body);
			}
		} catch (Exception e) {
			en = 1;
		}
		en = appId.equals(query.get("appid")) || "sdkcatch".equals(query.get("action")) ? en : 2;
		reports.add(new Report(query.get("action"), query.get("appid"), body));
		reply(exchange, "{\"en\":" + en + "}");
	}

	private static void verify(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		String user = query.getOrDefault("user_id", "");
		reply(exchange, user.isEmpty() || query.getOrDefault("token", "").isEmpty()
				? "{\"code\":1}" : "{\"code\":0,\"user_id\":" + JSONObject.quote(user) + "}");
	}

	private static void order(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		boolean ok = !query.getOrDefault("user_id", "").isEmpty()
				&& query.getOrDefault("total", "").matches("0*[1-9][0-9]*");
		reply(exchange, ok ? "{\"code\":0,\"order\":\"order-" + orders.incrementAndGet() + "\"}"
				: "{\"code\":1}");
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] nameValue = URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
		}
		System.out.println("server: " + exchange.getRequestURI().getPath() + " " + query);
		return query;
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
