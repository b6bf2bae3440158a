/*
 * Posts the UTF-8 body to url with action and appid added as a query, and returns the reply as
 * UTF-8 text. setDoOutput makes the request a POST, and a status of 400 or more makes
 * getInputStream throw IOException.
 */
package com.testin.agent.crash;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClient
{
    /** POSTs body with the action and app id; returns the reply's body. */
    public static String send(String url, String body, String action, int appId) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?action=" + action
                + "&appid=" + appId).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream())
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
