// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that answers
// what the app calls, from the plain files in its data folder. Run it with
//   java stubs/backend/BackendServer.java [port] [data folder]     (defaults: 8080 stubs/backend/data)
//   GET  /api/app_info?package_name=P   the app's settings kept for package P in app_info.tsv
//   POST /api/push_notify               a push receipt (app_id, package_name, device_id, push_id),
//                                       recorded in push_receipts.tsv
//   GET  /api/popup_images?app_id=A     the popup images of app A, rows of popup_images.tsv
//   GET  /api/image_categories?type=T   the image categories of type T (quotes, wallpapers), image_categories.tsv
//   GET  /api/images?category_id=C      the images of category C (of every category without it), images.tsv
//   GET  /api/video_categories          the video categories, video_categories.tsv
//   GET  /api/videos?category_id=C      the videos of category C, videos.tsv
//   POST /api/report (video_id, reason) a video reported, appended to reports.tsv
//   GET  /api/albums, /api/artists, /api/songs?music_app_id=M   the music of app M (songs also by album
//                                       or artist), albums.tsv, artists.tsv, songs.tsv
//   GET  /api/plan_categories, /api/plans?category_id=C, /api/plan_days?plan_id=P   the reading plans'
//                                       categories, the plans (of category C), a plan's days and their
//                                       passages, plan_categories.tsv, plans.tsv, plan_days.tsv
//   GET  /files/NAME                    a file of the data folder's files/ (images, sound, video)
//   POST /api/feedback, /api/support    a message, appended to feedback.tsv or support.tsv
//   POST /api/register (email)          a user with a new code (OTP), appended to users.tsv and printed,
//                                       standing in for the mail that would carry it
//   POST /api/verify (email, otp)       whether the code is the one the email was sent
//   POST /api/set_password (email, otp, password)  the user's password, once the code is verified
//   POST /api/login (email, password)   whether a user with that email has that password
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;

public class BackendServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/backend/data");
        HttpServer server = start(port, data);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/ with data in " + data);
    }

    /** Starts the server on loopback; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/app_info", exchange -> {
            String[] row = appInfo(data, query(exchange.getRequestURI().getRawQuery()).get("package_name"));
            if (row == null) send(exchange, 404, "{\"status\":false,\"message\":\"unknown package\"}");
            else send(exchange, 200, "{\"push_app_id\":\"" + row[1] + "\",\"music_app_id\":\"" + row[2]
                    + "\",\"music_is_enable\":" + row[3] + ",\"popup_image_appid\":\"" + row[4] + "\"}");
        });
        server.createContext("/api/push_notify", exchange -> {
            Map<String, String> form = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String[] row = appInfo(data, form.get("package_name"));
            if (row == null || !row[1].equals(form.get("app_id"))) {
                send(exchange, 200, "{\"status\":false,\"message\":\"unknown app\"}");
                return;
            }
            String line = String.join("\t", form.get("app_id"), form.get("package_name"), form.get("device_id"), form.get("push_id")) + "\n";
            synchronized (BackendServer.class) {
                Files.writeString(data.resolve("push_receipts.tsv"), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            send(exchange, 200, "{\"status\":true,\"message\":\"push " + form.get("push_id") + " received\"}");
        });
        server.createContext("/api/popup_images", exchange -> list(exchange, data, "popup_images"));
        server.createContext("/api/image_categories", exchange -> list(exchange, data, "image_categories"));
        server.createContext("/api/images", exchange -> list(exchange, data, "images"));
        server.createContext("/api/video_categories", exchange -> list(exchange, data, "video_categories"));
        server.createContext("/api/videos", exchange -> list(exchange, data, "videos"));
        server.createContext("/api/report", exchange -> record(exchange, data, "reports"));
        for (String table : new String[] {"albums", "artists", "songs", "plan_categories", "plans", "plan_days"})
            server.createContext("/api/" + table, exchange -> list(exchange, data, table));
        server.createContext("/api/feedback", exchange -> record(exchange, data, "feedback"));
        server.createContext("/api/support", exchange -> record(exchange, data, "support"));
        server.createContext("/api/register", exchange -> {
            Map<String, String> form = form(exchange);
            form.put("otp", String.format("%06d", new Random().nextInt(1_000_000)));
            append(data, "users", form);
            System.out.println("OTP for " + form.get("email") + ": " + form.get("otp"));
            answer(exchange, true, "A code was sent to " + form.get("email") + ".");
        });
        server.createContext("/api/verify", exchange -> {
            boolean sent = matches(data, "users", form(exchange), "email", "otp");
            answer(exchange, sent, sent ? "Your email is verified." : "The code is not the one sent.");
        });
        server.createContext("/api/set_password", exchange -> {
            Map<String, String> form = form(exchange);
            boolean sent = !form.getOrDefault("password", "").isEmpty() && matches(data, "users", form, "email", "otp");
            if (sent) append(data, "users", form);
            answer(exchange, sent, sent ? "Your password is set." : "The code is not the one sent.");
        });
        server.createContext("/api/login", exchange -> {
            Map<String, String> form = form(exchange);
            boolean known = !form.getOrDefault("password", "").isEmpty() && matches(data, "users", form, "email", "password");
            answer(exchange, known, known ? "Welcome back." : "Wrong email or password.");
        });
        server.createContext("/files/", exchange -> {
            Path file = data.resolve("files").resolve(exchange.getRequestURI().getPath().substring("/files/".length()));
            if (!Files.isRegularFile(file)) {
                send(exchange, 404, "{\"status\":false,\"message\":\"no such file\"}");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", Files.probeContentType(file));
            exchange.sendResponseHeaders(200, Files.size(file));
            Files.copy(file, exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The row of app_info.tsv (package, push app id, music app id, music enabled, popup image app id) for a package. */
    static String[] appInfo(Path data, String packageName) throws IOException {
        for (String line : Files.readAllLines(data.resolve("app_info.tsv"))) {
            String[] row = line.split("\t");
            if (row.length == 5 && row[0].equals(packageName)) return row;
        }
        return null;
    }

    /**
     * Answers the rows of data/TABLE.tsv (its first line the column names) whose columns equal the
     * request's parameters, as a JSON array of objects; a value that names a file of files/ becomes its URL.
     */
    static void list(HttpExchange exchange, Path data, String table) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        List<String> lines = Files.readAllLines(data.resolve(table + ".tsv"));
        String[] columns = lines.get(0).split("\t");
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        StringJoiner rows = new StringJoiner(",", "[", "]");
        for (String line : lines.subList(1, lines.size())) {
            String[] row = line.split("\t", -1);
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) values.put(columns[i], i < row.length ? row[i] : "");
            if (params.entrySet().stream().anyMatch(p -> values.containsKey(p.getKey()) && !values.get(p.getKey()).equals(p.getValue()))) continue;
            StringJoiner object = new StringJoiner(",", "{", "}");
            values.forEach((k, v) -> object.add(json(k) + ":" + json(Files.isRegularFile(data.resolve("files").resolve(v)) ? files + v : v)));
            rows.add(object.toString());
        }
        send(exchange, 200, rows.toString());
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Records the posted form in data/TABLE.tsv. */
    static void record(HttpExchange exchange, Path data, String table) throws IOException {
        append(data, table, form(exchange));
        answer(exchange, true, "Thank you, your message was sent.");
    }

    /** Appends values to data/TABLE.tsv, in the order of the columns its first line names. */
    static synchronized void append(Path data, String table, Map<String, String> values) throws IOException {
        StringJoiner row = new StringJoiner("\t", "", "\n");
        for (String column : Files.readAllLines(data.resolve(table + ".tsv")).get(0).split("\t"))
            row.add(values.getOrDefault(column, "").replace('\t', ' ').replace('\n', ' '));
        Files.writeString(data.resolve(table + ".tsv"), row.toString(), StandardOpenOption.APPEND);
    }

    /** Whether a row of data/TABLE.tsv holds the form's values in the columns named. */
    static synchronized boolean matches(Path data, String table, Map<String, String> form, String... columns) throws IOException {
        List<String> lines = Files.readAllLines(data.resolve(table + ".tsv"));
        List<String> names = List.of(lines.get(0).split("\t"));
        return lines.stream().skip(1).map(line -> line.split("\t", -1)).anyMatch(row ->
                Arrays.stream(columns).allMatch(c -> row[names.indexOf(c)].equals(form.get(c))));
    }

    static void answer(HttpExchange exchange, boolean status, String message) throws IOException {
        send(exchange, 200, "{\"status\":" + status + ",\"message\":" + json(message) + "}");
    }

    static String json(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
