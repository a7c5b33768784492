// Stand-in server (not the real backend): the in-memory data set loaded from seed.json, and the helpers every API shares.
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

class Data {
    /** Rows per page in every paged list. */
    static final int PAGE = 5;
    /** The user-record key of each area level; the level numbers are the role codes "1" to "7". */
    static final String[] LEVEL_KEYS = {"", "stateid", "regionid", "parliamentid", "districtid", "assemblyid", "villageid", "boothid"};
    static final String[] USER_KEYS = {"userid", "fname", "lname", "mname", "email", "mobile", "deviceid", "refid", "refname",
            "role", "google_addr", "uiid", "password", "acc_status", "stateid", "regionid", "parliamentid", "districtid",
            "assemblyid", "villageid", "boothid"};

    static String base;
    static final Map<String, JSONObject> areas = new LinkedHashMap<>();
    static List<JSONObject> users, voters, boothHeads, assignments, posts, comments, events, notifications;
    /** authToken to userid, and the OTP waiting for each mobile. */
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, String> otps = new HashMap<>();

    static void load(String text) throws JSONException {
        JSONObject seed = new JSONObject(text);
        areas.clear();
        tokens.clear();
        otps.clear();
        for (JSONObject a : list(seed, "areas")) areas.put(a.getString("id"), a);
        users = list(seed, "users");
        voters = list(seed, "voters");
        boothHeads = list(seed, "boothHeads");
        assignments = list(seed, "assignments");
        posts = list(seed, "posts");
        comments = list(seed, "comments");
        events = list(seed, "events");
        notifications = list(seed, "notifications");
        // A seeded user names only the area of their level; the ids of that area and those above it are filled in.
        for (JSONObject u : users) for (int level = 1; level < LEVEL_KEYS.length; level++) u.put(LEVEL_KEYS[level], up(u.optString("area"), level));
    }

    static List<JSONObject> list(JSONObject seed, String key) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        for (int i = 0; i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    // ---- replies ----

    static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status", "1").put("message", message);
    }

    static JSONObject fail(String status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray array(List<JSONObject> rows) {
        JSONArray a = new JSONArray();
        for (JSONObject o : rows) a.put(o);
        return a;
    }

    /** One page of rows. Pages count from 1, or from 0 where the caller does; then total_pages is the last page's number. */
    static JSONObject page(List<JSONObject> rows, int page, boolean fromZero) throws JSONException {
        int pages = (rows.size() + PAGE - 1) / PAGE;
        int index = fromZero ? page : page - 1;
        if (index < 0 || index >= pages) return fail("0", "No data found");
        return ok("Success").put("total_rows", rows.size()).put("total_pages", fromZero ? pages - 1 : pages)
                .put("curr_pageno", page).put("data", array(rows.subList(index * PAGE, Math.min(rows.size(), (index + 1) * PAGE))));
    }

    /** The rows as the whole list (one page), or status "0" when there are none. */
    static JSONObject all(List<JSONObject> rows, String none) throws JSONException {
        return rows.isEmpty() ? fail("0", none) : ok("Success").put("total_rows", rows.size()).put("total_pages", 1).put("data", array(rows));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String nextId(List<JSONObject> rows, String key) {
        int max = 0;
        for (JSONObject o : rows) max = Math.max(max, Integer.parseInt(o.optString(key, "0")));
        return String.valueOf(max + 1);
    }

    static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject o : rows) if (!value.isEmpty() && o.optString(key).equals(value)) return o;
        return null;
    }

    static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) if (test.test(o)) out.add(o);
        return out;
    }

    /** A picture path as a full address; a stored "" stays "" (the app hides the image then). */
    static String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    /** The picture behind an uploads/ address: a plain square in a colour taken from the path. */
    static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x406080 + (path.hashCode() & 0x3f3f3f));
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- areas: state 1 > region 2 > parliament 3 > district 4 > assembly 5 > village 6 > booth 7 ----

    static JSONObject area(String id) {
        JSONObject a = areas.get(id);
        return a == null ? new JSONObject() : a;
    }

    static int level(String id) {
        return area(id).optInt("level");
    }

    /** The area of the given level that holds id (id itself at its own level), or "". */
    static String up(String id, int level) {
        for (String at = id; areas.containsKey(at); at = area(at).optString("parent")) if (level(at) == level) return at;
        return "";
    }

    static String name(String id) {
        return area(id).optString("name");
    }

    static int roleLevel(JSONObject user) {
        return Math.min(7, Math.max(1, user.optInt("role", 7)));
    }

    /** The area the user heads: the id of their role's level. */
    static String userArea(JSONObject user) {
        return user.optString(LEVEL_KEYS[roleLevel(user)]);
    }

    /** Whether the area lies inside the user's area or holds it. */
    static boolean related(String id, JSONObject user) {
        String mine = userArea(user);
        return !mine.isEmpty() && (up(id, level(mine)).equals(mine) || up(mine, level(id)).equals(id));
    }

    /** The areas of a level under parent ("" for states), those the user's area touches, as {idKey, name, access_level}. */
    static List<JSONObject> areaRows(JSONObject user, String parent, int level, String idKey) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : areas.values())
            if (a.optInt("level") == level && (level == 1 || a.optString("parent").equals(parent)) && related(a.getString("id"), user))
                out.add(new JSONObject().put(idKey, a.getString("id")).put("name", a.getString("name")).put("access_level", String.valueOf(level)));
        return out;
    }

    static JSONObject boothJson(JSONObject b) throws JSONException {
        String id = b.getString("id"), village = up(id, 6), ac = up(id, 5);
        return new JSONObject().put("BoothId", id).put("BoothEng", b.optString("name")).put("Booth", b.optString("name_v1"))
                .put("PART_NO", b.optString("part_no")).put("PINCODE", b.optString("pincode"))
                .put("AddressEng", b.optString("address")).put("Address", b.optString("address_v1"))
                .put("VillageId", village).put("VillageEng", name(village)).put("Village", area(village).optString("name_v1"))
                .put("AC_NO", ac).put("AC_NAME", name(ac)).put("DistrictName", name(up(id, 4))).put("search_value", id);
    }

    // ---- users ----

    static JSONObject user(String userid) {
        return find(users, "userid", userid);
    }

    static String fullName(JSONObject u) {
        return u.optString("fname") + " " + u.optString("lname");
    }

    static String avatar(JSONObject o, String idKey, String folder) {
        return url(o.optString("profilepic").isEmpty() ? "uploads/" + folder + "/" + o.optString(idKey) + ".png" : o.optString("profilepic"));
    }

    /** The 24 fields of the user-details reply. */
    static JSONObject userJson(JSONObject u) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : USER_KEYS) o.put(k, u.optString(k));
        return o.put("profilepic", avatar(u, "userid", "profile")).put("role_ref_id", userArea(u)).put("desg_id", u.optString("role"));
    }

    /** The users under this one: a lower post inside their area. */
    static List<JSONObject> under(JSONObject me) {
        String key = LEVEL_KEYS[roleLevel(me)], mine = me.optString(key);
        return where(users, u -> u.optInt("role") > me.optInt("role") && !mine.isEmpty() && u.optString(key).equals(mine));
    }

    static JSONObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    // ---- voters ----

    /** The voters inside the user's area. */
    static List<JSONObject> scoped(JSONObject user) {
        String mine = userArea(user);
        int level = roleLevel(user);
        return where(voters, v -> !mine.isEmpty() && up(v.optString("BoothId"), level).equals(mine));
    }

    static List<JSONObject> ofAssembly(String ac) {
        return where(voters, v -> up(v.optString("BoothId"), 5).equals(ac));
    }

    /** A voter with every key the voter screens read. */
    static JSONObject voterJson(JSONObject v) throws JSONException {
        JSONObject o = boothJson(area(v.optString("BoothId")));
        for (String k : new String[]{"SECTION_NO", "SLNOINPART", "FM_NAME_EN", "LASTNAME_EN", "FM_NAME_V1", "LASTNAME_V1", "GENDER",
                "AGE", "MOBILE_NO", "C_HOUSE_NO", "EPIC_NO", "colorcode", "remark", "cast", "visited", "voted", "dateofbirth", "alternate_addr"})
            o.put(k, v.optString(k));
        return o.put("randid", v.optString("randid")).put("voter_id", v.optString("randid")).put("whats_app_mobile", v.optString("MOBILE_NO"))
                .put("life_status", "Alive").put("area_name", o.getString("VillageEng")).put("profilepic", avatar(v, "randid", "voters"))
                .put("AddressEng", "House " + v.optString("C_HOUSE_NO") + ", " + o.getString("VillageEng"));
    }
}
