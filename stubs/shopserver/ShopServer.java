// Stand-in for the shop's server, which is not to be had (see README and the comment below).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the shop's server, which is not to be had. It answers the requests the app
 * makes (the app's calls) for any host name, so the app can reach it as an HTTP proxy: the
 * path decides, with a leading /xxyc or /app dropped. The state lives in memory, seeded from
 * shop-data.json beside this file (or the file named by the system property shop.data), and
 * every reply is computed from it. Replies are JSON with string values, "status" "1" ok, else
 * "0" and a "msg". /img/NAME.png answers a small PNG of one colour made from the name.
 */
public class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Random random = new Random();
    private JsonObject data;

    private ShopServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the port (0: a free one) with the state read from the data file. */
    public static ShopServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            final ShopServer shop = new ShopServer(http);
            shop.reset();
            http.createContext("/", shop::handle);
            http.start();
            return shop;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in on port " + shop.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Reseeds the state from the data file; sent SMS codes are forgotten. */
    public synchronized void reset() {
        String path = System.getProperty("shop.data", "stubs/shopserver/shop-data.json");
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        smsCodes.clear();
        // the seed's order rows name only the goods and number; the rest comes from the goods
        for (JsonElement o : list("orders")) {
            JsonArray rows = new JsonArray();
            for (JsonElement r : o.getAsJsonObject().getAsJsonArray("detaillist")) {
                JsonObject row = r.getAsJsonObject();
                rows.add(detailRow(goods(s(row, "id")), s(row, "number")));
            }
            o.getAsJsonObject().add("detaillist", rows);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) {
                path = "/";
            }
            if (path.startsWith("/xxyc/")) {
                path = path.substring(5);
            } else if (path.startsWith("/app/")) {
                path = path.substring(4);
            }
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
                return;
            }
            JsonObject reply;
            try {
                reply = answer(path, params(ex));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "application/json;charset=UTF-8", json(fail("服务器错误")));
                return;
            }
            if (reply == null) {
                send(ex, 404, "application/json;charset=UTF-8", json(fail("没有这个接口")));
            } else {
                send(ex, 200, "application/json;charset=UTF-8", json(reply));
            }
        } finally {
            ex.close();
        }
    }

    /** The reply to one request, or null for a path the shop does not have. */
    private synchronized JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "/weblogin": {
                JsonObject u = find("users", "phone", p.get("phone"));
                if (u == null || !s(u, "pw").equals(p.get("pw"))) {
                    return fail("手机号或密码错误");
                }
                return login(u);
            }
            case "/web/invitation/saveLoginSms": {
                String phone = p.get("phone");
                if (find("users", "phone", phone) == null) {
                    return fail("该手机号未注册");
                }
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                // the SMS gateway's part: the code is shown on the console
                System.out.println("SMS code for " + phone + ": " + code);
                return ok("发送成功");
            }
            case "/webcodelogin": {
                JsonObject u = find("users", "phone", p.get("phone"));
                String code = smsCodes.get(p.get("phone"));
                if (u == null || code == null || !code.equals(p.get("code"))) {
                    return fail("验证码错误");
                }
                return login(u);
            }
            case "/web/product/jsonlist":
                return productPage(p);
            case "/web/product/allCateList": {
                JsonObject r = ok("");
                r.add("data", list("categories").deepCopy());
                return r;
            }
            case "/web/product/viewjson":
                return productView(p);
            case "/web/saveagentinfo": {
                JsonObject u = user(p.get("userid"));
                JsonObject g = goods(p.get("productid"));
                if (u == null || g == null) {
                    return fail(u == null ? "用户不存在" : "商品不存在");
                }
                String has = hasAgent(u, s(g, "id"));
                if (has.equals("1")) {
                    return fail("您已是此商品的代理商");
                }
                if (has.equals("2")) {
                    return fail("您的代理申请已发送，请等待管理员审批");
                }
                JsonObject a = new JsonObject();
                a.addProperty("userid", s(u, "userid"));
                a.addProperty("pid", s(g, "id"));
                a.addProperty("status", "2");
                a.addProperty("agentimag", "");
                list("agents").add(a);
                return ok("申请已提交");
            }
            case "/web/product/saveauditjson": {
                JsonObject g = goods(p.get("pid"));
                String status = p.get("status");
                String desc = val(p.get("auditDesc"));
                if (g == null) {
                    return fail("商品不存在");
                }
                if (!"4".equals(status) && !"5".equals(status)) {
                    return fail("审核结果有误");
                }
                if (status.equals("5") && desc.isEmpty()) {
                    return fail("请输入退回原因");
                }
                g.addProperty("status", status);
                g.addProperty("auditDesc", status.equals("5") ? desc : "");
                return ok("审核成功");
            }
            case "/web/product/agentlist": {
                JsonObject u = user(p.get("userid"));
                JsonArray out = new JsonArray();
                List<String> seen = new ArrayList<String>();
                for (JsonElement e : list("agents")) {
                    JsonObject a = e.getAsJsonObject();
                    if (u != null && s(a, "status").equals("1") && sameOffice(a, u) && !seen.contains(s(a, "pid"))) {
                        seen.add(s(a, "pid"));
                        JsonObject g = goods(s(a, "pid")).deepCopy();
                        g.addProperty("agentimag", s(a, "agentimag"));
                        out.add(g);
                    }
                }
                return dataReply(out);
            }
            case "/web/officerviewjson": {
                String office = val(p.get("officeid"));
                JsonArray plist = new JsonArray();
                for (JsonElement e : list("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (s(g, "officeid").equals(office)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", s(g, "id"));
                        row.addProperty("img", s(g, "coverimage"));
                        row.addProperty("name", s(g, "name"));
                        row.addProperty("price", s(g, "price"));
                        plist.add(row);
                    }
                }
                JsonArray agentlist = new JsonArray();
                for (JsonElement e : list("agents")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject g = goods(s(a, "pid"));
                    if (s(g, "officeid").equals(office)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("pid", s(g, "id"));
                        row.addProperty("pimg", s(g, "coverimage"));
                        row.addProperty("pname", s(g, "name"));
                        row.addProperty("pprice", s(g, "price"));
                        row.addProperty("userid", s(a, "userid"));
                        row.addProperty("officename", s(user(s(a, "userid")), "officename"));
                        row.addProperty("status", s(a, "status"));
                        agentlist.add(row);
                    }
                }
                JsonObject r = ok("");
                r.add("plist", plist);
                r.add("agentlist", agentlist);
                return r;
            }
            case "/web/collection/weblist": {
                JsonArray out = new JsonArray();
                for (JsonElement e : list("collections")) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "userid").equals(p.get("userid"))) {
                        out.add(goods(s(c, "pid")).deepCopy());
                    }
                }
                return dataReply(out);
            }
            case "/web/collection/saveCollecion": {
                JsonObject u = user(p.get("userid"));
                JsonObject g = goods(p.get("pid"));
                if (u == null || g == null) {
                    return fail(u == null ? "用户不存在" : "商品不存在");
                }
                JsonObject c = collection(s(u, "userid"), s(g, "id"));
                if ("1".equals(p.get("type"))) {
                    if (c == null) {
                        c = new JsonObject();
                        c.addProperty("userid", s(u, "userid"));
                        c.addProperty("pid", s(g, "id"));
                        list("collections").add(c);
                    }
                    return ok("收藏成功");
                }
                if ("0".equals(p.get("type"))) {
                    if (c == null) {
                        return fail("您没有收藏此商品");
                    }
                    list("collections").remove(c);
                    return ok("取消收藏成功");
                }
                return fail("参数有误");
            }
            case "/web/shoppcart/savecart":
                return saveCart(p);
            case "/web/shoppcart/cartlist": {
                // rows of one factory together, in the order they were added
                Map<String, JsonArray> byOffice = new LinkedHashMap<String, JsonArray>();
                for (JsonElement e : list("cart")) {
                    JsonObject row = e.getAsJsonObject();
                    if (s(row, "userid").equals(p.get("userid"))) {
                        JsonObject g = goods(s(row, "pid")).deepCopy();
                        g.addProperty("cid", s(row, "cid"));
                        g.addProperty("number", s(row, "number"));
                        if (!byOffice.containsKey(s(g, "officeid"))) {
                            byOffice.put(s(g, "officeid"), new JsonArray());
                        }
                        byOffice.get(s(g, "officeid")).add(g);
                    }
                }
                JsonArray out = new JsonArray();
                for (JsonArray rows : byOffice.values()) {
                    out.addAll(rows);
                }
                return dataReply(out);
            }
            case "/web/shoppcart/webupdatecartinfo": {
                JsonObject row = find("cart", "cid", p.get("cid"));
                if (row == null || !s(row, "userid").equals(p.get("userid"))) {
                    return fail("购物车中没有此商品");
                }
                int number = toInt(p.get("number"), 0);
                if (number < 1) {
                    return fail("请输入正确的数量");
                }
                row.addProperty("number", String.valueOf(number));
                return ok("修改成功");
            }
            case "/web/shoppcart/deletecartinfo": {
                JsonObject row = find("cart", "cid", p.get("cid"));
                if (row == null) {
                    return fail("购物车中没有此商品");
                }
                list("cart").remove(row);
                return ok("删除成功");
            }
            case "/web/oaddlist":
                return dataReply(ownedBy("addresses", p.get("userid")));
            case "/web/officeaddres/addressView": {
                JsonObject a = find("addresses", "id", p.get("addressid"));
                if (a == null) {
                    return fail("地址不存在");
                }
                JsonArray out = new JsonArray();
                out.add(a.deepCopy());
                return dataReply(out);
            }
            case "/web/orderInfo/saveinfo":
                return saveOrder(p);
            case "/web/orderInfo/jsonlist": {
                // newest first
                JsonArray out = new JsonArray();
                JsonArray orders = list("orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (s(orders.get(i).getAsJsonObject(), "userid").equals(p.get("userid"))) {
                        out.add(orders.get(i).deepCopy());
                    }
                }
                return dataReply(out);
            }
            case "/web/orderInfo/orderdeal": {
                JsonObject o = find("orders", "id", p.get("odi"));
                if (o == null) {
                    return fail("订单不存在");
                }
                if (!s(o, "status").equals("3")) {
                    return fail("此订单不是待收货状态");
                }
                o.addProperty("status", "4");
                return ok("确认收货成功");
            }
            case "/web/message/listjson":
                return dataReply(ownedBy("messages", p.get("userid")));
            case "/web/tvinfolist":
                // every show, the hidden ones (status 3) too: the app leaves those out
                return dataReply(list("shows").deepCopy());
            case "/web/scanqr": {
                JsonObject u = user(p.get("userid"));
                JsonObject q = find("qrcodes", "qrcode", p.get("qrcode"));
                if (u == null) {
                    return fail("请先登录");
                }
                if (q == null || !s(q, "status").equals("0")) {
                    return fail("二维码已失效，请刷新后重新扫描");
                }
                q.addProperty("status", "1");
                q.addProperty("userid", s(u, "userid"));
                return ok("登录成功");
            }
            case "/web/changepwd": {
                JsonObject u = user(p.get("userid"));
                if (u == null) {
                    return fail("用户不存在");
                }
                if (!s(u, "pw").equals(p.get("oldpw"))) {
                    return fail("原密码错误");
                }
                if (val(p.get("newpw")).isEmpty()) {
                    return fail("请输入新密码");
                }
                u.addProperty("pw", p.get("newpw"));
                return ok("修改密码成功");
            }
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject u) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"userid", "officename", "phone", "type", "officelogo", "mainUser", "officeid"}) {
            info.addProperty(k, s(u, k));
        }
        JsonObject r = ok("登录成功");
        r.add("userinfo", info);
        return r;
    }

    /** One page of the goods whose name holds name (any case), in catetype or below it. */
    private JsonObject productPage(Map<String, String> p) {
        String name = val(p.get("name")).toLowerCase(Locale.ROOT);
        String cate = val(p.get("catetype"));
        int pageNo = Math.max(1, toInt(p.get("pageNo"), 1));
        int pageSize = toInt(p.get("pageSize"), 10);
        if (pageSize < 1) {
            pageSize = 10;
        }
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (s(g, "name").toLowerCase(Locale.ROOT).contains(name)
                    && (cate.isEmpty() || under(list("categories"), cate, s(g, "category"), false))) {
                found.add(g);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            page.add(found.get(i).deepCopy());
        }
        return dataReply(page);
    }

    /** Whether category cell is cate or lies below it in the tree levels. */
    private boolean under(JsonArray levels, String cate, String cell, boolean inside) {
        if (levels == null) {
            return false;
        }
        for (JsonElement e : levels) {
            JsonObject c = e.getAsJsonObject();
            boolean in = inside || s(c, "id").equals(cate);
            if ((in && s(c, "id").equals(cell)) || under(c.getAsJsonArray("son"), cate, cell, in)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject productView(Map<String, String> p) {
        JsonObject g = goods(p.get("id"));
        if (g == null) {
            return fail("商品不存在");
        }
        JsonArray relate = new JsonArray();
        for (JsonElement e : list("goods")) {
            JsonObject o = e.getAsJsonObject();
            if (o != g && s(o, "category").equals(s(g, "category"))) {
                relate.add(o.deepCopy());
            }
        }
        JsonObject u = user(p.get("userid"));
        JsonObject r = ok("");
        r.add("detailinfo", g.deepCopy());
        r.add("relateList", relate);
        r.addProperty("hasagent", u == null ? "0" : hasAgent(u, s(g, "id")));
        r.addProperty("hascollect", u != null && collection(s(u, "userid"), s(g, "id")) != null ? "1" : "0");
        return r;
    }

    /** "1" when the user's office is agent for the goods, "2" when it applied, else "0". */
    private String hasAgent(JsonObject u, String pid) {
        String has = "0";
        for (JsonElement e : list("agents")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "pid").equals(pid) && sameOffice(a, u)) {
                if (s(a, "status").equals("1")) {
                    return "1";
                }
                has = "2";
            }
        }
        return has;
    }

    private boolean sameOffice(JsonObject agent, JsonObject u) {
        return s(user(s(agent, "userid")), "officeid").equals(s(u, "officeid"));
    }

    /** type 1 adds the goods (or 1 to its row), type 2 (buy now) a row of 1; replies the cid. */
    private JsonObject saveCart(Map<String, String> p) {
        JsonObject u = user(p.get("userid"));
        JsonObject g = goods(p.get("productid"));
        if (u == null || g == null) {
            return fail(u == null ? "用户不存在" : "商品不存在");
        }
        if (s(u, "mainUser").equals("0")) {
            return fail("子账号没有购买权限");
        }
        JsonObject row = null;
        for (JsonElement e : list("cart")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "userid").equals(s(u, "userid")) && s(c, "pid").equals(s(g, "id"))) {
                row = c;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("cid", nextId("cart", "cid"));
            row.addProperty("userid", s(u, "userid"));
            row.addProperty("pid", s(g, "id"));
            row.addProperty("number", "1");
            list("cart").add(row);
        } else if ("2".equals(p.get("type"))) {
            row.addProperty("number", "1");
        } else {
            row.addProperty("number", String.valueOf(toInt(s(row, "number"), 0) + 1));
        }
        JsonObject r = ok("加入购物车成功");
        r.addProperty("cid", s(row, "cid"));
        return r;
    }

    /** Orders the cart rows cids (joined by ","), one order per factory, and empties them. */
    private JsonObject saveOrder(Map<String, String> p) {
        JsonObject u = user(p.get("userid"));
        if (u == null) {
            return fail("用户不存在");
        }
        JsonObject address = find("addresses", "id", p.get("addressid"));
        if (address == null || !s(address, "userid").equals(s(u, "userid"))) {
            return fail("请选择收货地址");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (String cid : val(p.get("cids")).split(",")) {
            if (cid.trim().isEmpty()) {
                continue;
            }
            JsonObject row = find("cart", "cid", cid.trim());
            if (row == null || !s(row, "userid").equals(s(u, "userid"))) {
                return fail("购物车中没有此商品，请刷新购物车");
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return fail("请选择商品");
        }
        Map<String, JsonArray> byOffice = new LinkedHashMap<String, JsonArray>();
        for (JsonObject row : rows) {
            JsonObject g = goods(s(row, "pid"));
            if (!byOffice.containsKey(s(g, "officeid"))) {
                byOffice.put(s(g, "officeid"), new JsonArray());
            }
            byOffice.get(s(g, "officeid")).add(detailRow(g, s(row, "number")));
            list("cart").remove(row);
        }
        for (JsonArray detail : byOffice.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId("orders", "id"));
            o.addProperty("userid", s(u, "userid"));
            o.addProperty("addressid", s(address, "id"));
            o.addProperty("status", "1");
            o.addProperty("dlht", "");
            o.addProperty("dlfp", "");
            o.add("detaillist", detail);
            list("orders").add(o);
        }
        return ok("生成订单成功");
    }

    private static JsonObject detailRow(JsonObject g, String number) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s(g, "id"));
        row.addProperty("officename", s(g, "officename"));
        row.addProperty("coverimage", s(g, "coverimage"));
        row.addProperty("price", s(g, "price"));
        row.addProperty("productname", s(g, "name"));
        row.addProperty("spec", s(g, "spec"));
        row.addProperty("number", number);
        return row;
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Copies of the rows of a list that belong to one user, in list order. */
    private JsonArray ownedBy(String list, String userid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            if (s(e.getAsJsonObject(), "userid").equals(userid)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    private JsonObject user(String userid) {
        return find("users", "userid", userid);
    }

    private JsonObject goods(String id) {
        return find("goods", "id", id);
    }

    private JsonObject collection(String userid, String pid) {
        for (JsonElement e : list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "userid").equals(userid) && s(c, "pid").equals(pid)) {
                return c;
            }
        }
        return null;
    }

    private String nextId(String list, String key) {
        int max = 0;
        for (JsonElement e : list(list)) {
            max = Math.max(max, toInt(s(e.getAsJsonObject(), key), 0));
        }
        return String.valueOf(max + 1);
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String val(String s) {
        return s == null ? "" : s;
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject ok(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "1");
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "0");
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject dataReply(JsonArray rows) {
        JsonObject r = ok("");
        r.add("data", rows);
        return r;
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** The query's params and, for a form POST, the body's. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        addParams(p, ex.getRequestURI().getRawQuery());
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            addParams(p, new String(body.toByteArray(), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void addParams(Map<String, String> p, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** A 64x64 PNG of one colour, the colour made from the name. */
    private static byte[] png(String name) throws IOException {
        int h = name.hashCode();
        int size = 64;
        byte[] pixels = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            pixels[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                pixels[i++] = (byte) (64 + ((h >> 16) & 0x7f));
                pixels[i++] = (byte) (64 + ((h >> 8) & 0x7f));
                pixels[i++] = (byte) (64 + (h & 0x7f));
            }
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(zipped);
        z.write(pixels);
        z.close();
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
