package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's remote server: answers its API (domain, interface map and the named endpoints) on
 * 127.0.0.1, serves the H5 pages, placeholder images and uploaded files.
 */
public final class BackendServer {
    private static final int[] PALETTE = {0xF4A261, 0x2A9D8F, 0xE9C46A, 0x8AB6D6, 0xE76F51, 0xA8D5BA, 0xC3A6E0, 0xF2B5D4};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Api api;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private volatile Map<String, String> lastParams;
    private volatile Headers lastHeaders;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api = new Api(baseUrl(), port());
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening at " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this mobile for this event (login, register, resetpwd), or null. */
    public String smsCode(String mobile, String event) {
        return api.smsCode(mobile, event);
    }

    /** The form fields of the last API call, or null. */
    public Map<String, String> lastParams() {
        return lastParams;
    }

    /** A header of the last API call, or null. */
    public String lastHeader(String name) {
        return lastHeaders == null ? null : lastHeaders.getFirst(name);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Api.Upload upload = path.startsWith("/uploads/") ? api.uploads.get(path.substring(9)) : null;
            String title = path.matches("/h5/[\\w-]+\\.html") ? api.pageTitle(path.substring(4, path.length() - 5)) : null;
            if (path.startsWith("/api/")) {
                Request req = Request.parse(ex);
                lastHeaders = ex.getRequestHeaders();
                lastParams = req.params;
                answer(ex, path.substring(5), req);
            } else if (title != null) {
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1></body></html>").getBytes(UTF_8));
            } else if (path.matches("/img/[\\w-]+\\.png")) {
                send(ex, 200, "image/png", images.computeIfAbsent(path, BackendServer::png));
            } else if (upload != null) {
                send(ex, 200, upload.type, upload.bytes);
            } else {
                sendJson(ex, 404, Api.envelope(404, "Not found", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.envelope(500, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String name, Request req) throws IOException {
        try {
            sendJson(ex, 200, api.call(name, req));
        } catch (Api.Fail fail) {
            sendJson(ex, fail.status, Api.envelope(fail.code, fail.getMessage(), null));
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** A 32x32 PNG of one solid colour, picked from the image path. */
    private static byte[] png(String path) {
        int size = 32;
        int rgb = PALETTE[(path.hashCode() & 0x7fffffff) % PALETTE.length];
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream png = new DataOutputStream(out);
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        png.writeInt(data.length);
        png.write(type.getBytes(UTF_8));
        png.write(data);
        png.writeInt((int) crc.getValue());
    }
}
