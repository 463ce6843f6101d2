// Stand-in for DawnWeibo's posts API server, which can't be had here: a small working replacement
// that answers GET /api/posts?filterType=&filterSlug=&page=&pageSize= by paging, for real, the
// posts of a data file (one post's JSON object a line). The filters are taken and not applied.
// Run: java stubs/PostsServer.java PORT DATA_FILE
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostsServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> posts = Files.readAllLines(Path.of(args[1])).stream()
            .map(String::trim).filter(line -> !line.isEmpty()).toList();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/posts", exchange -> respond(exchange, posts));
        server.start();
        System.out.println("Posts server: http://127.0.0.1:" + port + "/ with " + posts.size() + " posts");
    }

    private static void respond(HttpExchange exchange, List<String> posts) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        int status = 200;
        String body;
        try {
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
            if (page < 1 || pageSize < 1) throw new NumberFormatException();
            int pages = (posts.size() + pageSize - 1) / pageSize;
            int from = (int) Math.min(posts.size(), (long) (page - 1) * pageSize);
            List<String> dataSet = posts.subList(from, Math.min(posts.size(), from + pageSize));
            body = "{\"code\":200,\"success\":true,\"message\":null,\"data\":{\"dataSet\":["
                + String.join(",", dataSet) + "],\"page\":" + page + ",\"pages\":" + pages + "}}";
        } catch (NumberFormatException e) {
            status = 400;
            body = "{\"code\":400,\"success\":false,\"message\":\"page and pageSize must be whole numbers from 1\",\"data\":null}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
