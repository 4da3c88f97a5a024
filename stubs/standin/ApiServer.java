package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here. It serves the paths of both of the app's hosts on one
 * port of 127.0.0.1: the WhatsApp numbers, app version, field switch and games come from server-data.json beside
 * this file, and the users who sign up (with their tokens) are kept in memory.
 */
public class ApiServer {
    public String number, number1, version, apk, fildonoff;
    public List<Map<String, String>> games;
    /* users by mobile */
    public final Map<String, Map<String, String>> users = new HashMap<>();
    /* saved tokens by user id */
    public final Map<String, String> tokens = new HashMap<>();
    private transient HttpServer http;

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new Gson().fromJson(
                Files.readString(Path.of("stubs/standin/server-data.json")), ApiServer.class);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        Object answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/user/whatsapp": answer = Map.of("status", "1", "number", number, "number1", number1); break;
            case "/user/newupdate": answer = Map.of("status", "1", "version", version, "apk", apk); break;
            case "/filedonoff": answer = fildonoff == null ? List.of() : List.of(Map.of("fildonoff", fildonoff)); break;
            case "/user/gamelist": answer = games; break;
            case "/signup": answer = signup(form); break;
            case "/login": answer = login(form); break;
            case "/token": answer = saveToken(form); break;
            default: answer = null;
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public synchronized Map<String, String> signup(Map<String, String> form) {
        String mobile = form.get("mobile");
        if (users.containsKey(mobile)) {
            return Map.of("status", "2", "message", "Mobile number " + mobile + " is already registered");
        }
        Map<String, String> user = new HashMap<>(form);
        user.put("user_id", String.valueOf(users.size() + 1));
        user.put("role", "user");
        users.put(mobile, user);
        String otp = String.format("%04d", new SecureRandom().nextInt(10000));
        return Map.of("status", "1", "message", "OTP sent to " + mobile, "otp", otp, "mobile", mobile);
    }

    private synchronized Map<String, String> login(Map<String, String> form) {
        Map<String, String> user = users.get(form.get("mobile"));
        if (user == null || !user.get("password").equals(form.get("password"))) {
            return Map.of("status", "0", "message", "Wrong mobile or password");
        }
        Map<String, String> answer = new HashMap<>(user);
        answer.put("status", "1");
        answer.put("message", "Welcome " + user.get("fullname"));
        return answer;
    }

    private synchronized Map<String, String> saveToken(Map<String, String> form) {
        String userId = form.get("user_id");
        for (Map<String, String> user : users.values()) {
            if (user.get("user_id").equals(userId)) {
                tokens.put(userId, form.get("token"));
                return Map.of("status", "1", "message", "Token saved");
            }
        }
        return Map.of("status", "0", "message", "No such user");
    }
}
