// Stands in for the app's server: accounts, stamp entries and ratings kept in memory, audio files
// served from a folder. Run alone: java stubs/server/stub/server/ServerStub.java [port] [files-folder]
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerStub {

    // A "key": value pair of flat JSON, the value a string or a bare number
    private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\]\\s]+))");

    /**
     * The port defaults to 8080; the folder defaults to stubs/server/files when that directory
     * exists under the working directory, else to the working directory itself.
     */
    public static void main(String[] args) throws IOException {
        String folder = args.length > 1 ? args[1] : new File("stubs/server/files").isDirectory() ? "stubs/server/files" : ".";
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File(folder));
    }

    /**
     * Each call builds fresh maps captured by its own handler, so two servers share no accounts,
     * tokens, stamps or ratings; with no executor set, requests are handled on the server's own
     * dispatcher thread.
     */
    public static HttpServer start(int port, File filesFolder) throws IOException {
        Map<String, String[]> users = new HashMap<>(); // email -> nickname, password
        Map<String, String> tokens = new HashMap<>(); // token -> email
        List<Map<String, String>> stamps = new ArrayList<>();
        Map<String, List<Integer>> ratings = new HashMap<>(); // "type/id" -> values
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getQuery();
            boolean post = ex.getRequestMethod().equals("POST");
            // A GET's query parameters are read as if they were JSON pairs
            String body = post ? new String(ex.getRequestBody().readAllBytes(), "UTF-8")
                    : query == null ? "" : query.replaceAll("(\\w+)=([^&]*)", "\"$1\":\"$2\"");
            Map<String, String> in = parse(body);
            // Null when the request has no email or the email is not registered; the registration
            // and login branches both rely on it.
            String[] user = users.get(in.get("email"));
            if (!post && path.startsWith("/audio/")) {
                // Strips the leading "/audio/", so /audio/a.mp3 is read from a.mp3 inside the
                // files folder.
                File file = new File(filesFolder, path.substring(7));
                send(ex, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (!post && path.equals("/ratings")) {
                List<Integer> values = ratings.getOrDefault(in.get("type") + "/" + in.get("id"), List.of());
                // Values 4 and 5 give 90 / 2 = 45, rounded to 45, which is 4.5; with no values the
                // division gives NaN, Math.round turns it into 0, and the reply is average 0.0
                // with count 0.
                double average = Math.round(values.stream().mapToInt(i -> i).sum() * 10.0 / values.size()) / 10.0;
                send(ex, 200, "{\"average\":" + average + ",\"count\":" + values.size() + "}");
            } else if (!post) {
                send(ex, 404, "{}");
            } else if (path.equals("/registration")) {
                // A known email gives 409 and leaves the stored nickname and password unchanged.
                if (user == null)
                    users.put(in.get("email"), new String[]{in.get("nickname"), in.get("password")});
                send(ex, user == null ? 200 : 409, "{}");
            } else if (path.equals("/login")) {
                if (user == null || !user[1].equals(in.get("password"))) {
                    send(ex, 401, "{}");
                    return;
                }
                // Each login adds a new token, and tokens are never removed, so earlier tokens
                // stay valid.
                String token = UUID.randomUUID().toString();
                tokens.put(token, in.get("email"));
                send(ex, 200, "{\"nickname\":\"" + user[0] + "\",\"email\":\"" + in.get("email") + "\",\"token\":\"" + token + "\"}");
            } else if (!tokens.containsKey(in.get("token"))) {
                send(ex, 401, "{}");
            } else if (path.equals("/stamps")) {
                // Each entry is an inner {...} of the body
                Matcher m = Pattern.compile("\\{[^{}]*}").matcher(body);
                while (m.find())
                    stamps.add(parse(m.group()));
                send(ex, 200, "{}");
            } else if (path.equals("/ratings")) {
                // Keys combine type and id, e.g. "trail/3"; a missing or non-numeric value makes
                // Integer.parseInt throw.
                ratings.computeIfAbsent(in.get("type") + "/" + in.get("id"), k -> new ArrayList<>()).add(Integer.parseInt(in.get("value")));
                send(ex, 200, "{}");
            } else {
                send(ex, 404, "{}");
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parse(String json) {
        Map<String, String> map = new HashMap<>();
        Matcher m = PAIR.matcher(json);
        while (m.find())
            map.putIfAbsent(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        return map;
    }

    private static void send(HttpExchange ex, int code, Object out) throws IOException {
        byte[] bytes = out instanceof String ? ((String) out).getBytes("UTF-8") : (byte[]) out;
        // Per HttpExchange, a length of -1 means no body, while 0 would mean chunked encoding.
        ex.sendResponseHeaders(code, bytes.length > 0 ? bytes.length : -1);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
