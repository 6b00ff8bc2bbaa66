// Part of the stand-in backend: the endpoints of the vip area's jobs, computed from ShopState.
// Points are the shop's member points (ShopState.memberPoints); an exchanged code joins the
// user's coupons (ShopState.coupons, owned: status 1).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class VipEndpoints {
    private VipEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        ShopState.VipClub vip = state.vip;
        state.pageConfigs.addAll(settingGroups());
        server.on("/member/settingIndex/v1", request -> Map.of("userSettingList", vip.userSettings));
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
        server.on("/userMedal/getUserMedalWindow/v1", request -> Map.of("link", vip.medalLink));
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
