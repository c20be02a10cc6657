// Stand-in for the maker's account/pay server (not served here): a small HTTP server on 127.0.0.1
// (JDK HttpServer) answering the requests of AccountModel and PayModel (paths in AccountPayCons)
// in the beans' JSON shapes. Login makes or finds a user for the code/token it is sent, never VIP;
// user info; unregister; a fixed price list (month, quarter, year); submitOrder makes an UNPAID
// order; the order list holds the orders made; reportSubData refuses (it can verify no purchase);
// subStop stops; joinActivites grants nothing. Nothing it answers is ever paid.
// GET /sounds/<group>/<name> serves the file <group>/<name> from a folder given to start/setSoundsDir
// (404 without one).
// Run alone: java stubserver.AccountPayServer [port [soundsDir]] (port 8089 = the manifest setting).
package stubserver;

import com.cytedex.timer.account.AccountPayCons;
import com.cytedex.timer.account.bean.PayOrderListBean;
import com.cytedex.timer.account.bean.PriceBean;
import com.cytedex.timer.account.bean.SubmitOrderBean;
import com.cytedex.timer.account.bean.ThirdUserTicket;
import com.cytedex.timer.account.bean.UserDoBean;
import com.cytedex.timer.account.bean.UserMapDoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountPayServer {
    private static AccountPayServer sRunning;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private volatile File soundsDir;
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<String, String> customerByLogin = new HashMap<>();
    /**
     * Users, orders and stopped subscriptions are kept only in this object's memory. A new server
     * starts with none of them.
     */
    private final Map<String, ThirdUserTicket.DataBean> users = new LinkedHashMap<>();
    private final List<PayOrderListBean.DataBean> orders = new ArrayList<>();
    private final List<String> stoppedSubscriptions = new ArrayList<>();

    private AccountPayServer(int port, File soundsDir) throws IOException {
        this.soundsDir = soundsDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once on a free port; returns its base URL ("http://127.0.0.1:N/"). */
    public static String start() {
        return start(0, null);
    }

    public static synchronized String start(int port, File soundsDir) {
        if (sRunning == null) {
            try {
                sRunning = new AccountPayServer(port, soundsDir);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sRunning.baseUrl();
    }

    /** Starts it and points the app's server setting (System property timer.server) at it. */
    public static String startForApp() {
        String url = start();
        System.setProperty(AccountPayCons.PROP_SERVER, url);
        return url;
    }

    /** The running server, or null. */
    public static synchronized AccountPayServer running() {
        return sRunning;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Folder whose files GET /sounds/<name> serves (null: none). */
    public void setSoundsDir(File dir) {
        soundsDir = dir;
    }

    /** The stored user record (what userInfo answers), or null. */
    public synchronized UserDoBean user(String customerId) {
        ThirdUserTicket.DataBean data = users.get(customerId);
        return data == null ? null : data.userDo;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        System.out.println(start(port, args.length > 1 ? new File(args[1]) : null));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/sounds/")) {
                serveSound(ex, path.substring("/sounds/".length()));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/api/Recommendation/getinfo")) {
                // The app wall's recommendation call: the page it is to show, for the asking package.
                Map<String, Object> bean = new HashMap<>();
                bean.put("status", 1);
                bean.put("msg", "ok");
                bean.put("data", java.util.Collections.singletonMap("url", baseUrl() + "appwall?" + ex.getRequestURI().getRawQuery()));
                send(ex, 200, gson.toJson(bean).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.equals("/appwall")) {
                send(ex, 200, "<html><body><p>No recommended apps.</p></body></html>".getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            Map<String, String> in = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
            if (in == null) in = new HashMap<>();
            Object out;
            synchronized (this) {
                out = answer(path.substring(1), in);
            }
            send(ex, 200, gson.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            send(ex, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Object answer(String path, Map<String, String> in) {
        switch (path) {
            case AccountPayCons.PATH_LOGIN_WX:
                return login("wx", in.get("code"), null);
            case AccountPayCons.PATH_LOGIN_HW:
                return login("hw", in.get("openId") != null ? in.get("openId") : in.get("authCode"), in.get("displayName"));
            case AccountPayCons.PATH_USER_INFO:
                return users.containsKey(in.get("customerId")) ? ticket(users.get(in.get("customerId"))) : noUser();
            case AccountPayCons.PATH_UNREGISTER:
                if (users.remove(in.get("customerId")) == null) return noUser();
                customerByLogin.values().removeIf(id -> id.equals(in.get("customerId")));
                return envelope(AccountPayCons.UNREGISTER_SUCCESS);
            case AccountPayCons.PATH_JOIN_ACTIVITES:
                return users.containsKey(in.get("customerId")) ? error(403, "活动未开放") : noUser();
            case AccountPayCons.PATH_PRICES:
                return prices(null);
            case AccountPayCons.PATH_PRICE_BY_ID:
                return prices(in.get("priceId"));
            case AccountPayCons.PATH_SUBMIT_ORDER:
                return submitOrder(in.get("userId"), in.get("priceId"));
            case AccountPayCons.PATH_ORDER_LIST: {
                List<PayOrderListBean.DataBean> mine = new ArrayList<>();
                for (PayOrderListBean.DataBean o : orders) if (o.orderCustomerId.equals(in.get("userId"))) mine.add(o);
                return envelope(mine);
            }
            case AccountPayCons.PATH_REPORT_SUB:
                return error(403, "购买数据未通过验证");
            case AccountPayCons.PATH_SUB_STOP:
                if (!users.containsKey(in.get("userId"))) return noUser();
                stoppedSubscriptions.add(in.get("subscriptionId"));
                return envelope(AccountPayCons.UNREGISTER_SUCCESS);
            default:
                return error(404, "no such call: " + path);
        }
    }

    private Object login(String type, String key, String displayName) {
        if (key == null || key.isEmpty()) return error(400, "缺少登录凭证");
        // The login code itself is the lookup key, so only a repeated code finds the same user. A
        // WeChat authorisation code is new at each sign-in and valid once, so through WeChat each
        // sign-in here makes a new customer with a new id.
        String customerId = customerByLogin.get(type + ":" + key);
        if (customerId == null) {
            long now = System.currentTimeMillis();
            customerId = "c" + ids.incrementAndGet();
            ThirdUserTicket.DataBean data = new ThirdUserTicket.DataBean();
            data.userDo = new UserDoBean();
            data.userDo.customerId = customerId;
            data.userDo.customerApplicationId = "timer";
            data.userDo.customerCreateTime = now;
            data.userDo.customerUpdateTime = now;
            data.userDo.customerMemberExpireTime = 0;
            data.thirdTokenDo = new UserMapDoBean();
            data.thirdTokenDo.cmCustomerId = customerId;
            data.thirdTokenDo.userId = customerId;
            data.thirdTokenDo.cmApplicationId = "timer";
            data.thirdTokenDo.cmType = type;
            data.thirdTokenDo.loginType = type;
            data.thirdTokenDo.cmNickname = displayName != null ? displayName : type + "_" + customerId;
            data.thirdTokenDo.cmHeadImgUrl = "";
            data.thirdTokenDo.accessToken = UUID.randomUUID().toString();
            data.thirdTokenDo.refreshToken = UUID.randomUUID().toString();
            data.thirdTokenDo.expireIn = 7200;
            data.thirdTokenDo.cmCreateTime = now;
            data.thirdTokenDo.cmUpdateTime = now;
            if ("wx".equals(type)) data.thirdTokenDo.wxOpenId = "o" + customerId;
            users.put(customerId, data);
            customerByLogin.put(type + ":" + key, customerId);
        }
        return ticket(users.get(customerId));
    }

    private ThirdUserTicket ticket(ThirdUserTicket.DataBean data) {
        ThirdUserTicket t = new ThirdUserTicket();
        t.data = data;
        t.statusCode = 200;
        t.timeStamp = System.currentTimeMillis() / 1000;
        return t;
    }

    private static final String[][] PRODUCTS = {
            // fpId, title, store product id, days, price, original price
            {"price_month", "月卡", "sub_month", "30", "18.0", "30"},
            {"price_season", "季卡", "sub_season", "90", "45.0", "90"},
            {"price_year", "年卡", "sub_year", "365", "128.0", "360"},
    };

    private PriceBean.DataBean product(String[] p, int no) {
        PriceBean.DataBean d = new PriceBean.DataBean();
        d.setFpId(p[0]);
        d.setFpTitle(p[1]);
        d.setFpProductId(p[2]);
        d.setFpDuration(Integer.parseInt(p[3]));
        d.setFpPrice(Double.parseDouble(p[4]));
        d.setFpOriginalPrice(p[5]);
        d.setFpNo(no);
        d.setFpIsOriginPrice(false);
        d.setFpIsRecommend(no == PRODUCTS.length);
        d.setFpDescription(p[3] + "天会员");
        d.setFpProductType("vip");
        d.setFpApplicationId("timer");
        return d;
    }

    private Object prices(String onlyId) {
        List<PriceBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < PRODUCTS.length; i++) {
            if (onlyId == null || PRODUCTS[i][0].equals(onlyId)) list.add(product(PRODUCTS[i], i + 1));
        }
        if (onlyId != null && list.isEmpty()) return error(404, "价格不存在");
        PriceBean bean = new PriceBean();
        bean.setData(list);
        bean.setStatusCode(200);
        bean.setTimeStamp((int) (System.currentTimeMillis() / 1000));
        return bean;
    }

    private Object submitOrder(String userId, String priceId) {
        if (!users.containsKey(userId)) return noUser();
        Object price = prices(priceId == null ? "" : priceId);
        if (!(price instanceof PriceBean)) return price;
        PriceBean.DataBean product = ((PriceBean) price).getData().get(0);
        long now = System.currentTimeMillis();
        PayOrderListBean.DataBean order = new PayOrderListBean.DataBean();
        order.orderId = "o" + ids.incrementAndGet();
        order.orderCustomerId = userId;
        order.order_fp_id = priceId;
        order.fp_title = product.getFpTitle();
        order.orderPrice = product.getFpPrice();
        order.orderPayType = "wxpay";
        order.order_is_pay = false;
        order.order_is_refund = false;
        order.order_create_time = now;
        order.orderUpdateTime = now;
        order.application_id = "timer";
        orders.add(order);
        SubmitOrderBean bean = new SubmitOrderBean();
        bean.data = new SubmitOrderBean.DataBean();
        bean.data.orderId = order.orderId;
        bean.data.appid = "standin_appid";
        bean.data.partnerid = "standin_partner";
        bean.data.prepayid = "prepay_" + order.orderId;
        bean.data.noncestr = UUID.randomUUID().toString().replace("-", "");
        bean.data.timestamp = String.valueOf(now / 1000);
        // The payment fields are fixed text or random strings here, unlike a WeChat Pay prepay
        // reply, whose sign is computed over the other fields. A payment started with them cannot
        // complete.
        bean.data.sign = UUID.randomUUID().toString().replace("-", "");
        bean.statusCode = 200;
        bean.timeStamp = now / 1000;
        return bean;
    }

    private Map<String, Object> envelope(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("statusCode", 200);
        m.put("timeStamp", System.currentTimeMillis() / 1000);
        return m;
    }

    private Map<String, Object> error(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", status);
        m.put("errorMsg", msg);
        m.put("timeStamp", System.currentTimeMillis() / 1000);
        return m;
    }

    private Map<String, Object> noUser() {
        return error(404, "用户不存在");
    }

    private void serveSound(HttpExchange ex, String name) throws IOException {
        File f = soundsDir == null || name.isEmpty() || name.contains("..")
                ? null : new File(soundsDir, name);
        if (f == null || !f.isFile()) {
            send(ex, 404, new byte[0], "text/plain");
        } else {
            send(ex, 200, Files.readAllBytes(f.toPath()), "application/octet-stream");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
