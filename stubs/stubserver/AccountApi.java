/*
 * Stand-in backend (see BackendServer): the endpoints of accounts, profile and settings.
 *
 * Tables (seed.json):
 *  - users: one row per user, keyed as LoginResultBean / OtherUserBean read them (userid, nickname, headimg,
 *    isradiohost, check_fans/check_focus/check_love, ...), plus what only the server sees: phone (as registered,
 *    the country code joined in front), pwd (MD5 hex as the app sends it), imtoken, facebook_uid, google_uid.
 *    headimg / userbgimg hold a path of this server ("files/...") or an absolute URL; replies send them Base64.
 *    followNum / fansNum / zanNum / loveNum / videoNum are kept on the row for the feed endpoints to keep up.
 *  - sessions: userid, MokaToken, RefreshToken; one per login, dropped by logout.
 *  - verify_codes: phone, stype (0 register, 1 reset password), code, checked. No SMS is sent: read the code
 *    with codeFor.
 *  - notice_settings: userid, fans, praise, comment, at, focus (0 on, 1 off).
 *  - blacklist: id, userid (who blocks), uidx (who is blocked).
 *  - radio_skill_tags (userid, skillname, image_rul), radio_appraise_tags (userid, skillname, nums): the tag
 *    lists sent with a user's data.
 *  - server_ips: the room servers (ipAddress, port) for getServerIpList.
 *  - settings: one row; ip_country is the country the IP lookup answers.
 *  - live_logs: userid, file (a files/ path) of each uploaded live log.
 *
 * Seed users (user id, phone, password; the rows keep the MD5 of the password):
 *    10001  66811110001    nok111   (anchor, live in room 10001)
 *    10002  66811110002    som222
 *    10003  8613800000003  mei333
 *    10004  6591110004     ben444
 * Each has a session from the seed: MokaToken "seed-moka-<id>", RefreshToken "seed-refresh-<id>".
 *
 * Endpoints that act for a user take the MokaToken header; a token not of a session of that user answers
 * "10003" (the app then logs in quietly with its refresh token).
 */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    static final String FAILED = "00000:failed";
    static final String TOKEN_EXPIRED = "10003";
    static final String PHONE_EXISTS = "10001";

    /** Keys of a user row the app is never sent. */
    private static final String[] PRIVATE_KEYS = {"phone", "pwd", "imtoken", "facebook_uid", "google_uid"};

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer s) {
        final State st = s.state;

        on(s, "User/CheckPhone", r -> {
            Map<String, Object> user = userByPhone(st, r.get("phone", ""), true);
            return user == null ? BackendServer.fail(BackendServer.NO_MORE, "phone not registered")
                    : BackendServer.fail(PHONE_EXISTS, "phone registered");
        });

        on(s, "User/Verification", r -> {
            String phone = r.get("phoneNum", "");
            int stype = r.getInt("stype", 0);
            boolean known = userByPhone(st, phone, false) != null;
            if (phone.isEmpty()) {
                return BackendServer.fail(FAILED, "no phone");
            }
            if (stype == 0 && known) {
                return BackendServer.fail(PHONE_EXISTS, "phone registered");
            }
            if (stype == 1 && !known) {
                return BackendServer.fail(BackendServer.NO_MORE, "phone not registered");
            }
            Map<String, Object> row = codeRow(st, phone, stype);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("phone", phone);
                row.put("stype", stype);
                st.table("verify_codes").add(row);
            }
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.put("checked", 0);
            return BackendServer.ok("");
        });

        on(s, "User/CheckVerificationCode", r -> {
            Map<String, Object> row = codeRow(st, r.get("tel", ""), r.getInt("stype", 0));
            if (row == null || !State.same(row.get("code"), r.get("code", "").trim())) {
                return BackendServer.fail(FAILED, "wrong code");
            }
            row.put("checked", 1);
            return BackendServer.ok("");
        });

        on(s, "User/PhoneRegister", r -> {
            String phone = r.get("phoneNum", "");
            Map<String, Object> code = codeRow(st, phone, 0);
            if (code == null || State.num(code.get("checked")) != 1 || userByPhone(st, phone, false) != null) {
                return BackendServer.fail(FAILED, "not verified or registered");
            }
            st.table("verify_codes").remove(code);
            Map<String, Object> user = newUser();
            user.put("phone", phone);
            user.put("pwd", r.get("pwd", ""));
            st.insert("users", "userid", user);
            user.put("nickname", "user" + user.get("userid"));
            user.put("accid", String.valueOf(user.get("userid")));
            return BackendServer.ok("");
        });

        on(s, "User/ResetPsw", r -> {
            String phone = r.get("phone", "");
            Map<String, Object> code = codeRow(st, phone, 1);
            Map<String, Object> user = userByPhone(st, phone, false);
            if (code == null || State.num(code.get("checked")) != 1 || user == null) {
                return BackendServer.fail(FAILED, "not verified");
            }
            st.table("verify_codes").remove(code);
            user.put("pwd", r.get("newPsw", ""));
            return BackendServer.ok("");
        });

        on(s, "User/LoginByPhone", r -> {
            String tel = r.get("tel", "");
            Map<String, Object> user = userByPhone(st, tel, true);
            if (user == null) {
                user = st.first("users", "userid", tel);
            }
            if (user == null || !r.get("pwd", "").equalsIgnoreCase(String.valueOf(user.get("pwd")))) {
                return BackendServer.fail(FAILED, "wrong account or password");
            }
            return login(st, r, user);
        });

        on(s, "User/FaceBookLogin", r -> thirdPartyLogin(st, r, "facebook_uid"));
        on(s, "User/GoogleLogin", r -> thirdPartyLogin(st, r, "google_uid"));

        on(s, "System/QuietLogin", r -> {
            Map<String, Object> session = st.first("sessions", "RefreshToken", r.get("refreshtoken", ""));
            if (session == null) {
                return BackendServer.fail(FAILED, "refresh token unknown");
            }
            session.put("MokaToken", newToken());
            return BackendServer.ok((String) session.get("MokaToken"));
        });

        on(s, "User/logout", r -> {
            Map<String, Object> session = st.first("sessions", "MokaToken", r.headers.get("mokatoken"));
            if (session != null) {
                st.table("sessions").remove(session);
            }
            return BackendServer.ok("");
        });

        on(s, "User/OpenAppAndUpdateUserInfo", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("userId"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            user.put("uniques", r.get("uniques", ""));
            user.put("useappversion", r.get("useAppVersion", ""));
            user.put("phonebrand", r.get("phoneBrand", ""));
            user.put("longitude", r.get("longitude", ""));
            user.put("dimensionality", r.get("dimensionality", ""));
            user.put("usercity", r.get("usercity", ""));
            user.put("language", r.get("language", ""));
            return BackendServer.ok("");
        });

        on(s, "Work/UpdateUserPwdByAccountID", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("AccountID"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            if (!r.get("OldPwd", "").equalsIgnoreCase(String.valueOf(user.get("pwd")))) {
                return BackendServer.ok("0");
            }
            user.put("pwd", r.get("NewPwd", ""));
            return BackendServer.ok("1");
        });

        on(s, "User/GetUserInfo", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("userId"));
            if (user == null) {
                return BackendServer.fail(BackendServer.NO_MORE, "no such user");
            }
            return withTags(st, BackendServer.ok(Collections.singletonList(publicUser(r, user))), user.get("userid"));
        });

        on(s, "User/EditUserInfo", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("uidx"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            user.put("nickname", r.get("nickName", String.valueOf(user.get("nickname"))));
            user.put("usersex", r.getInt("sex", (int) State.num(user.get("usersex"))));
            // the app sends yyyy/MM/dd and reads the date back split on "-"
            user.put("userborn", r.get("userborn", String.valueOf(user.get("userborn"))).replace('/', '-'));
            user.put("signature", r.get("signature", ""));
            byte[] img = r.files.get("imgfile");
            if (img != null) {
                user.put("headimg", st.putFile("head_" + user.get("userid") + "_" + System.currentTimeMillis() + ".jpg", img));
            }
            return BackendServer.ok("");
        });

        on(s, "System/GetPrivacySet", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("userid"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", user.get("userid"));
            row.put("check_focus", user.get("check_focus"));
            row.put("check_fans", user.get("check_fans"));
            row.put("check_love", user.get("check_love"));
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "System/SetPrivacySet", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("userid"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            user.put("check_fans", r.getInt("check_fans", 0));
            user.put("check_focus", r.getInt("check_focus", 0));
            user.put("check_love", r.getInt("check_love", 0));
            return BackendServer.ok("");
        });

        on(s, "System/GetNoticeSet", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("userid"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            Map<String, Object> row = new LinkedHashMap<>(noticeRow(st, user.get("userid")));
            row.remove("userid");
            return BackendServer.ok(Collections.singletonList(row));
        });

        on(s, "System/SetNoticeSet", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("userid"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            Map<String, Object> row = noticeRow(st, user.get("userid"));
            for (String key : new String[]{"fans", "praise", "comment", "at", "focus"}) {
                row.put(key, r.getInt(key, 0));
            }
            return BackendServer.ok("");
        });

        on(s, "User/UpdateIsDownLoad", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("uidx"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            user.put("isDownload", State.num(user.get("isDownload")) == 1 ? 0 : 1);
            return BackendServer.ok(String.valueOf(user.get("isDownload")));
        });

        on(s, "RadioHost/UploadLiveLog", r -> {
            byte[] log = r.files.get("file");
            if (log == null) {
                return BackendServer.fail(FAILED, "no file");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", r.userId());
            row.put("file", st.putFile("livelog_" + r.userId() + "_" + System.currentTimeMillis() + ".log", log));
            st.table("live_logs").add(row);
            return BackendServer.ok("");
        });

        on(s, "User/AddUserBlackList", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("uidx"));
            Map<String, Object> blocked = st.first("users", "userid", r.get("buidx"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            if (blocked == null || State.same(user.get("userid"), blocked.get("userid"))) {
                return BackendServer.fail(FAILED, "no such user");
            }
            if (st.where("blacklist", b -> State.same(b.get("userid"), user.get("userid"))
                    && State.same(b.get("uidx"), blocked.get("userid"))).isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userid", user.get("userid"));
                row.put("uidx", blocked.get("userid"));
                st.insert("blacklist", "id", row);
            }
            return BackendServer.ok("");
        });

        on(s, "User/SelectUserBlackList", r -> {
            Map<String, Object> user = st.first("users", "userid", r.get("uidx"));
            if (user == null || !signedIn(st, r, user.get("userid"))) {
                return expired();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : st.where("blacklist", b -> State.same(b.get("userid"), user.get("userid")))) {
                Map<String, Object> blocked = st.first("users", "userid", b.get("uidx"));
                if (blocked != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", b.get("id"));
                    row.put("uidx", blocked.get("userid"));
                    row.put("nickName", blocked.get("nickname"));
                    row.put("headImg", State.b64(r.url(String.valueOf(blocked.get("headimg")))));
                    rows.add(0, row); // newest first
                }
            }
            return BackendServer.page(r, rows);
        });

        on(s, "User/DeleteUserBlackList", r -> {
            Map<String, Object> row = st.first("blacklist", "id", r.get("id"));
            if (row == null) {
                return BackendServer.fail(FAILED, "no such entry");
            }
            if (!signedIn(st, r, row.get("userid"))) {
                return expired();
            }
            st.table("blacklist").remove(row);
            return BackendServer.ok("");
        });

        on(s, "System/GetServerIpList", r -> BackendServer.ok(new ArrayList<>(st.table("server_ips"))));

        on(s, "iplookup/iplookup.php", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("country", st.table("settings").isEmpty() ? "" : st.table("settings").get(0).get("ip_country"));
            return BackendServer.Raw.json(row);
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

    /** The code last sent for tests to type in: no SMS goes out. Null when none was asked for. */
    public static String codeFor(State state, String phone) {
        synchronized (state) {
            Object code = null;
            for (Map<String, Object> row : state.where("verify_codes", c -> State.same(c.get("phone"), phone))) {
                code = row.get("code");
            }
            return code == null ? null : String.valueOf(code);
        }
    }

    /** The user id of the session of the request's MokaToken header, 0 when there is none. */
    public static long sessionUser(State st, BackendServer.Request r) {
        Map<String, Object> session = st.first("sessions", "MokaToken", r.headers.get("mokatoken"));
        return session == null ? 0 : State.num(session.get("userid"));
    }

    /** Whether the request's token is of a session of this user. */
    public static boolean signedIn(State st, BackendServer.Request r, Object userid) {
        return sessionUser(st, r) != 0 && sessionUser(st, r) == State.num(userid);
    }

    public static Map<String, Object> expired() {
        return BackendServer.fail(TOKEN_EXPIRED, "token expired");
    }

    /** A user's row as the app may see it: without the server's own keys, media URLs absolute and Base64. */
    public static Map<String, Object> publicUser(BackendServer.Request r, Map<String, Object> user) {
        Map<String, Object> row = new LinkedHashMap<>(user);
        for (String key : PRIVATE_KEYS) {
            row.remove(key);
        }
        for (String key : new String[]{"headimg", "userbgimg"}) {
            Object v = row.get(key);
            row.put(key, v == null || "".equals(v) ? "" : State.b64(r.url(String.valueOf(v))));
        }
        return row;
    }

    /** Adds the user's RadioSkillTags and RadioAppraiseTags lists to a reply (LoginResultBean, OtherUserBean). */
    public static Map<String, Object> withTags(State st, Map<String, Object> reply, Object userid) {
        List<Map<String, Object>> skills = new ArrayList<>();
        for (Map<String, Object> t : st.where("radio_skill_tags", t -> State.same(t.get("userid"), userid))) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("skillname", t.get("skillname"));
            tag.put("image_rul", t.get("image_rul"));
            skills.add(tag);
        }
        List<Map<String, Object>> appraisals = new ArrayList<>();
        for (Map<String, Object> t : st.where("radio_appraise_tags", t -> State.same(t.get("userid"), userid))) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("skillname", t.get("skillname"));
            tag.put("nums", t.get("nums"));
            appraisals.add(tag);
        }
        reply.put("RadioSkillTags", skills);
        reply.put("RadioAppraiseTags", appraisals);
        return reply;
    }

    /**
     * A registered phone number: as sent, or (loose) the number without its country code, as the
     * registration screen checks it.
     */
    static Map<String, Object> userByPhone(State st, String phone, boolean loose) {
        if (phone.isEmpty()) {
            return null;
        }
        Map<String, Object> user = st.first("users", "phone", phone);
        if (user != null || !loose) {
            return user;
        }
        List<Map<String, Object>> users = st.where("users", u -> {
            String p = String.valueOf(u.get("phone"));
            return p.endsWith(phone) && p.length() - phone.length() >= 1 && p.length() - phone.length() <= 3;
        });
        return users.isEmpty() ? null : users.get(0);
    }

    static Map<String, Object> codeRow(State st, String phone, int stype) {
        List<Map<String, Object>> rows = st.where("verify_codes",
                c -> State.same(c.get("phone"), phone) && State.num(c.get("stype")) == stype);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static Map<String, Object> noticeRow(State st, Object userid) {
        Map<String, Object> row = st.first("notice_settings", "userid", userid);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("userid", userid);
            for (String key : new String[]{"fans", "praise", "comment", "at", "focus"}) {
                row.put(key, 0);
            }
            st.table("notice_settings").add(row);
        }
        return row;
    }

    /** Opens a session: the login reply with the user's data, tokens and IM account. */
    static Map<String, Object> login(State st, BackendServer.Request r, Map<String, Object> user) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("userid", user.get("userid"));
        session.put("MokaToken", newToken());
        session.put("RefreshToken", newToken());
        st.table("sessions").add(session);
        Map<String, Object> row = publicUser(r, user);
        row.put("MokaToken", session.get("MokaToken"));
        row.put("RefreshToken", session.get("RefreshToken"));
        row.put("accid", String.valueOf(user.get("userid")));
        row.put("imtoken", user.get("imtoken"));
        return withTags(st, BackendServer.ok(Collections.singletonList(row)), user.get("userid"));
    }

    /**
     * Facebook / Google: the SDK's user id finds the user, or a new one is made from the profile sent. The SDK's
     * token (accToken) is taken as it comes: the sign-in services are not rebuilt here.
     */
    static Map<String, Object> thirdPartyLogin(State st, BackendServer.Request r, String uidKey) {
        String uid = r.get("uid", "");
        if (uid.isEmpty()) {
            return BackendServer.fail(FAILED, "no uid");
        }
        Map<String, Object> user = st.first("users", uidKey, uid);
        if (user == null) {
            user = newUser();
            user.put(uidKey, uid);
            user.put("headimg", r.get("headImg", ""));
            user.put("usersex", r.getInt("sex", 2));
            user.put("userlocation", r.get("userLocation", ""));
            st.insert("users", "userid", user);
            user.put("nickname", r.get("nickName", "user" + user.get("userid")));
            user.put("accid", String.valueOf(user.get("userid")));
        }
        return login(st, r, user);
    }

    /** A new user's row, every field the app reads set. */
    static Map<String, Object> newUser() {
        Map<String, Object> u = new LinkedHashMap<>();
        for (String key : new String[]{"usertruename", "nickname", "headimg", "userlocation", "userbgimg", "userborn",
                "useappversion", "uniques", "phonebrand", "signature", "userarea", "dimensionality", "longitude",
                "usercity", "rtmpurl"}) {
            u.put(key, "");
        }
        for (String key : new String[]{"usersex", "followNum", "fansNum", "zanNum", "loveNum", "isDownload",
                "videoNum", "withDrawAmount", "userlevel", "radiolevel", "isradiohost", "isHasPKAuth", "isHasLiveAuth",
                "islive", "OnLineStatus", "auditstatus", "hicoin", "serverid", "roomid", "check_fans", "check_focus",
                "check_love"}) {
            u.put(key, 0);
        }
        u.put("ContactRate", "0");
        u.put("ChatPrice", "0");
        u.put("grade", "0");
        u.put("imtoken", newToken());
        return u;
    }

    static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
