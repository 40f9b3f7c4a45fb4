/*
 * Talks to the server through HttpURLConnection. Every call resolves its path against the
 * server_url resource and then goes through request, which sends a JSON body when one is given and
 * parses a JSON answer, or through downloadFile for raw bytes. Failures of any kind come back as
 * null, false or an empty string instead of exceptions, so callers cannot tell a refused request
 * from a network error.
 */
package hu.jalmetra.EContentViewer.db;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.Bean.StampEntry;
import hu.jalmetra.EContentViewer.Bean.User;
import hu.jalmetra.EContentViewer.R;

// Server calls: JSON over HTTP, paths relative to the server_url resource.
public class Conn {

    // 0: offline, 1: Wi-Fi, 2: other network
    public static int isOnline() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network, or one that is not yet connected, counts as offline.
        if (info == null || !info.isConnected())
            return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static User login(String email, String password) {
        JSONObject json = request("login", Map.of("email", email, "password", password));
        // Missing answer fields become empty strings through optString, so a 200 answer without a
        // token still yields a User.
        return json == null ? null : new User(json.optString("nickname"), json.optString("email"), json.optString("token"));
    }

    public static boolean register(String nickname, String email, String password) {
        return request("registration", Map.of("nickname", nickname, "email", email, "password", password)) != null;
    }

    public static boolean sendStampEntries(User user, List<StampEntry> entries) {
        // Without a user nothing is sent, and the result is false.
        if (user == null)
            return false;
        JSONArray array = new JSONArray();
        for (StampEntry e : entries)
            array.put(new JSONObject(Map.of("object_type", e.getObjectType(), "object_id", e.getObjectId(),
                    "race_id", e.getRaceId(), "created_at", e.getCreatedAt())));
        return request("stamps", Map.of("token", user.getToken(), "entries", array)) != null;
    }

    // Average and count, e.g. "4.5 (2)"; empty on failure
    public static String getRatings(String type, int id) {
        JSONObject json = request("ratings?type=" + type + "&id=" + id, null);
        // A missing average becomes NaN and a missing count becomes 0, which gives "NaN (0)".
        return json == null ? "" : json.optDouble("average") + " (" + json.optInt("count") + ")";
    }

    public static boolean sendRating(User user, String type, int id, int value) {
        // Because of the short-circuit, no request is made when there is no user.
        return user != null && request("ratings", Map.of("token", user.getToken(), "type", type, "id", id, "value", value)) != null;
    }

    public static boolean downloadFile(String url, File file) {
        try {
            HttpURLConnection c = open(url);
            if (c.getResponseCode() != 200)
                return false;
            // Parent folders are created first so that the output stream can open the file.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                c.getInputStream().transferTo(out);
            }
            return true;
        } catch (Exception e) {
            file.delete(); // no partial file
            return false;
        }
    }

    private static HttpURLConnection open(String path) throws Exception {
        URL base = new URL(ApplicationContext.getAppContext().getString(R.string.server_url));
        // A relative path keeps the base URL's directory when the base ends in a slash. A path
        // starting with a slash replaces the base path, and a full URL replaces the whole base.
        return (HttpURLConnection) new URL(base, path).openConnection();
    }

    // Posts the body as JSON (null: a GET); the answer, or null when refused or failed
    private static JSONObject request(String path, Map<String, ?> body) {
        try {
            HttpURLConnection c = open(path);
            if (body != null) {
                // Asking for the output stream with output enabled turns the request into a POST.
                c.setDoOutput(true);
                c.getOutputStream().write(new JSONObject(body).toString().getBytes("UTF-8"));
            }
            // Any status other than 200, including other 2xx codes, counts as refused.
            if (c.getResponseCode() != 200)
                return null;
            // The answer must be a JSON object; an array or plain text throws and ends as null.
            return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
