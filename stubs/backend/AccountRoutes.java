// Part of the stand-in backend (the app's own is not available): the start flow (version, SMS code, login and
// register), profiles, user lists, relations, blacklist, remarks, reports, private messages, greetings and clubs.
package backend;

import backend.Backend.Req;
import backend.Backend.User;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.OPEN;
import static backend.Backend.USER;
import static backend.Backend.fail;
import static backend.Backend.given;
import static backend.Backend.m;
import static backend.Backend.ms;
import static backend.Backend.num;
import static backend.Backend.page;
import static backend.Backend.str;

final class AccountRoutes {
    // PUT users: the query names that are copied into UserInfo as they come, and those that are ints there.
    private static final String[] TEXT = {"sign", "nickname", "height", "weight", "measurement", "profession",
            "voicePrice", "voiceIntroduce", "selfTagIds", "interestTagIds", "background", "videoPrice", "tag"};
    private static final String[] INTS = {"age", "isHidePush", "isHidePosition", "isHideOnline", "isHideIdentity",
            "isHideBeauty", "isOrder", "isAvi", "isAvmi", "isChatOrder", "isAgvi"};

    private final Backend b;
    private final List<Map<String, Object>> visits = new ArrayList<>(), applies = new ArrayList<>(), reports = new ArrayList<>();
    final Map<Long, Map<String, Object>> clubs = new LinkedHashMap<>();

    AccountRoutes(Backend b) {
        this.b = b;
        // ---- start flow: version, SMS code, login and register (the pre-login user "-1"/"1" needs none of these signed in)
        b.on("GET version", OPEN, r -> {
            Map<String, Object> v = new LinkedHashMap<>(b.obj("version"));
            for (String k : new String[]{"accessKeyId", "accessKeySecret", "bucketName"}) {
                v.put(k, Backend.encrypt((String) v.get(k)));
            }
            return v;
        });
        b.on("GET verfications", OPEN, r -> {
            String mobile = r.s("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < b.conf("smsCodeLength"); i++) {
                code.append(i == 0 ? 1 + b.random.nextInt(9) : b.random.nextInt(10));
            }
            b.smsCodes.put(mobile, code.toString());
            System.out.println("[backend] sms code for " + mobile + ": " + code);
            return "验证码已发送";
        });
        b.on("POST log", OPEN, r -> null);
        b.on("POST login/sms", OPEN, r -> {
            checkCode(r.s("mobile"), r.s("vercode"));
            User u = b.byMobile(r.s("mobile"));
            return u == null ? m("isUserExist", "0", "mobile", r.s("mobile"), "openid", r.s("openid")) : login(u);
        });
        b.on("POST users/register", OPEN, r -> {
            String mobile = r.s("mobile"), nickname = r.s("nickname"), sex = r.s("sex");
            checkCode(mobile, r.s("vercode"));
            if (b.byMobile(mobile) != null) {
                throw fail("该手机号已注册");
            }
            if (!given(nickname) || taken(nickname)) {
                throw fail(given(nickname) ? "昵称已被使用" : "请填写昵称");
            }
            if (!"1".equals(sex) && !"2".equals(sex)) {
                throw fail("请选择性别");
            }
            User inviter = byInviteCode(r.s("inviteCode"));
            if (given(r.s("inviteCode")) && inviter == null) {
                throw fail("邀请码不存在");
            }
            String avatar = r.s("avatar") == null ? null : Backend.decrypt(r.s("avatar"));
            @SuppressWarnings("unchecked")
            List<String> defaults = (List<String>) ((Map<String, Object>) b.cat.get("avatars")).get(sex);
            User u = b.newUser(b.id(), mobile, Integer.parseInt(sex), nickname,
                    avatar != null ? avatar : defaults.get(0));
            u.info.put("sourceFor", r.s("sourceFor") == null ? "" : r.s("sourceFor"));
            u.info.put("fatherId", inviter == null ? "" : inviter.id());
            u.info.put("isCommunityCertification", u.sex() == 1 ? 1 : 0);
            if (given(r.s("beautyVideo"))) {
                u.info.put("beautyVideo", r.s("beautyVideo"));
            }
            u.openid = r.s("openid");
            if (b.conf("registerDiamond") > 0) {
                b.addDia(u, b.conf("registerDiamond"), 1061, "注册奖励", "null");
            }
            return login(u);
        });
        b.on("POST login/onekey", OPEN, r -> {
            throw fail("一键登录不可用，请使用手机号登录");
        });
        b.on("POST login/password", OPEN, r -> {
            User u = b.byMobile(r.s("mobile"));
            if (u == null || u.password == null || !u.password.equals(r.s("password"))) {
                throw fail("手机号或密码错误");
            }
            return login(u);
        });
        b.on("POST login/wechat/mmeet", OPEN, r -> {
            for (User u : b.users.values()) {
                if (r.s("code") != null && r.s("code").equals(u.openid)) {
                    return login(u);
                }
            }
            return m("isUserExist", "0", "openid", r.s("code"));
        });
        b.on("GET random/nickname", OPEN, r -> {
            @SuppressWarnings("unchecked")
            List<String> names = (List<String>) b.cat.get("nicknames");
            String name = names.get(b.random.nextInt(names.size()));
            return m("nickname", taken(name) ? name + (100 + b.random.nextInt(900)) : name);
        });
        b.on("GET censors/ishumei", OPEN, r -> "PASS");
        b.on("GET users/verifyNickname", OPEN, r -> m("isExist", taken(r.s("nickname")) ? 1 : 0, "isIllegal", banned(r.s("nickname")) ? 1 : 0));
        b.on("GET users/verifyInviteCode", OPEN, r -> m("isExist", byInviteCode(r.s("inviteCode")) != null ? 1 : 0, "isIllegal", 0));
        b.on("POST faces", OPEN, r -> {
            String url = Backend.decrypt(r.s("faceUrl"));
            Map<String, Object> face = m("faceUrl", url, "beautyCover", url, "status", 1, "failReason", "null", "beautyVideo", "null");
            User u = b.byMobile(r.s("mobile"));
            if (u == null) {
                return m("isUserExist", "0", "face", face);
            }
            u.face = face;
            u.info.put("isBeautyCertification", 1);
            return userData(u, u, false);
        });
        // A face on the avatar is matched against the face record: here any avatar passes once there is one.
        // The avatar still has to arrive encrypted as the app sends it: one that does not decrypt fails.
        b.on("GET faces", OPEN, r -> {
            Backend.decrypt(r.s("faceUrl"));
            User u = b.byMobile(r.s("mobile"));
            return u != null && u.face != null ? "PASS" : "请先完成真人认证";
        });
        for (String p : new String[]{"POST dy/android", "GET dy/ks/sdk/activate", "POST dy/attribution/android", "POST dy/attribution/activate/current"}) {
            b.on(p, OPEN, r -> m("code", 0, "handleResult", 0));
        }
        for (String p : new String[]{"POST uploadOppoActiveData", "POST uc/match/android", "POST vivos"}) {
            b.on(p, OPEN, r -> null);
        }
        // censors: 1 = passed (nothing here is ever rejected except the words of config.forbiddenWords)
        b.on("GET censors", OPEN, r -> banned(r.s("textContent")) ? 0 : 1);
        b.on("GET censors/one", USER, r -> 1);
        b.on("GET censors/pm", USER, r -> 1);
        b.on("POST logoffs/cancel", USER, r -> {
            r.me.logoff = 0;
            return null;
        });

        // ---- profiles
        b.on("GET users/v6", USER, r -> {
            User u = given(r.s("targetUserId")) ? b.user(r.s("targetUserId")) : r.me;
            if (u != r.me) {
                visits.removeIf(v -> v.get("from") == r.me && v.get("to") == u);
                visits.add(0, m("from", r.me, "to", u, "time", ms()));
            }
            return userData(u, r.me, false);
        });
        b.on("GET users/basicInfo", USER, r -> b.box(r.me, r.me));
        b.on("GET users/asset", USER, r -> b.box(r.me, r.me));
        b.on("PUT users", USER, r -> {
            User me = r.me;
            if (r.s("avatar") != null) {
                me.info.put("avatar", Backend.decrypt(r.s("avatar")));
            }
            if (r.s("alipayAccount") != null) {
                me.info.put("alipayAccount", r.s("alipayAccount"));
                me.info.put("alipayRealname", r.s("alipayRealname") == null ? "" : r.s("alipayRealname"));
                return null;
            }
            if (r.s("nickname") != null && !r.s("nickname").equals(me.s("nickname")) && taken(r.s("nickname"))) {
                throw fail("昵称已被使用");
            }
            if (banned(r.s("nickname")) || banned(r.s("sign"))) {
                throw fail("内容涉嫌违规，请修改");
            }
            for (String k : TEXT) {
                if (r.s(k) != null) {
                    me.info.put(k, r.s(k));
                }
            }
            for (String k : INTS) {
                if (r.s(k) != null) {
                    me.info.put(k, r.i(k, 0));
                }
            }
            if (r.s("voiceIntroduce") != null) {
                me.info.put("isVoiceOpen", given(r.s("voiceIntroduce")) ? 1 : 0);
            }
            if (r.s("clubTagIds") != null) {
                me.info.put("clubTag", r.s("clubTagIds"));
            }
            if (r.s("musicTagIds") != null) {
                me.info.put("musicTag", r.s("musicTagIds"));
            }
            if (given(r.s("cityCode"))) {
                setCity(me, r.s("cityCode"));
            }
            return null;
        });
        b.on("POST users/password", USER, r -> {
            if (r.s("password") == null || r.s("password").length() < 6) {
                throw fail("密码至少6位");
            }
            r.me.password = r.s("password");
            return null;
        });
        b.on("POST users/bind/mmeet", USER, r -> {
            for (User u : b.users.values()) {
                if (u != r.me && r.s("code") != null && r.s("code").equals(u.openid)) {
                    throw fail("该微信已绑定其他账号");
                }
            }
            r.me.openid = r.s("code");
            return null;
        });
        b.on("POST users/remove/bind", USER, r -> {
            r.me.openid = null;
            return null;
        });
        b.on("POST users/logoffApply", USER, r -> {
            if (r.s("vercode") == null || !r.s("vercode").equals(b.smsCodes.get(r.me.mobile))) {
                throw fail("验证码错误");
            }
            r.me.logoff = 1;
            return null;
        });
        b.on("POST location", USER, r -> {
            r.me.info.put("lng", r.s("lng") == null ? "" : r.s("lng"));
            r.me.info.put("lat", r.s("lat") == null ? "" : r.s("lat"));
            return m("cityCode", r.me.info.get("cityCode"), "cityName", r.me.info.get("cityName"));
        });
        b.on("GET users/relationCount", USER, r -> {
            Map<String, Object> box = b.box(r.me, r.me);
            box.put("count", r.me.talks.size());
            return box;
        });
        b.on("GET users/detail/map", USER, r -> userData(byCode(r.s("uniqueCode")), r.me, false));
        b.on("GET users", USER, r -> {
            if (r.s("uniqueCode") != null) {
                User u = byCode(r.s("uniqueCode"));
                Map<String, Object> box = b.box(u, r.me);
                box.keySet().retainAll(List.of("userId", "uniqueCode", "nickname", "sex", "avatar", "isBeautyCertification", "vip", "charmValue", "isFriend"));
                return m("userInfo", box, "isUserExist", 1);
            }
            String codes = r.s("cityCodes");
            return page(b.boxes(sorted(b.others(r.me, true, u -> !given(codes) || codes.contains(u.s("cityCode"))), "2"), r.me), 1, b.size());
        });

        // ---- user lists (the first tabs)
        b.on("GET users/index/list", USER, r -> page(b.boxes(sorted(b.others(r.me, true, u -> true), r.s("type")), r.me), r.i("page", 1), b.size()));
        b.on("GET users/index/default/list", USER, r -> page(b.boxes(sorted(b.others(r.me, true, u -> true), "3"), r.me), r.i("page", 1), b.size()));
        b.on("GET users/accostIsPayBoys", USER, r -> page(b.boxes(sorted(b.others(r.me, true, u -> u.sex() == 1
                && ("3".equals(r.s("type")) ? num(u.info.get("totalPayMoney")) > 0 : u.sentTo.contains(r.me.id()))), "3"), r.me), r.i("page", 1), b.size()));
        b.on("GET users/accost/boy/list", USER, r -> page(b.boxes(sorted(b.others(r.me, true, u -> !r.me.sentTo.contains(u.id())), "3"), r.me), 1, b.size()));
        b.on("GET users/voice/v4", USER, r -> b.boxes(sorted(b.others(r.me, true, u -> num(u.info.get("isVoiceOpen")) == 1), "1"), r.me));
        b.on("GET users/rand/avatar", OPEN, r -> {
            // five avatars drawn from the women, as the match screens fill five places
            List<User> girls = b.others(null, false, u -> u.sex() == 2);
            List<String> out = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                out.add(girls.get(b.random.nextInt(girls.size())).s("avatar"));
            }
            return out;
        });
        b.on("GET users/voiceMatchGirls", USER, r -> {
            List<Long> out = new ArrayList<>();
            for (User u : b.others(r.me, true, u -> u.callMatch)) {
                out.add(Long.parseLong(u.id()));
            }
            return out;
        });
        b.on("GET users/visitor/list", USER, r -> {
            boolean mine = r.i("type", 1) == 2;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : visits) {
                if (v.get(mine ? "from" : "to") == r.me) {
                    Map<String, Object> box = b.box((User) v.get(mine ? "to" : "from"), r.me);
                    box.put("visitorTimestamp", String.valueOf(v.get("time")));
                    out.add(box);
                }
            }
            return out;
        });
        b.on("GET invites", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : b.users.values()) {
                int done = (int) num(u.info.get("isCommunityCertification"));
                if (r.me.id().equals(u.info.get("fatherId")) && (r.i("type", 1) != 2 || done == 1)) {
                    out.add(m("avatar", u.s("avatar"), "nickname", u.s("nickname"), "status", done, "certifiedTime", u.loginAt));
                }
            }
            return page(out, r.i("page", 1), b.size());
        });
        b.on("POST certifications", USER, r -> {
            if (r.s("alipayAccount") != null) {
                r.me.info.put("alipayAccount", r.s("alipayAccount"));
                return null;
            }
            String card = r.s("cardNo"), name = r.s("realName");
            if (card == null || !card.matches("\\d{17}[\\dXx]") || !given(name)) {
                return m("isok", false, "reason", "身份证号码或姓名有误");
            }
            r.me.certification = m("cardNo", card, "realName", name);
            r.me.info.put("isIdCardCertification", 1);
            return m("isok", true, "reason", "认证成功");
        });
        b.on("POST certifications/binding/wechat", USER, r -> {
            r.me.openid = r.s("code");
            return r.me.certification == null ? m("cardNo", "", "realName", "") : r.me.certification;
        });

        // ---- relations, blacklist, remarks, reports
        b.on("POST talks/v6", USER, r -> {
            User t = b.user(r.s("targetUserId"));
            blocked(r.me, t);
            if (!r.me.talks.contains(t.id())) {
                if (r.me.sex() != 1 || t.sex() != 2) {
                    throw fail("仅男性对女性建立聊天");
                }
                relate(r.me, t);
            }
            return null;
        });
        b.on("DELETE talks", USER, r -> unrelate(r.me, b.user(r.s("targetUserId"))));
        b.on("DELETE friends", USER, r -> unrelate(r.me, b.user(r.s("targetUserId"))));
        b.on("GET talks/friend", USER, r -> members(r.me, b.others(r.me, false, u -> r.me.talks.contains(u.id()) && u.talks.contains(r.me.id()))));
        b.on("GET talks/lover", USER, r -> {
            List<User> list = b.others(r.me, false, u -> r.me.love.getOrDefault(u.id(), 0L) > 0);
            list.sort(Comparator.comparingLong((User u) -> r.me.love.get(u.id())).reversed());
            return page(members(r.me, list), r.i("page", 1), b.size());
        });
        b.on("POST talks/Sendto", USER, r -> {
            r.me.sentTo.add(b.user(r.s("targetUserId")).id());
            return null;
        });
        b.on("POST applies", USER, r -> {
            User t = b.user(r.s("targetUserId"));
            blocked(r.me, t);
            Map<String, Object> gift = r.s("giftTemplateId") == null ? null : b.find("gifts", "giftTemplateId", r.s("giftTemplateId"));
            if (gift != null) {
                b.spend(r.me, num(gift.get("diamond")), "申请赠送" + gift.get("name"), t);
                b.earn(t, r.me, num(gift.get("diamond")), "gift", "收到" + gift.get("name"));
            }
            // status: 1 pending, 2 accepted (ApplyAdapter, ApplyActivity.confirmSuccess).
            applies.add(0, m("applyId", Integer.parseInt(b.id()), "from", r.me, "to", t, "type", r.i("type", 1),
                    "clubId", r.s("clubId") == null ? null : num(r.s("clubId")), "gift", gift, "status", 1, "time", ms()));
            return null;
        });
        b.on("GET applies", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : applies) {
                if (a.get("to") == r.me) {
                    out.add(apply(a, r.me));
                }
            }
            return page(out, r.i("page", 1), b.size());
        });
        b.on("PUT applies/open", USER, r -> {
            for (Map<String, Object> a : applies) {
                if (a.get("to") == r.me && str(a.get("applyId")).equals(r.s("applyId"))) {
                    a.put("status", 2);
                    User from = (User) a.get("from");
                    if (a.get("clubId") != null) {
                        members((Long) a.get("clubId")).add(r.me.id());
                    } else {
                        relate(from, r.me);
                    }
                    return null;
                }
            }
            throw fail("申请不存在");
        });
        b.on("POST blacklists", USER, r -> {
            String t = b.user(r.s("targetUserId")).id();
            if (!r.me.black.remove(t)) {
                r.me.black.add(t);
            }
            return null;
        });
        b.on("GET blacklists", USER, r -> members(r.me, b.others(null, false, u -> r.me.black.contains(u.id()))));
        b.on("POST remarks", USER, r -> {
            String t = b.user(r.s("targetUserId")).id();
            if (given(r.s("name"))) {
                r.me.remarks.put(t, r.s("name"));
            } else {
                r.me.remarks.remove(t);
            }
            return null;
        });
        b.on("POST reports", USER, r -> {
            reports.add(m("userId", r.me.id(), "targetUserId", r.s("targetUserId"), "targetId", r.s("targetId"), "type", r.i("type", 0),
                    "reportTemplateId", r.s("reportTemplateId"), "photo", r.s("photo"), "remark", r.s("remark"), "gmtCreate", Backend.now()));
            return null;
        });

        // ---- private messages and greetings
        b.on("POST pms/single/v3", USER, r -> {
            User t = b.user(r.s("targetUserId"));
            blocked(r.me, t);
            if (banned(r.s("content"))) {
                throw fail("消息涉嫌违规，发送失败");
            }
            if (!r.me.talks.contains(t.id())) {
                relate(r.me, t);
            }
            if (r.me.sex() == 1 && t.sex() == 2 && !given(r.s("cardId"))) {
                b.spend(r.me, b.conf("msgPrice"), "私信" + t.s("nickname"), t);
                b.earn(t, r.me, b.conf("msgPrice"), "talk", "私信收益");
            }
            b.bump(r.me, "message", 1);
            b.love(r.me, t, 1);
            if (r.chat && given(r.s("easemobContent"))) {
                // The chat server sends it on through the IM as the app reads a private message (EaseChatRowText):
                // type ETM_SendPm, the app's message_data in "content"; its fields also at the top, as the app's own messages carry them.
                EMMessage msg = EMMessage.createTxtSendMessage(r.s("content"), "htho.user." + t.id());
                msg.setFrom("htho.user." + r.me.id());
                for (Map.Entry<?, ?> e : ((Map<?, ?>) new Gson().fromJson(r.s("easemobContent"), Map.class)).entrySet()) {
                    msg.setAttribute((String) e.getKey(), String.valueOf(e.getValue()));
                }
                msg.setAttribute("message_type", "ETM_SendPm");
                msg.setAttribute("content", r.s("easemobContent"));
                EMClient.getInstance().chatManager().deliver(msg);
            }
            return m("msgId", b.id());
        });
        b.on("POST pms/truth/reply", USER, r -> {
            b.love(r.me, b.user(r.s("targetUserId")), 1);
            return null;
        });
        b.on("GET pms/record", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : b.others(r.me, false, u -> r.me.talks.contains(u.id()))) {
                out.add(m("userId", u.id(), "userBox", b.box(u, r.me), "loveValue", r.me.love.getOrDefault(u.id(), 0L)));
            }
            return out;
        });
        b.on("POST accosts/v6", USER, r -> {
            accost(r.me, b.user(r.s("targetUserId")));
            return null;
        });
        b.on("POST accosts/one", USER, r -> {
            accost(r.me, b.user(r.s("targetUserId")));
            return null;
        });
        b.on("POST accosts/some", USER, r -> {
            int n = 0;
            for (String id : (r.s("targetUserIds") == null ? "" : r.s("targetUserIds")).split(",")) {
                if (b.users.containsKey(id.trim())) {
                    accost(r.me, b.user(id.trim()));
                    n++;
                }
            }
            return "已向" + n + "人打招呼";
        });
        b.on("POST accosts/no", USER, r -> r.me.noAccost = 1 - r.me.noAccost);
        b.on("POST voices/voiceMatchEasemobMessage", USER, r -> null);

        // ---- clubs (seeded from the catalogue)
        b.on("GET clubs/open", USER, r -> club(r.s("clubId") != null ? club(num(r.s("clubId"))) : clubByGroup(r.s("easemobGroupId")), r.me));
        b.on("PUT clubs", USER, r -> {
            Map<String, Object> c = owned(r);
            for (String k : new String[]{"isHide", "isRealphoto", "diamondType"}) {
                if (r.s(k) != null) {
                    c.put(k, r.i(k, 0));
                }
            }
            if (r.s("diamondSendHour") != null) {
                c.put("diamondSendHour", r.i("diamondSendHour", 20));
            }
            return "成功";
        });
        b.on("PUT clubs/open", USER, r -> {
            Map<String, Object> c = owned(r);
            if (r.s("name") != null) {
                c.put("name", r.s("name"));
            }
            if (r.s("introduce") != null) {
                c.put("introduce", r.s("introduce"));
            }
            return null;
        });
        b.on("DELETE clubUsers/open", USER, r -> {
            Map<String, Object> c = club(num(r.s("clubId")));
            if (r.s("userIds") == null) {
                members(num(r.s("clubId"))).remove(r.me.id());
                return null;
            }
            owned(r);
            members(num(c.get("clubId"))).removeAll(List.of(r.s("userIds").split(",")));
            return "成功";
        });
        b.on("PUT clubUsers/open", USER, r -> {
            owned(r).put("secretaryUserId", r.s("secretaryUserId"));
            return null;
        });
        b.on("PUT clubUsers/cancelSecretary/open", USER, r -> {
            club(num(r.s("clubId"))).remove("secretaryUserId");
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    void seed() {
        for (Map<String, Object> s : b.list("seedUsers")) {
            User u = b.newUser((String) s.get("userId"), (String) s.get("mobile"), (int) num(s.get("sex")),
                    (String) s.get("nickname"), (String) s.get("avatar"));
            for (Map.Entry<String, Object> e : s.entrySet()) {
                u.info.put(e.getKey(), e.getValue() instanceof Long l ? (Object) l.intValue() : e.getValue());
            }
            u.info.remove("mobile");
            if (s.get("photoList") != null) {
                u.photos.addAll((List<Map<String, Object>>) u.info.remove("photoList"));
            }
            if (s.get("accost") != null) {
                u.accost.addAll((List<Map<String, Object>>) u.info.remove("accost"));
            }
            setCity(u, (String) s.get("cityCode"));
            u.token = "seed-" + u.id();
        }
        for (Map<String, Object> c : b.list("clubs")) {
            clubs.put(num(c.get("clubId")), new LinkedHashMap<>(c));
        }
    }

    // ---- helpers

    private void checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(b.smsCodes.get(mobile))) {
            throw fail("验证码错误，请重新输入");
        }
    }

    /** Signs u in with a fresh token: the UserData of login and register (with userInfo.token). */
    private Map<String, Object> login(User u) {
        u.token = Long.toHexString(b.random.nextLong()) + Long.toHexString(ms());
        u.loginAt = ms();
        return userData(u, u, true);
    }

    /** UserData as `viewer` sees u. */
    Map<String, Object> userData(User u, User viewer, boolean withToken) {
        Map<String, Object> info = b.box(u, viewer);
        if (withToken) {
            info.put("token", u.token);
        }
        // the gift book's header, counted as giftDetails/map counts
        Map<String, Object> gifts = b.shop.giftMap(u);
        info.putAll(m("giftGivenCount", gifts.get("totalSendCount"), "giftReceivedCount", gifts.get("totalReceiveCount"),
                "lockedGiftCount", gifts.get("lockCount"), "totalGiftCount", ((List<?>) gifts.get("giftTempList")).size()));
        long accosts = b.conf("dailyAccostCount"), replies = b.conf("dailyReplyChatOrderCount");
        Map<String, Object> vip = new LinkedHashMap<>(u.vip);
        vip.put("expireTime", u.vipExpire);
        return m("userInfo", info, "isUserExist", "1", "isSucPay", u.paid ? 1 : 0, "isSucBeauty", u.face == null ? 0 : 1,
                "lastBeauty", 0, "inviteCertifiedUserCount", invited(u), "todayHasAccosted", viewer.sentTo.contains(u.id()) ? 1 : 0,
                "hasSendToTarget", viewer.sentTo.contains(u.id()) ? 1 : 0, "todayRemainReplyChatOrderCount", Math.max(0, replies - b.today(u, "reply")),
                "todayTotalReplyChatOrderCount", replies, "isFirstWithdraw", u.withdraws.isEmpty() ? 1 : 0,
                "isBindingWechat", u.openid == null ? 0 : 1, "todayRemainAccostCount", Math.max(0, accosts - b.today(u, "accost")),
                "todayTotalAccostCount", accosts, "todayAccostCount", b.today(u, "accost"), "hasChatAwardOfTwentyFive", 0,
                "dynamicList", b.feed.postsOf(u, viewer, 3), "face", u.face, "skillCheck", u.skillCheck, "certification", u.certification,
                "openid", u.openid, "todayRemainFreeCountOfChatOrder", Math.max(0, b.conf("dailyFreeChatOrderCount") - b.today(u, "chatOrder")),
                "todayRemainFreeCountOfDynamic", Math.max(0, b.conf("dailyFreeDynamicCount") - b.today(u, "dynamic")),
                "hasNowUnHandleLogoffApply", u.logoff, "mySuperVip", vip, "mobile", u == viewer ? u.mobile : null, "noAccostStatus", u.noAccost);
    }

    private int invited(User u) {
        int n = 0;
        for (User o : b.users.values()) {
            n += u.id().equals(o.info.get("fatherId")) && num(o.info.get("isCommunityCertification")) == 1 ? 1 : 0;
        }
        return n;
    }

    private boolean taken(String nickname) {
        for (User u : b.users.values()) {
            if (u.s("nickname").equals(nickname)) {
                return true;
            }
        }
        return false;
    }

    boolean banned(String text) {
        for (Object w : (List<?>) b.obj("config").get("forbiddenWords")) {
            if (text != null && text.contains((String) w)) {
                return true;
            }
        }
        return false;
    }

    private User byInviteCode(String code) {
        for (User u : b.users.values()) {
            if (given(code) && code.equalsIgnoreCase(u.s("inviteCode"))) {
                return u;
            }
        }
        return null;
    }

    private User byCode(String code) {
        for (User u : b.users.values()) {
            if (code != null && (code.equals(u.s("uniqueCode")) || code.equals(u.id()))) {
                return u;
            }
        }
        throw fail("用户不存在");
    }

    private void setCity(User u, String code) {
        for (Map<String, Object> p : b.list("cities")) {
            for (Object c : (List<?>) p.get("cityList")) {
                Map<?, ?> city = (Map<?, ?>) c;
                if (city.get("cityCode").equals(code)) {
                    u.info.putAll(m("cityCode", code, "cityName", city.get("cityName"), "inputCityName", city.get("cityName"),
                            "lng", city.get("lng"), "lat", city.get("lat")));
                }
            }
        }
    }

    /** Sorts a user list: type 1 by charm, 2 newest first, anything else by last sign-in. */
    private List<User> sorted(List<User> list, String type) {
        list.sort("1".equals(type) ? Backend.by("charmValue") : "2".equals(type)
                ? Comparator.comparingLong((User u) -> Long.parseLong(u.id())).reversed()
                : Comparator.comparingLong((User u) -> u.loginAt).reversed());
        return list;
    }

    private void blocked(User me, User t) {
        if (t.black.contains(me.id())) {
            throw fail("对方已将你拉黑");
        }
        if (me.black.contains(t.id())) {
            throw fail("你已将对方拉黑");
        }
    }

    private void relate(User a, User c) {
        a.talks.add(c.id());
        c.talks.add(a.id());
    }

    private Object unrelate(User a, User c) {
        a.talks.remove(c.id());
        c.talks.remove(a.id());
        return null;
    }

    private void accost(User me, User t) {
        blocked(me, t);
        if (b.today(me, "accost") >= b.conf("dailyAccostCount")) {
            throw fail("今日搭讪次数已用完");
        }
        if (t.noAccost == 1) {
            throw fail("对方暂不接受搭讪");
        }
        b.bump(me, "accost", 1);
        me.sentTo.add(t.id());
        relate(me, t);
    }

    /** MemberData rows for a list of users. */
    List<Map<String, Object>> members(User viewer, List<User> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : list) {
            Map<String, Object> box = b.box(u, viewer);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"userId", "nickname", "avatar", "sex", "charmValue", "charmLevel", "isBeautyCertification", "vip",
                    "richLevel", "sign", "profession", "inputCityName", "age", "frameLogo", "frameTemplateId", "frameExpireTime",
                    "isSuperVip", "chatFrameLogo", "chatFrameTemplateId", "chatFrameExpireTime"}) {
                row.put(k, box.get(k));
            }
            row.putAll(m("targetUserId", u.id(), "type", 1, "gmtCreate", box.get("gmtCreate"), "timestamp", u.loginAt,
                    "loveValue", String.valueOf(viewer.love.getOrDefault(u.id(), 0L)), "userBox", box));
            out.add(row);
        }
        return out;
    }

    private Map<String, Object> apply(Map<String, Object> a, User viewer) {
        User from = (User) a.get("from");
        Map<?, ?> gift = (Map<?, ?>) a.get("gift");
        Map<String, Object> box = b.box(from, viewer);
        return m("applyId", a.get("applyId"), "userId", from.id(), "avatar", box.get("avatar"), "nickname", box.get("nickname"),
                "sex", box.get("sex"), "vip", box.get("vip"), "charmValue", box.get("charmValue"), "status", a.get("status"),
                "type", a.get("type"), "content", a.get("clubId") == null ? "申请与你建立聊天" : "邀请你加入俱乐部",
                "photo", box.get("avatar"), "diamond", gift == null ? "0" : str(gift.get("diamond")),
                "giftTemplateName", gift == null ? "null" : gift.get("name"), "gmtCreate", String.valueOf(a.get("time")),
                "expireTime", (Long) a.get("time") + 86400000L);
    }

    // ---- clubs

    private Map<String, Object> club(long id) {
        Map<String, Object> c = clubs.get(id);
        if (c == null) {
            throw fail("俱乐部不存在");
        }
        return c;
    }

    private Map<String, Object> clubByGroup(String group) {
        for (Map<String, Object> c : clubs.values()) {
            if (c.get("easemobGroupId").equals(group)) {
                return c;
            }
        }
        throw fail("俱乐部不存在");
    }

    @SuppressWarnings("unchecked")
    private List<String> members(long clubId) {
        return (List<String>) club(clubId).get("memberIds");
    }

    private Map<String, Object> owned(Req r) {
        Map<String, Object> c = club(num(r.s("clubId")));
        if (!r.me.id().equals(c.get("userId")) && !r.me.id().equals(c.get("secretaryUserId"))) {
            throw fail("只有群主可以操作");
        }
        return c;
    }

    /** ClubData as `viewer` sees it. */
    private Map<String, Object> club(Map<String, Object> c, User viewer) {
        List<User> list = new ArrayList<>();
        for (String id : members(num(c.get("clubId")))) {
            list.add(b.user(id));
        }
        User owner = b.user((String) c.get("userId"));
        boolean in = list.contains(viewer);
        int role = viewer == owner ? 1 : viewer.id().equals(c.get("secretaryUserId")) ? 2 : 3; // 4 = not a member
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.remove("memberIds");
        out.putAll(m("clubId", num(c.get("clubId")), "avatar", owner.s("avatar"), "vip", b.box(owner, viewer).get("vip"),
                "memberCount", list.size(), "memberList", members(viewer, list), "isJoin", in ? 1 : 0, "clubUserType", in ? role : 0,
                "clubUser", m("clubId", num(c.get("clubId")), "userId", Long.parseLong(viewer.id()), "type", in ? role : 4, "isWhite", 0),
                "isApply", 0, "isInvite", 0, "isFirstJoinClub", 0, "banTalkEndTimestamp", "0"));
        return out;
    }
}
