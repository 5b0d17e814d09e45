// Part of the stand-in backend (the app's own is not available): everything paid in diamonds (gifts, fishing and
// baskets, frames and bags, VIP, paid calls and photos), recharge orders (never paid here), withdrawals, income
// and ranks, check-ins and tasks, emoji, uploads and the plain catalogues.
package backend;

import backend.Backend.Req;
import backend.Backend.User;

import java.util.ArrayList;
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

final class ShopRoutes {
    private static final long DAY_MS = 86400000L;

    private final Backend b;
    private final List<Map<String, Object>> sends = new ArrayList<>(), catches = new ArrayList<>(), calls = new ArrayList<>(),
            photos = new ArrayList<>(), checkinAwards = new ArrayList<>();

    ShopRoutes(Backend b) {
        this.b = b;
        // ---- plain catalogues
        String[][] plain = {{"banner/list", "banners"}, {"mix/list", "mixTemplates"}, {"cities", "cities"}, {"cities/all", "cities"},
                {"reportTemplates", "reportTemplates"}, {"truthTemplate/list", "truthTemplates"}, {"payTemplates", "payTemplates"},
                {"vip/template", "vipTemplates"}, {"voiceTemplates", "voiceTemplates"}, {"fish/price/template", "fishTemplates"},
                {"game/mini/list", "games"}, {"frameTemplates", "frames"}};
        for (String[] p : plain) {
            b.on("GET " + p[0], OPEN, r -> b.list(p[1]));
        }

        // ---- gifts
        b.on("GET giftTemplates/map", OPEN, r -> m("talkGiftTempList", gifts("isTalk"), "dynamicGiftTempList", gifts("isDynamic"),
                "blindGiftTempList", gifts("isBlind"), "accostGiftTempList", accostGifts()));
        b.on("GET giftTemplates/collection/list", OPEN, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : b.list("giftCollections")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object id : (List<?>) c.get("giftTemplateIds")) {
                    list.add(b.find("gifts", "giftTemplateId", id));
                }
                out.add(m("giftCollectionId", c.get("giftCollectionId"), "collectionName", c.get("collectionName"), "giftTemplateList", list));
            }
            return out;
        });
        b.on("GET giftDetails/collection/list", USER, r -> {
            User t = target(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : b.list("giftCollections")) {
                List<Map<String, Object>> locked = new ArrayList<>(), unlocked = new ArrayList<>();
                for (Object id : (List<?>) c.get("giftTemplateIds")) {
                    Map<String, Object> g = new LinkedHashMap<>(b.find("gifts", "giftTemplateId", id));
                    long n = received(t, id);
                    g.putAll(m("count", n, "isLock", n == 0 ? 1 : 0, "giftCount", String.valueOf(n)));
                    (n == 0 ? locked : unlocked).add(g);
                }
                out.add(m("collectionName", c.get("collectionName"), "totalGiftCount", locked.size() + unlocked.size(),
                        "lockedGiftCount", locked.size(), "lockedList", locked, "unlockedList", unlocked));
            }
            return out;
        });
        b.on("GET giftDetails/map", USER, r -> giftMap(target(r)));
        b.on("POST giftTemplates", USER, r -> {
            Map<String, Object> g = b.find("gifts", "giftTemplateId", r.s("giftTemplateId"));
            long count = Math.max(1, r.i("count", 1));
            b.spend(r.me, num(g.get("diamond")) * count, "赠送" + g.get("name"), recipient(r));
            return give(r, g, count, num(g.get("isWall")) == 1);
        });
        b.on("POST giftTemplates/fish/basket/v2", USER, r -> {
            Map<String, Object> g = b.find("gifts", "giftTemplateId", r.s("giftTemplateId"));
            long count = Math.max(1, r.i("count", 1));
            Map<String, Object> item = basketItem(r.me, "giftTemplateId", r.s("giftTemplateId"));
            if (num(item.get("count")) < count) {
                throw fail("背包礼物数量不足");
            }
            item.put("count", num(item.get("count")) - count);
            return give(r, g, count, r.i("isUpTheWall", 0) == 1);
        });
        b.on("POST giftTemplates/fish/basket", USER, r -> {
            Map<String, Object> item = basketItem(r.me, "basketId", r.s("basketId"));
            if (num(item.get("count")) < 1) {
                throw fail("背包礼物数量不足");
            }
            item.put("count", num(item.get("count")) - 1);
            give(r, b.find("gifts", "giftTemplateId", item.get("giftTemplateId")), 1, false);
            return null;
        });
        b.on("POST giftTemplates/accost/some", USER, r -> {
            Map<String, Object> g = b.find("gifts", "giftTemplateId", r.s("giftTemplateId"));
            String[] ids = (r.s("targetUserIds") == null ? "" : r.s("targetUserIds")).split(",");
            b.spend(r.me, num(g.get("diamond")) * ids.length, "搭讪礼物" + g.get("name"), null);
            for (String id : ids) {
                User t = b.user(id.trim());
                send(r.me, t, g, 1, false);
                r.me.sentTo.add(t.id());
                r.me.talks.add(t.id());
                t.talks.add(r.me.id());
            }
            return null;
        });
        b.on("GET basket", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : r.me.basket) {
                if (num(item.get("count")) > 0) {
                    out.add(item);
                }
            }
            return out;
        });
        b.on("POST fish/price/template/catch", USER, r -> {
            Map<String, Object> t = b.find("fishTemplates", "fishPriceTemplateId", r.s("fishPriceTempalteId"));
            int count = Math.max(1, r.i("count", 1));
            b.spend(r.me, num(t.get("diamond")) * count, "钓鱼", null);
            List<Map<String, Object>> results = new ArrayList<>();
            long total = 0;
            for (int i = 0; i < count; i++) {
                Map<String, Object> award = draw();
                Map<String, Object> g = b.find("gifts", "giftTemplateId", award.get("giftTemplateId"));
                total += num(g.get("diamond"));
                results.add(m("fishAwardTemplateId", award.get("fishAwardTemplateId"), "giftTemplateId", str(g.get("giftTemplateId")), "giftTemplate", g));
                Map<String, Object> item = null;
                for (Map<String, Object> x : r.me.basket) {
                    item = x.get("giftTemplateId").equals(str(g.get("giftTemplateId"))) ? x : item;
                }
                if (item == null) {
                    item = m("basketId", b.id(), "userId", r.me.id(), "giftTemplateId", str(g.get("giftTemplateId")),
                            "giftDiamond", str(g.get("diamond")), "count", 0L, "isSend", 0, "giftTemplate", g);
                    r.me.basket.add(item);
                }
                item.put("count", num(item.get("count")) + 1);
                catches.add(0, m("displayContent", r.me.s("nickname") + " 钓到了 " + g.get("name")));
            }
            return m("totalAwardDiamond", String.valueOf(total), "assetDiamond", r.me.s("assetDiamond"), "fishLotteryResultList", results);
        });
        b.on("GET fish/award/detail/display", OPEN, r -> Backend.page(catches, 1, 20));
        b.on("GET giftWalls/gift", OPEN, r -> walls(s -> (Boolean) s.get("wall")));
        b.on("GET giftWalls/all", OPEN, r -> walls(s -> true));
        b.on("GET giftWalls/lucky", OPEN, r -> walls(s -> num(((Map<?, ?>) s.get("gift")).get("isLuck")) == 1));
        b.on("GET giftTemplates/luckGiftAward", OPEN, r -> {
            List<User> list = new ArrayList<>();
            for (Map<String, Object> s : sends) {
                if (num(((Map<?, ?>) s.get("gift")).get("isLuck")) == 1 && !list.contains((User) s.get("from"))) {
                    list.add((User) s.get("from"));
                }
            }
            return b.boxes(list, r.me);
        });

        // ---- frames and bags
        b.on("GET frameTemplates/map", OPEN, r -> m("frameTemplateList", frames(1), "chatFrameTemplateList", frames(2)));
        b.on("POST frameTemplates", USER, r -> {
            Map<String, Object> f = b.find("frames", "frameTemplateId", r.s("frameTemplateId"));
            if (num(f.get("getType")) != 1) {
                throw fail("该装扮不能购买");
            }
            User to = given(r.s("targetUserId")) ? b.user(r.s("targetUserId")) : r.me;
            b.spend(r.me, num(f.get("diamond")), "购买" + f.get("name"), to == r.me ? null : to);
            bag(to, f, num(f.get("validDay")));
            return b.box(r.me, r.me);
        });
        b.on("GET bags", USER, r -> bags(r.me, 0));
        b.on("GET bags/map", USER, r -> m("avatarFrameList", bags(r.me, 1), "chatFrameList", bags(r.me, 2)));
        b.on("POST bags/frame", USER, r -> {
            Map<String, Object> bag = null;
            for (Map<String, Object> x : r.me.bags) {
                bag = x.get("bagId").equals(r.s("bagId")) ? x : bag;
            }
            if (bag == null || num(bag.get("expireTime")) < ms()) {
                throw fail("装扮不存在或已过期");
            }
            for (Map<String, Object> x : r.me.bags) {
                if (x.get("type").equals(bag.get("type"))) {
                    x.put("isInUse", 0);
                }
            }
            boolean wear = !"2".equals(r.s("type"));
            bag.put("isInUse", wear ? 1 : 0);
            if (num(bag.get("type")) == 1) {
                r.me.frame = wear ? bag : null;
            } else {
                r.me.chatFrame = wear ? bag : null;
            }
            return null;
        });

        // ---- VIP
        b.on("GET vip/user/status", USER, r -> vip(r.me));
        b.on("PUT vip/user/status", USER, r -> {
            if (r.me.vipExpire < ms()) {
                throw fail("开通超级会员后才能设置");
            }
            for (String k : new String[]{"isHideOnline", "isHideVisitor", "isHideRank", "isHideWall", "isHideLevel", "isHideIp"}) {
                if (r.s(k) != null) {
                    r.me.vip.put(k, r.s(k));
                }
            }
            return null;
        });
        b.on("POST vip/order/exchange", USER, r -> {
            Map<String, Object> t = b.find("vipTemplates", "vipTemplateId", r.s("vipTemplateId"));
            b.spend(r.me, num(t.get("diamond")), "开通超级会员" + t.get("name"), null);
            r.me.vipExpire = Math.max(r.me.vipExpire, ms()) + num(t.get("vaildTime"));
            return m("assetDiamond", r.me.s("assetDiamond"));
        });

        // ---- recharge orders: created unpaid; only Backend.markPaid (tests) pays one
        b.on("POST orders/v2", USER, r -> {
            Map<String, Object> t = b.find("payTemplates", "payTemplateId", r.s("payTemplateId"));
            String no = "SM" + b.id() + ms();
            long diamond = num(t.get("diamond")) + (num(t.get("isFirst")) == 1 && !r.me.paid ? num(t.get("plusDiamond")) : 0);
            b.orders.put(no, m("orderNo", no, "userId", r.me.id(), "payType", r.s("payType"), "money", t.get("money"),
                    "diamond", diamond, "payStatus", "0"));
            String nonce = Long.toHexString(b.random.nextLong());
            return m("orderNo", no, "aliPayOrderStr", "out_trade_no=" + no + "&total_amount=" + t.get("money"), "noncestr", nonce,
                    "prepayid", "wx" + no, "sign", nonce.toUpperCase(), "timestamp", String.valueOf(ms() / 1000));
        });
        b.on("GET orders/payStatus", USER, r -> {
            Map<String, Object> o = b.orders.get(r.s("orderNo"));
            if (o == null || !r.me.id().equals(o.get("userId"))) {
                throw fail("订单不存在");
            }
            return m("payStatus", o.get("payStatus"), "assetDiamond", r.me.s("assetDiamond"));
        });

        // ---- withdrawals, diamond log, income and ranks
        b.on("POST withdraws/money", USER, r -> {
            long diamond = r.i("diamond", 0);
            if (!given(r.me.s("alipayAccount"))) {
                throw fail("请先绑定支付宝");
            }
            if (diamond < b.conf("withdrawMin")) {
                throw fail("最低提现" + b.conf("withdrawMin") + "钻石");
            }
            if (b.dia(r.me) < diamond) {
                throw fail("钻石余额不足");
            }
            b.addDia(r.me, -diamond, 2011, "提现", "null");
            String id = b.id();
            r.me.withdraws.add(0, m("withdrawId", Long.parseLong(id), "userId", Long.parseLong(r.me.id()), "withdrawDiamond", diamond,
                    "withdrawMoney", String.valueOf(diamond / b.conf("withdrawRate")), "alipayRealname", r.me.s("alipayRealname"),
                    "alipayAccount", r.me.s("alipayAccount"), "status", 1, "failReason", "null", "sucTime", 0L, "gmtCreate", Backend.now()));
            return m("withdrawId", id, "assetDiamond", r.me.s("assetDiamond"));
        });
        b.on("GET withdraws", USER, r -> page(r.me.withdraws, r.i("page", 1), b.size()));
        b.on("GET diamondDetails", USER, r -> page(r.me.diamondLog, r.i("page", 1), r.i("rows", 20)));
        b.on("GET users/income", USER, r -> {
            String today = Backend.day(ms()), yesterday = Backend.day(ms() - DAY_MS);
            return List.of(income("todayIncome", "今日收益", b.incomeOf(r.me, null, today, today)),
                    income("yesterdayIncome", "昨日收益", b.incomeOf(r.me, null, yesterday, yesterday)),
                    income("giftIncome", "礼物收益", b.incomeOf(r.me, "gift", today, today)),
                    income("talkIncome", "私信收益", b.incomeOf(r.me, "talk", today, today)),
                    income("voiceIncome", "通话收益", b.incomeOf(r.me, "voice", today, today)),
                    income("otherIncome", "其他收益", b.incomeOf(r.me, "other", today, today)));
        });
        b.on("GET users/lastMonthIncome", USER, r -> {
            java.time.LocalDate first = java.time.LocalDate.now().withDayOfMonth(1);
            return m("lastMonthIncome", String.valueOf(b.incomeOf(r.me, null, first.minusMonths(1).toString(), first.minusDays(1).toString())));
        });
        b.on("GET users/yesterdayRank", OPEN, r -> ranks(r.me));
        b.on("GET users/rank", USER, r -> ranks(r.me));
        b.on("GET users/gameRank", OPEN, r -> m("gameRankList", List.of()));

        // ---- check-in (a 7-day cycle) and tasks
        b.on("GET checkin/template/map", USER, r -> m("continueCount", streak(r.me), "isTodayCheckin", checkedToday(r.me) ? 1 : 0,
                "allCheckinTemplateList", b.list("checkinTemplates")));
        b.on("POST checkin/v2", USER, r -> {
            Map<String, Object> t = checkIn(r.me);
            return m("assetDiamond", r.me.s("assetDiamond"), "checkinLotteryResult", t);
        });
        b.on("POST checkin", USER, r -> {
            Map<String, Object> t = checkIn(r.me);
            return m("assetDiamond", r.me.s("assetDiamond"), "awardDiamond", str(t.get("diamond")));
        });
        b.on("GET checkin/week", USER, r -> {
            List<Map<String, Object>> week = new ArrayList<>();
            int done = checkedToday(r.me) ? (streak(r.me) - 1) % 7 + 1 : streak(r.me) % 7;
            for (Map<String, Object> t : b.list("checkinTemplates")) {
                week.add(m("day", t.get("day"), "diamond", t.get("diamond"), "isCheckin", num(t.get("day")) <= done ? 1 : 0));
            }
            return m("weekCheckinList", week, "isTodayCheckin", checkedToday(r.me));
        });
        b.on("GET checkin/record", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : checkinAwards) {
                if (a.get("user") == r.me) {
                    out.add(m("gmtCreate", a.get("gmtCreate"), "remark", a.get("remark")));
                }
            }
            return out;
        });
        b.on("GET task/award/today", USER, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            boolean all = true;
            for (Map<String, Object> t : b.list("dayTasks")) {
                int now = Math.min((int) num(t.get("goalCount")), b.today(r.me, (String) t.get("event")));
                all &= now >= num(t.get("goalCount"));
                list.add(m("taskTemplateId", t.get("taskTemplateId"), "name", t.get("name"), "goalCount", t.get("goalCount"),
                        "remark", t.get("remark"), "nowCount", now));
            }
            return m("isGetAward", r.me.taken.contains(Backend.day(ms()) + "|day") ? 1 : 0, "isAchieveDayTask", all ? 1 : 0, "dayTaskList", list);
        });
        b.on("GET task/award/today/receive", USER, r -> {
            for (Map<String, Object> t : b.list("dayTasks")) {
                if (b.today(r.me, (String) t.get("event")) < num(t.get("goalCount"))) {
                    throw fail("今日任务还未完成");
                }
            }
            long award = num(b.obj("version").get("dayTaskAwardDiamond"));
            take(r.me, Backend.day(ms()) + "|day", award, "每日任务奖励");
            return m("assetDiamond", r.me.s("assetDiamond"), "awardDiamond", String.valueOf(award));
        });
        b.on("GET task/award/today/v3", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : b.list("girlTasks")) {
                out.add(award(r.me, t));
            }
            return out;
        });
        b.on("GET taskAwards/today", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : b.list("girlTasks")) {
                Map<String, Object> a = award(r.me, t);
                out.add(m("taskTemplateId", t.get("taskTemplateId"), "name", t.get("name"), "goalCount", t.get("goalCount"),
                        "diamond", t.get("diamond"), "nowCount", a.get("nowCount"), "unit", t.get("unit"), "taskAward", a));
            }
            return out;
        });
        b.on("GET task/award/today/receive/v2", USER, r -> receive(r));
        b.on("GET taskAwards", USER, r -> {
            receive(r);
            return null;
        });

        // ---- calls (a paid minute per order call; the man pays the woman's price)
        b.on("POST voices/order/v2", USER, this::call);
        b.on("POST voices/order/v3", USER, this::call);
        b.on("POST voices/order", USER, this::call);
        b.on("POST voices/hangUp", USER, r -> {
            for (Map<String, Object> c : calls) {
                if (c.get("channelName").equals(r.s("channelName")) && (c.get("caller") == r.me || c.get("callee") == r.me)) {
                    c.put("end", ms());
                }
            }
            return null;
        });
        b.on("GET voices/inProcess", USER, r -> {
            for (Map<String, Object> c : calls) {
                if (c.get("end") == null && (c.get("caller") == r.me || c.get("callee") == r.me)) {
                    return m("voiceOrder", m("orderNum", c.get("channelName")));
                }
            }
            return m("voiceOrder", null);
        });
        b.on("GET voices/my", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : calls) {
                if (c.get("caller") == r.me || c.get("callee") == r.me) {
                    User other = (User) (c.get("caller") == r.me ? c.get("callee") : c.get("caller"));
                    long start = (Long) c.get("start"), end = c.get("end") == null ? ms() : (Long) c.get("end");
                    out.add(m("voiceId", c.get("channelName"), "userId", r.me.id(), "targetUserId", other.id(), "userBox", b.box(other, r.me),
                            "voiceType", c.get("type"), "startTime", start, "settlementTime", end, "gmtCreate", Backend.at(start),
                            "min", String.valueOf(c.get("minutes")), "minDiamond", String.valueOf(c.get("price"))));
                }
            }
            return page(out, r.i("page", 1), b.size());
        });
        b.on("POST voices/match/set", USER, r -> r.me.callMatch = true);
        b.on("DELETE voices/match/set", USER, r -> r.me.callMatch = false);
        b.on("GET voices/match/status", USER, r -> r.me.callMatch);
        b.on("GET voices/match/girl", USER, r -> matchList(r.me, false));
        b.on("POST voices/game/match/set", USER, r -> r.me.gameMatch = true);
        b.on("DELETE voices/game/match/set", USER, r -> r.me.gameMatch = false);
        b.on("GET voices/game/match/status", USER, r -> r.me.gameMatch);
        b.on("GET voices/game/match/girl", USER, r -> matchList(r.me, true));
        b.on("GET voices/channel/token", USER, r -> m("channelName", r.s("channelName"), "token", Long.toHexString(b.random.nextLong())));
        b.on("POST sud/get_code", USER, r -> m("code", Long.toHexString(b.random.nextLong()), "expireDate", ms() + DAY_MS));

        // ---- paid photos
        b.on("POST livePhoto", USER, r -> {
            User t = b.user(r.s("targetUserId"));
            Map<String, Object> p = m("livePhotoId", b.id(), "userId", r.me.id(), "targetUserId", t.id(), "diamond", r.s("diamond") == null ? "0" : r.s("diamond"),
                    "liveUrl", r.s("liveUrl"), "mosaicUrl", r.s("mosaicUrl"), "type", r.i("type", 1), "timestamp", ms(),
                    "expireTimestamp", ms() + DAY_MS, "status", 0, "unlockTimestamp", 0L, "ossStatus", 1);
            photos.add(p);
            return p;
        });
        b.on("GET livePhoto/detail", USER, r -> photo(r.s("livePhotoId")));
        b.on("POST livePhoto/unlock", USER, r -> {
            Map<String, Object> p = photo(r.s("livePhotoId"));
            if (num(p.get("status")) == 0 && !r.me.id().equals(p.get("userId"))) {
                if ((Long) p.get("expireTimestamp") < ms()) {
                    throw fail("照片已过期");
                }
                User owner = b.user((String) p.get("userId"));
                b.spend(r.me, num(p.get("diamond")), "解锁照片", owner);
                b.earn(owner, r.me, num(p.get("diamond")), "other", "照片解锁收益");
                p.put("status", 1);
                p.put("unlockTimestamp", ms());
            }
            return p;
        });

        // ---- emoji and uploads
        b.on("GET emoji", USER, r -> r.me.emoji);
        b.on("POST emoji", USER, r -> {
            if (!given(r.s("picUrl"))) {
                throw fail("图片不能为空");
            }
            r.me.emoji.add(0, m("emojiId", b.id(), "picUrl", Backend.decrypt(r.s("picUrl"))));
            return r.me.emoji;
        });
        b.on("DELETE emoji", USER, r -> {
            r.me.emoji.removeIf(e -> e.get("emojiId").equals(r.s("emojiId")));
            return null;
        });
        b.on("POST uploadAudioFile", OPEN, b::storeUpload);
    }

    // ---- gifts

    private List<Map<String, Object>> gifts(String flag) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : b.list("gifts")) {
            if (num(g.get(flag)) == 1) {
                out.add(g);
            }
        }
        return out;
    }

    private List<Map<String, Object>> accostGifts() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) b.cat.get("accostGiftIds")) {
            out.add(b.find("gifts", "giftTemplateId", id));
        }
        return out;
    }

    /** GiftListBean: t's gifts received and given, each gift template with its count. */
    Map<String, Object> giftMap(User t) {
        List<Map<String, Object>> all = new ArrayList<>(), got = new ArrayList<>(), given = new ArrayList<>();
        long inCount = 0, outCount = 0, lock = 0;
        for (Map<String, Object> g : b.list("gifts")) {
            long in = received(t, g.get("giftTemplateId")), out = 0;
            for (Map<String, Object> s : sends) {
                out += s.get("from") == t && s.get("gift") == g ? num(s.get("count")) : 0;
            }
            Map<String, Object> row = m("giftTemplateId", g.get("giftTemplateId"), "name", g.get("name"), "diamond", str(g.get("diamond")),
                    "logo", g.get("logo"), "cartoonUrl", g.get("cartoonUrl"), "isLuck", g.get("isLuck"), "labelUrl", g.get("labelUrl"),
                    "shadowLogo", g.get("logo"), "isLock", in == 0 ? 1 : 0, "count", in);
            all.add(row);
            if (in > 0) {
                got.add(row);
            }
            if (out > 0) {
                Map<String, Object> sent = new LinkedHashMap<>(row);
                sent.put("count", out);
                given.add(sent);
            }
            inCount += in;
            outCount += out;
            lock += in == 0 ? 1 : 0;
        }
        return m("totalReceiveCount", inCount, "totalSendCount", outCount, "lockCount", lock, "giftTempList", all,
                "sendGifttempList", given, "receiveGifttempList", got);
    }

    private User target(Req r) {
        return given(r.s("targetUserId")) ? b.user(r.s("targetUserId")) : r.me;
    }

    private long received(User u, Object giftId) {
        long n = 0;
        for (Map<String, Object> s : sends) {
            n += s.get("to") == u && str(((Map<?, ?>) s.get("gift")).get("giftTemplateId")).equals(str(giftId)) ? num(s.get("count")) : 0;
        }
        return n;
    }

    /** Who a gift request goes to: a user (targetType 1), a post's author (2) or a comment's author (3). */
    private User recipient(Req r) {
        return switch (r.i("targetType", 1)) {
            case 2 -> b.user(b.feed.post(r.s("targetId")).userId);
            case 3 -> b.user(b.feed.comment(r.s("targetId")).userId);
            default -> b.user(given(r.s("targetUserId")) ? r.s("targetUserId") : r.s("targetId"));
        };
    }

    /** Delivers `count` of gift g (already paid for) and answers GiftSendData. */
    private Map<String, Object> give(Req r, Map<String, Object> g, long count, boolean wall) {
        User to = recipient(r);
        if (to == r.me) {
            throw fail("不能给自己送礼物");
        }
        send(r.me, to, g, count, wall);
        if (r.i("targetType", 1) > 1) {
            b.feed.gift(r.i("targetType", 1), r.s("targetId"), r.me, g, count, num(g.get("diamond")) * count);
        }
        Map<String, Object> blind = num(g.get("isBlind")) == 1 ? b.list("gifts").get(b.random.nextInt(b.list("gifts").size())) : null;
        boolean lucky = num(g.get("isLuck")) == 1 && b.random.nextInt(10) == 0;
        if (lucky) {
            b.addDia(r.me, num(g.get("diamond")) * 10, 0, "幸运礼物中奖", "null");
        }
        return m("assetDiamond", r.me.s("assetDiamond"), "luckGiftPondAwardList", List.of(), "blindLotteryResult", blind,
                "totalBonus", lucky ? String.valueOf(num(g.get("diamond")) * 10) : "0", "lottery", lucky, "luckyStarLotteryResult", List.of());
    }

    private void send(User from, User to, Map<String, Object> g, long count, boolean wall) {
        long value = num(g.get("diamond")) * count;
        b.earn(to, from, value, "gift", "收到" + g.get("name") + "x" + count);
        b.love(from, to, value);
        b.bump(to, "giftReceived", (int) count);
        sends.add(0, m("giftWallId", b.id(), "from", from, "to", to, "gift", g, "count", count, "wall", wall, "time", ms()));
    }

    private List<Map<String, Object>> walls(java.util.function.Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : sends) {
            if (which.test(s) && out.size() < 30) {
                Map<?, ?> g = (Map<?, ?>) s.get("gift");
                User from = (User) s.get("from"), to = (User) s.get("to");
                boolean hide = "1".equals(from.vip.get("isHideWall")) && from.vipExpire > ms();
                out.add(m("giftWallId", s.get("giftWallId"), "isHide", hide ? 1 : 0, "logo", g.get("logo"), "cartoonUrl", g.get("cartoonUrl"),
                        "giftName", g.get("name"), "userId", from.id(), "userBox", b.box(from, null), "targetUserId", to.id(),
                        "targetUserBox", b.box(to, null), "diamond", String.valueOf(num(g.get("diamond")) * num(s.get("count"))),
                        "award", "0", "count", s.get("count"), "timestamp", s.get("time")));
            }
        }
        return out;
    }

    private Map<String, Object> basketItem(User me, String key, String value) {
        for (Map<String, Object> x : me.basket) {
            if (str(x.get(key)).equals(value)) {
                return x;
            }
        }
        throw fail("背包礼物数量不足");
    }

    private Map<String, Object> draw() {
        long total = 0;
        for (Map<String, Object> a : b.list("fishAwards")) {
            total += num(a.get("weight"));
        }
        long pick = (long) (b.random.nextDouble() * total);
        for (Map<String, Object> a : b.list("fishAwards")) {
            pick -= num(a.get("weight"));
            if (pick < 0) {
                return a;
            }
        }
        return b.list("fishAwards").get(0);
    }

    // ---- frames and bags

    private List<Map<String, Object>> frames(int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : b.list("frames")) {
            if (num(f.get("type")) == type) {
                out.add(f);
            }
        }
        return out;
    }

    /** Puts a frame for `days` days in u's bag, extending one already there. */
    private void bag(User u, Map<String, Object> f, long days) {
        for (Map<String, Object> x : u.bags) {
            if (x.get("frameTemplate") == f) {
                x.put("expireTime", Math.max(num(x.get("expireTime")), ms()) + days * DAY_MS);
                return;
            }
        }
        u.bags.add(m("bagId", b.id(), "type", num(f.get("type")), "isInUse", 0, "expireTime", ms() + days * DAY_MS, "frameTemplate", f));
    }

    /** u's unexpired bags of a type (0 = all). */
    private List<Map<String, Object>> bags(User u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : u.bags) {
            if ((type == 0 || num(x.get("type")) == type) && num(x.get("expireTime")) > ms()) {
                out.add(x);
            }
        }
        return out;
    }

    private Map<String, Object> vip(User u) {
        Map<String, Object> v = new LinkedHashMap<>(u.vip);
        v.put("expireTime", u.vipExpire);
        return v;
    }

    // ---- income and ranks

    private static Map<String, Object> income(String key, String name, long value) {
        return m("key", key, "name", name, "value", String.valueOf(value));
    }

    private static long millis(String day) {
        return java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** YesterdayRankData: users ranked by income (of a kind) over day ranges. */
    private Map<String, Object> ranks(User viewer) {
        String today = Backend.day(ms()), yesterday = Backend.day(ms() - DAY_MS), week = Backend.day(ms() - 6 * DAY_MS),
                lastWeek = Backend.day(ms() - 13 * DAY_MS), month = today.substring(0, 8) + "01";
        return m("dayRankList", rank(viewer, null, today, today, 2), "yesterdayRankList", rank(viewer, null, yesterday, yesterday, 2),
                "weekRankList", rank(viewer, null, week, today, 2), "lastWeekRankList", rank(viewer, null, lastWeek, Backend.day(ms() - 7 * DAY_MS), 2),
                "monthRankList", rank(viewer, null, month, today, 2),
                "yesterdayGiftIncomeRankList", rank(viewer, "gift", yesterday, yesterday, 2),
                "yesterdayTalkIncomeRankList", rank(viewer, "talk", yesterday, yesterday, 2),
                "yesterdayVoiceIncomeRankList", rank(viewer, "voice", yesterday, yesterday, 2),
                "todayTalkativeRankList", rank(viewer, "talk", today, today, 2), "yesterdayTalkativeRankList", rank(viewer, "talk", yesterday, yesterday, 2),
                "todayVoiceRankList", rank(viewer, "voice", today, today, 2), "yesterdayVoiceRankList", rank(viewer, "voice", yesterday, yesterday, 2),
                "todayCharmRankList", rank(viewer, "gift", today, today, 2), "yesterdayCharmRankList", rank(viewer, "gift", yesterday, yesterday, 2),
                "todayNewGirlRankList", rank(viewer, null, today, today, 2), "yesterdayNewGirlRankList", rank(viewer, null, yesterday, yesterday, 2),
                "distanceFromLastVoiceRank", "0", "distanceFromLastCharmRank", "0", "distanceFromLastTalkativeRank", "0",
                "distanceFromLastWeekRank", "0", "todayVoiceIncome", viewer == null ? "0" : String.valueOf(b.incomeOf(viewer, "voice", today, today)),
                "todayCharmIncome", viewer == null ? "0" : String.valueOf(b.incomeOf(viewer, "gift", today, today)),
                "todayTalkativeIncome", viewer == null ? "0" : String.valueOf(b.incomeOf(viewer, "talk", today, today)),
                "weekIncome", viewer == null ? "0" : String.valueOf(b.incomeOf(viewer, null, week, today)));
    }

    private List<Map<String, Object>> rank(User viewer, String kind, String from, String to, int sex) {
        List<User> list = b.others(null, false, u -> u.sex() == sex && b.incomeOf(u, kind, from, to) > 0);
        list.sort(java.util.Comparator.comparingLong((User u) -> b.incomeOf(u, kind, from, to)).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        String today = Backend.day(ms());
        for (User u : list.subList(0, Math.min(20, list.size()))) {
            Map<String, Object> box = b.box(u, viewer);
            box.putAll(m("income", String.valueOf(b.incomeOf(u, kind, from, to)), "todayIncome", String.valueOf(b.incomeOf(u, kind, today, today)),
                    "isHide", "1".equals(u.vip.get("isHideRank")) && u.vipExpire > ms()));
            out.add(box);
        }
        return out;
    }

    // ---- check-in and tasks

    private boolean checkedToday(User u) {
        return u.checkins.contains(Backend.day(ms()));
    }

    /** Consecutive check-in days up to today (or yesterday when today is not yet checked in). */
    private int streak(User u) {
        int n = 0;
        for (long t = checkedToday(u) ? ms() : ms() - DAY_MS; u.checkins.contains(Backend.day(t)); t -= DAY_MS) {
            n++;
        }
        return n;
    }

    private Map<String, Object> checkIn(User u) {
        if (checkedToday(u)) {
            throw fail("今日已签到");
        }
        u.checkins.add(Backend.day(ms()));
        b.bump(u, "checkin", 1);
        Map<String, Object> t = b.list("checkinTemplates").get((streak(u) - 1) % b.list("checkinTemplates").size());
        if (num(t.get("awardType")) == 1) {
            b.addDia(u, num(t.get("diamond")), 1061, "签到奖励", "null");
        } else {
            bag(u, b.find("frames", "frameTemplateId", t.get("tempId")), num(t.get("validDay")));
        }
        checkinAwards.add(0, m("user", u, "gmtCreate", Backend.now(), "remark", "第" + t.get("day") + "天签到：" + t.get("remark")));
        return t;
    }

    /** AwardBean of a woman's daily task. */
    private Map<String, Object> award(User u, Map<String, Object> t) {
        String id = Backend.day(ms()) + "-" + t.get("taskTemplateId");
        int now = Math.min((int) num(t.get("goalCount")), b.today(u, (String) t.get("event")));
        return m("userId", u.id(), "taskTemplateId", t.get("taskTemplateId"), "taskAwardId", id, "isGet", u.taken.contains(id) ? 1 : 0,
                "status", u.taken.contains(id) ? 2 : now >= num(t.get("goalCount")) ? 1 : 0, "expireTime", String.valueOf(millis(Backend.day(ms())) + DAY_MS),
                "name", t.get("name"), "remark", t.get("remark"), "diamond", t.get("diamond"), "nowCount", now, "goalCount", t.get("goalCount"));
    }

    private Map<String, Object> receive(Req r) {
        for (Map<String, Object> t : b.list("girlTasks")) {
            Map<String, Object> a = award(r.me, t);
            if (a.get("taskAwardId").equals(r.s("taskAwardId"))) {
                if (num(a.get("status")) == 0) {
                    throw fail("任务还未完成");
                }
                take(r.me, (String) a.get("taskAwardId"), num(t.get("diamond")), "任务奖励：" + t.get("name"));
                return m("assetDiamond", r.me.s("assetDiamond"), "awardDiamond", str(t.get("diamond")));
            }
        }
        throw fail("任务不存在或已过期");
    }

    private void take(User u, String key, long diamonds, String remark) {
        if (!u.taken.add(key)) {
            throw fail("奖励已领取");
        }
        b.addDia(u, diamonds, 1061, remark, "null");
    }

    // ---- calls

    /** One paid minute of a call on channel `channelName` (or `orderNum`): VoiceData with the caller's balance. */
    private Object call(Req r) {
        User t = b.user(r.s("targetUserId"));
        String channel = given(r.s("channelName")) ? r.s("channelName") : given(r.s("orderNum")) ? r.s("orderNum") : "ch" + b.id();
        if (t.black.contains(r.me.id())) {
            throw fail("对方已将你拉黑");
        }
        Map<String, Object> c = null;
        for (Map<String, Object> x : calls) {
            c = x.get("channelName").equals(channel) ? x : c;
        }
        if (c == null) {
            c = m("channelName", channel, "caller", r.me, "callee", t, "type", r.i("type", 1), "start", ms(), "minutes", 0L, "price", 0L);
            calls.add(0, c);
        }
        User man = r.me.sex() == 1 ? r.me : t.sex() == 1 ? t : null, woman = man == r.me ? t : r.me;
        long price = man == null ? 0 : r.i("type", 1) == 2 ? num(woman.info.get("videoPrice")) : num(woman.info.get("voicePrice"));
        if (price == 0 && man != null && woman.sex() == 2) {
            price = b.conf("voiceMatchMinPrice");
        }
        if (man != null) {
            b.spend(man, price, "与" + woman.s("nickname") + "通话", woman);
            b.earn(woman, man, price, "voice", "通话收益");
        }
        c.put("minutes", num(c.get("minutes")) + 1);
        c.put("price", price);
        b.bump(r.me, "callMinute", 1);
        b.bump(t, "callMinute", 1);
        return m("asset", r.me.s("assetDiamond"), "orderNum", channel);
    }

    private Map<String, Object> matchList(User me, boolean game) {
        String yesterday = Backend.day(ms() - DAY_MS);
        List<User> top = b.others(me, true, u -> b.incomeOf(u, "voice", yesterday, yesterday) > 0);
        top.sort(java.util.Comparator.comparingLong((User u) -> b.incomeOf(u, "voice", yesterday, yesterday)).reversed());
        return m("yesterdayVoiceRankList", b.boxes(top, me), "matchingGirlList", b.boxes(b.others(me, true, u -> game ? u.gameMatch : u.callMatch), me));
    }

    private Map<String, Object> photo(String id) {
        for (Map<String, Object> p : photos) {
            if (p.get("livePhotoId").equals(id)) {
                return p;
            }
        }
        throw fail("照片不存在");
    }
}
