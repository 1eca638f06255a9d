// Stand-in for the app's own backend (UserRequest, TaskRequest and ConfigRequest paths): accounts made from the sign-in
// tokens, one points ledger that the task endpoints credit and exchanges debit, invitations and friends, phone and
// e-mail binding with a code, letters (Notice), and the cloud config served from data/backend.json. User replies are
// the envelope {Success, Data, Code, Message} that UserCallback unwraps; config replies are the bare JSON.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import localserver.LocalServers.Reply;
import localserver.LocalServers.Request;

/**
 * Serves the app's user and task calls and its cloud config from one in-memory state, with handle
 * synchronized so calls run one at a time. handle sends config paths to config and the rest to
 * user, which checks HiId and Token and then hands off to the account, ledger, binding, exchange,
 * friend and letter methods. Accounts are indexed three ways, and each keeps its own ledger: the
 * balance is the sum of all entries, while earnings count only positive ones. Task rules, point
 * values, daily caps and refusal codes are read from the data object on each call. Time comes from
 * now(), which the host can shift, and days are local calendar days.
 */
final class Backend {
    /** The hourly gold timer runs this long (the app restarts its chronometer at 3600). */
    private static final int GOLD_PERIOD = 3600;
    /**
     * Task types that pay at most once per account; reward and bind record them in Account.done.
     */
    private static final Set<String> ONCE = Set.of("NewbieGuide", "BindMobile", "BindEmail", "InvitationInput");

    private final JsonObject data;
    /**
     * The same Account objects are indexed by HiId (for auth), by provider-qualified openId (so
     * login finds a returning user) and by invitation code (for invite); login fills all three
     * together.
     */
    private final Map<String, Account> byHiId = new HashMap<>();
    private final Map<String, Account> byOpenId = new HashMap<>();
    private final Map<String, Account> byCode = new HashMap<>();
    /** Verification codes sent, by "HiId|address" ("|address" for phone login). */
    private final Map<String, String> sentCodes = new HashMap<>();
    /**
     * Wake-up keys by their random text; entries are never removed, and used ones stay marked so
     * wakeUpList can count them.
     */
    private final Map<String, WakeKey> wakeKeys = new HashMap<>();
    private final Random random = new Random();
    /**
     * HiIds are handed out in sequence, so the first account is 10000001; nextId numbers both
     * letters and exchanges from one counter, keeping NoticeId and ExchangeId values distinct.
     */
    private int nextHiId = 10000001;
    private int nextId = 1;

    /**
     * Mutable per-account state; "-" marks an unbound address or an invitation code not yet
     * entered.
     */
    private static final class Account {
        String hiId, openId, code, installCode = "-", country, nickName, avatarUrl, token;
        String bindPhone = "-", bindEmail = "-", bindFb = "-", bindGp = "-";
        long tokenExpiry, createTime, lastActive, lastExchange;
        /**
         * checkInDay and stepDay are epoch days; Long.MIN_VALUE means never checked in, and touch
         * pays at most one invitation step per stepDay.
         */
        long checkInDay = Long.MIN_VALUE, stepDay;
        int streak, stepsPaid;
        /**
         * Epoch second when the current gold hour began; 0 means no hour has started.
         */
        long goldStart;
        Account inviter;
        /**
         * Accounts this one invited, in invitation order, which friends pages through.
         */
        final List<Account> friends = new ArrayList<>();
        final Set<String> done = new HashSet<>();
        /**
         * Credits are positive entries and exchanges negative ones; entries are only appended, so
         * history reads the list backwards to get the newest first.
         */
        final List<Entry> ledger = new ArrayList<>();
        /**
         * Newest first, because addLetter inserts at index 0.
         */
        final List<JsonObject> letters = new ArrayList<>();
    }

    /**
     * One ledger line; reason is the task type (or "Exchange Product") and desc the task Title or
     * award title.
     */
    private static final class Entry {
        final long time;
        final String reason, desc;
        final int point;
        /** The friend whose activity earned it, or null. */
        final Account from;

        Entry(long time, String reason, int point, String desc, Account from) {
            this.time = time;
            this.reason = reason;
            this.point = point;
            this.desc = desc;
            this.from = from;
        }
    }

    /**
     * A wake-up link issued by owner for friend; only that friend can redeem it, and only once.
     */
    private static final class WakeKey {
        final Account owner, friend;
        boolean used;

        WakeKey(Account owner, Account friend) {
            this.owner = owner;
            this.friend = friend;
        }
    }

    /** A refusal with one of the codes in data "Codes", and the Data some refusals carry. */
    private static final class Fail extends RuntimeException {
        final String code;
        final JsonElement data;

        Fail(String code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    Backend(JsonObject data) {
        this.data = data;
    }

    /**
     * Config paths bypass both the envelope and the token check; everything else goes through
     * user, where a null result means no such path (404) and a Fail becomes Success false with its
     * code. Because user checks HiId and Token before its second switch, an unknown path with bad
     * credentials answers LoginError rather than 404.
     */
    synchronized Reply handle(Request r) {
        if (r.path.startsWith("20161215/config/")) {
            JsonElement config = config(r.path.substring("20161215/config/".length()));
            return config == null ? Reply.notFound() : Reply.json(config);
        }
        JsonObject envelope = new JsonObject();
        try {
            JsonElement result = user(r);
            if (result == null) {
                return Reply.notFound();
            }
            envelope.addProperty("Success", true);
            envelope.add("Data", result);
            envelope.addProperty("Code", "0");
            envelope.addProperty("Message", "");
        } catch (Fail f) {
            envelope.addProperty("Success", false);
            envelope.addProperty("Code", f.code);
            envelope.addProperty("Message", f.getMessage());
            // Only the ExchangeInterval refusal carries data, its Countdown.
            if (f.data != null) {
                envelope.add("Data", f.data);
            }
        }
        return Reply.json(envelope);
    }

    /** Config kind/key: the entry for key (a country, "default" or "test"), else the kind's default. */
    private JsonElement config(String path) {
        // Example: "award/US" looks up kind award and key US, falling back to award.default;
        // "award" alone uses default directly; an unknown kind gives null and so 404.
        int slash = path.indexOf('/');
        JsonObject kind = data.getAsJsonObject("Config").getAsJsonObject(slash < 0 ? path : path.substring(0, slash));
        if (kind == null) {
            return null;
        }
        String key = slash < 0 ? "default" : path.substring(slash + 1);
        return kind.has(key) ? kind.get(key) : kind.get("default");
    }

    /**
     * While the system property localserver.forceUpdate is "true" (the host's switch for a retired app version),
     * every user call is refused with ForceUpdate.
     */
    private JsonElement user(Request r) {
        if (Boolean.getBoolean("localserver.forceUpdate")) {
            throw fail("ForceUpdate");
        }
        boolean post = "POST".equals(r.method);
        switch (r.path) {
            // Facebook and Google sign-in take the AccessToken as the account key: the same
            // provider and token always return the same account.
            case "Login/facebook":
                return login("facebook", need(r, "AccessToken"), r.param("Country"));
            case "Login/google":
                return login("google", need(r, "AccessToken"), r.param("Country"));
            // Phone login takes two calls: GET sends a code to the number in AccessToken, and POST
            // checks it and logs in with the number as the token, so the code is consumed before
            // the account is found or made.
            case "Login/Phone":
                if (!post) {
                    return sendCode("", need(r, "AccessToken"));
                }
                checkCode("", r.param("AccessToken"), need(r, "Code"));
                return login("phone", r.param("AccessToken"), r.param("Country"));
            case "GetCfg": {
                JsonObject cfg = new JsonObject();
                cfg.addProperty("UtcTimeSec", now());
                return cfg;
            }
            // Refresh needs the current token but, unlike auth, not an unexpired one, so an
            // expired session can still get a new token; the old token stops working at once.
            case "TokenRefresh": {
                Account a = byHiId.get(r.param("HiId"));
                if (a == null || !r.params.getOrDefault("Token", "").equals(a.token)) {
                    throw fail("LoginError");
                }
                issueToken(a);
                return userJson(a);
            }
            default:
                break;
        }
        // Every path below needs a valid, unexpired token; auth also records the activity.
        Account a = auth(r);
        switch (r.path) {
            case "PersonalInfo":
                return userJson(a);
            case "Income/Query": {
                JsonObject info = new JsonObject();
                info.addProperty("Points", balance(a));
                info.addProperty("TodayPoints", earned(a, null, today()));
                info.addProperty("AccumulativePoints", earned(a, null, Long.MIN_VALUE));
                return info;
            }
            case "Income/Detail":
                // Page 0 holds the newest entries; Length defaults to 30.
                return history(a, r.intParam("Page", 0), r.intParam("Length", 30));
            case "Income/Exchange":
                return post ? exchange(a, r) : countdown(a);
            case "Task/CheckIn":
                return checkIn(a);
            case "Task/GoldTimer":
                return goldTimer(a, post);
            case "Task/ListenMusicVideo":
                // Counts below 1 are raised to 1, so a call always asks for at least one task's
                // Point.
                return reward(a, "ListenMusicVideo", Math.max(1, r.intParam("Counts", 1)));
            case "Task/NewbieGuide":
            case "Task/ExcitingVideo":
            case "Task/NotificationRead":
            case "Task/ShareApp":
            case "Task/ShareContent":
            case "Task/ShareIncome":
                // substring(5) strips "Task/", so the path names the task type; for example,
                // Task/ShareApp credits ShareApp.
                return reward(a, r.path.substring(5), 1);
            case "Task/BindPhone":
                // GET sends a code to the address and POST checks it and binds; the code is keyed
                // by HiId, so only the account that asked for it can use it.
                return post ? bind(a, "BindMobile", need(r, "Phone"), need(r, "Code")) : sendCode(a.hiId, need(r, "Phone"));
            case "Task/BindEmail":
                return post ? bind(a, "BindEmail", need(r, "Email"), need(r, "Code")) : sendCode(a.hiId, need(r, "Email"));
            case "Friends/InvitationList":
                // Length defaults to all friends.
                return friends(a, r.intParam("Start", 0), r.intParam("Length", Integer.MAX_VALUE));
            case "Friends/Invite":
                return invite(a, need(r, "InstallCode"));
            case "Friends/WakeUpList":
                return wakeUpList(a);
            case "Friends/WakeUp/Click":
                return wakeUpKey(a, need(r, "SubId"));
            case "Friends/WakeUp/GetCoins":
                return wakeUpCoins(a, need(r, "Key"));
            case "Notice/AllList":
                // Letter pages are 10 long unless Length says otherwise; AllList and UnReadList
                // differ only in the unread filter.
                return letters(a, false, r.intParam("Page", 0), r.intParam("Length", 10));
            case "Notice/UnReadList":
                return letters(a, true, r.intParam("Page", 0), r.intParam("Length", 10));
            case "Notice/Read":
                return readLetter(a, need(r, "NoticeId"));
            default:
                return null;
        }
    }

    // ---- accounts

    private JsonElement login(String provider, String token, String country) {
        // The provider prefix keeps a token used with one provider from matching an account made
        // with another.
        String openId = provider + ":" + token;
        Account a = byOpenId.get(openId);
        if (a == null) {
            a = new Account();
            a.openId = openId;
            a.hiId = String.valueOf(nextHiId++);
            // The alphabet has no I, O, 0 or 1; codes are redrawn until unused, since byCode must
            // map each code to exactly one account.
            do {
                a.code = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
            } while (byCode.containsKey(a.code));
            // An empty or missing Country is stored as "-", which picks the default award list
            // unless "-" is a key there.
            a.country = country == null || country.isEmpty() ? "-" : country;
            a.nickName = "User " + a.hiId;
            a.avatarUrl = data.get("AvatarUrl").getAsString().replace("{HiId}", a.hiId);
            a.createTime = now();
            // The sign-in token becomes the bound address for its provider, so a phone login
            // counts as a bound phone for exchange and makes BindPhone refuse with AlreadyDone.
            if (provider.equals("facebook")) {
                a.bindFb = token;
            } else if (provider.equals("google")) {
                a.bindGp = token;
            } else {
                a.bindPhone = token;
            }
            // Each new account gets its own copy of every data Notice as an unread letter; copying
            // keeps ReadFlag and NoticeId separate per account.
            for (JsonElement notice : data.getAsJsonArray("Notices")) {
                JsonObject letter = notice.getAsJsonObject().deepCopy();
                addLetter(a, letter);
            }
            byOpenId.put(openId, a);
            byHiId.put(a.hiId, a);
            byCode.put(a.code, a);
        }
        // A returning user also gets a fresh token, which ends the previous session's token.
        issueToken(a);
        touch(a);
        return userJson(a);
    }

    private void issueToken(Account a) {
        a.token = randomText("0123456789abcdef", 32);
        // Expiry is an absolute second: for example, now 1000 plus a TokenLifetimeSec of 86400
        // gives 87400.
        a.tokenExpiry = now() + data.get("TokenLifetimeSec").getAsLong();
    }

    private Account auth(Request r) {
        Account a = byHiId.get(r.param("HiId"));
        if (a == null || !r.params.getOrDefault("Token", "").equals(a.token)) {
            throw fail("LoginError");
        }
        // A token counts as expired from the exact second of tokenExpiry on.
        if (now() >= a.tokenExpiry) {
            throw fail("TokenExpired");
        }
        touch(a);
        return a;
    }

    /** Records activity; an invited account's first active days each pay its inviter the next invitation step. */
    private void touch(Account a) {
        a.lastActive = now();
        long day = today();
        int[] steps = steps();
        // Example: with PointStep "10,20,30", the invitee's first active day pays the inviter 10,
        // the next different day 20, then 30, and nothing after that. Several calls on one day pay
        // once, because stepDay is set before paying.
        if (a.inviter != null && a.stepDay != day && a.stepsPaid < steps.length) {
            a.stepDay = day;
            // credit may cut the step to the InvitationFather daily cap, and the letter shows what
            // was really paid, which can be 0.
            int point = credit(a.inviter, "InvitationFather", steps[a.stepsPaid++], a);
            letter(a.inviter, "AddPoints_Father", "Points from your friend", a.nickName + " was active: +" + point + " points");
        }
    }

    private JsonObject userJson(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("HiId", a.hiId);
        u.addProperty("Token", a.token);
        u.addProperty("OpenId", a.openId);
        u.addProperty("Code", a.code);
        u.addProperty("InstallCode", a.installCode);
        u.addProperty("NickName", a.nickName);
        u.addProperty("AvatarUrl", a.avatarUrl);
        u.addProperty("Country", a.country);
        u.addProperty("Phone", a.bindPhone);
        u.addProperty("Email", a.bindEmail);
        // Phone and Email carry the same values as BindPhone and BindEmail.
        u.addProperty("BindPhone", a.bindPhone);
        u.addProperty("BindEmail", a.bindEmail);
        u.addProperty("BindFB", a.bindFb);
        u.addProperty("BindGP", a.bindGp);
        u.addProperty("Points", balance(a));
        u.addProperty("AccumulativePoints", earned(a, null, Long.MIN_VALUE));
        u.addProperty("CheckInContinuous", streak(a));
        // True only if the last check-in was today.
        u.addProperty("CheckInState", a.checkInDay == today());
        u.addProperty("CreateTime", a.createTime);
        u.addProperty("LastReportActive", a.lastActive);
        u.addProperty("LastUpdateTime", now());
        return u;
    }

    // ---- ledger and tasks

    private JsonObject task(String type) {
        // Task rules come from credit_strategy.default, from the array named by its UseVersion
        // field; the first entry whose Type matches wins.
        JsonObject strategy = data.getAsJsonObject("Config").getAsJsonObject("credit_strategy").getAsJsonObject("default");
        for (JsonElement t : strategy.getAsJsonArray(strategy.get("UseVersion").getAsString())) {
            if (type.equals(t.getAsJsonObject().get("Type").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        // With null, credit pays nothing and reward refuses with BadRequest.
        return null;
    }

    /**
     * Example: PointStep "10, 20,30" gives {10, 20, 30}; a missing task or field gives an empty
     * array, and touch then pays no steps.
     */
    private int[] steps() {
        JsonObject father = task("InvitationFather");
        String text = father == null || !father.has("PointStep") ? "" : father.get("PointStep").getAsString();
        String[] parts = text.isEmpty() ? new String[0] : text.split(",");
        int[] steps = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            steps[i] = Integer.parseInt(parts[i].trim());
        }
        return steps;
    }

    /**
     * Credits up to point for task type, within the task's UpperLimit of points a day (when it has one), and
     * returns what was credited.
     */
    private int credit(Account a, String type, int point, Account from) {
        JsonObject task = task(type);
        if (task == null) {
            return 0;
        }
        // Example: with UpperLimit 100, 80 already earned today for this type and point 50,
        // min(50, 20) credits 20; once 100 is reached the result is 0 and no entry is added.
        String limit = task.has("UpperLimit") ? task.get("UpperLimit").getAsString() : "";
        if (!limit.isEmpty()) {
            point = Math.min(point, Integer.parseInt(limit) - earned(a, type, today()));
        }
        // This also covers a cap already passed, where the difference is negative.
        if (point <= 0) {
            return 0;
        }
        a.ledger.add(new Entry(now(), type, point, task.get("Title").getAsString(), from));
        return point;
    }

    /** A task reward: the task's Point times count; tasks done once refuse a second time. */
    private JsonElement reward(Account a, String type, int count) {
        JsonObject task = task(type);
        if (task == null) {
            throw fail("BadRequest");
        }
        if (ONCE.contains(type) && a.done.contains(type)) {
            throw fail("AlreadyDone");
        }
        // The requested Point times count may be cut by the daily cap; if nothing is left, the
        // call is reported as AlreadyDone.
        int point = credit(a, type, task.get("Point").getAsInt() * count, null);
        if (point == 0) {
            throw fail("AlreadyDone");
        }
        // Recorded only after a successful credit, so a refused attempt does not use up a
        // once-only task.
        if (ONCE.contains(type)) {
            a.done.add(type);
        }
        return normal(a, point);
    }

    /** What NormalBean reads: point credited now, points balance, allPoints earned in all, continuous check-in days. */
    private JsonObject normal(Account a, int point) {
        JsonObject n = new JsonObject();
        n.addProperty("point", point);
        // points is sent as a string, while allPoints and continuous are sent as numbers.
        n.addProperty("points", String.valueOf(balance(a)));
        n.addProperty("allPoints", earned(a, null, Long.MIN_VALUE));
        n.addProperty("continuous", streak(a));
        return n;
    }

    /** The check-in streak, 0 once a day was missed. */
    private static int streak(Account a) {
        // Example: a last check-in yesterday or today keeps the streak, and two days ago gives 0;
        // the initial Long.MIN_VALUE also gives 0.
        return a.checkInDay >= today() - 1 ? a.streak : 0;
    }

    /**
     * Sum of all entries, so exchanges (negative entries) reduce it.
     */
    private int balance(Account a) {
        int sum = 0;
        for (Entry e : a.ledger) {
            sum += e.point;
        }
        return sum;
    }

    /** Points earned (credits only) from day on, by one task type or (null) by all. */
    private int earned(Account a, String type, long day) {
        int sum = 0;
        for (Entry e : a.ledger) {
            // A day of Long.MIN_VALUE means no day filter; negative exchange entries never count
            // as earned.
            if (e.point > 0 && (type == null || type.equals(e.reason)) && (day == Long.MIN_VALUE || dayOf(e.time) >= day)) {
                sum += e.point;
            }
        }
        return sum;
    }

    private JsonArray history(Account a, int page, int length) {
        JsonArray records = new JsonArray();
        // Pages run back from the newest entry: with 10 entries, page 1 and length 3 start at
        // index 6 and return 6, 5, 4; a page past the oldest entry returns an empty array.
        for (int i = a.ledger.size() - 1 - page * length, n = 0; i >= 0 && n < length; i--, n++) {
            Entry e = a.ledger.get(i);
            JsonObject record = new JsonObject();
            record.addProperty("UtcTimeSec", e.time);
            record.addProperty("Reason", e.reason);
            record.addProperty("Point", e.point);
            record.addProperty("Desc", e.desc);
            records.add(record);
        }
        return records;
    }

    /** One check-in a day; consecutive days count up a 7-day streak whose 7th day pays CheckIn7Days. */
    private JsonElement checkIn(Account a) {
        long day = today();
        if (a.checkInDay == day) {
            throw fail("AlreadyDone");
        }
        // Example: a streak of 6 yesterday gives 6 % 7 + 1 = 7 and pays CheckIn7Days; a streak of
        // 7 yesterday wraps to 1; a missed day restarts at 1.
        int streak = a.checkInDay == day - 1 ? a.streak % 7 + 1 : 1;
        String type = streak == 7 ? "CheckIn7Days" : "CheckIn";
        // The credit can be capped to 0, yet the day still counts as checked in.
        int point = credit(a, type, task(type).get("Point").getAsInt(), null);
        a.checkInDay = day;
        a.streak = streak;
        return normal(a, point);
    }

    /**
     * GET: Check false with the seconds left while an hour runs, else Check true (ready). POST: starts the hour when
     * none ran; once an hour has passed, pays GoldTimer, starts the next one and answers Check true.
     */
    private JsonElement goldTimer(Account a, boolean post) {
        // Example: goldStart 1000 and now 2000 give 1000 + 3600 - 2000 = 2600 seconds left;
        // goldStart 0 means never started and is treated as ready.
        long left = a.goldStart == 0 ? 0 : a.goldStart + GOLD_PERIOD - now();
        JsonObject status = new JsonObject();
        if (left > 0) {
            status.addProperty("Check", false);
            status.addProperty("Countdown", left);
        } else if (!post) {
            status.addProperty("Check", true);
            status.addProperty("Countdown", 0);
        } else {
            // The first POST only starts the hour (Check false, nothing paid); later POSTs pay.
            // When the daily cap leaves nothing, the refusal leaves goldStart as it is, so the
            // timer stays ready.
            boolean rewarded = a.goldStart != 0;
            if (rewarded && credit(a, "GoldTimer", task("GoldTimer").get("Point").getAsInt(), null) == 0) {
                throw fail("AlreadyDone");
            }
            a.goldStart = now();
            status.addProperty("Check", rewarded);
            status.addProperty("Countdown", GOLD_PERIOD);
        }
        return status;
    }

    // ---- binding

    private JsonElement sendCode(String hiId, String address) {
        String code = randomText("0123456789", 6);
        // A new code for the same key replaces the old one, so only the latest code works.
        sentCodes.put(hiId + "|" + address, code);
        // The code goes only to standard output; nothing is sent to the address.
        System.out.println("[localserver] verification code " + code + " sent to " + address);
        return new JsonPrimitive("");
    }

    private void checkCode(String hiId, String address, String code) {
        // A code works once: it is removed after a match, while a wrong code leaves it in place
        // for another try.
        if (address == null || !code.equals(sentCodes.get(hiId + "|" + address))) {
            throw fail("WrongCode");
        }
        sentCodes.remove(hiId + "|" + address);
    }

    private JsonElement bind(Account a, String type, String address, String code) {
        // Refuses when that kind of address is already bound, before the code is checked.
        if (!"-".equals(type.equals("BindMobile") ? a.bindPhone : a.bindEmail)) {
            throw fail("AlreadyDone");
        }
        checkCode(a.hiId, address, code);
        if (type.equals("BindMobile")) {
            a.bindPhone = address;
        } else {
            a.bindEmail = address;
        }
        // Set.add is true only on the first bind of this type, so the task pays at most once; its
        // Point may still be cut by the daily cap.
        int point = a.done.add(type) ? credit(a, type, task(type).get("Point").getAsInt(), null) : 0;
        return normal(a, point);
    }

    // ---- exchanges

    private long exchangeWait(Account a, JsonObject awards) {
        long interval = awards.get("ExchangeLimitInterval").getAsLong();
        // Example: lastExchange 5000, an interval of 86400 and now 10000 give a wait of 81400
        // seconds; an account that never exchanged gives 0.
        return a.lastExchange == 0 ? 0 : Math.max(0, a.lastExchange + interval - now());
    }

    private JsonObject awards(Account a) {
        // The account's country is the award key, with the award kind's default used when the
        // country has no entry.
        return config("award/" + a.country).getAsJsonObject();
    }

    private JsonElement countdown(Account a) {
        JsonObject c = new JsonObject();
        c.addProperty("Countdown", exchangeWait(a, awards(a)));
        return c;
    }

    /**
     * Spends an award's Point: refused for an unknown or disabled award, too few points, an account younger than the
     * award's FirstLimitTime, a wait left from ExchangeLimitInterval (Data holds the Countdown) or no bound phone.
     */
    private JsonElement exchange(Account a, Request r) {
        JsonObject awards = awards(a);
        JsonObject award = null;
        // When several items share the id, the last one is used.
        for (JsonElement item : awards.getAsJsonArray("Items")) {
            if (item.getAsJsonObject().get("Id").getAsString().equals(r.param("ProductId"))) {
                award = item.getAsJsonObject();
            }
        }
        if (award == null || !award.get("Enable").getAsBoolean()) {
            throw fail("BadRequest");
        }
        int cost = award.get("Point").getAsInt();
        if (balance(a) < cost) {
            throw fail("NotEnoughPoints");
        }
        // FirstLimitTime is the number of seconds since the account was made.
        if (now() - a.createTime < award.get("FirstLimitTime").getAsLong()) {
            throw fail("AccountTooNew");
        }
        long wait = exchangeWait(a, awards);
        if (wait > 0) {
            JsonObject c = new JsonObject();
            c.addProperty("Countdown", wait);
            throw fail("ExchangeInterval", c);
        }
        // The phone check comes after all the others, so any of those refusals is reported first.
        if ("-".equals(a.bindPhone)) {
            throw fail("PhoneNotBound");
        }
        String title = award.get("Title").getAsString() + " " + award.get("Value").getAsString();
        // A negative entry: the balance drops by cost while earned totals stay the same.
        a.ledger.add(new Entry(now(), "Exchange Product", -cost, title, null));
        a.lastExchange = now();
        // AccountType defaults to the award's Type, and Account defaults to "-".
        String account = r.params.getOrDefault("AccountType", award.get("Type").getAsString()) + " " + r.params.getOrDefault("Account", "-");
        JsonObject letter = letter(a, "Exchange", title, "Your exchange of " + cost + " points for " + title + " (" + account.trim() + ") is being processed.");
        // ExchangeId draws from the same counter as NoticeId.
        letter.addProperty("ExchangeId", "E" + (nextId++));
        // The reply is the new wait, which right after an exchange is the full
        // ExchangeLimitInterval.
        return countdown(a);
    }

    // ---- friends and invitations

    /**
     * Entering a friend's invitation code: refused for an unknown code or one's own, answered 027 when a code was
     * entered before. Pays InvitationInput to the account, the first invitation step to the inviter (by touch) and
     * InvitationGrandFather to the inviter's inviter.
     */
    private JsonElement invite(Account a, String code) {
        if (!"-".equals(a.installCode)) {
            throw fail("InviteDone");
        }
        // Codes are stored in upper case, so lower-case input matches.
        Account inviter = byCode.get(code.toUpperCase());
        if (inviter == null) {
            throw fail("InviteUnknown");
        }
        if (inviter == a) {
            throw fail("InviteOwn");
        }
        // The InvitationInput reward runs first, so a refusal there leaves the account uninvited.
        JsonElement reply = reward(a, "InvitationInput", 1);
        a.installCode = inviter.code;
        a.inviter = inviter;
        inviter.friends.add(a);
        // auth already called touch while inviter was still null, so this call pays the inviter's
        // first step now.
        touch(a);
        Account grand = inviter.inviter;
        if (grand != null) {
            // The grandparent's entry names the new account as its source.
            int point = credit(grand, "InvitationGrandFather", task("InvitationGrandFather").get("Point").getAsInt(), a);
            letter(grand, "AddPoints_GrandFather", "Points from a friend's friend", a.nickName + " joined through " + inviter.nickName + ": +" + point + " points");
        }
        return reply;
    }

    private JsonElement friends(Account a, int start, int length) {
        JsonArray list = new JsonArray();
        // A Start below 0 is treated as 0.
        for (int i = Math.max(0, start); i < a.friends.size() && list.size() < length; i++) {
            Account f = a.friends.get(i);
            int income = 0;
            // A friend's income is every entry in this account's ledger whose source is that
            // friend, that is, invitation steps and Awaken credits.
            for (Entry e : a.ledger) {
                income += e.from == f ? e.point : 0;
            }
            JsonObject friend = new JsonObject();
            friend.addProperty("SSubId", f.hiId);
            friend.addProperty("SSubNickName", f.nickName);
            friend.addProperty("SSubNickAvatarUrl", f.avatarUrl);
            friend.addProperty("SSubIncome", income);
            friend.addProperty("UpdateTime", f.lastActive);
            list.add(friend);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Total", a.friends.size());
        reply.addProperty("Counts", list.size());
        reply.add("Friends", list);
        return reply;
    }

    /** The invited friends with their last activity and invitation steps done, and the server's time. */
    private JsonElement wakeUpList(Account a) {
        JsonArray list = new JsonArray();
        for (Account f : a.friends) {
            JsonObject friend = new JsonObject();
            friend.addProperty("SubId", f.hiId);
            friend.addProperty("SubNickName", f.nickName);
            friend.addProperty("SubNickAvatarUrl", f.avatarUrl);
            friend.addProperty("LastReportActive", f.lastActive);
            friend.addProperty("TaskFinishCounts", f.stepsPaid);
            list.add(friend);
        }
        int woken = 0;
        for (WakeKey key : wakeKeys.values()) {
            // Counts the redeemed keys this account issued, so a friend woken twice counts twice.
            woken += key.owner == a && key.used ? 1 : 0;
        }
        JsonObject info = new JsonObject();
        info.addProperty("counts", a.friends.size());
        info.addProperty("success", String.valueOf(woken));
        info.addProperty("intervalDays", data.get("WakeUpIntervalDays").getAsInt());
        info.addProperty("utcTimeSec", now());
        info.add("friends", list);
        return info;
    }

    /** A key for the wake-up link sent to one invited friend. */
    private JsonElement wakeUpKey(Account a, String subId) {
        Account friend = byHiId.get(subId);
        // Only an account's own invitees can be sent a key; each call makes a new key, and earlier
        // keys stay valid.
        if (friend == null || friend.inviter != a) {
            throw fail("BadRequest");
        }
        String key = randomText("0123456789abcdef", 16);
        wakeKeys.put(key, new WakeKey(a, friend));
        JsonObject holder = new JsonObject();
        holder.addProperty("name", key);
        return holder;
    }

    /** The woken friend redeems the key once: BeAwakened for them, Awaken for the one who woke them. */
    private JsonElement wakeUpCoins(Account a, String key) {
        WakeKey wake = wakeKeys.get(key);
        if (wake == null || wake.friend != a) {
            throw fail("BadRequest");
        }
        if (wake.used) {
            throw fail("AlreadyDone");
        }
        // The key is spent even when caps cut both credits to 0.
        wake.used = true;
        credit(wake.owner, "Awaken", task("Awaken").get("Point").getAsInt(), a);
        // The reply reports the woken friend's own credit.
        return normal(a, credit(a, "BeAwakened", task("BeAwakened").get("Point").getAsInt(), null));
    }

    // ---- letters

    private JsonObject letter(Account a, String type, String title, String content) {
        JsonObject letter = new JsonObject();
        letter.addProperty("Type", type);
        letter.addProperty("Title", title);
        letter.addProperty("Content", content);
        letter.addProperty("RedirectUrl", "");
        letter.addProperty("ImgUrl", data.get("LetterIconUrl").getAsString());
        addLetter(a, letter);
        return letter;
    }

    private void addLetter(Account a, JsonObject letter) {
        // Sets the id, owner, unread flag and time, overwriting any such fields a data Notice had.
        letter.addProperty("NoticeId", "N" + (nextId++));
        letter.addProperty("HiId", a.hiId);
        letter.addProperty("ReadFlag", false);
        letter.addProperty("UpdateTime", now());
        a.letters.add(0, letter);
    }

    private JsonElement letters(Account a, boolean unreadOnly, int page, int length) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject letter : a.letters) {
            if (!unreadOnly || !letter.get("ReadFlag").getAsBoolean()) {
                chosen.add(letter);
            }
        }
        JsonArray items = new JsonArray();
        // Example: page 2 with length 10 starts at index 20 of the chosen letters; length 0
        // returns no items, but Total still counts them.
        for (int i = Math.max(0, page) * length; i < chosen.size() && items.size() < length; i++) {
            items.add(chosen.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Count", String.valueOf(items.size()));
        reply.addProperty("Total", String.valueOf(chosen.size()));
        reply.add("Items", items);
        return reply;
    }

    private JsonElement readLetter(Account a, String noticeId) {
        for (JsonObject letter : a.letters) {
            if (letter.get("NoticeId").getAsString().equals(noticeId)) {
                letter.addProperty("ReadFlag", true);
                // Length 0 makes the reply carry only the remaining unread Total, with no items.
                return letters(a, true, 0, 0);
            }
        }
        throw fail("BadRequest");
    }

    // ---- helpers

    private String need(Request r, String name) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) {
            throw fail("BadRequest");
        }
        return value;
    }

    private Fail fail(String name) {
        return fail(name, null);
    }

    private Fail fail(String name, JsonElement body) {
        // Every name passed here must be a key of data Codes that holds a Code and a Message.
        JsonObject code = data.getAsJsonObject("Codes").getAsJsonObject(name);
        return new Fail(code.get("Code").getAsString(), code.get("Message").getAsString(), body);
    }

    private String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from alphabet with java.util.Random.
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    /** Seconds by which the host has moved the server's clock on (LocalServers.moveClock). */
    static volatile long clockShift;

    /** Seconds: the machine's clock (the server runs outside Robolectric's), as moved on by the host. */
    private static long now() {
        // Example: a clockShift of 3600 makes the gold timer, token expiry and exchange wait all
        // see an hour passed.
        return System.currentTimeMillis() / 1000 + clockShift;
    }

    private static long dayOf(long seconds) {
        // Days follow the host's default time zone, so a day boundary is local midnight.
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    private static long today() {
        return dayOf(now());
    }
}
