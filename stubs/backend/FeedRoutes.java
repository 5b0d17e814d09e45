// Part of the stand-in backend (the app's own is not available): posts (dynamics) and summons, comments, likes,
// interactions, the voice square, chat orders and greeting templates.
package backend;

import backend.Backend.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.Backend.USER;
import static backend.Backend.fail;
import static backend.Backend.given;
import static backend.Backend.m;
import static backend.Backend.ms;
import static backend.Backend.num;
import static backend.Backend.page;

final class FeedRoutes {
    /** A post; a summon is a post with an expiry. */
    static final class Post {
        String id, userId, content, photo, topicId;
        int contentType, top;
        long time, expire, diamonds;
        int rewards;
        final Set<String> likes = new LinkedHashSet<>(), givers = new LinkedHashSet<>();
    }

    /** A comment on a post, or a reply (parent set) to one. */
    static final class Comment {
        String id, postId, parent, userId, content, photo, target;
        int contentType, rewards;
        long time, diamonds;
        final Set<String> givers = new LinkedHashSet<>();
    }

    private final Backend b;
    final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Map<String, Object>> interacts = new ArrayList<>(), squares = new ArrayList<>(), chatOrders = new ArrayList<>();
    private final Map<String, Set<String>> ignored = new LinkedHashMap<>();

    FeedRoutes(Backend b) {
        this.b = b;
        // ---- posts
        b.on("POST dynamics/v2", USER, r -> {
            if (b.account.banned(r.s("content"))) {
                throw fail("内容涉嫌违规，请修改后发布");
            }
            Post p = post(r.me, r.s("content"), given(r.s("photo")) ? r.s("photo") : "null", r.s("topicId"), r.i("contentType", 1));
            if (r.s("dynamicType") == null) {
                b.bump(r.me, "dynamic", 1);
                return m("dynamicId", p.id);
            }
            p.expire = p.time + b.conf("summonHours") * 3600000L;
            b.bump(r.me, "summon", 1);
            return summon(p);
        });
        b.on("GET dynamics", USER, r -> {
            if (r.s("targetUserId") == null && r.s("type") != null) {
                Post s = mySummon(r.me);
                return m("todayRemainOrderCount", Math.max(0, b.conf("dailyFreeChatOrderCount") - b.today(r.me, "summon")),
                        "dynamic", s == null ? null : view(s, r.me));
            }
            User u = b.user(r.s("targetUserId"));
            List<Post> list = visible(r.me, p -> p.userId.equals(u.id()));
            list.sort(Comparator.comparingInt((Post p) -> -p.top).thenComparing(Comparator.comparingLong((Post p) -> p.time).reversed()));
            return after(list, r.s("dynamicId"), r.me);
        });
        b.on("GET dynamics/detail", USER, r -> view(post(r.s("dynamicId")), r.me));
        b.on("GET dynamics/follow", USER, r -> after(visible(r.me, p -> r.me.talks.contains(p.userId)), r.s("dynamicId"), r.me));
        b.on("GET dynamics/index", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Post p : visible(r.me, p -> !given(r.s("topicId")) || r.s("topicId").equals(p.topicId))) {
                out.add(view(p, r.me));
            }
            return page(out, r.i("page", 1), b.size());
        });
        b.on("GET dynamics/selected", USER, r -> {
            List<Post> list = visible(r.me, p -> p.top == 0);
            if (!given(r.s("dynamicId")) || "0".equals(r.s("dynamicId"))) {
                long ts = num(r.s("selectedTimestamp"));
                list.removeIf(p -> ts > 0 && p.time >= ts);
                return m("type", 2, "dynamicList", after(list, null, r.me));
            }
            return m("type", 2, "dynamicList", after(list, r.s("dynamicId"), r.me));
        });
        b.on("GET dynamics/recommended", USER, r -> after(visible(r.me, p -> p.top == 0
                && (!given(r.s("sex")) || r.s("sex").equals(String.valueOf(b.user(p.userId).sex())))), r.s("dynamicId"), r.me));
        b.on("GET dynamics/top", USER, r -> after(visible(r.me, p -> p.top == 1), null, r.me));
        b.on("DELETE dynamics", USER, r -> {
            Post p = own(r.me, r.s("dynamicId"));
            posts.remove(p);
            comments.removeIf(c -> c.postId.equals(p.id));
            return null;
        });
        b.on("PUT dynamics", USER, r -> {
            Post p = own(r.me, r.s("dynamicId"));
            p.top = 1 - p.top;
            return null;
        });
        b.on("POST dynamics/ignore", USER, r -> {
            ignored.computeIfAbsent(r.me.id(), k -> new LinkedHashSet<>()).add(post(r.s("dynamicId")).id);
            return null;
        });
        b.on("POST likes", USER, r -> {
            Post p = post(r.s("targetId"));
            if (p.likes.remove(r.me.id())) {
                interacts.removeIf(i -> i.get("dynamicId").equals(p.id) && i.get("userId").equals(r.me.id()) && i.get("type").equals(1));
            } else {
                p.likes.add(r.me.id());
                interact(p, r.me, 1, m("remark", "赞了你的动态"));
            }
            return null;
        });
        b.on("POST rewards/v4", USER, r -> {
            Post p = post(r.s("targetId"));
            p.rewards++;
            p.givers.add(r.me.id());
            return null;
        });
        b.on("GET dynamicDetails", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : interacts) {
                if (i.get("targetId").equals(r.me.id())) {
                    Map<String, Object> row = new LinkedHashMap<>(i);
                    row.put("userBox", b.box(b.user((String) i.get("userId")), r.me));
                    out.add(row);
                }
            }
            return page(out, r.i("page", 1), b.size());
        });
        b.on("GET dynamics/summon/v2", USER, r -> {
            Post s = mySummon(r.me);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : s == null ? List.<Comment>of() : replies(s.id, null)) {
                Map<String, Object> box = b.box(b.user(c.userId), r.me);
                list.add(m("userId", c.userId, "avatar", box.get("avatar"), "nickname", box.get("nickname"), "charmValue", box.get("charmValue"),
                        "cityName", box.get("cityName"), "inputCityName", box.get("inputCityName"), "content", c.content,
                        "loginTimestamp", String.valueOf(box.get("loginTimestamp"))));
            }
            return m("summon", s == null ? null : summon(s), "commentList", list, "isFirst", b.today(r.me, "summon") == 0 ? 1 : 0,
                    "freeCount", Math.max(0, b.conf("dailyFreeChatOrderCount") - b.today(r.me, "summon")));
        });
        b.on("DELETE photos", USER, r -> {
            r.me.photos.removeIf(p -> p.get("photoId").equals(r.s("photoId")));
            return null;
        });

        // ---- comments
        b.on("GET comments/first", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : replies(post(r.s("dynamicId")).id, null)) {
                out.add(comment(c, r.me, true));
            }
            return page(out, r.i("page", 1), b.size());
        });
        b.on("GET comments/second", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : replies(null, r.s("commentId"))) {
                out.add(comment(c, r.me, false));
            }
            return page(out, r.i("page", 1), b.size());
        });
        b.on("POST comments/v2", USER, r -> {
            if (b.account.banned(r.s("content"))) {
                throw fail("内容涉嫌违规");
            }
            Comment parent = r.i("type", 1) == 2 ? comment(r.s("targetId")) : null;
            Post p = post(parent == null ? r.s("targetId") : parent.postId);
            Comment c = new Comment();
            c.id = b.id();
            c.postId = p.id;
            c.parent = parent == null ? null : parent.id;
            c.target = parent == null ? null : b.user(parent.userId).s("nickname");
            c.userId = r.me.id();
            c.content = given(r.s("content")) ? r.s("content") : "null";
            c.photo = given(r.s("photo")) ? r.s("photo") : "null";
            c.contentType = r.i("contentType", 1);
            c.time = ms();
            comments.add(c);
            b.bump(r.me, "comment", 1);
            interact(p, r.me, 4, m("commentContent", c.contentType == 2 ? "[语音]" : c.content, "contentType", String.valueOf(c.contentType)));
            return m("result", "1", "singleDiamond", "0", "assetDiamond", r.me.s("assetDiamond"), "finalGetDiamond", "0", "comment", comment(c, r.me, false));
        });
        b.on("DELETE comments", USER, r -> {
            Comment c = comment(r.s("commentId"));
            if (!c.userId.equals(r.me.id()) && !post(c.postId).userId.equals(r.me.id())) {
                throw fail("只能删除自己的评论");
            }
            comments.removeIf(x -> x == c || c.id.equals(x.parent));
            return null;
        });

        // ---- voice square
        b.on("GET square/tag/template", Backend.OPEN, r -> b.list("squareTags"));
        b.on("POST square/voice", USER, r -> {
            Map<String, Object> parent = given(r.s("squareId")) ? square(r.s("squareId")) : null;
            String tag = r.s("squareTagTemplateId");
            Map<String, Object> s = m("squareId", b.id(), "type", parent == null ? 1 : 2, "userId", r.me, "content", r.s("content"),
                    "squareTagTemplateId", tag, "squareTagName", given(tag) ? b.find("squareTags", "squareTagTemplateId", tag).get("name") : "null",
                    "parent", parent, "time", ms());
            squares.add(0, s);
            return square(s, r.me);
        });
        b.on("GET square/index", Backend.OPEN, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (r.s("squareId") != null) {
                Map<String, Object> first = square(r.s("squareId"));
                out.add(square(first, r.me));
                for (Map<String, Object> s : squares) {
                    if (s != first && s.get("parent") == null && out.size() < b.size()) {
                        out.add(square(s, r.me));
                    }
                }
                return out;
            }
            for (Map<String, Object> s : squares) {
                if (s.get("parent") == null) {
                    out.add(square(s, r.me));
                }
            }
            return page(out, r.i("page", 1), r.i("rows", b.size()));
        });
        b.on("GET square/owner/detail", USER, r -> square(square(r.s("ownerSquareId")), r.me));
        b.on("DELETE square", USER, r -> {
            Map<String, Object> s = square(r.s("squareId"));
            if (s.get("userId") != r.me) {
                throw fail("只能删除自己的声音");
            }
            squares.removeIf(x -> x == s || x.get("parent") == s);
            return null;
        });

        // ---- chat orders (a man's call for a chat; women reply)
        b.on("GET chatTypes", Backend.OPEN, r -> b.list("chatTypes"));
        b.on("POST chatOrders", USER, r -> {
            Map<String, Object> last = latest(r.me);
            if (last != null && running(last)) {
                throw fail("您已有进行中的订单");
            }
            if (b.today(r.me, "chatOrder") >= b.conf("dailyFreeChatOrderCount") && !given(r.s("cardId"))) {
                b.spend(r.me, b.conf("chatOrderPrice"), "发布聊天订单", null);
            }
            b.bump(r.me, "chatOrder", 1);
            Map<String, Object> o = m("chatOrderId", b.id(), "user", r.me, "chatTypeId", r.s("chatTypeId"), "chatTopicId", r.s("chatTopicId"),
                    "chatTopicName", r.s("chatTopicName"), "startTime", ms(), "endTime", ms() + b.conf("chatOrderMinutes") * 60000L,
                    "replied", new LinkedHashSet<String>());
            chatOrders.add(0, o);
            return order(o, r.me);
        });
        b.on("GET chatOrders/ongoing", USER, r -> {
            Map<String, Object> o = latest(r.me);
            return o == null ? null : order(o, r.me);
        });
        b.on("GET chatOrders", USER, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : open(r.me)) {
                out.add(order(o, r.me));
            }
            return out;
        });
        b.on("POST chatReplys", USER, r -> {
            Map<String, Object> o = chatOrder(r.s("chatOrderId"));
            if (b.today(r.me, "reply") >= b.conf("dailyReplyChatOrderCount")) {
                throw fail("今日回复次数已用完");
            }
            @SuppressWarnings("unchecked")
            Set<String> replied = (Set<String>) o.get("replied");
            replied.add(r.me.id());
            b.bump(r.me, "reply", 1);
            User man = (User) o.get("user");
            man.talks.add(r.me.id());
            r.me.talks.add(man.id());
            return null;
        });
        b.on("POST chatOrders/ignore", USER, r -> {
            ignored.computeIfAbsent(r.me.id(), k -> new LinkedHashSet<>()).add(chatOrder(r.s("chatOrderId")).get("chatOrderId").toString());
            List<Map<String, Object>> rest = open(r.me);
            return rest.isEmpty() ? null : order(rest.get(0), r.me);
        });

        // ---- greeting templates and the voice introduction
        b.on("GET accostTemplate/list", USER, r -> b.list("accostTemplates"));
        b.on("GET voice/introduce/template/list", Backend.OPEN, r -> b.list("voiceIntroduceTemplates"));
        b.on("GET accostCustom", USER, r -> r.me.accost);
        b.on("POST accostCustom", USER, r -> {
            if (!given(r.s("content"))) {
                throw fail("内容不能为空");
            }
            boolean bad = b.account.banned(r.s("content"));
            r.me.accost.add(m("accostCustomId", b.id(), "type", r.i("type", 1), "content", r.s("content"), "remark", "null",
                    "checkStatus", bad ? 3 : 2, "failReason", bad ? "内容涉嫌违规" : "null"));
            return r.me.accost;
        });
        b.on("PUT accostCustom", USER, r -> {
            accost(r.me, r.s("accostCustomId")).put("remark", given(r.s("remark")) ? r.s("remark") : "null");
            return r.me.accost;
        });
        b.on("DELETE accostCustom", USER, r -> {
            r.me.accost.remove(accost(r.me, r.s("accostCustomId")));
            return r.me.accost;
        });
        b.on("POST skillChecks", USER, r -> {
            r.me.skillCheck = m("status", 2, "failReason", "null", "skillCheckStatus", 2, "summonTypeListOnShelves", List.of(), "videoUrl", r.s("videoUrl"));
            r.me.info.put("voiceIntroduce", given(r.s("videoUrl")) ? r.s("videoUrl") : "null");
            r.me.info.put("isVoiceOpen", given(r.s("videoUrl")) ? 1 : 0);
            return null;
        });
        b.on("POST skillTemplates/v4", USER, r -> {
            b.user(r.s("targetUserId"));
            return null;
        });
    }

    void seed() {
        for (Map<String, Object> s : b.list("seedDynamics")) {
            post(b.user((String) s.get("userId")), (String) s.get("content"), (String) s.get("photo"), (String) s.get("topicId"),
                    (int) num(s.get("contentType")));
        }
    }

    // ---- posts

    private Post post(User u, String content, String photo, String topicId, int contentType) {
        Post p = new Post();
        p.id = b.id();
        p.userId = u.id();
        p.content = content == null ? "" : content;
        p.photo = photo;
        p.topicId = topicId;
        p.contentType = contentType;
        p.time = ms();
        posts.add(0, p);
        return p;
    }

    Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw fail("动态不存在或已删除");
    }

    private Post own(User me, String id) {
        Post p = post(id);
        if (!p.userId.equals(me.id())) {
            throw fail("只能操作自己的动态");
        }
        return p;
    }

    private Post mySummon(User me) {
        for (Post p : posts) {
            if (p.userId.equals(me.id()) && p.expire > ms()) {
                return p;
            }
        }
        return null;
    }

    /** Posts (newest first) `viewer` may see: not summons, not ignored, no blocked author. */
    private List<Post> visible(User viewer, Predicate<Post> also) {
        Set<String> hidden = ignored.getOrDefault(viewer.id(), Set.of());
        List<Post> out = new ArrayList<>();
        for (Post p : posts) {
            User a = b.user(p.userId);
            if (p.expire == 0 && !hidden.contains(p.id) && !viewer.black.contains(a.id()) && !a.black.contains(viewer.id()) && also.test(p)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The page after the post with id `cursor` ("0" or none = from the start; an unknown id = nothing more). */
    private List<Map<String, Object>> after(List<Post> list, String cursor, User viewer) {
        int from = 0;
        if (given(cursor) && !cursor.equals("0")) {
            from = list.size();
            for (int i = 0; i < list.size(); i++) {
                from = list.get(i).id.equals(cursor) ? i + 1 : from;
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : list.subList(from, Math.min(list.size(), from + b.size()))) {
            out.add(view(p, viewer));
        }
        return out;
    }

    /** The latest `n` posts of u for UserData.dynamicList. */
    List<Map<String, Object>> postsOf(User u, User viewer, int n) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : posts) {
            if (p.userId.equals(u.id()) && p.expire == 0 && out.size() < n) {
                out.add(view(p, viewer));
            }
        }
        return out;
    }

    /** DynamicData as `viewer` sees p. */
    Map<String, Object> view(Post p, User viewer) {
        List<Map<String, Object>> first = new ArrayList<>();
        int count = 0;
        for (Comment c : comments) {
            count += c.postId.equals(p.id) ? 1 : 0;
        }
        for (Comment c : replies(p.id, null)) {
            if (first.size() < 3) {
                first.add(comment(c, viewer, false));
            }
        }
        return m("dynamicId", p.id, "userId", p.userId, "content", p.content, "photo", p.photo, "contentType", p.contentType,
                "topicId", p.topicId, "gmtCreate", Backend.at(p.time),
                "selectedTimestamp", String.valueOf(p.time), "likeCount", p.likes.size(), "isLike", p.likes.contains(viewer.id()) ? 1 : 0,
                "commentCount", count, "commentList", first, "rewardCount", p.rewards, "receiveDiamond", String.valueOf(p.diamonds),
                "isSendGift", p.givers.contains(viewer.id()) ? 1 : 0, "isReward", p.givers.contains(viewer.id()) ? 1 : 0, "isTop", p.top,
                "userBox", b.box(b.user(p.userId), viewer));
    }

    private Map<String, Object> summon(Post p) {
        int count = 0;
        for (Comment c : comments) {
            count += c.postId.equals(p.id) ? 1 : 0;
        }
        return m("dynamicId", p.id, "content", p.content, "topicId", p.topicId, "expireTime", p.expire, "commentCount", count);
    }

    /** A gift sent to post (targetType 2) or comment (3) `id`; called by the gift routes. */
    void gift(int targetType, String id, User from, Map<String, Object> gift, long count, long diamonds) {
        if (targetType == 3) {
            Comment c = comment(id);
            c.diamonds += diamonds;
            c.rewards++;
            c.givers.add(from.id());
            return;
        }
        Post p = post(id);
        p.diamonds += diamonds;
        p.rewards++;
        p.givers.add(from.id());
        interact(p, from, 9, m("giftName", gift.get("name"), "giftLogo", gift.get("logo"), "giftCount", String.valueOf(count), "diamond", String.valueOf(diamonds)));
    }

    private void interact(Post p, User from, int type, Map<String, Object> remark) {
        if (from.id().equals(p.userId)) {
            return;
        }
        Map<String, Object> full = m("dynamicContent", p.content, "dynamicPhoto", p.photo, "remark", "null", "commentContent", "null",
                "contentType", String.valueOf(p.contentType), "giftName", "null", "giftLogo", "null", "giftCount", "0", "diamond", "0");
        full.putAll(remark);
        interacts.add(0, m("dynamicDetailId", b.id(), "dynamicId", p.id, "gmtCreate", Backend.now(), "selfId", p.userId,
                "targetId", p.userId, "userId", from.id(), "type", type, "remark", new com.google.gson.Gson().toJson(full)));
    }

    // ---- comments

    /** Top-level comments of a post (postId set) or replies to a comment (parent set), newest first. */
    private List<Comment> replies(String postId, String parent) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (parent == null ? c.postId.equals(postId) && c.parent == null : parent.equals(c.parent)) {
                out.add(0, c);
            }
        }
        return out;
    }

    Comment comment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw fail("评论不存在或已删除");
    }

    /** CommentData; a top-level one with its first two replies. */
    private Map<String, Object> comment(Comment c, User viewer, boolean withReplies) {
        List<Comment> replies = replies(null, c.id);
        List<Map<String, Object>> second = new ArrayList<>();
        if (withReplies) {
            for (Comment x : replies.subList(0, Math.min(2, replies.size()))) {
                second.add(comment(x, viewer, false));
            }
        }
        User a = b.user(c.userId);
        return m("commentId", c.id, "userId", c.userId, "commentType", 1, "content", c.content, "photo", c.photo,
                "contentType", c.contentType, "commentCount", replies.size(), "isHideIdentity", num(a.info.get("isHideIdentity")),
                "isSendGift", c.givers.contains(viewer.id()) ? 1 : 0, "receiveDiamond", String.valueOf(c.diamonds), "rewardCount", c.rewards,
                "secondCommentList", second, "secondCommentPage", 1, "noMore", replies.size() <= second.size(),
                "targetNickname", c.target == null ? "null" : c.target, "gmtCreate", Backend.at(c.time), "userBox", b.box(a, viewer));
    }

    // ---- square

    private Map<String, Object> square(String id) {
        for (Map<String, Object> s : squares) {
            if (s.get("squareId").equals(id)) {
                return s;
            }
        }
        throw fail("声音不存在或已删除");
    }

    /** SquareVoiceBean; a top-level one with its replies. */
    private Map<String, Object> square(Map<String, Object> s, User viewer) {
        User u = (User) s.get("userId");
        @SuppressWarnings("unchecked")
        Map<String, Object> parent = (Map<String, Object>) s.get("parent");
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> x : squares) {
            if (x.get("parent") == s) {
                replies.add(square(x, viewer));
            }
        }
        User target = parent == null ? null : (User) parent.get("userId");
        String time = String.valueOf(s.get("time"));
        return m("squareId", s.get("squareId"), "ownerSquareId", parent == null ? s.get("squareId") : parent.get("squareId"),
                "targetSquareId", parent == null ? null : parent.get("squareId"), "targetUserId", target == null ? null : target.id(),
                "type", s.get("type"), "squareTagTemplateId", s.get("squareTagTemplateId"), "squareTagName", s.get("squareTagName"),
                "userId", u.id(), "sex", u.sex(), "gmtCreate", Backend.at((Long) s.get("time")), "gmtModified", time, "isDeleted", 0,
                "userBox", b.box(u, viewer), "targetUserBox", target == null ? null : b.box(target, viewer),
                "interactiveContentList", replies, "content", s.get("content"), "timestamp", time);
    }

    // ---- chat orders

    /** me's latest chat order, running or finished. */
    private Map<String, Object> latest(User me) {
        for (Map<String, Object> o : chatOrders) {
            if (o.get("user") == me) {
                return o;
            }
        }
        return null;
    }

    /** An order runs until its end time or its fifth reply. */
    private static boolean running(Map<String, Object> o) {
        return (Long) o.get("endTime") > ms() && ((Set<?>) o.get("replied")).size() <= 4;
    }

    /** Orders still open that `me` (a woman) has neither answered nor ignored. */
    private List<Map<String, Object>> open(User me) {
        Set<String> hidden = ignored.getOrDefault(me.id(), Set.of());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : chatOrders) {
            User u = (User) o.get("user");
            if (u != me && u.sex() != me.sex() && running(o) && !hidden.contains(o.get("chatOrderId"))
                    && !((Set<?>) o.get("replied")).contains(me.id()) && !me.black.contains(u.id()) && !u.black.contains(me.id())) {
                out.add(o);
            }
        }
        return out;
    }

    private Map<String, Object> chatOrder(String id) {
        for (Map<String, Object> o : chatOrders) {
            if (o.get("chatOrderId").equals(id)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** ChatOrderBean. */
    private Map<String, Object> order(Map<String, Object> o, User viewer) {
        User u = (User) o.get("user");
        return m("chatOrderId", o.get("chatOrderId"), "userId", u.id(), "chatTypeId", o.get("chatTypeId"), "chatTopicId", o.get("chatTopicId"),
                "chatTopicName", o.get("chatTopicName"), "startTime", o.get("startTime"), "endTime", o.get("endTime"),
                "replyCount", ((Set<?>) o.get("replied")).size(), "userBox", b.box(u, viewer));
    }

    private Map<String, Object> accost(User me, String id) {
        for (Map<String, Object> a : me.accost) {
            if (a.get("accostCustomId").equals(id)) {
                return a;
            }
        }
        throw fail("模板不存在");
    }
}
