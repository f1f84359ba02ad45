/*
 * Stand-in for the game's server, which can't be had here: a small HTTP server on this machine.
 * /game/getMap.php answers {"md5", "mapUrl"} for the map of the files in its folder (one
 * "md5 path" line a file), /res/map.txt is that map, /res/<path> the files, and
 * /xingheyue/game.php a small game page whose script calls PlatformScript and Version as the
 * real page would. Repeated slashes in a path count as one.
 * Run: java -cp target/classes net.dorteria.sh.stub.GameServer [port] [folder]
 * (folder defaults to src/main/assets/bin, the files that the app bundles).
 */
package net.dorteria.sh.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameServer {
    private static final String PAGE = """
<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>Game</title>
<link rel="stylesheet" href="../res/css/game.css">
<script src="../res/js/main.js"></script>
</head>
<body>
<p>Stand-in game page</p>
<script>
window.PlatformJava = {
  login: function (token, gid, pid, host) { document.body.append(" logged in " + token); },
  shareRes: function () {}, setPriceList: function () {}, isShowForum: function () {}, googleScore: function () {}
};
Version.initVersionInfo("stand-in");
PlatformScript.jsReady();
PlatformScript.login();
PlatformScript.isShowForum();
</script>
</body>
</html>
""";
    private final File folder;
    private final HttpServer server;

    public GameServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // a request line such as "//game/getMap.php" parses as an authority, so read it whole
        String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
        File file = new File(folder, path.startsWith("/res/") ? path.substring(5) : "");
        try {
            if (path.equals("/game/getMap.php")) {
                String body = "{\"md5\":\"" + md5(map().getBytes(StandardCharsets.UTF_8))
                        + "\",\"mapUrl\":\"" + baseUrl() + "/res/map.txt\"}";
                send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/res/map.txt")) {
                send(exchange, 200, map().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/res/") && !path.contains("..") && file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else if (path.equals("/xingheyue/game.php")) {
                send(exchange, 200, PAGE.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One "md5 path" line for each file under the folder but the map itself, sorted by path. */
    String map() throws Exception {
        List<String> paths = new ArrayList<>();
        collect(folder, "", paths);
        Collections.sort(paths);
        StringBuilder sb = new StringBuilder();
        for (String p : paths) {
            sb.append(md5(Files.readAllBytes(new File(folder, p).toPath()))).append(' ').append(p).append('\n');
        }
        return sb.toString();
    }

    private static void collect(File dir, String prefix, List<String> paths) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = prefix + files[i].getName();
            if (files[i].isDirectory()) {
                collect(files[i], name + "/", paths);
            } else if (!name.equals("map.txt")) {
                paths.add(name);
            }
        }
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File folder = new File(args.length > 1 ? args[1] : "src/main/assets/bin");
        System.out.println("Game server at " + new GameServer(port, folder).baseUrl() + " serving " + folder);
    }
}
