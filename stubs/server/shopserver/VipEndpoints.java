// Part of the stand-in backend: the endpoints of the vip area's jobs, computed from ShopState.
// Points are the shop's member points (ShopState.memberPoints); an exchanged code joins the
// user's coupons (ShopState.coupons, owned: status 1).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the vip and coupon handlers over ShopState, and at registration appends the settings
 * page groups to pageConfigs. Points move between memberPoints and coupons. exchangeCode takes the
 * last vip.coupons entry whose type matches, deducts its needPoint under the state lock, and adds
 * an owned coupon with status 1, the points spent and code "VIP" plus a new id. cancelExchange
 * finds that coupon by "R" plus its code, sets status 0, clears the code and returns the points.
 * receiveCoupon moves a matching coupon from vip.toClaim into coupons as owned. myCoupons lists
 * owned coupons first, then those to claim and those cancelled with points, marked for exchange.
 * Task completion is computed on each call from the current real name, WeChat binding and wishes.
 */
final class VipEndpoints {
    private VipEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        ShopState.VipClub vip = state.vip;
        state.pageConfigs.addAll(settingGroups());
        server.on("/member/settingIndex/v1", request -> Map.of("userSettingList", vip.userSettings));
        server.on("/youhuima/myCouponList/v1", request -> Map.of("list", myCoupons(state)));
        server.on("/youhuima/receiveCoupon/v1", request -> {
            synchronized (state) {
                for (ShopState.Coupon offered : vip.toClaim) {
                    if (!offered.code.equals(request.param("code"))) continue;
                    vip.toClaim.remove(offered);
                    offered.status = 1;
                    state.coupons.add(offered);
                    return "领取成功";
                }
            }
            throw new ShopServer.ShopError(1, "优惠券已领完");
        });
        // an exchange for points is undone by its record ("R" + the code it gave): the points come back
        server.on("/youhuima/cancelExchange/v1", request -> {
            synchronized (state) {
                for (ShopState.Coupon c : state.coupons) {
                    if (c.status != 1 || c.points <= 0 || !("R" + c.code).equals(request.param("ruleCode"))) continue;
                    c.status = 0;
                    c.code = null;
                    state.memberPoints += c.points;
                    return "已取消兑换，" + c.points + "积分已退回";
                }
            }
            throw new ShopServer.ShopError(1, "兑换记录不存在");
        });
        server.on("/vipClub/getAdInfoList/v3", request -> Map.of("list", vip.ads));
        server.on("/vipClub/getAdInfoList/v2", request -> Map.of("list", vip.ads));
        server.on("/vipClub/index/v5", request -> club(state));
        server.on("/vipClub/index/v4", request -> club(state));
        server.on("/iphoneVip/buyVipStatus/v2", request -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("showFlag", vip.greet);
            status.put("topText", "恭喜成为" + vip.gradeName);
            status.put("centerText", "会员权益已生效");
            status.put("buttonText", "查看权益");
            status.put("buttonLink", "user_vipclub");
            vip.greet = false;
            return status;
        });
        server.on("/userMedal/getUserMedalWindow/v1", request -> Map.of("link", vip.medalLink, "count", state.medals.size()));
        server.on("/userUpgrade/getUserGlorySystem/v1", request -> {
            int points = state.memberPoints;
            return Map.of("vip", true, "levelName", points >= 1000 ? "荣耀黄金" : "荣耀白银",
                    "description", points >= 1000 ? "已达最高等级" : "再得" + (1000 - points) + "积分升级");
        });
        server.on("/centerTask/getCenterTasks/v2", request -> tasks(state));
        server.on("/vipClub/exchangeCode/v1", request -> {
            String type = request.param("type");
            Map<String, Object> wanted = null;
            for (Map<String, Object> coupon : vip.coupons) {
                if (String.valueOf(coupon.get("type")).equals(type)) wanted = coupon;
            }
            if (wanted == null) throw new ShopServer.ShopError(1, "优惠码不存在");
            int need = (Integer) wanted.get("needPoint");
            synchronized (state) {
                if (state.memberPoints < need) throw new ShopServer.ShopError(1, "积分不足");
                state.memberPoints -= need;
                ShopState.Coupon owned = new ShopState.Coupon();
                owned.confId = "vip" + type;
                owned.code = "VIP" + state.newId();
                owned.name = (String) wanted.get("name");
                owned.price = (Integer) wanted.get("price");
                owned.limit = (Integer) wanted.get("limit");
                owned.points = need;
                owned.status = 1;
                state.coupons.add(owned);
            }
            return "兑换成功，优惠码已放入我的优惠码";
        });
        server.on("/vipClub/addWish/v1", request -> {
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) throw new ShopServer.ShopError(1, "请输入心愿");
            vip.wishes.add(content.trim());
            return "心愿已提交";
        });
    }

    private static Map<String, Object> club(ShopState state) {
        ShopState.VipClub vip = state.vip;
        Map<String, Object> club = new LinkedHashMap<>();
        club.put("points", state.memberPoints);
        club.put("gradeName", vip.gradeName);
        club.put("coupons", vip.coupons);
        club.put("privileges", vip.privileges);
        club.put("welfare", vip.welfare);
        club.put("wishes", new ArrayList<>(vip.wishes));
        club.put("taskInfo", tasks(state));
        return club;
    }

    /** My coupons: the owned ones first, then those to claim, then those to exchange for points. */
    private static List<Map<String, Object>> myCoupons(ShopState state) {
        List<Map<String, Object>> owned = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        synchronized (state) {
            for (ShopState.Coupon c : state.vip.toClaim) others.add(myCoupon(state, c, false));
            for (ShopState.Coupon c : state.coupons) {
                if (c.status == 1) owned.add(myCoupon(state, c, false));
                else if (c.points > 0) others.add(myCoupon(state, c, true));
            }
        }
        owned.addAll(others);
        return owned;
    }

    private static Map<String, Object> myCoupon(ShopState state, ShopState.Coupon c, boolean toExchange) {
        String price = c.price == Math.floor(c.price) ? String.valueOf((long) c.price) : String.valueOf(c.price);
        String limit = "满" + (long) c.limit + "可用";
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("confId", c.confId);
        row.put("code", c.code);
        row.put("myCouponType", c.status == 1 ? 0 : 1);
        row.put("isMyExchangeCoupon", toExchange);
        row.put("isMyRecommend", c.status == 0 && !toExchange);
        row.put("isUserReceive", c.status == 1);
        row.put("largeCategoryName", "优惠码");
        row.put("categoryName", "全品类");
        row.put("type", Map.of("name", "积分兑换"));
        row.put("price", price);
        row.put("limitPrice", limit);
        row.put("point", c.points);
        row.put("validTime", "领取后30天内有效");
        row.put("limit", List.of(c.name));
        row.put("btnType", c.status == 1 && state.vip.giftCodes.contains(c.code) ? 1 : 0);
        if (toExchange) row.put("existCardText", "确定使用" + c.points + "积分兑换" + price + "元优惠券（" + limit + "）吗？");
        if (c.status == 1 && c.points > 0) row.put("integralCoupon", Map.of("integral", c.points, "ruleCode", "R" + c.code));
        row.put("limitUrl", "https://m.shop.example/");
        row.put("couponDetailUrl", "https://m.shop.example/member/coupon/detail?code=" + (c.code == null ? "" : c.code));
        return row;
    }

    /** The settings page's groups, page config "member"/"setting": each a title and its rows. */
    private static List<Map<String, Object>> settingGroups() {
        String member = "https://m.shop.example/member/";
        return List.of(
                group("账户设置", row("账户与安全", "accountManager", 0), row("剪切板设置", "app/native/clipBoardPage", 0)),
                group("系统设置", row("网页不缓存", member + "web-nocache", 1), row("前端不缓存", member + "nginx-nocache", 1),
                        row("清除缓存", member + "clearCache", 0)),
                group("关于", row("关于我们", member + "app-about", 0), row("客服电话", "tel:400-008-3939", 0)));
    }

    private static Map<String, Object> group(String title, Map<?, ?>... rows) {
        return Map.of("moduleId", "member", "pageId", "setting", "title", title, "children", List.of(rows));
    }

    private static Map<String, Object> row(String title, String link, int action) {
        return Map.of("title", title, "link", link, "action", action, "isAndroidApp", true);
    }

    /** The tasks, each done or not by what the user's account holds now. */
    private static Map<String, Object> tasks(ShopState state) {
        List<Map<String, Object>> tasks = new ArrayList<>();
        tasks.add(Map.of("name", "完善真实姓名", "point", 50, "finished", !state.account.realName.isEmpty()));
        tasks.add(Map.of("name", "绑定微信", "point", 50, "finished", !state.account.wxOpenid.isEmpty()));
        tasks.add(Map.of("name", "许下一个心愿", "point", 10, "finished", !state.vip.wishes.isEmpty()));
        return Map.of("tasks", tasks);
    }
}
