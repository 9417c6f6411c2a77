// Stand-in for the app's PHP backend (every host it names), the app store's details page and the push send path: one HTTPS server on 127.0.0.1:443, data in memory.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn {
    public static final List<Map<String, String>> accounts = new ArrayList<>(), kegiatan = new ArrayList<>(),
            members = new ArrayList<>(), posts = new ArrayList<>(), multiple = new ArrayList<>(),
            komentar = new ArrayList<>(), pushes = new ArrayList<>();
    public static final Map<String, byte[]> files = new HashMap<>();
    public static volatile String storeVersion = "1.2";

    static final String ACCOUNT = "idreg nama email passw nohp gambar fotodashboard tokenn updatestatus instagram facebook twitter youtube hideakun fullaccess",
            KEGIATAN = "idkegiatan namakegiatan deskripsikegiatan bulan tahun tglmulai tglselesai jammulai idreg jenisagenda status alamatagenda latitude longitude",
            MEMBER = "idkegiatan idreg bergabung konfirmasi",
            POST = "idtransaktifitas idkegiatan idreg deskripsikegiatan tglposting gambar sharepublic",
            MULTIPLE = "idmultiple idtransaktifitas idreg gambar tgl",
            KOMENTAR = "idkomentar idtransaktifitas idreg komentarnya tglkomentar";
    /** While set, each request is cut off unanswered, as when the network drops. */
    public static volatile boolean offline;
    /** The query string of each request, in order. */
    public static final List<String> queries = new ArrayList<>();
    static boolean started;
    static int uploads;

    public static synchronized void start() {
        if (started) return;
        try {
            char[] pass = "stubpass".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stubserver.p12"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", BackendStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r);
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so its dispatcher thread is one too and the JVM can end
            Thread t = new Thread(server::start);
            t.setDaemon(true);
            t.start();
            t.join();
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in cannot start", e);
        }
    }

    public static synchronized void reset() {
        for (List<Map<String, String>> t : List.of(accounts, kegiatan, members, posts, multiple, komentar, pushes)) t.clear();
        files.clear();
        queries.clear();
        offline = false;
        storeVersion = "1.2";
    }

    public static String addAccount(String nama, String email, String passw) {
        return add(accounts, "nama", nama, "email", email, "passw", passw);
    }

    /** Adds a row with every field of the table ("" unless given), numbered when its id is not given; returns the id. */
    public static String add(List<Map<String, String>> table, String... kv) {
        return add(table, Map.of(), kv);
    }

    static synchronized String add(List<Map<String, String>> t, Map<String, String> from, String... kv) {
        Map<String, String> r = row(t, from, kv);
        String id = fields(t).split(" ")[0];
        if (t != members && r.get(id).isEmpty())
            r.put(id, String.valueOf(t.stream().mapToInt(x -> num(x.get(id))).max().orElse(0) + 1));
        t.add(r);
        return r.get(id);
    }

    static Map<String, String> row(List<Map<String, String>> t, Map<String, String> from, String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String f : fields(t).split(" ")) r.put(f, from.getOrDefault(f, ""));
        if (t == accounts) {
            r.put("hideakun", "T");
            r.put("fullaccess", "Not Purchased");
        }
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    static String fields(List<?> t) {
        return t == accounts ? ACCOUNT : t == kegiatan ? KEGIATAN : t == members ? MEMBER : t == posts ? POST : t == multiple ? MULTIPLE : KOMENTAR;
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        if (offline) {
            x.close();
            return;
        }
        queries.add(String.valueOf(x.getRequestURI().getRawQuery()));
        String path = x.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(x.getRequestBody().readAllBytes(), UTF_8), host = x.getRequestHeaders().getFirst("Host");
        Map<String, String> p = new HashMap<>();
        form(x.getRequestURI().getRawQuery(), p);
        if (!body.startsWith("{")) form(body, p);
        Object out;
        int code = 200;
        try {
            out = answer(name, path, p, body, "https://" + host + path.substring(0, path.lastIndexOf('/') + 1));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = e.toString();
            code = 500;
        }
        if (out == null) {
            out = "Not Found";
            code = 404;
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/jpeg"
                : (out.toString().startsWith("{") ? "application/json" : "text/html") + "; charset=utf-8");
        x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        x.getResponseBody().write(bytes);
        x.close();
    }

    static Object answer(String name, String path, Map<String, String> p, String body, String b) throws IOException {
        String id = p.get("idreg"), k = p.get("idkegiatan"), t = p.get("idtransaktifitas");
        Map<String, String> a = find(accounts, is("idreg", id)), post = find(posts, is("idtransaktifitas", t));
        Predicate<Map<String, String>> member = is("idkegiatan", k).and(is("idreg", id));
        List<Map<String, String>> rows = new ArrayList<>();
        switch (name) {
            case "cari_user.php":
                return json("jsoncaridata", where(accounts, is("email", p.get("email")).and(is("passw", p.get("passw")))));
            case "cari_profil.php":
                rows.add(a != null ? a : row(accounts, Map.of(), "idreg", id, "nama", "no name"));
                return json("jsoncaridata", rows);
            case "cariprofilhideakun.php":
                return json("jsoncaridata", where(accounts, is("idreg", id)));
            case "update_token.php": case "update_profil.php": case "update_hide_akun.php":
                return update(a, p, "tokenn nama nohp email updatestatus instagram facebook twitter youtube hideakun");
            case "upload_gambar_profil.php":
                return update(a, Map.of("gambar", save(p)), "gambar");
            case "Edit_Dashboard.php":
                return update(a, Map.of("fotodashboard", save(p)), "fotodashboard");
            case "insertregister.php": case "insertregister_withfoto.php":
                if (find(accounts, is("email", p.get("email"))) != null) return "Email sudah terdaftar";
                add(accounts, p, "gambar", p.containsKey("image_data") ? save(p) : "");
                return "Berhasil";
            case "lupa_password.php":
                return find(accounts, is("email", p.get("email"))) != null
                        ? "Password anda telah dikirim ke email " + p.get("email") : "Email tidak terdaftar";
            case "corona_input_kegiatan.php":
                add(kegiatan, p);
                return "Berhasil";
            case "update_join_grup.php":
                return update(find(kegiatan, is("idkegiatan", k)), p, KEGIATAN);
            case "hapus_kegiatan_grup.php":
                members.removeIf(is("idkegiatan", k));
                return json("jsonurl", remove(kegiatan, is("idkegiatan", k)));
            case "show_agenda.php":
                for (Map<String, String> g : kegiatan)
                    if (g.get("idreg").equals(id) || find(members, is("idkegiatan", g.get("idkegiatan")).and(is("idreg", id))) != null)
                        rows.add(with(g, "nama", acc(g.get("idreg")).get("nama"), "pin", g.get("idkegiatan")));
                return json("jsonurl", rows);
            case "show_notifications.php":
                for (Map<String, String> m : where(members, is("idreg", id))) {
                    Map<String, String> g = find(kegiatan, is("idkegiatan", m.get("idkegiatan")));
                    if (g != null) rows.add(with(m, "namakegiatan", g.get("namakegiatan")));
                }
                return json("jsonurl", rows);
            case "show_member_grup.php": case "show_member_grup-cari.php":
                String q = p.getOrDefault("nama", "").toLowerCase();
                for (Map<String, String> r : accounts)
                    if (!"Y".equals(r.get("hideakun")) && r.get("nama").toLowerCase().contains(q))
                        rows.add(with(r, "gambar", b + r.get("gambar"), "bergabung", "", "konfirmasi", ""));
                return json("jsonurl", rows);
            case "show_anggota_grup.php":
                for (Map<String, String> m : where(members, is("idkegiatan", k))) {
                    Map<String, String> u = acc(m.get("idreg"));
                    rows.add(with(m, "nama", u.get("nama"), "gambar", b + u.get("gambar"), "tokenn", u.get("tokenn")));
                }
                return json("jsonurl", rows);
            case "input_trans_grup.php": case "input_trans_grup_admin.php":
                boolean admin = name.contains("admin");
                Map<String, String> m = find(members, member);
                if (m == null) add(members, p, "bergabung", now(), "konfirmasi", admin ? "Admin" : "Menunggu Konfirmasi");
                else if (admin) m.put("konfirmasi", "Admin");
                return "Berhasil";
            case "konfirmasi_grup.php":
                return update(find(members, member), Map.of("konfirmasi", "Bergabung"), "konfirmasi");
            case "hapus_dari_grup.php":
                return json("jsonurl", remove(members, member));
            case "input_aktifitas.php": {
                // the post's picture is also its first photo
                String g = save(p), made = add(posts, p, "tglposting", now(), "gambar", g, "sharepublic", "0");
                add(multiple, p, "idtransaktifitas", made, "tgl", now().substring(0, 10), "gambar", g);
                return "Berhasil";
            }
            case "input_foto_aktifitas.php":
                add(multiple, p, "tgl", now().substring(0, 10), "gambar", save(p));
                return "Berhasil";
            case "update_detail_aktifitas.php":
                return update(post, p, "deskripsikegiatan");
            case "share_publik.php":
                return update(post, p, "sharepublic");
            case "hapus_detail_aktifitas_all.php":
                multiple.removeIf(is("idtransaktifitas", t));
                komentar.removeIf(is("idtransaktifitas", t));
                // and then the post itself
            case "hapus_detail_aktifitas.php":
                return json("jsonurl", remove(posts, is("idtransaktifitas", t)));
            case "cari_aktivitas_satu.php":
                return json("jsoncaridata", where(posts, is("idtransaktifitas", t)));
            case "show_aktivitas_agenda.php": case "show_posting_anggota_grup_isi.php": case "show_aktivitas_pribadi.php":
            case "show_aktivitas_publik.php": case "show_promosi.php":
                Predicate<Map<String, String>> f = name.contains("pribadi") ? is("idreg", id)
                        : name.contains("agenda") || name.contains("grup") ? is("idkegiatan", k) : is("sharepublic", "1");
                for (Map<String, String> r : where(posts, f)) {
                    Map<String, String> u = acc(r.get("idreg")), g = find(kegiatan, is("idkegiatan", r.get("idkegiatan")));
                    if (g == null) g = row(kegiatan, Map.of());
                    rows.add(with(r, "nama", u.get("nama"), "cagambar", b + r.get("gambar"), "rmgambar", b + u.get("gambar"),
                            "gambar", b + (name.contains("promosi") ? u : r).get("gambar"), "namakegiatan", g.get("namakegiatan"),
                            "latitude", g.get("latitude"), "longitude", g.get("longitude")));
                }
                rows.sort(Comparator.comparing((Map<String, String> r) -> r.get("tglposting"))
                        .thenComparing(r -> num(r.get("idtransaktifitas"))).reversed());
                return json("jsonurl", rows);
            case "Report_Pribadi_Aktifitas_All_Image.php": case "show_foto_satu.php":
                for (Map<String, String> r : where(multiple, name.startsWith("Report") ? is("idtransaktifitas", t) : is("idmultiple", p.get("idmultiple"))))
                    rows.add(photo(r, find(posts, is("idtransaktifitas", r.get("idtransaktifitas"))), b));
                return json("jsonurl", rows);
            case "show_foto_agenda.php":
                for (Map<String, String> r : where(posts, is("idkegiatan", k)))
                    for (Map<String, String> ph : where(multiple, is("idtransaktifitas", r.get("idtransaktifitas")))) rows.add(photo(ph, r, b));
                return json("jsonurl", rows);
            case "input_komentar.php":
                add(komentar, p, "tglkomentar", now());
                return "Berhasil";
            case "show_komentar_promo.php":
                for (Map<String, String> c : where(komentar, is("idtransaktifitas", t))) {
                    Map<String, String> u = acc(c.get("idreg"));
                    rows.add(with(c, "idpromo", t, "nama", u.get("nama"), "gambar", b + u.get("gambar")));
                }
                return json("jsonurl", rows);
            case "details":
                return p.getOrDefault("id", "").startsWith("org.ralvero.simpel")
                        ? "<html><body><div itemprop=\"softwareVersion\">" + storeVersion + "</div></body></html>" : null;
            case "send":
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                Map<String, String> push = new LinkedHashMap<>();
                if (o.has("data"))
                    for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("data").entrySet()) push.put(e.getKey(), e.getValue().getAsString());
                push.put("to", o.has("to") ? o.get("to").getAsString() : "");
                push.put("body", body);
                pushes.add(push);
                // Every push is reported as delivered, unlike the FCM send endpoint: no server key
                // is checked, a missing or unknown token gives no error, and message_id is just
                // the running count of stored pushes.
                return "{\"success\":1,\"failure\":0,\"results\":[{\"message_id\":\"" + pushes.size() + "\"}]}";
            default:
                if (path.contains("uploads/")) return files.get(path.substring(path.indexOf("uploads/")));
                if (!name.contains(".")) return null;
                try (InputStream in = BackendStandIn.class.getResourceAsStream("/stubfiles/" + name)) {
                    return in == null ? null : in.readAllBytes();
                }
        }
    }

    static Map<String, String> photo(Map<String, String> r, Map<String, String> post, String b) {
        if (post == null) post = row(posts, Map.of());
        return with(r, "gambar", b + r.get("gambar"), "gambarfile", r.get("gambar"),
                "deskripsikegiatan", post.get("deskripsikegiatan"), "tglposting", post.get("tglposting"));
    }

    static String save(Map<String, String> p) {
        String path = "uploads/" + ++uploads + ".jpg";
        files.put(path, Base64.getMimeDecoder().decode(p.getOrDefault("image_data", "")));
        return path;
    }

    static String update(Map<String, String> row, Map<String, String> p, String fields) {
        if (row == null) return "Gagal";
        for (String f : fields.split(" ")) if (p.containsKey(f)) row.put(f, p.get(f));
        return "Berhasil";
    }

    static Predicate<Map<String, String>> is(String field, String value) {
        return r -> value != null && value.equals(r.get(field));
    }

    static List<Map<String, String>> where(List<Map<String, String>> t, Predicate<Map<String, String>> f) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : t) if (f.test(r)) out.add(r);
        return out;
    }

    static Map<String, String> find(List<Map<String, String>> t, Predicate<Map<String, String>> f) {
        List<Map<String, String>> found = where(t, f);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<Map<String, String>> remove(List<Map<String, String>> t, Predicate<Map<String, String>> f) {
        List<Map<String, String>> gone = where(t, f);
        t.removeAll(gone);
        return gone;
    }

    static Map<String, String> acc(String idreg) {
        Map<String, String> a = find(accounts, is("idreg", idreg));
        return a != null ? a : row(accounts, Map.of());
    }

    static Map<String, String> with(Map<String, String> r, String... kv) {
        Map<String, String> out = new LinkedHashMap<>(r);
        for (int i = 0; i < kv.length; i += 2) out.put(kv[i], kv[i + 1]);
        out.remove("passw");
        return out;
    }

    static String json(String key, List<Map<String, String>> rows) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(Map.of(key, rows));
    }

    static void form(String s, Map<String, String> p) {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
