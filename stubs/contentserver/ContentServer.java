/*
 * Stand-in for the app's content server (the real one is not to be had here): a small HTTP server on
 * this machine (JDK com.sun.net.httpserver, loopback only) that answers every request the app makes,
 * computed from the request. Plain Java 17, no Android classes, no other dependencies.
 *
 * Start: embedded, ContentServer.start(port) (0 = a free port; daemon threads, stop() or JVM exit
 * ends it); standalone, `java stubs/contentserver/ContentServer.java [port] [idleSeconds]` prints the
 * base URL and runs until killed or until idleSeconds pass without a request.
 * The app's config URL is the system property "config.url" (read by app/listeners/SplashLoader);
 * point it at configUrl().
 *
 * Served (paths after collapsing repeated slashes; every URL in the answers is built from the
 * request's Host header, so it works on any port):
 *  GET  CONFIG_PATH                  start-up config: every key SplashActivity.parseAppConfig reads;
 *                                    the ad network "Google" with an id for each ad slot (ads never fill);
 *                                    "domain" = base URL, "domain_store" = base URL + "/".
 *  /api/frame                        frame categories [{id,title,folder,frame_number,ratio,image,
 *                                    is_masking,collage_num,collage_type}], see CATEGORIES.
 *  /api/v2/trending_app              more apps [{app_name,app_id,banner,icon,description}]:
 *                                    app_id is the store link opened as a URI, banner is a path
 *                                    under <domain_store>storage/, icon a full URL.
 *  /api/webservice.php?action=get_sticker_list
 *                                    sticker groups [{folder,icon,total_image}]: icon a full URL,
 *                                    total_image a decimal string, see STICKERS.
 *  The three API calls take GET or POST (form fields or query). They need header Api-key = API_KEY
 *  (the config's "api_key"), else 401; /api/frame needs package_name = PACKAGE, else 403;
 *  trending_app needs store_id and store_type, else 400.
 *  Images (PNG bytes, whatever the name's extension; one solid shape in a colour derived from the
 *  path): /Frame/<folder>/<n>.webp (720 wide, height per the category ratio; opaque border round a
 *  transparent window), /Frame_thumb/<folder>/<n>.webp (240 wide), n = 1..frame_number of a served
 *  folder; /Sticker/<folder>/<n>.webp, n = 1..total_image; /filter, /overlays, /filmyoverlay,
 *  /scratches /<n>.webp (720x720 shape on transparent) and /filter_thumb, /overlay_thumb,
 *  /filmyoverlay_thumb, /scratches_thumb /<n>.webp (150x150); /uploads/bg/background<n>.png;
 *  /NewYearData/... (any name: art/icon, neon/icon 150x150, drip/background 720x720 opaque, the rest
 *  720x720 shape on transparent); /storage/<banner> (720x360, /storage/icon/... 192x192).
 *  /privacy_policy.html, /terms.html: one-line pages. Anything else: 404.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class ContentServer {
    public static final String CONFIG_PATH = "/storage/28/Newyearphotoframe2024newyearphotoeditor.json";
    public static final String API_KEY = "stand-in-api-key";
    public static final String PACKAGE = "newyear.photo.frame.editor";

    /** title, folder, frame_number, ratio, is_masking. */
    static final String[][] CATEGORIES = {
            {"Trending", "trending", "6", "3:4", "False"},
            {"Love Photo Frame", "love", "5", "1:1", "False"},
            {"Birthday Photo Frame", "birthday", "5", "3:4", "False"},
            {"New Year Photo Frame", "newyear", "6", "9:16", "False"},
            {"Christmas Photo Frame", "christmas", "4", "4:3", "False"},
            {"Heart Photo Frame", "heart", "4", "3:4", "True"},
    };
    static final String[] AD_SLOTS = {"appOpenIdPrimary", "appOpenIdSecondary", "appOpenIdTertiary",
            "interstitialId1", "interstitialId2", "interstitialId3", "nativeAdId1", "nativeAdId2", "nativeAdId3",
            "bannerId1", "bannerId2", "bannerId3", "rewardId1", "rewardId2", "rewardId3"};
    /** config key, folder, count. */
    static final String[][] STICKERS = {
            {"sticker_emoji_count", "emoji", "6"}, {"sticker_bubble_count", "bubble", "4"},
            {"sticker_rage_count", "rage", "4"}, {"sticker_cartoon_count", "cartoon", "4"},
            {"sticker_cristmas_count", "christmas", "5"}, {"sticker_child_count", "child", "3"},
            {"sticker_delicious_count", "delicious", "3"}, {"sticker_emoj_count", "emoj", "4"},
            {"sticker_flower_count", "flower", "5"}, {"sticker_hand_count", "hand", "3"},
            {"sticker_popular_count", "popular", "6"}, {"sticker_rainbow_count", "rainbow", "3"},
            {"sticker_count", "sticker", "4"}, {"sticker_unicorn_count", "unicorn", "4"},
            {"sticker_valentine_count", "valentine", "5"},
    };
    /** The other counts parseAppConfig requires. */
    static final String[][] COUNTS = {
            {"overlay_count", "4"}, {"filmy_overlay_count", "4"}, {"filter_count", "5"},
            {"scratches_count", "4"}, {"neon_count", "4"}, {"shape_count", "4"}, {"frame_count", "4"},
            {"art_count", "4"}, {"pixLab_count", "5"}, {"drip_count", "4"},
            {"drip_background_Count", "4"}, {"wing_count", "4"},
    };

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private volatile long lastRequest = System.currentTimeMillis();

    private ContentServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts on the loopback address; port 0 takes a free port. All its threads are daemons. */
    public static ContentServer start(int port) throws IOException {
        ContentServer cs = new ContentServer(port);
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread starter = new Thread(cs.server::start, "content-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return cs;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String configUrl() {
        return baseUrl() + CONFIG_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ContentServer cs = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        long idleMs = args.length > 1 ? Long.parseLong(args[1]) * 1000 : 0;
        System.out.println(cs.baseUrl());
        System.out.println("config: " + cs.configUrl());
        while (idleMs <= 0 || System.currentTimeMillis() - cs.lastRequest < idleMs) {
            Thread.sleep(1000);
        }
        cs.stop();
    }

    private void handle(HttpExchange ex) throws IOException {
        lastRequest = System.currentTimeMillis();
        try (ex) {
            // From the raw target: URI.getPath() reads a leading "//x/..." as an authority.
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            boolean keyOk = API_KEY.equals(ex.getRequestHeaders().getFirst("Api-key"));
            switch (path) {
                case CONFIG_PATH:
                    send(ex, 200, "application/json", config(base));
                    return;
                case "/api/frame":
                    if (!keyOk) send(ex, 401, "text/plain", "");
                    else if (!PACKAGE.equals(params.get("package_name"))) send(ex, 403, "text/plain", "");
                    else send(ex, 200, "application/json", frames(base));
                    return;
                case "/api/v2/trending_app":
                    if (!keyOk) send(ex, 401, "text/plain", "");
                    else if (params.get("store_id") == null || params.get("store_type") == null) send(ex, 400, "text/plain", "");
                    else send(ex, 200, "application/json", apps(base, params.get("store_id")));
                    return;
                case "/api/webservice.php":
                    if (!keyOk) send(ex, 401, "text/plain", "");
                    else if (!"get_sticker_list".equals(params.get("action"))) send(ex, 404, "text/plain", "");
                    else send(ex, 200, "application/json", stickers(base));
                    return;
                case "/privacy_policy.html":
                case "/terms.html":
                    send(ex, 200, "text/html", "<html><body><h1>" + path.substring(1) + "</h1></body></html>");
                    return;
                default:
                    byte[] png = ex.getRequestMethod().equals("GET") ? image(path) : null;
                    if (png == null) {
                        send(ex, 404, "text/plain", "");
                    } else {
                        ex.getResponseHeaders().set("Content-Type", "image/png");
                        ex.sendResponseHeaders(200, png.length);
                        ex.getResponseBody().write(png);
                    }
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String config(String base) {
        StringBuilder sb = new StringBuilder("{\n");
        sb.append(" \"api_key\": ").append(q(API_KEY)).append(",\n")
                .append(" \"domain\": ").append(q(base)).append(",\n")
                .append(" \"domain_store\": ").append(q(base + "/")).append(",\n")
                .append(" \"privacy_policy\": ").append(q(base + "/privacy_policy.html")).append(",\n")
                .append(" \"terms_and_condition_url\": ").append(q(base + "/terms.html")).append(",\n")
                .append(" \"show_loader_in_ad\": false,\n \"ad_loader_time\": 1000,\n")
                .append(" \"show_ad_loader_in_full_screen\": false,\n \"show_ad_revenue_event\": false,\n")
                .append(" \"update_app\": \"\",\n \"ad_data_id_top_on\": ").append(q(adIds())).append(",\n")
                .append(" \"show_key_of_ads_new\": \"Google\"");
        for (String[] c : COUNTS) sb.append(",\n ").append(q(c[0])).append(": ").append(c[1]);
        for (String[] s : STICKERS) sb.append(",\n ").append(q(s[0])).append(": ").append(s[2]);
        return sb.append("\n}\n").toString();
    }

    /** The ad ids AppConfig.refreshAdConfig reads, each named after its slot; interstitialId4 is the wait in seconds. */
    static String adIds() {
        StringBuilder sb = new StringBuilder("{\"interstitialId4\": \"15\"");
        for (String slot : AD_SLOTS) sb.append(", ").append(q(slot)).append(": ").append(q("stand-in-" + slot));
        return sb.append("}").toString();
    }

    static String frames(String base) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < CATEGORIES.length; i++) {
            String[] c = CATEGORIES[i];
            sb.append(i == 0 ? "\n" : ",\n").append(" {\"id\": ").append(q(String.valueOf(i + 1)))
                    .append(", \"title\": ").append(q(c[0])).append(", \"folder\": ").append(q(c[1]))
                    .append(", \"frame_number\": ").append(q(c[2])).append(", \"ratio\": ").append(q(c[3]))
                    .append(", \"image\": ").append(q(base + "/Frame_thumb/" + c[1] + "/1.webp"))
                    .append(", \"is_masking\": ").append(q(c[4])).append(", \"collage_num\": 1, \"collage_type\": 0}");
        }
        return sb.append("\n]\n").toString();
    }

    static String apps(String base, String storeId) {
        String[] names = {"Photo Collage Maker", "Birthday Card Maker", "Flower Photo Editor"};
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= names.length; i++) {
            sb.append(i == 1 ? "\n" : ",\n").append(" {\"app_name\": ").append(q(names[i - 1]))
                    .append(", \"app_id\": ").append(q("https://play.google.com/store/apps/details?id=standin.store" + storeId + ".app" + i))
                    .append(", \"banner\": ").append(q("banner/app_" + i + ".png"))
                    .append(", \"icon\": ").append(q(base + "/storage/icon/app_" + i + ".png"))
                    .append(", \"description\": ").append(q("Stand-in app " + i + " of store " + storeId)).append("}");
        }
        return sb.append("\n]\n").toString();
    }

    static String stickers(String base) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < STICKERS.length; i++) {
            String[] s = STICKERS[i];
            sb.append(i == 0 ? "\n" : ",\n").append(" {\"folder\": ").append(q(s[1]))
                    .append(", \"icon\": ").append(q(base + "/Sticker/" + s[1] + "/1.webp"))
                    .append(", \"total_image\": ").append(q(s[2])).append("}");
        }
        return sb.append("\n]\n").toString();
    }

    private static final int FILL = 0, SHAPE = 1, WINDOW = 2;

    /** PNG bytes for an image path the app builds, or null (404). */
    private byte[] image(String path) {
        String[] p = path.substring(1).split("/");
        String name = p[p.length - 1];
        int dot = name.lastIndexOf('.');
        if (p.length < 2 || dot <= 0 || !name.substring(dot).matches("\\.(webp|png|jpe?g)")) return null;
        String stem = name.substring(0, dot);
        int w, h, look;
        switch (p[0]) {
            case "Frame":
            case "Frame_thumb": {
                String[] c = find(CATEGORIES, 1, p.length == 3 ? p[1] : null);
                if (c == null || !inRange(stem, 1, Integer.parseInt(c[2]))) return null;
                String[] r = c[3].split(":");
                w = p[0].equals("Frame") ? 720 : 240;
                h = w * Integer.parseInt(r[1]) / Integer.parseInt(r[0]);
                look = WINDOW;
                break;
            }
            case "Sticker": {
                String[] s = find(STICKERS, 1, p.length == 3 ? p[1] : null);
                if (s == null || !inRange(stem, 1, Integer.parseInt(s[2]))) return null;
                w = h = 256;
                look = SHAPE;
                break;
            }
            case "filter":
            case "overlays":
            case "filmyoverlay":
            case "scratches":
                if (p.length != 2 || !inRange(stem, 0, 9999)) return null;
                w = h = 720;
                look = SHAPE;
                break;
            case "filter_thumb":
            case "overlay_thumb":
            case "filmyoverlay_thumb":
            case "scratches_thumb":
                if (p.length != 2 || !inRange(stem, 0, 9999)) return null;
                w = h = 150;
                look = FILL;
                break;
            case "uploads":
                if (p.length != 3 || !p[1].equals("bg") || !stem.matches("background\\d+")) return null;
                w = h = 720;
                look = FILL;
                break;
            case "NewYearData":
                if (p.length < 3) return null;
                boolean icon = path.contains("/icon/");
                w = h = icon ? 150 : 720;
                look = icon || path.contains("/drip/background/") ? FILL : SHAPE;
                break;
            case "storage":
                boolean appIcon = p[1].equals("icon");
                w = appIcon ? 192 : 720;
                h = appIcon ? 192 : 360;
                look = FILL;
                break;
            default:
                return null;
        }
        final int fw = w, fh = h, fl = look;
        return images.computeIfAbsent(path, k -> draw(k, fw, fh, fl));
    }

    private static String[] find(String[][] table, int column, String value) {
        for (String[] row : table) if (row[column].equals(value)) return row;
        return null;
    }

    private static boolean inRange(String s, int min, int max) {
        if (!s.matches("\\d{1,4}")) return false;
        int n = Integer.parseInt(s);
        return n >= min && n <= max;
    }

    /** One solid shape: a full fill, a centred ellipse on transparent, or a border round a clear window. */
    private static byte[] draw(String path, int w, int h, int look) {
        int hash = path.hashCode() * 0x9E3779B1;
        Color color = Color.getHSBColor((hash >>> 8) / (float) (1 << 24), 0.6f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        if (look == SHAPE) {
            g.fillOval(w / 6, h / 6, w * 2 / 3, h * 2 / 3);
        } else {
            g.fillRect(0, 0, w, h);
        }
        if (look == WINDOW) {
            int m = Math.min(w, h) / 8;
            g.setComposite(AlphaComposite.Clear);
            g.fill(new RoundRectangle2D.Float(m, m, w - 2 * m, h - 2 * m, m, m));
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
