/*
 * Stand-in for the app's own server (GetServices' moreAppsUrl and stickerUrl), which can't be had here:
 * a small HTTP server on 127.0.0.1 serving from a data folder. Start: java stubs/server/StubServer.java <port> [data dir, default stubs/server/data].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private final HttpServer http;
    private final File data;

    private StubServer(int port, File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/Get_More_App_Gcm", this::register);
        http.createContext("/Get_Sticker", this::stickers);
        http.createContext("/files/", this::file);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port, File data) throws IOException {
        return new StubServer(port, data);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** Records {package_name, android_id, gcm_id} in devices.txt and answers with the apps of apps.json. */
    private void register(HttpExchange ex) throws IOException {
        String device = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = field(device, "package_name") + "\t" + field(device, "android_id") + "\t" + field(device, "gcm_id") + "\n";
        Files.write(new File(data, "devices.txt").toPath(), line.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        String apps = new String(Files.readAllBytes(new File(data, "apps.json").toPath()), StandardCharsets.UTF_8)
                .replace("{base}", url("files")).trim();
        boolean any = !apps.replaceAll("\\s", "").equals("[]");
        send(ex, 200, "application/json", ("{\"flag\":\"" + any + "\",\"message\":\"" + (any ? "success" : "no apps")
                + "\",\"data\":" + apps + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with one pack for each zip in files/stickers: title from the name, the zip's real size, URLs on this server. */
    private void stickers(HttpExchange ex) throws IOException {
        StringBuilder packs = new StringBuilder();
        File[] zips = new File(data, "files/stickers").listFiles((dir, name) -> name.endsWith(".zip"));
        if (zips != null) {
            Arrays.sort(zips);
            for (File zip : zips) {
                String title = zip.getName().substring(0, zip.getName().length() - 4);
                packs.append(packs.length() > 0 ? "," : "").append("{\"title\":\"").append(title)
                        .append("\",\"thumbnail\":\"").append(url("files/stickers/" + title + ".png"))
                        .append("\",\"assets\":\"").append(url("files/stickers/" + zip.getName()))
                        .append("\",\"assets_size\":").append(zip.length()).append("}");
            }
        }
        send(ex, 200, "application/json", ("{\"flag\":\"true\",\"data\":[" + packs + "]}").getBytes(StandardCharsets.UTF_8));
    }

    /** The string value of a top-level field of a flat JSON object ("" when absent). */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    /** Serves the files below data/files. */
    private void file(HttpExchange ex) throws IOException {
        File root = new File(data, "files").getCanonicalFile();
        File f = new File(root, ex.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, f.getName().endsWith(".zip") ? "application/zip" : "image/png", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("serving " + data + " at " + server.url(""));
    }
}
