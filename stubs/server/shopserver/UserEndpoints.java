// Part of the stand-in backend: the endpoints of the user area's jobs, computed from ShopState.
// Codes "sent" by SMS or email are kept in ShopState.sentCodes, where a test reads them.
package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Registers handlers for account jobs, each reading or changing the one account in ShopState,
 * which is captured once when register runs. A verification code works in two steps: send stores a
 * random six-digit code under the mobile or email it targets, and checkCode accepts only that code
 * and then removes it, so each code passes once. This means a send must come before updateMobile,
 * resetPwdBySms, email change or unbinding type 3. Binding a WeChat or QQ account returns a rebind
 * prompt instead when otherHolders lists the openid and rebind is not "true". A completed bind
 * removes the openid from otherHolders. Failures throw ShopServer.ShopError with a code and
 * message, such as 4002 for a wrong code or 4003 for a wrong password. Uploads store the decoded
 * bytes under bucket/id_name, and updateAvatar accepts only a path stored that way.
 */
final class UserEndpoints {
    private UserEndpoints() {
    }

    static void register(ShopServer server) {
        ShopState state = server.state;
        ShopState.UserAccount user = state.account;
        server.on("/user/getBindInfo/v1", request -> bindInfo(user));
        server.on("/user/getBaseInfo/v1", request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userMobile", user.mobile);
            info.put("addCode", user.addCode);
            return info;
        });
        server.on("/user/checkPasswordIsNull/v1", request -> user.password == null);
        server.on("/order/checkHavePayPwd/v1", request -> user.payPassword != null);
        server.on("/user/updateBiometricsById/v1", request -> {
            user.biometrics = required(request, "biometrics", "指纹信息为空");
            return "指纹登录已开启";
        });
        server.on("/user/bindWechat/v1", request -> {
            String code = required(request, "code", "微信授权失败");
            return bind(state, 1, "wx-" + code, "union-" + code, "微信用户" + code, false);
        });
        server.on("/user/bindThirdAccount/v1", request -> bind(state, Integer.parseInt(request.param("type")),
                required(request, "openid", "账号信息为空"), request.param("unionid"), request.param("nickname"),
                "true".equals(request.param("rebind"))));
        server.on("/user/unbindThirdAccount/v1", request -> {
            int type = Integer.parseInt(request.param("type"));
            if (type == 1) checkPassword(user, request.param("password"));
            if (type == 3) checkCode(state, user.mobile, request.param("code"));
            if (type == 2) {
                user.qqOpenid = "";
                user.qqNickname = "";
            } else {
                user.wxOpenid = "";
                user.wxUnionid = "";
                user.wxNickname = "";
            }
            return "解绑成功";
        });
        server.on("/user/sendUpdateMobileVerifyCode/v2", request -> {
            String mobile = mobile(request, "mobile");
            if (mobile.equals(user.mobile)) throw new ShopServer.ShopError(4001, "新手机号不能与当前手机号相同");
            return send(state, mobile, "验证码已发送至" + mobile);
        });
        server.on("/sendUpdateEmailVerifyCode/v1", request -> {
            String email = required(request, "email", "请输入邮箱");
            checkPassword(user, request.param("password"));
            return send(state, email, "验证码已发送至" + email);
        });
        server.on("/user/updateMobile/v1", request -> {
            String mobile = mobile(request, "newMobile");
            checkCode(state, mobile, request.param("verifyCode"));
            String password = request.param("payPwd");
            if (!(user.payPassword != null ? user.payPassword : user.password).equals(password)) {
                throw new ShopServer.ShopError(4003, "密码错误");
            }
            user.mobile = mobile;
            return "手机号修改成功";
        });
        server.on("/user/updateMyInfo/v1", request -> {
            JsonObject info = JsonParser.parseString(request.body).getAsJsonObject();
            switch (info.get("updateCode").getAsInt()) {
                case 1:
                    user.nickName = text(info, "nickName");
                    break;
                case 2:
                    // the screen asks for the payment password when one is set
                    if (user.payPassword == null) checkPassword(user, text(info, "oldPassword"));
                    else if (!user.payPassword.equals(text(info, "oldPassword"))) throw new ShopServer.ShopError(4003, "密码错误");
                    user.userName = text(info, "userName");
                    break;
                case 3:
                    checkCode(state, text(info, "email"), text(info, "verifyCode"));
                    checkPassword(user, text(info, "oldPassword"));
                    user.email = text(info, "email");
                    break;
                case 5:
                    user.realName = text(info, "realName");
                    break;
                case 9:
                    user.addCode = info.get("addCode").getAsBoolean();
                    return user.addCode ? "加单短信验证已开启" : "加单短信验证已关闭";
                default:
                    throw new ShopServer.ShopError(4000, "不支持的修改");
            }
            return "修改成功";
        });
        server.on("/user/sendFindPwdCode/v1", request -> {
            String mobile = mobile(request, "mobile");
            if (!mobile.equals(user.mobile)) throw new ShopServer.ShopError(4004, "该手机号未注册");
            return send(state, mobile, "验证码已发送");
        });
        server.on("/user/resetPwdBySms/v1", request -> {
            String mobile = mobile(request, "mobile");
            checkCode(state, mobile, request.param("code"));
            String password = required(request, "password", "请输入新密码");
            if (password.length() < 8) throw new ShopServer.ShopError(4005, "密码长度至少8位");
            user.password = password;
            return "密码重置成功";
        });
        server.on("/file/upload/v1", request -> {
            String path = request.param("bucket") + "/" + state.newId() + "_" + required(request, "name", "文件为空");
            state.uploads.put(path, java.util.Base64.getDecoder().decode(required(request, "content", "文件为空")));
            return Map.of("fileRelativePath", path, "filePath", server.url() + "/files/" + path);
        });
        server.on("/user/updateAvatar/v1", request -> {
            String avatar = required(request, "avatar", "头像为空");
            if (!state.uploads.containsKey(avatar)) throw new ShopServer.ShopError(4006, "图片不存在");
            user.face = server.url() + "/files/" + avatar;
            return "头像已更换";
        });
        server.on("/UserOptionHandler.ashx", request -> {
            user.face = required(request, "headUrl", "微信头像为空");
            return user.face;
        });
    }

    private static Map<String, Object> bindInfo(ShopState.UserAccount user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("wxBind", !user.wxOpenid.isEmpty());
        info.put("wxnickname", user.wxNickname);
        info.put("wxopenid", user.wxOpenid);
        info.put("userWxInfo", Map.of("unionid", user.wxUnionid));
        info.put("qqBind", !user.qqOpenid.isEmpty());
        info.put("qqnickname", user.qqNickname);
        info.put("qqopenid", user.qqOpenid);
        return info;
    }

    /** Binds a WeChat (type 1) or QQ (type 2) account, unless another user holds it and rebind is off. */
    private static Map<String, Object> bind(ShopState state, int type, String openid, String unionid, String nickname,
                                            boolean rebind) {
        Map<String, Object> reply = new LinkedHashMap<>();
        String holder = state.otherHolders.get(openid);
        if (holder != null && !rebind) {
            reply.put("rebindTip", Map.of("rebindTips", "该账号已绑定手机号" + holder.substring(0, 3) + "****"
                    + holder.substring(7) + "，是否解除原绑定并绑定到当前账号？"));
            reply.put("type", type);
            reply.put("openid", openid);
            reply.put("unionid", unionid == null ? "" : unionid);
            reply.put("nickname", nickname == null ? "" : nickname);
            reply.put("wxInfo", "");
            return reply;
        }
        state.otherHolders.remove(openid);
        ShopState.UserAccount user = state.account;
        if (type == 2) {
            user.qqOpenid = openid;
            user.qqNickname = nickname == null ? "" : nickname;
        } else {
            user.wxOpenid = openid;
            user.wxUnionid = unionid == null ? "" : unionid;
            user.wxNickname = nickname == null ? "" : nickname;
        }
        reply.put("message", "绑定成功");
        return reply;
    }

    private static String send(ShopState state, String target, String message) {
        state.sentCodes.put(target, String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
        return message;
    }

    private static void checkCode(ShopState state, String target, String code) throws ShopServer.ShopError {
        if (code == null || code.isEmpty() || !code.equals(state.sentCodes.get(target))) {
            throw new ShopServer.ShopError(4002, "验证码错误，请重新输入");
        }
        state.sentCodes.remove(target);
    }

    private static void checkPassword(ShopState.UserAccount user, String password) throws ShopServer.ShopError {
        if (user.password == null || !user.password.equals(password)) throw new ShopServer.ShopError(4003, "密码错误");
    }

    private static String mobile(ShopServer.Request request, String name) throws ShopServer.ShopError {
        String mobile = request.param(name);
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ShopServer.ShopError(4000, "请输入正确的手机号");
        return mobile;
    }

    private static String required(ShopServer.Request request, String name, String message) throws ShopServer.ShopError {
        String value = request.param(name);
        if (value == null || value.isEmpty()) throw new ShopServer.ShopError(4000, message);
        return value;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }
}
