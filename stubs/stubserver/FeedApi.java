/*
 * Stand-in backend (see BackendServer): the endpoints of the video feed, interactions, discovery and profiles,
 * the anchor tools of My page, and the translation service.
 *
 * Tables (seed.json); media columns hold a path of this server ("files/...", served by BackendServer) or an
 * absolute URL, made absolute with Request.url at reply time:
 *  - videos: vid, uidx (author), cid (challenge, 0 none), aid (sound, 0 none), privacy (0 private, 1 public,
 *    2 paid), paymoney, videoUrl, waterMarkVideourl ("" lets the app add the mark), videoPicUrl, imgScale
 *    (width / height), descriptions (hashtags "#tag" find it by tag), atUidxNickName ("id-nick,..."), informUidx,
 *    usercity, goodNum, cNum, sNum, playNum, stampnums, isDelete, isdownload, ishot, cdate. Replies (videoRow)
 *    send the media Base64 and add the author's, the sound's, the challenge's and the viewer's fields; a paid
 *    video's videoUrl is "" until the viewer unlocked it.
 *  - audios: aid, vid (the video it came from), userid, adescriptions (shown as the music name), audioUrl,
 *    audioPicUrl, ms, audioSize, isdel, csort, ischeck. audio_collections: userId, aid, cdate.
 *  - comments: cid, vid, uidx, buidx (author of the video or of the comment replied to), comment (plain text, sent
 *    Base64 as CommentBean.getComment decodes it), identify (1 a reply), replycid, pointtime, informUidx (the
 *    @-mentioned ids, "a,b"), atUidxNickName, cdate, praisenum, isDelete, isread, atisread.
 *  - likes (userid, vid, cdate, isread), stamps (userid, vid, cdate), shares (uidx, vid, uniques, stype, cdate),
 *    watches (vid, uidx, uniques, cdate), watch_times (vid, uidx, maxmumtime, totaltime, cdate).
 *  - follows: uidx follows buidx; cdate, isread (a new fan not seen yet).
 *  - challenges: id, cid, challengeName, challengeDes, uidx (creator), sponsor, cdate.
 *  - tags (id, tagName, imgUrl, hot), banners (id, locationtype: 0 discover, 1 video page, 2 live list; sort, type,
 *    title, picUrl, linkUrl, vid, cid, needLogin, clicknum, closenum), reports (uidx, buidx, vid, cdate).
 *  - coins: userid, residuemoney (the coin balance), recharges (first-recharge offer text, "" none). The other
 *    endpoints that spend or add coins use coins(state, userid).
 *  - unlocks (userid, vid, paymoney, phonemodel, cdate): paid videos a user bought.
 *  - sign_ins (userid, lastday yyyy-MM-dd, days in a row), sign_rewards (day 1..7, coins).
 *  - share_rewards: one row, the share-for-lottery offer of the share dialog; amount is the shares it takes a day.
 *  - price_lists: kind "video" (paid video prices) and "chat" (anchor price a minute); minval, maxval, values "a,b".
 *  - radio_covers (id, userid, url): the photos of an anchor's page. online_times (userid, start, seconds, style):
 *    an anchor's online spells, kept by UpdateOnLineStatus. The anchor's price and online state are the users
 *    row's ChatPrice and OnLineStatus (0 online, 1 offline, 2 in a call). The followed anchors' rooms of the
 *    follow page are CreateApi's live_rooms.
 *  - message_reads (uidx, stype, cdate): when a user last saw a kind of message (0 fans, 1 likes, 2 comments,
 *    3 @, 4 system, 7 videos of followed users); the rows of 0-3 also get isread / atisread set.
 *  - yx_greetings (userid, cdate): greetings RadioSendYxMessage asked for. translate_keys: one row, the key.
 * The users rows' followNum, fansNum, zanNum (likes of the user's videos), loveNum (videos the user likes) and
 * videoNum are kept up from these tables (recount).
 */
package stubserver;

import com.norsanex.mutils.AESUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class FeedApi {

    static final String FAILED = "00000:failed";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Video feeds: the app's HotspotFragmentThid types; 1 is the videos of followed users. */
    private static final int FOCUS_TYPE = 1;

    /** Videos a challenge shows on the discover page. */
    private static final int CHALLENGE_PREVIEW = 6;

    static void register(BackendServer s) {
        final State st = s.state;
        synchronized (st) {
            for (Map<String, Object> u : st.table("users")) {
                recount(st, u.get("userid"));
            }
        }

        // ---- video lists ----

        on(s, "Work/GetVideoStreaming", r -> {
            long viewer = r.getInt("uidx", 0);
            List<Map<String, Object>> videos;
            if (r.getInt("type", 0) == FOCUS_TYPE) {
                videos = newest(st.where("videos", v -> inFeed(v) && follows(st, viewer, v.get("uidx"))));
            } else {
                Set<Long> blocked = blocked(st, viewer);
                videos = st.where("videos", v -> inFeed(v) && !blocked.contains(State.num(v.get("uidx"))));
                videos.sort(Comparator.comparingLong((Map<String, Object> v) -> -State.num(v.get("ishot")))
                        .thenComparingLong(v -> -State.num(v.get("vid"))));
            }
            return BackendServer.stream(r, videoRows(st, r, videos, viewer));
        });

        on(s, "User/GetVideoByUidx", r -> {
            long uidx = r.getInt("uidx", 0);
            List<Map<String, Object>> videos = newest(st.where("videos",
                    v -> State.num(v.get("uidx")) == uidx && State.num(v.get("isDelete")) == 0));
            return BackendServer.page(r, videoRows(st, r, videos, uidx));
        });

        on(s, "user/GetVideoByTaUidx", r -> {
            long viewer = r.getInt("seeUidx", 0);
            long uidx = r.getInt("uidx", 0);
            List<Map<String, Object>> videos = newest(st.where("videos",
                    v -> State.num(v.get("uidx")) == uidx && visibleTo(v, viewer)));
            return BackendServer.page(r, videoRows(st, r, videos, viewer));
        });

        on(s, "User/GetPraiseVideoByUidx", r -> {
            long viewer = r.getInt("uidx", 0);
            long whose = r.getInt("buidx", 0) != 0 ? r.getInt("buidx", 0) : viewer;
            List<Map<String, Object>> likes = st.where("likes", l -> State.num(l.get("userid")) == whose);
            Collections.reverse(likes);
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> like : likes) {
                Map<String, Object> v = st.first("videos", "vid", like.get("vid"));
                if (v != null && State.num(v.get("isDelete")) == 0) {
                    videos.add(v);
                }
            }
            return BackendServer.page(r, videoRows(st, r, videos, viewer));
        });

        on(s, "Work/GetVideoInfoByCid", r -> {
            long viewer = r.getInt("uidx", 0);
            long cid = r.getInt("cid", 0);
            return BackendServer.page(r, videoRows(st, r, challengeVideos(st, cid, viewer), viewer));
        });

        on(s, "Work/GetVideoInfoByVid", r -> {
            Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
            if (v == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such video");
            }
            return BackendServer.ok(Collections.singletonList(videoRow(st, r, v, r.getInt("uidx", 0))));
        });

        on(s, "RadioHost/SearchVideoByTags", r -> {
            long viewer = r.getInt("userid", 0);
            String tag = r.get("skey", "").trim().toLowerCase();
            List<Map<String, Object>> videos = newest(st.where("videos", v -> inFeed(v) && !tag.isEmpty()
                    && str(v, "descriptions").toLowerCase().contains("#" + tag)));
            return BackendServer.page(r, videoRows(st, r, videos, viewer));
        });

        on(s, "Work/GetVideoInfoByAid", r -> {
            long viewer = r.getInt("uidx", 0);
            long aid = r.getInt("aid", 0);
            List<Map<String, Object>> videos = newest(st.where("videos",
                    v -> aid != 0 && State.num(v.get("aid")) == aid && inFeed(v)));
            return BackendServer.page(r, videoRows(st, r, videos, viewer));
        });

        on(s, "Work/SelectAudioInfo", r -> {
            Map<String, Object> a = st.first("audios", "aid", r.get("aid"));
            if (a == null || State.num(a.get("isdel")) == 1) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such sound");
            }
            long viewer = r.getInt("uidx", 0);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"adescriptions", "aid", "vid", "userid", "isdel", "csort", "audioSize",
                    "ischeck", "ms"}) {
                row.put(key, a.get(key));
            }
            row.put("audioPicUrl", r.url(str(a, "audioPicUrl")));
            row.put("audioUrl", r.url(str(a, "audioUrl")));
            Map<String, Object> owner = st.first("users", "userid", a.get("userid"));
            row.put("nickName", owner == null ? "" : owner.get("nickname"));
            row.put("FollowNum", st.where("videos", v -> State.same(v.get("aid"), a.get("aid")) && inFeed(v)).size());
            row.put("isCollection", audioCollection(st, viewer, a.get("aid")) == null ? 0 : 1);
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "Work/AddWatchNum", r -> {
            Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
            if (v == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such video");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("vid", v.get("vid"));
            row.put("uidx", r.getInt("uidx", 0));
            row.put("uniques", r.get("uniques", ""));
            row.put("cdate", now());
            st.table("watches").add(row);
            v.put("playNum", State.num(v.get("playNum")) + 1);
            return BackendServer.ok("");
        });

        on(s, "work/AddVideoWatchList", r -> {
            if (st.first("videos", "vid", r.get("vid")) == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such video");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("vid", r.getInt("vid", 0));
            row.put("uidx", r.getInt("uidx", 0));
            row.put("maxmumtime", r.get("maxmumtime", "0"));
            row.put("totaltime", r.get("totaltime", "0"));
            row.put("cdate", now());
            st.table("watch_times").add(row);
            return BackendServer.ok("");
        });

        // ---- banners ----

        on(s, "Work/GetBannerInfo", r -> {
            int location = r.getInt("locationtype", 0);
            return BackendServer.ok(bannerRows(st, r, location));
        });

        on(s, "Banner/GetDetailsPageBanner", r -> BackendServer.ok(bannerRows(st, r, 1)));

        on(s, "Statistics/UpdateBannerClicknum", r -> {
            Map<String, Object> b = st.first("banners", "id", r.get("id"));
            if (b == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such banner");
            }
            String key = r.getInt("stype", 1) == 2 ? "closenum" : "clicknum";
            b.put(key, State.num(b.get(key)) + 1);
            return BackendServer.ok("");
        });

        // ---- likes, dislikes, comments, shares, reports ----

        on(s, "Work/UpdateGoodNum", r -> {
            long user = r.getInt("userId", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
            if (v == null || State.num(v.get("isDelete")) == 1) {
                return BackendServer.fail(FAILED, "no such video");
            }
            Map<String, Object> like = userVideoRow(st, "likes", user, v.get("vid"));
            if (r.getInt("opr", 0) == 0 && like == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userid", user);
                row.put("vid", v.get("vid"));
                row.put("cdate", now());
                row.put("isread", 0);
                st.table("likes").add(row);
                v.put("goodNum", State.num(v.get("goodNum")) + 1);
            } else if (r.getInt("opr", 0) == 1 && like != null) {
                st.table("likes").remove(like);
                v.put("goodNum", Math.max(0, State.num(v.get("goodNum")) - 1));
            }
            recount(st, user);
            recount(st, v.get("uidx"));
            return BackendServer.ok("");
        });

        on(s, "Integral/UpdateStampnums", r -> {
            long user = r.getInt("userId", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
            if (v == null || State.num(v.get("isDelete")) == 1) {
                return BackendServer.fail(FAILED, "no such video");
            }
            Map<String, Object> stamp = userVideoRow(st, "stamps", user, v.get("vid"));
            if (r.getInt("opr", 0) == 0 && stamp == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userid", user);
                row.put("vid", v.get("vid"));
                row.put("cdate", now());
                st.table("stamps").add(row);
                v.put("stampnums", State.num(v.get("stampnums")) + 1);
            } else if (r.getInt("opr", 0) == 1 && stamp != null) {
                st.table("stamps").remove(stamp);
                v.put("stampnums", Math.max(0, State.num(v.get("stampnums")) - 1));
            }
            return BackendServer.ok("");
        });

        on(s, "Work/SelectVideoCommentList", r -> {
            long before = r.getInt("cid", 0);
            int num = r.getInt("num", 20);
            List<Map<String, Object>> comments = st.where("comments", c -> State.same(c.get("vid"), r.get("vid"))
                    && State.num(c.get("isDelete")) == 0 && (before <= 0 || State.num(c.get("cid")) < before));
            comments.sort(Comparator.comparingLong(c -> -State.num(c.get("cid"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : comments.subList(0, Math.min(comments.size(), Math.max(num, 0)))) {
                rows.add(commentRow(st, r, c));
            }
            return rows.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no more comments") : BackendServer.ok(rows);
        });

        on(s, "Work/AddVideoComment", r -> {
            long user = r.getInt("uidx", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
            String text = r.get("comment", "").trim();
            if (v == null || State.num(v.get("isDelete")) == 1 || text.isEmpty()) {
                return BackendServer.fail(FAILED, "no such video or no text");
            }
            int identify = r.getInt("identify", 0);
            Object to = v.get("uidx");
            if (identify == 1) {
                Map<String, Object> replied = st.first("comments", "cid", r.get("replycid"));
                if (replied == null || !State.same(replied.get("vid"), v.get("vid"))) {
                    return BackendServer.fail(FAILED, "no such comment");
                }
                to = replied.get("uidx");
            }
            String at = r.get("atUidxNickName", "");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("vid", v.get("vid"));
            row.put("uidx", user);
            row.put("buidx", State.num(to));
            row.put("comment", text);
            row.put("identify", identify);
            row.put("replycid", identify == 1 ? r.getInt("replycid", 0) : 0);
            row.put("pointtime", r.getInt("pointTime", 0));
            row.put("informUidx", mentioned(r.get("informUidx", ""), at));
            row.put("atUidxNickName", at);
            row.put("cdate", now());
            row.put("praisenum", 0);
            row.put("isDelete", 0);
            row.put("isread", 0);
            row.put("atisread", 0);
            st.insert("comments", "cid", row);
            v.put("cNum", State.num(v.get("cNum")) + 1);
            return BackendServer.ok("");
        });

        on(s, "Work/DeleteVideoComment", r -> {
            Map<String, Object> c = st.first("comments", "cid", r.get("cid"));
            if (c == null || State.num(c.get("isDelete")) == 1 || !State.same(c.get("vid"), r.get("vid"))) {
                return BackendServer.fail(FAILED, "no such comment");
            }
            Map<String, Object> v = st.first("videos", "vid", c.get("vid"));
            long user = AccountApi.sessionUser(st, r);
            if (user == 0 || (user != State.num(c.get("uidx")) && (v == null || user != State.num(v.get("uidx"))))) {
                return BackendServer.fail(FAILED, "not your comment");
            }
            c.put("isDelete", 1);
            if (v != null) {
                v.put("cNum", Math.max(0, State.num(v.get("cNum")) - 1));
            }
            return BackendServer.ok("");
        });

        on(s, "Work/AddShare", r -> {
            Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
            if (v == null || State.num(v.get("isDelete")) == 1) {
                return BackendServer.fail(FAILED, "no such video");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uidx", r.getInt("uidx", 0));
            row.put("vid", v.get("vid"));
            row.put("uniques", r.get("uniques", ""));
            row.put("stype", r.getInt("stype", 0));
            row.put("cdate", now());
            st.table("shares").add(row);
            v.put("sNum", State.num(v.get("sNum")) + 1);
            return BackendServer.ok("");
        });

        on(s, "System/GetShareRewards", r -> {
            if (st.table("share_rewards").isEmpty()) {
                return BackendServer.fail(BackendServer.NO_MORE, "no share offer");
            }
            Map<String, Object> row = new LinkedHashMap<>(st.table("share_rewards").get(0));
            long uidx = r.getInt("uidx", 0);
            String today = LocalDate.now().toString();
            int shared = uidx == 0 ? 0 : st.where("shares", sh -> State.num(sh.get("uidx")) == uidx
                    && str(sh, "cdate").startsWith(today)).size();
            row.put("sharenums", Math.min(shared, (int) State.num(row.get("amount"))));
            row.put("linkurl", r.url(str(row, "linkurl")));
            row.put("btnpicUrl", r.url(str(row, "btnpicUrl")));
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "Work/AddReportVideo", r -> report(st, r, r.getInt("vid", 0)));
        on(s, "User/AddReport", r -> report(st, r, 0));

        // ---- managing one's own video ----

        on(s, "Work/DeleteVideo", r -> {
            Map<String, Object> v = ownVideo(st, r, AccountApi.sessionUser(st, r));
            if (v == null) {
                return BackendServer.fail(FAILED, "not your video");
            }
            v.put("isDelete", 1);
            recount(st, v.get("uidx"));
            for (Map<String, Object> like : st.where("likes", l -> State.same(l.get("vid"), v.get("vid")))) {
                recount(st, like.get("userid"));
            }
            return BackendServer.ok("");
        });

        on(s, "Work/SetVideoPrivacy", r -> {
            Map<String, Object> v = ownVideo(st, r, AccountApi.sessionUser(st, r));
            if (v == null) {
                return BackendServer.fail(FAILED, "not your video");
            }
            v.put("privacy", State.num(v.get("privacy")) == 1 ? 0 : 1);
            return BackendServer.ok(String.valueOf(v.get("privacy")));
        });

        on(s, "Integral/GetPrivacyVideoMoneyList", r -> priceList(st, "video", 0));

        on(s, "Integral/UpdateVideoType", r -> {
            long user = r.getInt("userid", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> v = ownVideo(st, r, user);
            int opr = r.getInt("opr", 1);
            int money = r.getInt("paymoney", 0);
            if (v == null || (opr != 1 && opr != 2) || (opr == 2 && money <= 0)) {
                return BackendServer.fail(FAILED, "not your video or no price");
            }
            v.put("privacy", opr);
            v.put("paymoney", opr == 2 ? money : 0);
            return BackendServer.ok("");
        });

        on(s, "Integral/AddUserToPayList", r -> {
            long user = r.getInt("userid", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
            if (v == null || State.num(v.get("isDelete")) == 1) {
                return BackendServer.fail(FAILED, "no such video");
            }
            if (!unlocked(st, v, user)) {
                Map<String, Object> wallet = coins(st, user);
                long price = State.num(v.get("paymoney"));
                if (State.num(wallet.get("residuemoney")) < price) {
                    return BackendServer.ok("-1");
                }
                wallet.put("residuemoney", State.num(wallet.get("residuemoney")) - price);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userid", user);
                row.put("vid", v.get("vid"));
                row.put("paymoney", price);
                row.put("phonemodel", r.get("phonemodel", ""));
                row.put("cdate", now());
                st.table("unlocks").add(row);
            }
            return BackendServer.ok(r.url(str(v, "videoUrl")));
        });

        // ---- coins and daily sign-in ----

        on(s, "Integral/SelectUserResidue", r -> {
            long user = r.getInt("userid", 0);
            if (st.first("users", "userid", user) == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such user");
            }
            Map<String, Object> wallet = coins(st, user);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("residuemoney", State.num(wallet.get("residuemoney")));
            row.put("recharges", str(wallet, "recharges"));
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "Integral/SelectSignStatus", r -> {
            long user = r.getInt("userid", 0);
            if (st.first("users", "userid", user) == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such user");
            }
            Map<String, Object> sign = st.first("sign_ins", "userid", user);
            boolean signed = sign != null && LocalDate.now().toString().equals(sign.get("lastday"));
            int days = streak(sign);
            int today = signed ? days : days + 1;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("IsSign", signed ? 1 : 0);
            row.put("SignDays", days);
            row.put("TodayMoney", signReward(st, today));
            row.put("TomorrowMoney", signReward(st, today + 1));
            Map<String, Object> reply = BackendServer.reply(BackendServer.OK, "", null);
            reply.put("result", row);
            return reply;
        });

        on(s, "Integral/UserAddSign", r -> {
            long user = r.getInt("userid", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> sign = st.first("sign_ins", "userid", user);
            String today = LocalDate.now().toString();
            if (sign != null && today.equals(sign.get("lastday"))) {
                return BackendServer.fail(FAILED, "already signed in today");
            }
            int days = streak(sign) + 1;
            if (sign == null) {
                sign = new LinkedHashMap<>();
                sign.put("userid", user);
                st.table("sign_ins").add(sign);
            }
            sign.put("lastday", today);
            sign.put("days", days);
            Map<String, Object> wallet = coins(st, user);
            int reward = signReward(st, days);
            wallet.put("residuemoney", State.num(wallet.get("residuemoney")) + reward);
            return BackendServer.ok(String.valueOf(reward));
        });

        on(s, "Work/AddAudioCollection", r -> {
            long user = r.getInt("userId", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            if (st.first("audios", "aid", r.get("aid")) == null) {
                return BackendServer.fail(FAILED, "no such sound");
            }
            if (audioCollection(st, user, r.get("aid")) == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", user);
                row.put("aid", r.getInt("aid", 0));
                row.put("cdate", now());
                st.table("audio_collections").add(row);
            }
            // the same-sound page takes the new state from the reply
            Map<String, Object> reply = BackendServer.ok("");
            reply.put("isCollection", 1);
            return reply;
        });

        on(s, "Work/CancelAudioCollection", r -> {
            long user = r.getInt("userId", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> row = audioCollection(st, user, r.get("aid"));
            if (row == null) {
                return BackendServer.fail(FAILED, "not collected");
            }
            st.table("audio_collections").remove(row);
            Map<String, Object> reply = BackendServer.ok("");
            reply.put("isCollection", 0);
            return reply;
        });

        // ---- challenges, tags, users ----

        on(s, "Work/GetChallengeList", r -> {
            long viewer = r.getInt("userid", 0);
            List<Map<String, Object>> challenges = new ArrayList<>();
            for (Map<String, Object> c : st.table("challenges")) {
                if (!challengeVideos(st, State.num(c.get("cid")), viewer).isEmpty()) {
                    challenges.add(c);
                }
            }
            challenges.sort(Comparator.comparingInt((Map<String, Object> c) ->
                    -challengeVideos(st, State.num(c.get("cid")), viewer).size())
                    .thenComparingLong(c -> -State.num(c.get("cid"))));
            Map<String, Object> page = BackendServer.page(r, challenges);
            if (!BackendServer.OK.equals(page.get("errorcode"))) {
                return page;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<?>) page.get("result")) {
                Map<?, ?> c = (Map<?, ?>) o;
                List<Map<String, Object>> videos = challengeVideos(st, State.num(c.get("cid")), viewer);
                Map<String, Object> creator = st.first("users", "userid", c.get("uidx"));
                for (Map<String, Object> v : videos.subList(0, Math.min(videos.size(), CHALLENGE_PREVIEW))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("cid", String.valueOf(State.num(c.get("cid"))));
                    row.put("challengeName", c.get("challengeName"));
                    row.put("videoPicUrl", r.url(str(v, "videoPicUrl")));
                    row.put("videoUrl", unlocked(st, v, viewer) ? r.url(str(v, "videoUrl")) : "");
                    row.put("privacy", v.get("privacy"));
                    row.put("cnt", videos.size());
                    row.put("headImg", creator == null ? "" : head(r, creator));
                    row.put("paymoney", v.get("paymoney"));
                    row.put("vid", v.get("vid"));
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });

        on(s, "Work/SelectChallengeInfoByCid", r -> {
            Map<String, Object> c = st.first("challenges", "cid", r.get("cid"));
            if (c == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such challenge");
            }
            long viewer = r.getInt("uidx", 0);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"cid", "challengeName", "challengeDes", "uidx", "sponsor"}) {
                row.put(key, c.get(key));
            }
            row.put("id", c.get("id") != null ? c.get("id") : c.get("cid"));
            row.put("cnt", challengeVideos(st, State.num(c.get("cid")), viewer).size());
            Map<String, Object> creator = st.first("users", "userid", c.get("uidx"));
            row.put("nickName", creator == null ? "" : creator.get("nickname"));
            row.put("headImg", creator == null ? "" : head(r, creator));
            row.put("isfollow", follows(st, viewer, c.get("uidx")) ? 1 : 0);
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "RadioHost/GetHotTagsList", r -> {
            List<Map<String, Object>> tags = new ArrayList<>(st.table("tags"));
            tags.sort(Comparator.comparingLong(t -> -State.num(t.get("hot"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : tags) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", t.get("id"));
                row.put("tagName", t.get("tagName"));
                row.put("imgUrl", r.url(str(t, "imgUrl")));
                rows.add(row);
            }
            return BackendServer.ok(rows);
        });

        on(s, "User/SearchUser", r -> {
            long viewer = r.getInt("uidx", 0);
            String key = r.get("skey", "").trim().toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : st.where("users", u -> !key.isEmpty()
                    && State.num(u.get("userid")) != viewer && (str(u, "nickname").toLowerCase().contains(key)
                    || String.valueOf(u.get("userid")).equals(key)))) {
                rows.add(followRow(st, r, u, viewer, null));
            }
            return BackendServer.page(r, rows);
        });

        on(s, "User/GetPushUser", r -> {
            long viewer = r.getInt("uidx", 0);
            Set<Long> blocked = blocked(st, viewer);
            List<Map<String, Object>> users = st.where("users", u -> State.num(u.get("userid")) != viewer
                    && !follows(st, viewer, u.get("userid")) && !blocked.contains(State.num(u.get("userid"))));
            users.sort(Comparator.comparingLong(u -> -State.num(u.get("fansNum"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : users) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userid", u.get("userid"));
                row.put("nickname", u.get("nickname"));
                row.put("headimg", head(r, u));
                row.put("follow", false);
                rows.add(row);
            }
            return rows.isEmpty() ? BackendServer.fail(BackendServer.NO_MORE, "no one to suggest") : BackendServer.ok(rows);
        });

        on(s, "User/AddFollow", r -> {
            long user = r.getInt("uidx", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> other = st.first("users", "userid", r.get("buidx"));
            if (other == null || State.num(other.get("userid")) == user) {
                return BackendServer.fail(FAILED, "no such user");
            }
            if (!follows(st, user, other.get("userid"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uidx", user);
                row.put("buidx", other.get("userid"));
                row.put("cdate", now());
                row.put("isread", 0);
                st.table("follows").add(row);
            }
            recount(st, user);
            recount(st, other.get("userid"));
            return BackendServer.ok("");
        });

        on(s, "User/CancleFollow", r -> {
            long user = r.getInt("uidx", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            List<Map<String, Object>> rows = st.where("follows", f -> State.num(f.get("uidx")) == user
                    && State.same(f.get("buidx"), r.get("buidx")));
            if (rows.isEmpty()) {
                return BackendServer.fail(FAILED, "not following");
            }
            st.table("follows").removeAll(rows);
            recount(st, user);
            recount(st, r.get("buidx"));
            return BackendServer.ok("");
        });

        on(s, "User/GetFriendsList", r -> followList(st, r, true));
        on(s, "User/GetFansList", r -> followList(st, r, false));

        on(s, "User/GetUserInfoByTa", r -> {
            Map<String, Object> other = st.first("users", "userid", r.get("buidx"));
            if (other == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such user");
            }
            recount(st, other.get("userid"));
            Map<String, Object> row = AccountApi.publicUser(r, other);
            row.put("isFollow", follows(st, r.getInt("uidx", 0), other.get("userid")) ? 1 : 0);
            if (State.num(other.get("islive")) == 1) {
                row.put("rtmpurl", CreateApi.rtmpUrl(r, other));
            }
            return AccountApi.withTags(st, BackendServer.ok(Collections.singletonList(row)), other.get("userid"));
        });

        on(s, "System/RadioSendYxMessage", r -> {
            long user = AccountApi.sessionUser(st, r);
            if (user == 0) {
                return AccountApi.expired();
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", user);
            row.put("cdate", now());
            st.table("yx_greetings").add(row);
            return BackendServer.ok("");
        });

        on(s, "Livel/GetFocusForLiveList", r -> {
            long viewer = AccountApi.sessionUser(st, r);
            List<Map<String, Object>> live = new ArrayList<>();
            List<Map<String, Object>> online = new ArrayList<>();
            for (Map<String, Object> f : st.where("follows", f -> viewer != 0 && State.num(f.get("uidx")) == viewer)) {
                Map<String, Object> u = st.first("users", "userid", f.get("buidx"));
                Map<String, Object> room = u == null ? null : st.first("live_rooms", "userid", u.get("userid"));
                if (u != null && State.num(u.get("islive")) == 1 && room != null) {
                    live.add(CreateApi.liveRoom(r, room, u));
                } else if (u != null && State.num(u.get("isradiohost")) == 1 && State.num(u.get("OnLineStatus")) == 0) {
                    // an anchor online for calls, not live: the list opens the anchor's page (isonline 1)
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("roomid", u.get("roomid"));
                    row.put("serverid", u.get("serverid"));
                    row.put("userid", u.get("userid"));
                    row.put("rtmpurl", "");
                    row.put("nickname", u.get("nickname"));
                    row.put("headimg", r.url(str(u, "headimg")));
                    List<String> covers = covers(st, r, u.get("userid"));
                    row.put("cover", covers.isEmpty() ? r.url(str(u, "headimg")) : covers.get(0));
                    row.put("title", u.get("nickname"));
                    row.put("watch", 0);
                    row.put("radiolevel", u.get("radiolevel"));
                    row.put("emoji", "");
                    row.put("isonline", 1);
                    online.add(row);
                }
            }
            live.addAll(online);
            return BackendServer.page(r, live);
        });

        on(s, "Work/UpdateMessageStatus", r -> {
            long user = r.getInt("uidx", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            int stype = r.getInt("stype", 0);
            Map<String, Object> read = null;
            for (Map<String, Object> m : st.where("message_reads", m -> State.num(m.get("uidx")) == user
                    && State.num(m.get("stype")) == stype)) {
                read = m;
            }
            if (read == null) {
                read = new LinkedHashMap<>();
                read.put("uidx", user);
                read.put("stype", stype);
                st.table("message_reads").add(read);
            }
            read.put("cdate", now());
            if (stype == 0) {
                markRead(st.where("follows", f -> State.num(f.get("buidx")) == user), "isread");
            } else if (stype == 1) {
                markRead(st.where("likes", l -> ownerOf(st, l.get("vid")) == user), "isread");
            } else if (stype == 2) {
                markRead(st.where("comments", c -> State.num(c.get("buidx")) == user), "isread");
            } else if (stype == 3) {
                markRead(st.where("comments", c -> mentions(c, user)), "atisread");
            }
            return BackendServer.ok("");
        });

        // ---- anchor tools ----

        on(s, "RadioHost/SelectRadioCover", r -> {
            List<String> covers = covers(st, r, r.get("userid"));
            if (covers.isEmpty()) {
                return BackendServer.fail(BackendServer.NO_MORE, "no covers");
            }
            // getImagers reads the list as value (HostImageBean), getUserCover as result (BaseEntity)
            Map<String, Object> reply = BackendServer.reply(BackendServer.OK, "", null);
            reply.put("result", covers);
            reply.put("value", covers);
            return reply;
        });

        on(s, "RadioHost/UploadRadioCover", r -> {
            long user = r.getInt("userid", 0) != 0 ? r.getInt("userid", 0) : AccountApi.sessionUser(st, r);
            if (!AccountApi.signedIn(st, r, user) || r.files.isEmpty()) {
                return BackendServer.fail(FAILED, "no file");
            }
            String last = null;
            for (Map.Entry<String, byte[]> f : new java.util.TreeMap<>(r.files).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userid", user);
                row.put("url", st.putFile("radio_cover_" + user + "_" + System.nanoTime() + ".jpg", f.getValue()));
                st.insert("radio_covers", "id", row);
                last = r.url((String) row.get("url"));
            }
            Map<String, Object> reply = BackendServer.reply(BackendServer.OK, "", null);
            reply.put("result", last);
            return reply;
        });

        on(s, "RadioHost/UpdateRadioCover", r -> {
            long user = r.getInt("userid", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> u = st.first("users", "userid", user);
            String base = "http://" + r.headers.get("host") + "/";
            List<Map<String, Object>> old = st.where("radio_covers", c -> State.num(c.get("userid")) == user);
            st.table("radio_covers").removeAll(old);
            for (String url : r.get("radiocover", "").split(",")) {
                if (!url.trim().isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("userid", user);
                    row.put("url", url.trim().startsWith(base) ? url.trim().substring(base.length()) : url.trim());
                    st.insert("radio_covers", "id", row);
                }
            }
            u.put("nickname", r.get("nickName", str(u, "nickname")));
            u.put("usersex", r.getInt("sex", (int) State.num(u.get("usersex"))));
            u.put("userborn", r.get("userborn", str(u, "userborn")).replace('/', '-'));
            u.put("signature", r.get("signature", ""));
            return BackendServer.ok("");
        });

        on(s, "RadioHost/GetDefaultVideoMoneyList", r -> {
            Map<String, Object> u = st.first("users", "userid", AccountApi.sessionUser(st, r));
            return priceList(st, "chat", u == null ? 0 : (int) State.num(u.get("ChatPrice")));
        });

        on(s, "RadioHost/UpdatePrice", r -> {
            long user = r.getInt("userid", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> u = st.first("users", "userid", user);
            Map<String, Object> prices = st.first("price_lists", "kind", "chat");
            int price = r.getInt("price", 0);
            if (State.num(u.get("isradiohost")) != 1 || prices == null
                    || price < State.num(prices.get("minval")) || price > State.num(prices.get("maxval"))) {
                return BackendServer.fail(FAILED, "not an anchor or price out of range");
            }
            u.put("ChatPrice", String.valueOf(price));
            return BackendServer.ok("");
        });

        on(s, "RadioHost/UpdateOnLineStatus", r -> {
            long user = r.getInt("userid", 0);
            if (!AccountApi.signedIn(st, r, user)) {
                return AccountApi.expired();
            }
            Map<String, Object> u = st.first("users", "userid", user);
            // 0 online, 1 offline (2 in a call, set by the calls)
            int status = r.getInt("status", 1);
            Map<String, Object> spell = openSpell(st, user);
            if (status == 0 && spell == null) {
                spell = new LinkedHashMap<>();
                spell.put("userid", user);
                spell.put("start", now());
                spell.put("seconds", -1);
                spell.put("style", r.getInt("style", 0));
                st.table("online_times").add(spell);
            } else if (status != 0 && spell != null) {
                spell.put("seconds", java.time.Duration.between(LocalDateTime.parse(str(spell, "start"), TIME),
                        LocalDateTime.now()).getSeconds());
            }
            u.put("OnLineStatus", status);
            return BackendServer.ok("");
        });

        on(s, "RadioHost/GetRadioOnLineTime", r -> {
            long user = r.getInt("userid", 0);
            if (st.first("users", "userid", user) == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such user");
            }
            // the online time today, as the text the state screen shows (OnlineDetailsBean has no other field)
            String today = LocalDate.now().toString();
            long seconds = 0;
            for (Map<String, Object> spell : st.where("online_times", o -> State.num(o.get("userid")) == user
                    && str(o, "start").startsWith(today))) {
                long t = State.num(spell.get("seconds"));
                seconds += t >= 0 ? t : java.time.Duration.between(LocalDateTime.parse(str(spell, "start"), TIME),
                        LocalDateTime.now()).getSeconds();
            }
            return BackendServer.ok("Online today: " + seconds / 60 + " min");
        });

        // ---- translation ----

        on(s, "Work/GetTranslateKey", r -> {
            if (st.table("translate_keys").isEmpty()) {
                return BackendServer.fail(FAILED, "no key");
            }
            return BackendServer.ok(AESUtil.encode(str(st.table("translate_keys").get(0), "key")));
        });

        // This follows the Cloud Translation API v2 in shape but translates nothing. The text
        // comes back as sent, with the target code in brackets in front, so "hola" with target
        // "en" gives "[en] hola".
        on(s, "language/translate/v2", r -> {
            if (!validKey(st, r)) {
                return keyError();
            }
            Map<String, Object> translation = new LinkedHashMap<>();
            translation.put("translatedText", "[" + r.get("target", "en") + "] " + r.get("q", ""));
            // The guessed source language is always sent here, and the source and format
            // parameters are ignored. The API sends detectedSourceLanguage only when no source was
            // given.
            translation.put("detectedSourceLanguage", language(r.get("q", "")));
            Map<String, Object> data = new LinkedHashMap<>();
            // One translation is returned, built from a single q. The API returns one entry for
            // each q parameter sent.
            data.put("translations", Collections.singletonList(translation));
            return BackendServer.Raw.json(Collections.singletonMap("data", data));
        });

        // Detection here looks only at the script of the text. The API recognises languages that
        // share a script, but here any Latin-script text, French or German alike, comes back as
        // "en".
        on(s, "language/translate/v2/detect", r -> {
            if (!validKey(st, r)) {
                return keyError();
            }
            Map<String, Object> detection = new LinkedHashMap<>();
            detection.put("language", language(r.get("q", "")));
            detection.put("isReliable", false);
            // The confidence is fixed at 1 whatever the text. The API reports a confidence that
            // varies with the input.
            detection.put("confidence", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detections", Collections.singletonList(Collections.singletonList(detection)));
            return BackendServer.Raw.json(Collections.singletonMap("data", data));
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

    /** A video as VideoBean.ResultBean reads it, for the viewer. */
    static Map<String, Object> videoRow(State st, BackendServer.Request r, Map<String, Object> v, long viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"vid", "uidx", "cid", "aid", "privacy", "paymoney", "goodNum", "cNum", "sNum",
                "playNum", "stampnums", "isDelete", "isdownload", "ishot"}) {
            row.put(key, State.num(v.get(key)));
        }
        for (String key : new String[]{"descriptions", "atUidxNickName", "usercity"}) {
            row.put(key, str(v, key));
        }
        row.put("imgScale", str(v, "imgScale").isEmpty() ? "0" : str(v, "imgScale"));
        boolean open = unlocked(st, v, viewer);
        row.put("videoUrl", open ? State.b64(r.url(str(v, "videoUrl"))) : "");
        row.put("waterMarkVideourl", open ? State.b64(r.url(str(v, "waterMarkVideourl"))) : "");
        row.put("videoPicUrl", State.b64(r.url(str(v, "videoPicUrl"))));
        Map<String, Object> c = State.num(v.get("cid")) == 0 ? null : st.first("challenges", "cid", v.get("cid"));
        row.put("challengeName", c == null ? "" : str(c, "challengeName"));
        Map<String, Object> u = st.first("users", "userid", v.get("uidx"));
        row.put("nickName", u == null ? "" : str(u, "nickname"));
        row.put("headImg", u == null ? "" : head(r, u));
        row.put("isradiohost", u == null ? 0 : State.num(u.get("isradiohost")));
        row.put("onlinestatus", u == null ? 0 : State.num(u.get("OnLineStatus")));
        Map<String, Object> a = State.num(v.get("aid")) == 0 ? null : st.first("audios", "aid", v.get("aid"));
        row.put("audioUrl", a == null ? "" : State.b64(r.url(str(a, "audioUrl"))));
        row.put("audioPicUrl", a == null ? "" : State.b64(r.url(str(a, "audioPicUrl"))));
        row.put("musicname", a == null ? "" : str(a, "adescriptions"));
        row.put("isFollow", follows(st, viewer, v.get("uidx")) ? 1 : 0);
        row.put("isPraiseByuidx", userVideoRow(st, "likes", viewer, v.get("vid")) == null ? 0 : 1);
        row.put("isStamp", userVideoRow(st, "stamps", viewer, v.get("vid")) == null ? 0 : 1);
        return row;
    }

    static List<Map<String, Object>> videoRows(State st, BackendServer.Request r, List<Map<String, Object>> videos,
                                               long viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> v : videos) {
            rows.add(videoRow(st, r, v, viewer));
        }
        return rows;
    }

    /** A comment as CommentBean reads it: the text Base64, a reply with the replied comment's author and text. */
    static Map<String, Object> commentRow(State st, BackendServer.Request r, Map<String, Object> c) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"cid", "vid", "uidx", "buidx", "identify", "replycid", "pointtime", "praisenum",
                "isDelete", "isread"}) {
            row.put(key, State.num(c.get(key)));
        }
        row.put("comment", State.b64(str(c, "comment")));
        row.put("atUidxNickName", str(c, "atUidxNickName"));
        row.put("cdate", str(c, "cdate"));
        Map<String, Object> u = st.first("users", "userid", c.get("uidx"));
        row.put("nickname", u == null ? "" : str(u, "nickname"));
        row.put("headphoto", u == null ? "" : head(r, u));
        Map<String, Object> to = st.first("users", "userid", c.get("buidx"));
        row.put("bnickname", to == null ? "" : str(to, "nickname"));
        Map<String, Object> replied = State.num(c.get("identify")) == 1 ? st.first("comments", "cid", c.get("replycid")) : null;
        row.put("bcomment", replied == null ? "" : str(replied, "comment"));
        row.put("ReplyUidxNickName", replied == null ? "" : str(replied, "atUidxNickName"));
        Map<String, Object> v = st.first("videos", "vid", c.get("vid"));
        row.put("videoPicUrl", v == null ? "" : State.b64(r.url(str(v, "videoPicUrl"))));
        row.put("privacy", v == null ? 0 : State.num(v.get("privacy")));
        row.put("descriptions", v == null ? "" : str(v, "descriptions"));
        return row;
    }

    /** A user as FollowBean reads it (both spellings), for the viewer; follow is the follows row, if any. */
    static Map<String, Object> followRow(State st, BackendServer.Request r, Map<String, Object> u, long viewer,
                                         Map<String, Object> follow) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uidx", u.get("userid"));
        row.put("userid", u.get("userid"));
        row.put("nickName", str(u, "nickname"));
        row.put("nickname", str(u, "nickname"));
        row.put("headImg", head(r, u));
        row.put("headimg", head(r, u));
        row.put("signature", str(u, "signature"));
        row.put("isFollow", follows(st, viewer, u.get("userid")) ? 1 : 0);
        row.put("userlevel", State.num(u.get("userlevel")));
        row.put("isradiohost", State.num(u.get("isradiohost")));
        row.put("usersex", State.num(u.get("usersex")));
        row.put("userage", age(str(u, "userborn")));
        row.put("islive", State.num(u.get("islive")));
        row.put("faddtime", follow == null ? "" : str(follow, "cdate"));
        row.put("isread", follow == null ? 1 : State.num(follow.get("isread")));
        return row;
    }

    private static Map<String, Object> followList(State st, BackendServer.Request r, boolean following) {
        long viewer = r.getInt("uidx", 0);
        long whose = r.getInt("buidx", 0) != 0 ? r.getInt("buidx", 0) : viewer;
        List<Map<String, Object>> follows = st.where("follows",
                f -> State.num(f.get(following ? "uidx" : "buidx")) == whose);
        Collections.reverse(follows);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : follows) {
            Map<String, Object> u = st.first("users", "userid", f.get(following ? "buidx" : "uidx"));
            if (u != null) {
                rows.add(followRow(st, r, u, viewer, f));
            }
        }
        return BackendServer.page(r, rows);
    }

    private static List<Map<String, Object>> bannerRows(State st, BackendServer.Request r, int location) {
        List<Map<String, Object>> banners = st.where("banners", b -> State.num(b.get("locationtype")) == location);
        banners.sort(Comparator.comparingLong(b -> State.num(b.get("sort"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : banners) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"id", "type", "vid", "cid"}) {
                row.put(key, State.num(b.get(key)));
            }
            row.put("title", str(b, "title"));
            row.put("picUrl", r.url(str(b, "picUrl")));
            row.put("linkUrl", r.url(str(b, "linkUrl")));
            row.put("needLogin", Boolean.TRUE.equals(b.get("needLogin")));
            rows.add(row);
        }
        return rows;
    }

    /** A price list (PayMentBean): the preset amounts, the custom range and the anchor's current price. */
    private static Map<String, Object> priceList(State st, String kind, int chatPrice) {
        Map<String, Object> prices = st.first("price_lists", "kind", kind);
        if (prices == null) {
            return BackendServer.fail(BackendServer.NO_MORE, "no prices");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String value : str(prices, "values").split(",")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", value.trim());
            row.put("value", value.trim());
            rows.add(row);
        }
        Map<String, Object> reply = BackendServer.ok(rows);
        reply.put("minval", State.num(prices.get("minval")));
        reply.put("maxval", State.num(prices.get("maxval")));
        reply.put("ChatPrice", chatPrice);
        return reply;
    }

    private static Map<String, Object> report(State st, BackendServer.Request r, int vid) {
        long user = r.getInt("uidx", 0);
        if (!AccountApi.signedIn(st, r, user)) {
            return AccountApi.expired();
        }
        if (st.first("users", "userid", r.get("buidx")) == null
                || (vid != 0 && st.first("videos", "vid", vid) == null)) {
            return BackendServer.fail(FAILED, "nothing to report");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uidx", user);
        row.put("buidx", r.getInt("buidx", 0));
        row.put("vid", vid);
        row.put("cdate", now());
        st.table("reports").add(row);
        return BackendServer.ok("");
    }

    // ---- state helpers ----

    /** A user's coin balance row, made (empty) on first use. */
    static Map<String, Object> coins(State st, Object userid) {
        Map<String, Object> row = st.first("coins", "userid", userid);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("userid", State.num(userid));
            row.put("residuemoney", 0L);
            row.put("recharges", "");
            st.table("coins").add(row);
        }
        return row;
    }

    /** Keeps the users row's counters up with the follows, videos and likes tables. */
    static void recount(State st, Object userid) {
        Map<String, Object> u = st.first("users", "userid", userid);
        if (u == null) {
            return;
        }
        long id = State.num(userid);
        List<Map<String, Object>> videos = st.where("videos",
                v -> State.num(v.get("uidx")) == id && State.num(v.get("isDelete")) == 0);
        long zan = 0;
        for (Map<String, Object> v : videos) {
            zan += State.num(v.get("goodNum"));
        }
        int loved = 0;
        for (Map<String, Object> l : st.where("likes", l -> State.num(l.get("userid")) == id)) {
            Map<String, Object> v = st.first("videos", "vid", l.get("vid"));
            if (v != null && State.num(v.get("isDelete")) == 0) {
                loved++;
            }
        }
        u.put("followNum", st.where("follows", f -> State.num(f.get("uidx")) == id).size());
        u.put("fansNum", st.where("follows", f -> State.num(f.get("buidx")) == id).size());
        u.put("videoNum", videos.size());
        u.put("zanNum", zan);
        u.put("loveNum", loved);
    }

    static boolean follows(State st, long user, Object other) {
        return user != 0 && !st.where("follows", f -> State.num(f.get("uidx")) == user
                && State.same(f.get("buidx"), other)).isEmpty();
    }

    /** The users the viewer blocked (the accounts' blacklist). */
    private static Set<Long> blocked(State st, long viewer) {
        Set<Long> ids = new HashSet<>();
        for (Map<String, Object> b : st.where("blacklist", b -> viewer != 0 && State.num(b.get("userid")) == viewer)) {
            ids.add(State.num(b.get("uidx")));
        }
        return ids;
    }

    /** Shown in the public lists: not deleted and not private. */
    private static boolean inFeed(Map<String, Object> v) {
        return State.num(v.get("isDelete")) == 0 && State.num(v.get("privacy")) != 0;
    }

    private static boolean visibleTo(Map<String, Object> v, long viewer) {
        return State.num(v.get("isDelete")) == 0 && (State.num(v.get("privacy")) != 0 || State.num(v.get("uidx")) == viewer);
    }

    /** Whether the viewer may play the video: not a paid one, the viewer's own, or bought. */
    private static boolean unlocked(State st, Map<String, Object> v, long viewer) {
        return State.num(v.get("privacy")) != 2 || (viewer != 0 && (State.num(v.get("uidx")) == viewer
                || userVideoRow(st, "unlocks", viewer, v.get("vid")) != null));
    }

    private static List<Map<String, Object>> challengeVideos(State st, long cid, long viewer) {
        return newest(st.where("videos", v -> cid != 0 && State.num(v.get("cid")) == cid && visibleTo(v, viewer)));
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> videos) {
        videos.sort(Comparator.comparingLong(v -> -State.num(v.get("vid"))));
        return videos;
    }

    private static Map<String, Object> userVideoRow(State st, String table, long user, Object vid) {
        if (user == 0) {
            return null;
        }
        List<Map<String, Object>> rows = st.where(table,
                x -> State.num(x.get("userid")) == user && State.same(x.get("vid"), vid));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> ownVideo(State st, BackendServer.Request r, long user) {
        Map<String, Object> v = st.first("videos", "vid", r.get("vid"));
        return v != null && user != 0 && State.num(v.get("uidx")) == user && State.num(v.get("isDelete")) == 0 ? v : null;
    }

    private static long ownerOf(State st, Object vid) {
        Map<String, Object> v = st.first("videos", "vid", vid);
        return v == null ? 0 : State.num(v.get("uidx"));
    }

    private static Map<String, Object> audioCollection(State st, long user, Object aid) {
        List<Map<String, Object>> rows = st.where("audio_collections",
                c -> user != 0 && State.num(c.get("userId")) == user && State.same(c.get("aid"), aid));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<String> covers(State st, BackendServer.Request r, Object userid) {
        List<String> urls = new ArrayList<>();
        for (Map<String, Object> c : st.where("radio_covers", c -> State.same(c.get("userid"), userid))) {
            urls.add(r.url(str(c, "url")));
        }
        return urls;
    }

    private static Map<String, Object> openSpell(State st, long user) {
        for (Map<String, Object> o : st.where("online_times", o -> State.num(o.get("userid")) == user)) {
            if (State.num(o.get("seconds")) < 0) {
                return o;
            }
        }
        return null;
    }

    /** The @-mentioned user ids of a comment: those sent, and those of its "id-nick" list. */
    private static String mentioned(String informUidx, String atUidxNickName) {
        Set<String> ids = new java.util.LinkedHashSet<>();
        for (String id : informUidx.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        for (String at : atUidxNickName.split(",")) {
            if (at.split("-").length >= 2 && !at.split("-")[0].trim().isEmpty()) {
                ids.add(at.split("-")[0].trim());
            }
        }
        return String.join(",", ids);
    }

    private static boolean mentions(Map<String, Object> c, long user) {
        for (String id : str(c, "informUidx").split(",")) {
            if (State.num(id) == user && user != 0) {
                return true;
            }
        }
        return false;
    }

    private static void markRead(List<Map<String, Object>> rows, String key) {
        for (Map<String, Object> row : rows) {
            row.put(key, 1);
        }
    }

    /** Days signed in a row up to yesterday or today; 0 when the run is broken. */
    private static int streak(Map<String, Object> sign) {
        if (sign == null) {
            return 0;
        }
        String last = str(sign, "lastday");
        LocalDate today = LocalDate.now();
        if (last.equals(today.toString()) || last.equals(today.minusDays(1).toString())) {
            return (int) State.num(sign.get("days"));
        }
        return 0;
    }

    /** The coins of the n-th day of a run (the rewards of the week repeat). */
    private static int signReward(State st, int day) {
        List<Map<String, Object>> rewards = st.table("sign_rewards");
        if (rewards.isEmpty()) {
            return 0;
        }
        int index = (Math.max(day, 1) - 1) % rewards.size() + 1;
        Map<String, Object> row = st.first("sign_rewards", "day", index);
        return row == null ? 0 : (int) State.num(row.get("coins"));
    }

    private static boolean validKey(State st, BackendServer.Request r) {
        return !st.table("translate_keys").isEmpty()
                && State.same(st.table("translate_keys").get(0).get("key"), r.get("key", ""));
    }

    private static BackendServer.Raw keyError() {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", 400);
        error.put("message", "API key not valid. Please pass a valid API key.");
        return BackendServer.Raw.json(Collections.singletonMap("error", error));
    }

    /** The language of a text by its script: Thai, Chinese, Arabic, else English. */
    static String language(String text) {
        Predicate<Character.UnicodeScript> has = script -> text.codePoints()
                .anyMatch(cp -> Character.UnicodeScript.of(cp) == script);
        // The checks run in a fixed order, so a text that mixes scripts takes the first one found.
        // A text with one Thai character among Chinese is "th", and Han text is always "zh-CN",
        // never "zh-TW".
        if (has.test(Character.UnicodeScript.THAI)) {
            return "th";
        }
        if (has.test(Character.UnicodeScript.HAN)) {
            return "zh-CN";
        }
        if (has.test(Character.UnicodeScript.ARABIC)) {
            return "ar";
        }
        return "en";
    }

    private static String head(BackendServer.Request r, Map<String, Object> user) {
        String img = str(user, "headimg");
        return img.isEmpty() ? "" : State.b64(r.url(img));
    }

    private static int age(String born) {
        try {
            return java.time.Period.between(LocalDate.parse(born), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(Map<?, ?> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
