// Stand-in backend of the app: a small HTTP server on 127.0.0.1 that answers the app's Retrofit
// services (AssetService, NrlcService, RiskService, TradeService, TransferService), the Upyun form
// upload, the APK download and one placeholder picture, with in-memory state. Run on its own
// with main(port), or in-process with start(port) from the tests and the app's start command.
package com.talravia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class StubServer {

    /** Upyun settings the app's manifest meta-data must carry (see the README). */
    public static final String UPYUN_BUCKET = "talravia-avatar";
    public static final String UPYUN_FORM_API_SECRET = "stub-form-api-secret";

    /** A failed call: the envelope gets this code and message with status "1". */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        ApiError(String message) {
            this("10000", message);
        }
    }

    /** One request: query, form and multipart fields merged, uploaded files, the caller. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String path;
        Backend.User user;

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String message) {
            String v = get(key);
            if (v.isEmpty()) throw new ApiError(message);
            return v;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    /** The web pages the app opens under webapp/pages/ (protocols, FAQ, strategy), by file name. */
    static final Map<String, String> PAGES = new HashMap<>();
    static {
        PAGES.put("ym_trade", "基金交易服务协议");
        PAGES.put("ym_pay", "支付服务协议");
        PAGES.put("ym_group_trade", "组合交易服务协议");
        PAGES.put("ym_bao", "现金宝服务协议");
        PAGES.put("paymentFAQ", "支付常见问题");
        PAGES.put("transfer_position", "调仓服务协议");
        PAGES.put("strategy_profile", "策略介绍");
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The placeholder picture: a teal disc on dark blue-grey, white captions read on both; 64 by 64. */
    private static final byte[] PICTURE;
    static {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, (x - 32) * (x - 32) + (y - 32) * (y - 32) < 28 * 28 ? 0x00897b : 0x37474f);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PICTURE = png.toByteArray();
    }

    private final HttpServer http;
    private final ScheduledExecutorService clock;
    final Backend backend;

    private StubServer(int port, long dayMillis) throws IOException {
        backend = new Backend(new Market());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        backend.baseUrl = baseUrl();
        if (dayMillis > 0) {
            clock = Executors.newSingleThreadScheduledExecutor();
            clock.scheduleAtFixedRate(backend::nextDay, dayMillis, dayMillis, TimeUnit.MILLISECONDS);
        } else {
            clock = null;
        }
        System.out.println("[stub-server] listening on " + baseUrl());
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. Trading days advance only by nextDay(). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, 0);
    }

    /** As start(port), and closes a trading day every dayMillis milliseconds (0 = never). */
    public static StubServer start(int port, long dayMillis) throws IOException {
        return new StubServer(port, dayMillis);
    }

    /** The base URL the app's AppConfig.baseUrl takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The URL the Upyun form upload posts to (the app appends "/" + bucket). */
    public String upyunUploadUrl() {
        return baseUrl() + "upyun";
    }

    /** Where uploaded files are read back (the app's photo base URL). */
    public String upyunPhotoBaseUrl() {
        return baseUrl() + "upyun/" + UPYUN_BUCKET;
    }

    public void stop() {
        if (clock != null) clock.shutdownNow();
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last verification code sent to a phone (the same one printed on the console), or null. */
    public String lastSmsCode(String phone) {
        return backend.lastSmsCode(phone);
    }

    /** The push token the app last sent for the user with this phone (api/user/updateClient), or null. */
    public String deviceToken(String phone) {
        return backend.deviceToken(phone);
    }

    /**
     * Closes the trading day: orders placed so far are confirmed at the next day's values,
     * dividends and coupon earnings are paid, and the histories grow by one day.
     */
    public void nextDay() {
        backend.nextDay();
    }

    /** Usage: StubServer [port [dayMillis]]; port 0 or none takes a free port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        long dayMillis = args.length > 1 ? Long.parseLong(args[1]) : 0;
        StubServer server = start(port, dayMillis);
        System.out.println("[stub-server] Upyun upload URL " + server.upyunUploadUrl() + ", bucket " + UPYUN_BUCKET
                + ", form API secret " + UPYUN_FORM_API_SECRET + ", photo base URL " + server.upyunPhotoBaseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/upyun/")) {
                serveUpyun(ex, path);
                return;
            }
            // the app builds these as baseUrl + "/webapp/...", so the path may start "//" (read as an authority)
            String page = ex.getRequestURI().toString().replaceAll("\\?.*", "");
            if (page.matches("/+webapp/pages/\\w+\\.html")) {
                String title = PAGES.get(page.replaceAll(".*/(\\w+)\\.html", "$1"));
                if (title == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h3>" + title
                        + "</h3><p>本页为" + title + "，请在投资前仔细阅读。</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/static/")) {
                // the one picture every picture URL names; no video is served
                if (path.equals("/static/picture.png")) send(ex, 200, "image/png", PICTURE);
                else send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", backend.apk());
                return;
            }
            Req r = new Req();
            r.path = path.replaceAll("^/+", "");
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            if ("POST".equals(ex.getRequestMethod())) parseBody(ex, r);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(backend.call(r)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** POST /upyun/{bucket}: form upload; GET /upyun/{bucket}/{save-key}[!version]: the file. */
    private void serveUpyun(HttpExchange ex, String path) throws IOException {
        String rest = path.substring("/upyun/".length());
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        if ("POST".equals(ex.getRequestMethod())) {
            Req r = new Req();
            parseBody(ex, r);
            Map<String, Object> answer = new LinkedHashMap<>();
            int status = 200;
            try {
                String key = backend.storeUpload(bucket, r.get("policy"), r.get("signature"), r.files.get("file"));
                answer.put("code", 200);
                answer.put("message", "ok");
                answer.put("url", key);
                answer.put("time", System.currentTimeMillis() / 1000);
            } catch (ApiError e) {
                status = 401;
                answer.put("code", 401);
                answer.put("message", e.getMessage());
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else {
            String key = slash < 0 ? "" : rest.substring(slash);
            int bang = key.indexOf('!');
            if (bang >= 0) key = key.substring(0, bang);
            byte[] file = backend.upload(bucket, URLDecoder.decode(key, "UTF-8").replaceAll("/+", "/"));
            if (file == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "image/png", file);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (Exception ignored) {
                // a malformed pair is left out
            }
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) parseMultipart(body, type.substring(b + 9).replace("\"", ""), r);
        }
    }

    /** Splits a multipart/form-data body: fields into params, parts with a filename into files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) r.files.put(name, content);
                else r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String attr) {
        int i = headers.indexOf("; " + attr + "=\"");
        if (i < 0) return null;
        int from = i + attr.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
