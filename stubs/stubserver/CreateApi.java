/*
 * Stand-in backend (see BackendServer): the endpoints of creating and publishing, music, messages, live rooms, calls and coins.
 *
 * Tables (seed.json):
 *  - music_types: id, musictype, musicPicUrl (a files/ path); the KTV type is id 28 (RecordMusicLabelBean.isKSing).
 *    A type has sub-types (issub 1) when music_subtypes names it.
 *  - music_subtypes: id, mtid (its type), MusicType.
 *  - musics: mid, mtId, subId, musicName, authorName, ms (seconds), musicUrl, musicPic (files/ paths), usenum (times
 *    used in published videos, raised by Update_MusicDuraMax; the recommended list is ordered by it).
 *  - music_collections: id, userId, mid, cdate.
 *  - gifts: GiftBean's keys (giftpicurl / giftfileurl as files/ paths, sent as plain URLs) and sort.
 *  - live_rooms: userid, title, cover, watch, emoji: the room of an anchor; it is listed while the anchor's user row
 *    has islive 1 (roomid, serverid, rtmpurl come from the user row).
 *  - anchor_cards: userid, coverpicurl, starurl, emoji, hotradiohost, sort, connectcount, userclientcount: what the
 *    one-to-one list shows of an anchor beside the user row (isradiohost 1, ChatPrice, OnLineStatus 0 online /
 *    1 offline / 2 in a call) and the skill tags (radio_skill_tags).
 *  - coin_logs: id, userid (who paid), buserid (who got it), coins, stype (call, im, gift), cdate; the weekly boards.
 *  - im_pays: id, userid (who paid to chat), buserid, coins, received (1 once buserid collected them), cdate.
 *  - games: Name, Pic_Url, Link_Url (files/ paths or URLs).
 *  - fast_commands: id, content, show, usenum.
 *  - eval_stars: star, describe; eval_tags: id, star, content; evaluations: what AddUserToTags stored.
 *  - products: ProductBean's keys, stype (1 Google Play) and coins; orders: id, ordercode, userid, productid, coins,
 *    channel_id, enter_id, phonemodel, state (0 unpaid, 1 paid), bankordercode, thirdorderid, cdate.
 *  - sys_messages: id, touid (0 for everyone), stype, title, des, linkUrl, vid, cid, userid, videoPicUrl, headimg,
 *    createTime.
 *  - app_config: one row: isshowShare, pasterserial, IsCheck, IntervalNum (games between anchors), im_price,
 *    default_language.
 *  - versions: stype, languetype, latest_version, min_version (older ones must update), upgrade_desc, link_url.
 *  - phone_types: phonemodel (models that record at the low resolution).
 *  - app_stats: what statisticsOpenAndCloseAppNew sent.
 *
 * Coins are the feed's coins table (FeedApi.coins). An order is paid only by GoogleUpdateProduct with the purchase token the billing
 * stand-in (stubbilling.BillingStandIn) gives for that order.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class CreateApi {

    static final String FAILED = AccountApi.FAILED;

    static void register(BackendServer s) {
        final State st = s.state;

        // ---- music ----

        on(s, "Work/GetMusicType", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : st.table("music_types")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", t.get("id"));
                row.put("musictype", t.get("musictype"));
                row.put("musicPicUrl", b64(r, t.get("musicPicUrl")));
                row.put("issub", st.first("music_subtypes", "mtid", t.get("id")) != null ? 1 : 0);
                rows.add(row);
            }
            return rows.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no music types") : BackendServer.ok(rows);
        });

        on(s, "Work/GetMusicSubType", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : st.where("music_subtypes", t -> State.same(t.get("mtid"), r.get("mtid")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", t.get("id"));
                row.put("MusicType", t.get("MusicType"));
                row.put("musictype", t.get("MusicType"));
                row.put("issub", 0);
                rows.add(row);
            }
            return rows.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no sub-types") : BackendServer.ok(rows);
        });

        on(s, "Work/GetPushMusic", r -> {
            List<Map<String, Object>> musics = new ArrayList<>(st.table("musics"));
            musics.sort(Comparator.comparingLong((Map<String, Object> m) -> -State.num(m.get("usenum")))
                    .thenComparingLong(m -> State.num(m.get("mid"))));
            return BackendServer.page(r, musicRows(st, r, musics, r.get("uidx")));
        });

        on(s, "Work/GetMusicByType", r -> BackendServer.page(r, musicRows(st, r,
                st.where("musics", m -> State.same(m.get("mtId"), r.get("mtId"))), r.get("uidx"))));

        on(s, "Work/GetMusicBySubType", r -> BackendServer.page(r, musicRows(st, r,
                st.where("musics", m -> State.same(m.get("subId"), r.get("subId"))), r.get("uidx"))));

        on(s, "Work/GetSearchMusicByKey", r -> {
            String key = r.get("skey", "").trim().toLowerCase(Locale.ROOT);
            if (key.isEmpty()) {
                return BackendServer.fail(BackendServer.NO_MORE, "no key");
            }
            return BackendServer.page(r, musicRows(st, r, st.where("musics", m ->
                    String.valueOf(m.get("musicName")).toLowerCase(Locale.ROOT).contains(key)
                            || String.valueOf(m.get("authorName")).toLowerCase(Locale.ROOT).contains(key)), r.get("uidx")));
        });

        on(s, "Work/GetCollectionMusic", r -> {
            List<Map<String, Object>> collected = st.where("music_collections", c -> State.same(c.get("userId"), r.get("userId")));
            Collections.reverse(collected);
            List<Map<String, Object>> musics = new ArrayList<>();
            for (Map<String, Object> c : collected) {
                Map<String, Object> m = st.first("musics", "mid", c.get("mid"));
                if (m != null) {
                    musics.add(m);
                }
            }
            return BackendServer.page(r, musicRows(st, r, musics, r.get("userId")));
        });

        on(s, "Work/CollectionMusic", r -> {
            if (!AccountApi.signedIn(st, r, r.get("userId"))) {
                return AccountApi.expired();
            }
            if (st.first("musics", "mid", r.get("mid")) == null) {
                return BackendServer.fail(FAILED, "no such music");
            }
            if (collection(st, r.get("userId"), r.get("mid")) == null) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("userId", State.num(r.get("userId")));
                c.put("mid", State.num(r.get("mid")));
                c.put("cdate", now());
                st.insert("music_collections", "id", c);
            }
            return BackendServer.ok("");
        });

        on(s, "Work/CancleCollectionMusic", r -> {
            if (!AccountApi.signedIn(st, r, r.get("userId"))) {
                return AccountApi.expired();
            }
            Map<String, Object> c = collection(st, r.get("userId"), r.get("mid"));
            if (c == null) {
                return BackendServer.fail(FAILED, "not collected");
            }
            st.table("music_collections").remove(c);
            return BackendServer.ok("");
        });

        on(s, "Statistics/Update_MusicDuraMax", r -> {
            for (String mid : r.get("musicid", "").split(",")) {
                Map<String, Object> m = st.first("musics", "mid", mid.trim());
                if (m != null) {
                    m.put("usenum", State.num(m.get("usenum")) + 1);
                }
            }
            return BackendServer.ok("");
        });

        // ---- publishing ----

        on(s, "Work/UploadVideoInfo", r -> {
            Map<String, Object> author = user(st, r.get("uidx"));
            if (author == null || !AccountApi.signedIn(st, r, author.get("userid"))) {
                return AccountApi.expired();
            }
            byte[] video = r.files.get("videofile");
            if (video == null || video.length == 0) {
                return BackendServer.fail(FAILED, "no video file");
            }
            Map<String, Object> challenge = r.getInt("cid", 0) > 0 ? st.first("challenges", "cid", r.get("cid")) : null;
            int privacy = r.getInt("privacy", 1);
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("uidx", author.get("userid"));
            v.put("cid", challenge == null ? 0 : State.num(challenge.get("cid")));
            v.put("aid", 0);
            v.put("privacy", privacy);
            v.put("paymoney", privacy == 2 ? r.getInt("paymoney", 0) : 0);
            v.put("videoUrl", "");
            v.put("waterMarkVideourl", "");
            v.put("videoPicUrl", "");
            v.put("imgScale", r.get("imgScale", "0.5625"));
            v.put("descriptions", r.get("descriptions", ""));
            v.put("atUidxNickName", r.get("atUidxNickName", ""));
            v.put("informUidx", mentioned(r.get("informUidx", ""), r.get("atUidxNickName", "")));
            v.put("usercity", r.get("usercity", ""));
            for (String key : new String[]{"goodNum", "cNum", "sNum", "playNum", "stampnums", "isDelete", "ishot"}) {
                v.put(key, 0);
            }
            v.put("isdownload", State.num(author.get("isDownload")));
            v.put("ms", r.get("ms", ""));
            v.put("videoSize", r.get("videoSize", ""));
            v.put("identify", r.getInt("identify", 1));
            v.put("longitude", r.get("longitude", ""));
            v.put("dimensionality", r.get("dimensionality", ""));
            v.put("cdate", now());
            st.insert("videos", "vid", v);
            Object vid = v.get("vid");
            v.put("videoUrl", st.putFile("video_" + vid + ".mp4", video));
            byte[] cover = r.files.get("imgfile");
            v.put("videoPicUrl", cover == null ? "" : st.putFile("video_pic_" + vid + ".jpg", cover));
            v.put("aid", sound(st, r, v, author));
            if (challenge != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("touid", author.get("userid"));
                m.put("stype", 3);
                m.put("title", challenge.get("challengeName"));
                m.put("des", challenge.get("challengeName"));
                m.put("linkUrl", "");
                m.put("vid", vid);
                m.put("cid", challenge.get("cid"));
                m.put("userid", author.get("userid"));
                m.put("videoPicUrl", v.get("videoPicUrl"));
                m.put("headimg", author.get("headimg"));
                m.put("createTime", now());
                st.insert("sys_messages", "id", m);
            }
            FeedApi.recount(st, author.get("userid"));
            // UploadService reads the new vid from the top of the decoded JSON
            Map<String, Object> reply = BackendServer.ok("");
            reply.put("vid", vid);
            return reply;
        });

        on(s, "User/GetAtFriendsList", r -> BackendServer.page(r, followedUsers(st, r, "")));

        on(s, "User/SearchFollowUser", r -> {
            String key = r.get("skey", "").trim().toLowerCase(Locale.ROOT);
            return key.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no key") : BackendServer.page(r, followedUsers(st, r, key));
        });

        on(s, "Work/GetChallengeInfoList", r -> BackendServer.page(r, challengeRows(st, r, st.table("challenges"))));

        on(s, "Work/SearchChallenge", r -> {
            String key = r.get("skey", "").trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = st.where("challenges", c -> !key.isEmpty()
                    && str(c.get("challengeName")).toLowerCase(Locale.ROOT).contains(key));
            Map<String, Object> reply = BackendServer.page(r, challengeRows(st, r, found));
            boolean exists = false;
            for (Map<String, Object> c : found) {
                exists |= str(c.get("challengeName")).trim().equalsIgnoreCase(key);
            }
            reply.put("isExists", exists ? 1 : 0);
            return reply;
        });

        on(s, "Work/AddChallenge", r -> {
            if (!AccountApi.signedIn(st, r, r.get("uidx"))) {
                return AccountApi.expired();
            }
            String name = r.get("challengeName", "").trim();
            if (name.isEmpty() || !st.where("challenges", c -> str(c.get("challengeName")).trim().equalsIgnoreCase(name)).isEmpty()) {
                return BackendServer.fail(FAILED, "no name or the challenge exists");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("challengeName", name);
            c.put("challengeDes", r.get("challengeDes", ""));
            c.put("uidx", State.num(r.get("uidx")));
            c.put("sponsor", 0);
            c.put("cdate", now());
            st.insert("challenges", "cid", c);
            c.put("id", c.get("cid"));
            return BackendServer.ok(String.valueOf(c.get("cid")));
        });

        // ---- messages ----

        on(s, "Work/GetUnReadMsgCount", r -> BackendServer.ok(Collections.singletonList(messageStatus(st, r.getInt("uidx", 0)))));

        on(s, "Work/GetMessageStatus", r -> BackendServer.ok(Collections.singletonList(messageStatus(st, r.getInt("uidx", 0)))));

        on(s, "Work/GetSySMessage", r -> {
            long user = r.getInt("uidx", 0);
            String seen = lastRead(st, user, 4);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : sysMessages(st, user)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"vid", "stype", "cid", "userid"}) {
                    row.put(key, State.num(m.get(key)));
                }
                row.put("title", str(m.get("title")));
                row.put("des", str(m.get("des")));
                row.put("createTime", str(m.get("createTime")));
                row.put("headimg", b64(r, m.get("headimg")));
                row.put("linkUrl", r.url(str(m.get("linkUrl"))));
                Map<String, Object> v = st.first("videos", "vid", m.get("vid"));
                row.put("videoPicUrl", r.url(v != null ? str(v.get("videoPicUrl")) : str(m.get("videoPicUrl"))));
                row.put("isread", str(m.get("createTime")).compareTo(seen) <= 0 ? 1 : 0);
                rows.add(row);
            }
            return BackendServer.page(r, rows);
        });

        on(s, "Work/GetPraiseListByUidx", r -> {
            long user = r.getInt("uidx", 0);
            List<Map<String, Object>> likes = st.where("likes", l -> user != 0 && State.num(l.get("userid")) != user
                    && owner(st, l.get("vid")) == user);
            likes.sort(Comparator.comparing((Map<String, Object> l) -> str(l.get("cdate"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : likes) {
                Map<String, Object> u = user(st, l.get("userid"));
                Map<String, Object> v = st.first("videos", "vid", l.get("vid"));
                if (u == null) {
                    continue;
                }
                Map<String, Object> row = FeedApi.followRow(st, r, u, user, null);
                row.put("stype", 0);
                row.put("vid", v.get("vid"));
                row.put("videopicurl", b64(r, v.get("videoPicUrl")));
                row.put("videoPicUrl", b64(r, v.get("videoPicUrl")));
                row.put("privacy", State.num(v.get("privacy")));
                row.put("isDelete", State.num(v.get("isDelete")));
                row.put("cdate", str(l.get("cdate")));
                row.put("createtTime", str(l.get("cdate")));
                row.put("isread", State.num(l.get("isread")));
                rows.add(row);
            }
            return BackendServer.page(r, rows);
        });

        on(s, "Work/GetAtUserList", r -> {
            long user = r.getInt("uidx", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> at : mentionsOf(st, user)) {
                Map<String, Object> u = user(st, at.get("uidx"));
                Map<String, Object> v = st.first("videos", "vid", at.get("vid"));
                if (u == null || v == null) {
                    continue;
                }
                boolean inComment = at.containsKey("comment");
                Map<String, Object> row = FeedApi.followRow(st, r, u, user, null);
                row.put("stype", inComment ? 1 : 0);
                row.put("vid", v.get("vid"));
                row.put("cid", inComment ? State.num(at.get("cid")) : 0);
                row.put("videoPicUrl", b64(r, v.get("videoPicUrl")));
                row.put("videopicurl", b64(r, v.get("videoPicUrl")));
                row.put("privacy", State.num(v.get("privacy")));
                row.put("isDelete", State.num(v.get("isDelete")));
                row.put("createtTime", str(at.get("cdate")));
                row.put("cdate", str(at.get("cdate")));
                row.put("isread", mentionRead(st, at, user) ? 1 : 0);
                rows.add(row);
            }
            return BackendServer.page(r, rows);
        });

        on(s, "Work/SelectCommentAndAtUserListByUserId", r -> {
            long user = r.getInt("userId", 0);
            String before = r.get("cdate", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> sources = new ArrayList<>(st.where("comments", c -> State.num(c.get("buidx")) == user
                    && State.num(c.get("uidx")) != user && State.num(c.get("isDelete")) == 0));
            for (Map<String, Object> at : mentionsOf(st, user)) {
                if (!sources.contains(at)) {
                    sources.add(at);
                }
            }
            for (Map<String, Object> x : sources) {
                Map<String, Object> v = st.first("videos", "vid", x.get("vid"));
                Map<String, Object> u = user(st, x.get("uidx"));
                if (v == null || u == null) {
                    continue;
                }
                boolean comment = x.containsKey("comment");
                boolean toMe = comment && State.num(x.get("buidx")) == user;
                Map<String, Object> row = comment ? FeedApi.commentRow(st, r, x) : new LinkedHashMap<>();
                if (!comment) {
                    row.put("vid", v.get("vid"));
                    row.put("uidx", v.get("uidx"));
                    row.put("cid", 0);
                    row.put("identify", 0);
                    row.put("nickname", str(u.get("nickname")));
                    row.put("headphoto", b64(r, u.get("headimg")));
                    row.put("cdate", str(v.get("cdate")));
                }
                if (!toMe) {
                    // an @: no text, identify tells a video (0) from a comment (1)
                    row.put("comment", "");
                    row.put("identify", comment ? 1 : 0);
                }
                row.put("videoPicUrl", r.url(str(v.get("videoPicUrl"))));
                row.put("privacy", State.num(v.get("privacy")));
                row.put("isDelete", State.num(v.get("isDelete")));
                row.put("isread", toMe ? State.num(x.get("isread")) : mentionRead(st, x, user) ? 1 : 0);
                row.put("rdt", str(x.get("cdate")) + (comment ? ".c" : ".v") + String.format("%08d", State.num(comment ? x.get("cid") : x.get("vid"))));
                if (before.isEmpty() || str(row.get("rdt")).compareTo(before) < 0) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> str(row.get("rdt"))).reversed());
            int num = Math.max(0, r.getInt("num", 20));
            return rows.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no more messages")
                    : BackendServer.ok(new ArrayList<>(rows.subList(0, Math.min(rows.size(), num))));
        });

        // ---- live rooms and one-to-one calls ----

        on(s, "Livel/GetLiveList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> room : st.table("live_rooms")) {
                Map<String, Object> user = user(st, room.get("userid"));
                if (user != null && State.num(user.get("islive")) == 1) {
                    rows.add(liveRoom(r, room, user));
                }
            }
            rows.sort(Comparator.comparingLong(row -> -State.num(row.get("watch"))));
            return BackendServer.page(r, rows);
        });

        on(s, "Livel/GetChatServerIPInfo", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> ip : st.table("server_ips")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ipAddress", ip.get("ipAddress"));
                row.put("port", ip.get("port"));
                rows.add(row);
            }
            return rows.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no chat server") : BackendServer.ok(rows);
        });

        on(s, "Livel/GetLiveUserInfo", r -> {
            Map<String, Object> user = user(st, r.get("userid"));
            if (user == null || State.num(user.get("roomid")) == 0) {
                return BackendServer.fail(BackendServer.NO_MORE, "no live room");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", user.get("userid"));
            row.put("nickname", user.get("nickname"));
            row.put("headimg", r.url(str(user.get("headimg"))));
            row.put("roomid", user.get("roomid"));
            row.put("serverid", user.get("serverid"));
            row.put("rtmpurl", rtmpUrl(r, user));
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "Radiohost/GetGiftList", r -> {
            List<Map<String, Object>> gifts = new ArrayList<>(st.table("gifts"));
            gifts.sort(Comparator.comparingLong(g -> State.num(g.get("sort"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : gifts) {
                Map<String, Object> row = new LinkedHashMap<>(g);
                row.remove("sort");
                row.put("giftpicurl", r.url(str(g.get("giftpicurl"))));
                row.put("giftfileurl", r.url(str(g.get("giftfileurl"))));
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });

        on(s, "RadioHost/GetRadioHostList", r -> {
            List<Map<String, Object>> anchors = st.where("users", u -> State.num(u.get("isradiohost")) == 1);
            anchors.sort(Comparator.comparingLong((Map<String, Object> u) -> State.num(u.get("OnLineStatus")) == 0 ? 0 : 1)
                    .thenComparingLong(u -> card(st, u).containsKey("sort") ? State.num(card(st, u).get("sort")) : Long.MAX_VALUE));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : anchors) {
                rows.add(otoRow(st, r, u));
            }
            Map<String, Object> reply = BackendServer.page(r, rows);
            reply.put("CharmWeekRankingList", weekRanking(st, r, "buserid", "charm"));
            reply.put("MetalWeekRankingList", weekRanking(st, r, "userid", "gold"));
            return reply;
        });

        on(s, "RadioHost/GetGamesList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : st.table("games")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Name", g.get("Name"));
                row.put("Pic_Url", r.url(str(g.get("Pic_Url"))));
                row.put("Link_Url", r.url(str(g.get("Link_Url"))));
                rows.add(row);
            }
            Map<String, Object> reply = BackendServer.ok(rows);
            reply.put("IntervalNum", config(st).get("IntervalNum"));
            return reply;
        });

        on(s, "RadioHost/CheckVideoChat", r -> {
            Map<String, Object> caller = user(st, r.get("userid"));
            Map<String, Object> anchor = user(st, r.get("buserid"));
            if (caller == null || anchor == null || State.same(caller.get("userid"), anchor.get("userid"))
                    || State.num(anchor.get("isradiohost")) != 1) {
                return videoChat("10001", "10001", 0, 0);
            }
            int price = (int) State.num(anchor.get("ChatPrice"));
            int paid = imPay(st, caller.get("userid"), anchor.get("userid")) != null ? 1 : 0;
            long status = State.num(anchor.get("OnLineStatus"));
            int entrance = r.getInt("entrance", 0);
            String state;
            if (callable(anchor)) {
                if (balance(st, caller.get("userid")) >= price) {
                    state = "5";
                } else {
                    // an anchor calling another anchor can't be sent to buy coins
                    state = State.num(caller.get("isradiohost")) == 1 ? "3" : "-1";
                }
            } else if (status == 0 || status == 2) {
                // in a call or on air: a video chat can be booked
                state = "1";
            } else {
                // offline: booked from a profile, the list or the chat; from the feed only told
                state = entrance == 1 || entrance == 5 ? "4" : "2";
            }
            return videoChat(BackendServer.OK, state, price, paid);
        });

        on(s, "RadioHost/CheckIsRadioHost", r -> {
            Map<String, Object> other = user(st, r.get("buserid"));
            Map<String, Object> reply = new LinkedHashMap<>();
            if (other == null) {
                reply.put("errorcode", FAILED);
                reply.put("message", "no such user");
                reply.put("OnLineState", "NoShow");
                return reply;
            }
            boolean anchor = State.num(other.get("isradiohost")) == 1 && !State.same(other.get("userid"), r.get("userid"));
            String state = "NoShow";
            if (anchor) {
                long status = State.num(other.get("OnLineStatus"));
                state = State.num(other.get("islive")) == 1 ? "Living" : status == 0 ? "OnLine" : status == 2 ? "Busy" : "OffLine";
            }
            reply.put("errorcode", BackendServer.OK);
            reply.put("message", anchor ? "1" : "0");
            reply.put("OnLineState", state);
            return reply;
        });

        // The room server's own requests (stubs/com/norsanex/stubnative/RoomSockStub, and the IM stand-in's user
        // info): plain JSON, not the app's AES envelope. A user as the room server knows him, by userid or IM account.
        on(s, "Room/User", r -> {
            Map<String, Object> u = r.get("accid") != null ? st.first("users", "accid", r.get("accid")) : user(st, r.get("userid"));
            if (u == null) {
                throw new java.io.FileNotFoundException(r.path);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"nickname", "userlevel", "isHasLiveAuth", "isradiohost"}) {
                row.put(key, u.get(key));
            }
            row.put("headimg", r.url(str(u.get("headimg"))));
            row.put("callable", callable(u));
            return BackendServer.Raw.json(row);
        });

        // A payment through the room server from userid to buserid: a gift (gift, count) at the gift's price, else a
        // minute of a call at buserid's price; refused when the balance is short
        on(s, "Room/Pay", r -> {
            Map<String, Object> gift = r.get("gift") == null ? null : st.first("gifts", "id", r.get("gift"));
            Map<String, Object> other = user(st, r.get("buserid"));
            if (other == null || (gift == null && r.get("gift") != null)) {
                throw new java.io.FileNotFoundException(r.path);
            }
            long price = gift != null ? State.num(gift.get("price")) * r.getInt("count", 1) : State.num(other.get("ChatPrice"));
            boolean paid = balance(st, r.get("userid")) >= price;
            if (paid) {
                addCoins(st, r.get("userid"), -price);
                coinLog(st, r.get("userid"), other.get("userid"), price, gift != null ? "gift" : "call");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("paid", paid);
            reply.put("residuemoney", balance(st, r.get("userid")));
            reply.put("price", price);
            return BackendServer.Raw.json(reply);
        });

        on(s, "RadioHost/GetFastCommand", r -> {
            List<Map<String, Object>> commands = new ArrayList<>(st.table("fast_commands"));
            commands.sort(Comparator.comparingLong((Map<String, Object> c) -> -State.num(c.get("usenum")))
                    .thenComparingLong(c -> State.num(c.get("id"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : commands) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", c.get("id"));
                row.put("content", c.get("content"));
                row.put("show", Boolean.TRUE.equals(c.get("show")));
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });

        on(s, "RadioHost/AddCommandUseNum", r -> {
            Map<String, Object> c = st.first("fast_commands", "id", r.get("commandid"));
            if (c == null) {
                return BackendServer.fail(FAILED, "no such command");
            }
            c.put("usenum", State.num(c.get("usenum")) + 1);
            return BackendServer.ok("");
        });

        on(s, "Work/GetUserToTags", r -> {
            Map<String, Object> reply = BackendServer.ok(evalStars(st));
            reply.put("isfollow", follows(st, r.get("userid"), r.get("buserid")) ? 1 : 0);
            return reply;
        });

        on(s, "Work/AddUserToTags", r -> {
            if (!AccountApi.signedIn(st, r, r.get("userid"))) {
                return AccountApi.expired();
            }
            int star = r.getInt("starid", 0);
            if (user(st, r.get("buserid")) == null || star < 1 || star > 5) {
                return BackendServer.fail(FAILED, "bad evaluation");
            }
            List<String> tags = new ArrayList<>();
            for (String id : r.get("tagsid", "").split(",")) {
                Map<String, Object> tag = st.first("eval_tags", "id", id.trim());
                if (tag != null && State.num(tag.get("star")) == star) {
                    tags.add(str(tag.get("content")));
                    appraise(st, r.get("buserid"), str(tag.get("content")));
                }
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("channelid", r.get("channelid", ""));
            e.put("userid", State.num(r.get("userid")));
            e.put("buserid", State.num(r.get("buserid")));
            e.put("star", star);
            e.put("tags", String.join(",", tags));
            e.put("remark", r.get("remark", ""));
            e.put("cdate", now());
            st.insert("evaluations", "id", e);
            return BackendServer.ok("");
        });

        on(s, "Integral/IsUserToIMForPay", r -> {
            if (user(st, r.get("userid")) == null || user(st, r.get("buserid")) == null) {
                return BackendServer.fail(FAILED, "no such user");
            }
            if (imPay(st, r.get("userid"), r.get("buserid")) != null) {
                return BackendServer.ok("1");
            }
            Map<String, Object> theirs = imPay(st, r.get("buserid"), r.get("userid"));
            if (theirs != null) {
                return BackendServer.ok(State.num(theirs.get("received")) == 1 ? "3" : "2");
            }
            return BackendServer.ok("0");
        });

        on(s, "Integral/AddUserToIMForPayList", r -> {
            Map<String, Object> payer = user(st, r.get("userid"));
            Map<String, Object> other = user(st, r.get("buserid"));
            if (payer == null || !AccountApi.signedIn(st, r, payer.get("userid"))) {
                return AccountApi.expired();
            }
            if (other == null || State.same(payer.get("userid"), other.get("userid"))) {
                return BackendServer.ok("-1");
            }
            if (imPay(st, payer.get("userid"), other.get("userid")) != null) {
                return BackendServer.ok("1");
            }
            long price = State.num(config(st).get("im_price"));
            if (balance(st, payer.get("userid")) < price) {
                return BackendServer.ok("0");
            }
            addCoins(st, payer.get("userid"), -price);
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("userid", payer.get("userid"));
            pay.put("buserid", other.get("userid"));
            pay.put("coins", price);
            pay.put("received", 0);
            pay.put("cdate", now());
            st.insert("im_pays", "id", pay);
            coinLog(st, payer.get("userid"), other.get("userid"), price, "im");
            return BackendServer.ok("1");
        });

        on(s, "Integral/AddUserToIMForRecList", r -> {
            Map<String, Object> receiver = user(st, r.get("userid"));
            if (receiver == null || !AccountApi.signedIn(st, r, receiver.get("userid"))) {
                return AccountApi.expired();
            }
            Map<String, Object> pay = imPay(st, r.get("buserid"), receiver.get("userid"));
            if (pay == null || State.num(pay.get("received")) == 1) {
                return BackendServer.fail(FAILED, "nothing to collect");
            }
            pay.put("received", 1);
            addCoins(st, receiver.get("userid"), State.num(pay.get("coins")));
            return BackendServer.ok(String.valueOf(pay.get("coins")));
        });

        on(s, "User/GetUserlanguage", r -> {
            Map<String, Object> user = user(st, r.get("userid"));
            if (user == null) {
                return BackendServer.fail(FAILED, "no such user");
            }
            String language = str(user.get("language"));
            return BackendServer.ok(language.isEmpty() ? str(config(st).get("default_language")) : language);
        });

        // ---- coins ----

        on(s, "Integral/GetProductList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : st.where("products", p -> State.same(p.get("stype"), r.get("stype")))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"productid", "productname", "regularprice", "currentprice", "producttype"}) {
                    row.put(key, p.get(key));
                }
                rows.add(row);
            }
            return rows.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no products") : BackendServer.ok(rows);
        });

        on(s, "Integral/AddProduct", r -> {
            Map<String, Object> buyer = user(st, r.get("userid"));
            if (buyer == null || !AccountApi.signedIn(st, r, buyer.get("userid"))) {
                return AccountApi.expired();
            }
            Map<String, Object> product = st.first("products", "productid", r.get("productid"));
            if (product == null) {
                return BackendServer.fail(FAILED, "no such product");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("userid", buyer.get("userid"));
            order.put("productid", product.get("productid"));
            order.put("coins", product.get("coins"));
            order.put("channel_id", r.get("channel_id", ""));
            order.put("enter_id", r.get("enter_id", ""));
            order.put("phonemodel", r.get("phonemodel", ""));
            order.put("state", 0);
            order.put("cdate", now());
            st.insert("orders", "id", order);
            order.put("ordercode", "MK" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + order.get("id"));
            return BackendServer.ok(str(order.get("ordercode")));
        });

        on(s, "Integral/GoogleUpdateProduct", r -> {
            Map<String, Object> order = st.first("orders", "ordercode", r.get("ordercode"));
            if (order == null || !State.same(order.get("productid"), r.get("productid"))) {
                return BackendServer.fail(FAILED, "no such order");
            }
            // the purchase token the billing stand-in hands out for this order (its developer payload)
            String token = "test-token-" + order.get("ordercode");
            if (!token.equals(r.get("bankordercode"))) {
                return BackendServer.fail(FAILED, "purchase not verified");
            }
            if (State.num(order.get("state")) == 0) {
                order.put("state", 1);
                order.put("bankordercode", token);
                order.put("thirdorderid", r.get("thirdorderid", ""));
                addCoins(st, order.get("userid"), State.num(order.get("coins")));
                // the first-recharge offer is used up
                FeedApi.coins(st, order.get("userid")).put("recharges", "");
            }
            return BackendServer.ok("");
        });

        on(s, "Integral/SelectOrderState", r -> {
            Map<String, Object> order = st.first("orders", "ordercode", r.get("ordercode"));
            if (order == null || !State.same(order.get("userid"), r.get("userid"))) {
                return BackendServer.fail(FAILED, "no such order");
            }
            return State.num(order.get("state")) == 1 ? BackendServer.ok("1") : BackendServer.fail(FAILED, "0");
        });

        // ---- app ----

        on(s, "Statistics/GetUpgradeVersion", r -> {
            String stype = r.get("stype", "android");
            Map<String, Object> v = null;
            for (Map<String, Object> row : st.where("versions", row -> stype.equals(row.get("stype")))) {
                if (v == null || State.same(row.get("languetype"), r.get("languetype"))) {
                    v = row;
                }
            }
            if (v == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no version");
            }
            String version = r.get("version", "");
            int type;
            if (!version.matches("\\d+(\\.\\d+)*")) {
                type = 3;
            } else if (compareVersions(version, str(v.get("min_version"))) < 0) {
                type = 2;
            } else if (compareVersions(version, str(v.get("latest_version"))) < 0) {
                type = 1;
            } else {
                type = 0;
            }
            boolean check = State.num(config(st).get("IsCheck")) == 0;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(stype.equals("ios") ? "ios_latest_version" : "android_latest_version", v.get("latest_version"));
            row.put(stype.equals("ios") ? "ios_upgrade_desc" : "android_upgrade_desc", v.get("upgrade_desc"));
            row.put("android_link_url", v.get("link_url"));
            row.put("type", type);
            row.put("IsCheck", check);
            Map<String, Object> reply = BackendServer.ok(Collections.singletonList(row));
            reply.put("IsCheck", config(st).get("IsCheck"));
            return reply;
        });

        on(s, "System/GetPasterSerialAndActivityzt", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("isshowShare", config(st).get("isshowShare"));
            row.put("pasterserial", config(st).get("pasterserial"));
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "Phone/IsExitPhoneModel", r -> BackendServer.ok(
                st.first("phone_types", "phonemodel", r.get("phonemodel", "")) != null ? "1" : "0"));

        on(s, "Statistics/statisticsOpenAndCloseAppNew", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"uniques", "phoneBrand", "version", "duration", "phonesystem", "phonemodel"}) {
                row.put(key, r.get(key, ""));
            }
            row.put("userid", r.userId());
            row.put("cdate", now());
            st.insert("app_stats", "id", row);
            return BackendServer.ok("");
        });
    }

    /** Registers a handler that runs alone on the state, since the rows are changed in place. */
    private static void on(BackendServer s, String path, BackendServer.Handler handler) {
        s.on(path, r -> {
            synchronized (s.state) {
                return handler.handle(r);
            }
        });
    }

    // ---- rows as the beans read them ----

    /** MusicBean rows; the collection screen reads the id as mId, the others as mid. */
    static List<Map<String, Object>> musicRows(State st, BackendServer.Request r, List<Map<String, Object>> musics, Object uidx) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : musics) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mId", m.get("mid"));
            row.put("mid", m.get("mid"));
            row.put("mtId", m.get("mtId"));
            row.put("ms", m.get("ms"));
            row.put("musicName", m.get("musicName"));
            row.put("authorName", m.get("authorName"));
            row.put("musicUrl", b64(r, m.get("musicUrl")));
            row.put("musicPic", b64(r, m.get("musicPic")));
            row.put("IsCollection", collection(st, uidx, m.get("mid")) != null ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    static Map<String, Object> collection(State st, Object userId, Object mid) {
        for (Map<String, Object> c : st.table("music_collections")) {
            if (State.same(c.get("userId"), userId) && State.same(c.get("mid"), mid)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The sound of a new video (its aid): the sound of the video whose sound was recorded over, the uploaded
     * original sound, the chosen system music or the chosen recording; 0 when none.
     */
    static long sound(State st, BackendServer.Request r, Map<String, Object> v, Map<String, Object> author) {
        byte[] audio = r.files.get("audiofile");
        if (audio != null) {
            Map<String, Object> old = r.getInt("vid", 0) > 0 ? st.first("videos", "vid", r.get("vid")) : null;
            if (old != null && State.num(old.get("aid")) != 0) {
                return State.num(old.get("aid"));
            }
            Map<String, Object> a = audioRow(st, v, author.get("userid"), "Original sound - " + author.get("nickname"),
                    "", str(v.get("videoPicUrl")), State.num(r.get("ms")), audio.length / 1024);
            a.put("audioUrl", st.putFile("audio_" + a.get("aid") + ".m4a", audio));
            return State.num(a.get("aid"));
        }
        Map<String, Object> music = st.first("musics", "mid", r.get("mid"));
        if (music != null) {
            Map<String, Object> a = st.first("audios", "mid", music.get("mid"));
            if (a == null) {
                a = audioRow(st, v, 0, music.get("musicName") + " - " + music.get("authorName"), str(music.get("musicUrl")),
                        str(music.get("musicPic")), State.num(music.get("ms")) * 1000, 0);
                a.put("mid", music.get("mid"));
            }
            return State.num(a.get("aid"));
        }
        Map<String, Object> a = st.first("audios", "aid", r.get("aid"));
        return a != null && State.num(a.get("isdel")) == 0 ? State.num(a.get("aid")) : 0;
    }

    static Map<String, Object> audioRow(State st, Map<String, Object> v, Object userid, String name, String url,
                                        String pic, long ms, long size) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("vid", v.get("vid"));
        a.put("userid", userid);
        a.put("adescriptions", name);
        a.put("audioUrl", url);
        a.put("audioPicUrl", pic);
        a.put("ms", ms);
        a.put("audioSize", size);
        a.put("isdel", 0);
        a.put("csort", st.table("audios").size() + 1);
        a.put("ischeck", 1);
        return st.insert("audios", "aid", a);
    }

    /** The @-mentioned user ids: those sent ("a,b" or "a|b"), and those of the "id-nick" list. */
    static String mentioned(String informUidx, String atUidxNickName) {
        List<String> ids = new ArrayList<>();
        for (String id : informUidx.split("[,|]")) {
            if (State.num(id) != 0 && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        for (String at : atUidxNickName.split(",")) {
            String id = at.split("-")[0].trim();
            if (at.contains("-") && State.num(id) != 0 && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return String.join(",", ids);
    }

    /** FollowBean rows of the users the viewer follows, newest first; key filters by nickname or id. */
    static List<Map<String, Object>> followedUsers(State st, BackendServer.Request r, String key) {
        long viewer = r.getInt("uidx", 0);
        List<Map<String, Object>> follows = st.where("follows", f -> viewer != 0 && State.num(f.get("uidx")) == viewer);
        Collections.reverse(follows);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : follows) {
            Map<String, Object> u = user(st, f.get("buidx"));
            if (u != null && (key.isEmpty() || str(u.get("nickname")).toLowerCase(Locale.ROOT).contains(key)
                    || str(u.get("userid")).equals(key))) {
                rows.add(FeedApi.followRow(st, r, u, viewer, f));
            }
        }
        return rows;
    }

    /** ChallengeDetailBean rows, the most joined first; id and cid are both the challenge's id. */
    static List<Map<String, Object>> challengeRows(State st, BackendServer.Request r, List<Map<String, Object>> challenges) {
        long viewer = r.userId();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : challenges) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", State.num(c.get("cid")));
            row.put("cid", State.num(c.get("cid")));
            row.put("challengeName", str(c.get("challengeName")));
            row.put("challengeDes", str(c.get("challengeDes")));
            row.put("cnt", st.where("videos", v -> State.same(v.get("cid"), c.get("cid"))
                    && State.num(v.get("isDelete")) == 0 && State.num(v.get("privacy")) != 0).size());
            row.put("uidx", State.num(c.get("uidx")));
            Map<String, Object> creator = user(st, c.get("uidx"));
            row.put("nickName", creator == null ? "" : str(creator.get("nickname")));
            row.put("headImg", creator == null ? "" : b64(r, creator.get("headimg")));
            row.put("sponsor", State.num(c.get("sponsor")));
            row.put("isfollow", follows(st, viewer, c.get("uidx")) ? 1 : 0);
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> row) -> -State.num(row.get("cnt")))
                .thenComparingLong(row -> -State.num(row.get("cid"))));
        return rows;
    }

    // ---- messages, from the feed's likes, comments, follows and videos ----

    /** MessageStatusBean: the unread counts of each kind, and the newest system message. */
    static Map<String, Object> messageStatus(State st, long user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("fansIsRead", st.where("follows", f -> user != 0 && State.num(f.get("buidx")) == user
                && State.num(f.get("isread")) == 0).size());
        row.put("zanIsRead", st.where("likes", l -> user != 0 && State.num(l.get("userid")) != user
                && owner(st, l.get("vid")) == user && State.num(l.get("isread")) == 0).size());
        row.put("commentIsRead", st.where("comments", c -> user != 0 && State.num(c.get("buidx")) == user
                && State.num(c.get("uidx")) != user && State.num(c.get("isDelete")) == 0 && State.num(c.get("isread")) == 0).size());
        int at = 0;
        for (Map<String, Object> m : mentionsOf(st, user)) {
            at += mentionRead(st, m, user) ? 0 : 1;
        }
        row.put("atUserIsRead", at);
        String seen = lastRead(st, user, 4);
        List<Map<String, Object>> sys = sysMessages(st, user);
        row.put("systemMsgIsRead", sys.stream().filter(m -> str(m.get("createTime")).compareTo(seen) > 0).count());
        String videosSeen = lastRead(st, user, 7);
        int flow = 0;
        for (Map<String, Object> f : st.where("follows", f -> user != 0 && State.num(f.get("uidx")) == user)) {
            String since = videosSeen.compareTo(str(f.get("cdate"))) > 0 ? videosSeen : str(f.get("cdate"));
            flow += st.where("videos", v -> State.same(v.get("uidx"), f.get("buidx")) && State.num(v.get("isDelete")) == 0
                    && State.num(v.get("privacy")) != 0 && str(v.get("cdate")).compareTo(since) > 0).size();
        }
        row.put("flowIsRead", flow);
        row.put("systemMsgTime", sys.isEmpty() ? "" : str(sys.get(0).get("createTime")));
        row.put("systemMsg", sys.isEmpty() ? "" : str(sys.get(0).get("des")));
        return row;
    }

    /** When the user last looked at a kind of message (the feed's message_reads), "" when never. */
    static String lastRead(State st, long user, int stype) {
        String last = "";
        for (Map<String, Object> m : st.where("message_reads", m -> user != 0 && State.num(m.get("uidx")) == user
                && State.num(m.get("stype")) == stype)) {
            last = str(m.get("cdate")).compareTo(last) > 0 ? str(m.get("cdate")) : last;
        }
        return last;
    }

    /** The system messages for everyone and for the user, newest first. */
    static List<Map<String, Object>> sysMessages(State st, long user) {
        List<Map<String, Object>> rows = st.where("sys_messages", m -> State.num(m.get("touid")) == 0
                || (user != 0 && State.num(m.get("touid")) == user));
        rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("createTime"))).reversed());
        return rows;
    }

    /** Where others @-mentioned the user: comments (rows with a comment) and videos, newest first. */
    static List<Map<String, Object>> mentionsOf(State st, long user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String table : new String[]{"comments", "videos"}) {
            rows.addAll(st.where(table, x -> user != 0 && State.num(x.get("uidx")) != user && State.num(x.get("isDelete")) == 0
                    && ("," + str(x.get("informUidx")) + ",").contains("," + user + ",")));
        }
        rows.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("cdate"))).reversed());
        return rows;
    }

    static boolean mentionRead(State st, Map<String, Object> at, long user) {
        return at.containsKey("comment") ? State.num(at.get("atisread")) == 1
                : str(at.get("cdate")).compareTo(lastRead(st, user, 3)) <= 0;
    }

    static long owner(State st, Object vid) {
        Map<String, Object> v = st.first("videos", "vid", vid);
        return v == null ? 0 : State.num(v.get("uidx"));
    }

    static boolean follows(State st, Object user, Object other) {
        return FeedApi.follows(st, State.num(user), other);
    }

    /** LiveRoomBean: pictures as plain URLs (the list hands them to Glide and to the room screen as they are). */
    static Map<String, Object> liveRoom(BackendServer.Request r, Map<String, Object> room, Map<String, Object> user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("roomid", user.get("roomid"));
        row.put("serverid", user.get("serverid"));
        row.put("userid", user.get("userid"));
        row.put("rtmpurl", rtmpUrl(r, user));
        row.put("nickname", user.get("nickname"));
        row.put("headimg", r.url(str(user.get("headimg"))));
        row.put("cover", r.url(str(room.get("cover"))));
        row.put("title", room.get("title"));
        row.put("watch", room.get("watch"));
        row.put("radiolevel", user.get("radiolevel"));
        row.put("emoji", room.get("emoji"));
        row.put("isonline", 0);
        return row;
    }

    /** The anchor's stream: the user row's, else one on this server's host named after the room. */
    static String rtmpUrl(BackendServer.Request r, Map<String, Object> user) {
        String url = str(user.get("rtmpurl"));
        if (!url.isEmpty()) {
            return url;
        }
        String host = str(r.headers.get("host"));
        return "rtmp://" + (host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host) + "/live/" + user.get("roomid");
    }

    static Map<String, Object> card(State st, Map<String, Object> user) {
        Map<String, Object> card = st.first("anchor_cards", "userid", user.get("userid"));
        return card != null ? card : Collections.emptyMap();
    }

    /** OtoBean.ResultBean of an anchor. */
    static Map<String, Object> otoRow(State st, BackendServer.Request r, Map<String, Object> u) {
        Map<String, Object> card = card(st, u);
        List<String> skills = new ArrayList<>();
        for (Map<String, Object> t : st.where("radio_skill_tags", t -> State.same(t.get("userid"), u.get("userid")))) {
            skills.add(str(t.get("skillname")));
        }
        long price = State.num(u.get("ChatPrice"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userid", u.get("userid"));
        row.put("nickname", u.get("nickname"));
        row.put("chatprice", price);
        row.put("chatpricedescribe", price + " Hi/min");
        row.put("onlinestatus", u.get("OnLineStatus"));
        row.put("usercity", u.get("usercity"));
        row.put("userarea", u.get("userarea"));
        row.put("coverpicurl", r.url(str(card.get("coverpicurl"))));
        row.put("starurl", r.url(str(card.get("starurl"))));
        row.put("emoji", str(card.get("emoji")));
        row.put("hotradiohost", str(card.get("hotradiohost")));
        row.put("sort", State.num(card.get("sort")));
        row.put("connectcount", State.num(card.get("connectcount")));
        row.put("userclientcount", State.num(card.get("userclientcount")));
        row.put("skillname", String.join(",", skills));
        return row;
    }

    /** The week's board from coin_logs: who got the most coins ("buserid", charm) or paid the most ("userid", gold). */
    static List<Map<String, Object>> weekRanking(State st, BackendServer.Request r, String who, String name) {
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (Map<String, Object> log : st.table("coin_logs")) {
            if (str(log.get("cdate")).compareTo(since) >= 0) {
                sums.merge(State.num(log.get(who)), State.num(log.get("coins")), Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : ranked) {
            Map<String, Object> u = user(st, e.getKey());
            if (u == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("rankingname", "NO." + (rows.size() + 1));
            row.put("userid", u.get("userid"));
            row.put("headimg", r.url(str(u.get("headimg"))));
            row.put("nickname", u.get("nickname"));
            row.put("goldbar", String.valueOf(e.getValue()));
            row.put("hicoin", String.valueOf(e.getValue()));
            row.put("rankingstype", name);
            row.put("sex", String.valueOf(u.get("usersex")));
            row.put("onlinestatus", String.valueOf(u.get("OnLineStatus")));
            rows.add(row);
        }
        return rows;
    }

    /** CheckVideoChatBean: message is the state, value the price per minute, value1 1 when the chat is already paid. */
    static Map<String, Object> videoChat(String code, String state, int price, int paid) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorcode", code);
        reply.put("message", state);
        reply.put("value", price);
        reply.put("value1", paid);
        return reply;
    }

    static Map<String, Object> imPay(State st, Object payer, Object other) {
        for (Map<String, Object> p : st.table("im_pays")) {
            if (State.same(p.get("userid"), payer) && State.same(p.get("buserid"), other)) {
                return p;
            }
        }
        return null;
    }

    static void coinLog(State st, Object payer, Object other, long coins, String stype) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("userid", payer);
        log.put("buserid", other);
        log.put("coins", coins);
        log.put("stype", stype);
        log.put("cdate", now());
        st.insert("coin_logs", "id", log);
    }

    /** EvaStarBean.ResultBean rows: tags as "content:id" pairs joined with commas. */
    static List<Map<String, Object>> evalStars(State st) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : st.table("eval_stars")) {
            List<String> tags = new ArrayList<>();
            for (Map<String, Object> t : st.where("eval_tags", t -> State.same(t.get("star"), s.get("star")))) {
                tags.add(t.get("content") + ":" + t.get("id"));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("star", s.get("star"));
            row.put("describe", s.get("describe"));
            row.put("tags", String.join(",", tags));
            rows.add(row);
        }
        return rows;
    }

    /** Counts a chosen evaluation tag on the anchor's appraisal tags (radio_appraise_tags, shown with the user). */
    static void appraise(State st, Object anchor, String tag) {
        for (Map<String, Object> t : st.table("radio_appraise_tags")) {
            if (State.same(t.get("userid"), anchor) && tag.equals(t.get("skillname"))) {
                t.put("nums", State.num(t.get("nums")) + 1);
                return;
            }
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("userid", State.num(anchor));
        t.put("skillname", tag);
        t.put("nums", 1);
        st.table("radio_appraise_tags").add(t);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? State.num(x[i]) : 0;
            long q = i < y.length ? State.num(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    // ---- small helpers ----

    /** An anchor who takes a call now: a radio host, online (OnLineStatus 0) and not on air. */
    static boolean callable(Map<String, Object> u) {
        return State.num(u.get("isradiohost")) == 1 && State.num(u.get("OnLineStatus")) == 0 && State.num(u.get("islive")) == 0;
    }

    static Map<String, Object> user(State st, Object userid) {
        return userid == null ? null : st.first("users", "userid", userid);
    }

    /** The user's coins (the feed's coins table, as SelectUserResidue answers them). */
    static long balance(State st, Object userid) {
        return State.num(FeedApi.coins(st, userid).get("residuemoney"));
    }

    static void addCoins(State st, Object userid, long coins) {
        Map<String, Object> wallet = FeedApi.coins(st, userid);
        wallet.put("residuemoney", State.num(wallet.get("residuemoney")) + coins);
    }

    static Map<String, Object> config(State st) {
        List<Map<String, Object>> rows = st.table("app_config");
        return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
    }

    /** A files/ path or URL as the app reads media: absolute and Base64; "" stays "". */
    static String b64(BackendServer.Request r, Object path) {
        String p = str(path);
        return p.isEmpty() ? "" : State.b64(r.url(p));
    }

    static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
