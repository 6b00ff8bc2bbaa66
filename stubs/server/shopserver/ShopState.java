// Part of the stand-in backend: the shop's state, starting from the catalog in shop-catalog.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ShopState {
    /** One product of the catalog. */
    public static final class Product {
        public int ppid;
        public String name;
        public String brand;
        public String category;
        public double price;
        public int stock;
        public String image;
        /** Search: the colour drawn after the name, where the name does not hold it. */
        public String color;
        /** Search: the list row is drawn collapsed (title: no name line; content: no tag and stock lines). */
        public boolean titleCollapse;
        public boolean contentCollapse;
    }

    /** One row of a cart. */
    public static final class CartItem {
        public int basketId;
        public int ppid;
        public int count;
        public boolean checked = true;
        /** Service sku ppids bought with the row (cart area). */
        public List<Integer> services = new ArrayList<>();
        /** Packing ids chosen for the row (cart area). */
        public List<Integer> packings = new ArrayList<>();
    }

    /** A delivery address of the user (cart area). */
    public static final class Address {
        public int id;
        public String name;
        public String phone;
        public String cityName;
        public String streetName;
        public String address;
        public boolean isDefault;
    }

    /** A submitted form of the cart area's screens: a reservation or an arrival / price-drop notice. */
    public static final class Submission {
        public String kind;
        public int ppid;
        public int way;
        public String target;
        public String phone;
        public String price;
    }

    /** Base area: a store, a coupon (status 0: to exchange for points, 1: owned), a gift in store. */
    public static final class Store {
        public String id;
        public String name;
        public String address;
        public double latitude;
        public double longitude;
        /** Cart area: the store's phone and city. */
        public String phone;
        public int cityId;
        /** Detail area: how far and when open; search and detail areas: the store's own stock by ppid. */
        public String distance;
        public String openTime;
        public Map<String, Integer> stock = new java.util.HashMap<>();

        public int stock(int ppid) {
            return stock.getOrDefault(String.valueOf(ppid), 0);
        }
    }

    public static final class Coupon {
        public String confId;
        public String code;
        public String name;
        public double price;
        public double limit;
        public int points;
        public int status;
    }

    public static final class Gift {
        public String id;
        public String name;
        public String image;
    }

    /** The signed-in user's account (user area): profile, passwords, bound accounts. */
    public static final class UserAccount {
        public String mobile = "13812345678";
        public String password = "password1";
        public String payPassword;
        public String nickName = "小明";
        public String userName = "xiaoming";
        public String email = "";
        public String realName = "";
        public String face = "";
        public boolean addCode;
        public String biometrics = "";
        public String wxOpenid = "";
        public String wxUnionid = "";
        public String wxNickname = "";
        public String qqOpenid = "";
        public String qqNickname = "";
    }

    public final UserAccount account = new UserAccount();
    /** User centre: its entries (member/index/v5's link rows), the user's medals, the blacklist notice ("": not limited). */
    public final List<Map<String, Object>> centreLinks = new ArrayList<>(List.of(
            Map.of("title", "我的订单", "link", "myOrder"),
            Map.of("title", "我的优惠券", "link", "https://m.shop.example/member/coupon"),
            Map.of("title", "会员俱乐部", "link", "user_vipclub"),
            Map.of("title", "设置", "link", "https://m.shop.example/member/setting"),
            Map.of("title", "账户与安全", "link", "accountManager")));
    public final List<String> medals = new ArrayList<>(List.of("首单勋章", "评价达人"));
    public String limitNotice = "";
    /** Codes sent by SMS or email (user area), by mobile number or address. */
    public final java.util.Map<String, String> sentCodes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Third-party openids that other users hold (user area), with their holder's mobile. */
    public final java.util.Map<String, String> otherHolders = new java.util.concurrent.ConcurrentHashMap<>();
    /** Files uploaded (user area), by relative path. */
    public final java.util.Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    /** VIP area: the club's grade, coupon codes for points, privileges, welfare tiles, adverts, wishes and tasks. */
    public static final class VipClub {
        public String gradeName = "金卡会员";
        public String medalLink = "https://m.shop.example/member/medal";
        /** The new-VIP greeting: shown while set. */
        public boolean greet;
        public final List<Map<String, Object>> coupons = new ArrayList<>(List.of(
                Map.of("type", 1, "name", "满500减20优惠码", "needPoint", 200, "price", 20, "limit", 500),
                Map.of("type", 2, "name", "满2000减100优惠码", "needPoint", 800, "price", 100, "limit", 2000)));
        public final List<Map<String, Object>> privileges = new ArrayList<>(List.of(
                Map.of("name", "专属客服", "introduce", "<p>会员专线 400-008-3939，工作日 9:00-21:00</p>"),
                Map.of("name", "生日礼包", "introduce", "<p>生日当月可领取礼包一份</p>")));
        public final List<Map<String, Object>> welfare = new ArrayList<>(List.of(
                Map.of("icon", "", "link", "https://m.shop.example/welfare/new-member"),
                Map.of("icon", "", "link", "https://m.shop.example/welfare/first-order")));
        public final List<Map<String, Object>> ads = new ArrayList<>();
        public final List<String> wishes = java.util.Collections.synchronizedList(new ArrayList<>());
        /** The settings page's own rows for the system group (member/settingIndex). */
        public final List<Map<String, Object>> userSettings = new ArrayList<>(List.of(
                Map.of("title", "隐私设置", "link", "https://m.shop.example/member/privacy", "action", 0, "image", "")));
        /** My coupons: coupons offered to claim (they join the user's coupons once claimed), and owned codes to send to a friend. */
        public final List<Coupon> toClaim = new ArrayList<>(List.of(offer("r10", "LQ10", "满99减10", 10, 99)));
        public final List<String> giftCodes = new ArrayList<>(List.of("YH200"));

        static Coupon offer(String confId, String code, String name, double price, double limit) {
            Coupon coupon = new Coupon();
            coupon.confId = confId;
            coupon.code = code;
            coupon.name = name;
            coupon.price = price;
            coupon.limit = limit;
            return coupon;
        }
    }

    public final VipClub vip = new VipClub();

    public final List<Product> catalog = new ArrayList<>();
    public final List<CartItem> cart = new ArrayList<>();
    /** Detail area: the rows bought at once (tmpBasket/buy/direct), kept apart from the cart until their order is made. */
    public final List<CartItem> directBuys = new ArrayList<>();
    /** Products moved from the cart to the user's favourites (ppids). */
    public final List<Integer> favourites = new ArrayList<>();
    /** The staff-assisted scan carts, by cart key. */
    public final java.util.Map<String, List<CartItem>> scanCarts = new java.util.LinkedHashMap<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Submission> submissions = new ArrayList<>();
    private int nextId = 1;
    /** Base area: statistics events and exposure rows the app reported, in arrival order. */
    public final List<JsonObject> statisticsEvents = java.util.Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> exposures = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Base area: the newest app version on offer (null: none), its notes and whether it is forced. */
    public String latestVersionName;
    public String latestVersionNotes = "";
    public boolean latestVersionForced;
    public final List<Store> stores = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public int memberPoints = 500;
    /** Base area: what the home page's popups show; null shows none. */
    public String homeNotice;
    public Map<String, Object> homePopup;
    public Map<String, Object> newComerTips;
    public Map<String, Object> waitEvaluation;
    /** Base area: page configuration entries (moduleId, pageId, title, subTitle, image); upload tokens issued. */
    public final List<Map<String, Object>> pageConfigs = java.util.Collections.synchronizedList(new ArrayList<>());
    public final List<String> uploadTokens = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Base area: sign-in tokens that the server no longer accepts (every request with one gets 401). */
    public final List<String> expiredSessions = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Orders area: a staff member with the points of the rankings and the rewards users gave. */
    public static final class Staff {
        public int ch999Id;
        public int job;
        public String jobName = "";
        public String name = "";
        public String store = "";
        public String area = "";
        public double points;
        public float score;
        /** {userName, time, amount, type (1 points, 2 yuan)}. */
        public final List<Object[]> rewards = new ArrayList<>();
    }

    public final List<Staff> staff = new ArrayList<>();

    /** Detail area: the products whose deposit sale the user is reminded of (ppids). */
    public final List<Integer> depositReminders = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Search area: adverts between and above the results and red packets, by keyword (catalog's "search"); feedback sent from the result list. */
    public final Map<String, List<Map<String, Object>>> searchAdverts = new java.util.concurrent.ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> searchTopAds = new java.util.concurrent.ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> searchGifts = new java.util.concurrent.ConcurrentHashMap<>();
    public final List<Map<String, String>> searchFeedbacks = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Search area: the condition levels that the result list's level row explains (catalog's "levels"). */
    public final List<Map<String, Object>> searchLevels = new ArrayList<>();

    static ShopState load() throws IOException {
        ShopState state = new ShopState();
        try (Reader reader = new InputStreamReader(
                ShopState.class.getResourceAsStream("/shopserver/shop-catalog.json"), StandardCharsets.UTF_8)) {
            JsonObject root = new Gson().fromJson(reader, JsonObject.class);
            Product[] products = new Gson().fromJson(root.get("products"), Product[].class);
            state.catalog.addAll(List.of(products));
            if (root.has("stores")) state.stores.addAll(List.of(new Gson().fromJson(root.get("stores"), Store[].class)));
            if (root.has("addresses")) state.addresses.addAll(List.of(new Gson().fromJson(root.get("addresses"), Address[].class)));
            if (root.has("coupons")) state.coupons.addAll(List.of(new Gson().fromJson(root.get("coupons"), Coupon[].class)));
            if (root.has("search")) {
                JsonObject search = root.getAsJsonObject("search");
                state.searchAdverts.putAll(new Gson().fromJson(search.get("adverts"),
                        new com.google.gson.reflect.TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType()));
                state.searchTopAds.putAll(new Gson().fromJson(search.get("topAds"),
                        new com.google.gson.reflect.TypeToken<Map<String, Map<String, Object>>>() { }.getType()));
            }
            if (root.has("levels")) state.searchLevels.addAll(new Gson().fromJson(root.get("levels"), List.class));
            if (root.has("gifts")) state.gifts.addAll(List.of(new Gson().fromJson(root.get("gifts"), Gift[].class)));
        }
        return state;
    }

    public synchronized int newId() {
        return nextId++;
    }

    public Product product(int ppid) {
        for (Product product : catalog) {
            if (product.ppid == ppid) return product;
        }
        return null;
    }

    /** Total count of the cart's rows. */
    public synchronized int cartCount() {
        int count = 0;
        for (CartItem item : cart) count += item.count;
        return count;
    }

    /** The customer-service chat (chat area): every message of the user's chat, oldest first. */
    public final List<com.google.gson.JsonObject> chatMessages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The chat user's IM id and name (chat area). */
    public String chatUserId = "1001";
    public String chatUserName = "小明";
    /** Others waiting for an agent when the user asks for one (chat area). */
    public int chatQueueAhead;
    /** How long each one ahead in the queue takes, and when the queue last moved (chat area). */
    public long chatQueueStepMs = 30_000;
    public long chatQueueMovedAt;
    /** Where the user stands with the agents (chat area): none, waiting or service. */
    public String chatQueueState = "none";
    /** The hotline offered instead of an agent while the service is urgent, "" when it isn't (chat area). */
    public String chatHotline = "";
    /** What the chat reported (chat area): entrances, clicks and AI answer ratings, one line each. */
    public final List<String> chatReports = new ArrayList<>();

    /** Review area: earlier prices of a product (ppid to "date" and "price" rows, oldest first). */
    public final Map<Integer, List<Map<String, Object>>> priceHistory = new java.util.concurrent.ConcurrentHashMap<>();
    /** Review area: the products' reviews, each with its replies (filled from review-data.json). */
    public final List<JsonObject> reviews = new ArrayList<>();
    /** Review area: the show-play demos that setup registered ("ppid@shopId" to the device's id) and the kiosks' exits. */
    public final Map<String, String> showPlayDemos = new java.util.concurrent.ConcurrentHashMap<>();
    public final List<String> showPlayExits = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Confirm area: an order the confirm page created; the orders area lists, shows and changes them. */
    public static final class Order {
        public String orderId;
        public List<CartItem> items = new ArrayList<>();
        public String distribution;
        public String store;
        public String address;
        public String appointTime;
        public int pay;
        public String remark;
        public String coupon;
        public int integralUse;
        public double balance;
        public double freight;
        public double total;
        /** What the order saved at submit: the full-reduction offer and the coupons. */
        public double offer;
        public double couponOff;
        public String invoiceName;
        public String status = "待付款";
        /** Orders area: what is paid of total (what the order costs after its discounts). */
        public double paid;
        /** Orders area: the rest of an order. The pay deadline cancels an unpaid order (epoch ms; 0: never). */
        public String type = "normal";
        public String subDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date());
        public long payDeadline = System.currentTimeMillis() + 30 * 60 * 1000;
        public String consignee = "";
        public String phone = "";
        /** The invoice's real name is invoiceName; these go with it. */
        public String idCard = "";
        public String realPhone = "";
        public String email = "";
        /** Logistics lines, newest first: {message, dateTime}; the staff who served the order (ch999 ids). */
        public final List<String[]> logs = new ArrayList<>();
        public final List<Integer> staff = new ArrayList<>();
    }

    /** Confirm area: the orders created, the user's balance, products with a purchase limit (ppids). */
    public final List<Order> orders = java.util.Collections.synchronizedList(new ArrayList<>());
    public double balance = 300;
    public final List<Integer> restrictedPpids = new ArrayList<>();
}
