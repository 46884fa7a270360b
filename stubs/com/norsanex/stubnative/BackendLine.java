/*
 * Stand-in part: the line from the stand-in room server (RoomSockStub) and IM server (the UIKit's
 * NimUserInfoProvider) to the stand-in backend (stubs/stubserver), which holds the accounts, coins and prices.
 * They keep no second copy: they ask the backend's Room/ endpoints, at the address of the setting "moka.server"
 * that the app's own clients use. Plain JSON over HTTP; null when no backend answers.
 */
package com.norsanex.stubnative;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class BackendLine {

    private BackendLine() {
    }

    /** The backend's JSON answer to a Room/ request (e.g. "Room/User?userid=10001"), or null. */
    public static Map<String, Object> get(String request) {
        String server = System.getProperty("moka.server");
        if (server == null) {
            return null;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server + request).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** A whole number of an answer, which may come as a number or a text; 0 when absent. */
    public static int num(Map<String, Object> answer, String key) {
        Object v = answer == null ? null : answer.get(key);
        try {
            return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
