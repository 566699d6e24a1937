package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Laws/news and their readers, task notices, schedules, people pickers, dictionaries and
 * divisions, contacts, messages, feedback chat and QR code classification.
 */
final class NewsApi {
    private NewsApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.store;
        // laws and news (LawBean); reportStatus 0 draft / 1 published
        sv.on("getLawList", r -> r.page(laws(st, r.uid()).eq("reportStatus", "1").eq("statuteType", r.p("statuteType"))
                .like(r.p("name"), "name")));
        sv.on("getNewsList", r -> r.page(laws(st, r.uid()).eq("reportStatus", r.p("reportStatus"))));
        sv.on("getNewsInfo", r -> {
            JsonObject l = laws(st, r.uid()).eq("id", r.p("id")).first();
            return l == null ? StubServer.fail(500, "暂无数据") : l;
        });
        sv.on("saveNewsInfo", r -> {
            JsonObject l = r.form();
            if (st.get("laws", s(l, "id")) == null) l.addProperty("reportStatus", "0");
            l.addProperty("userId", r.p("userId"));
            l.addProperty("unitId", r.p("unitId"));
            l.addProperty("createBy", r.uid());
            l.addProperty("updateDate", Store.now());
            return st.save("laws", l).get("id").getAsString();
        });
        sv.on("sendNews", r -> {
            CheckApi.set(st, "laws", r.p("id"), "updateDate", Store.now());
            return CheckApi.set(st, "laws", r.p("id"), "reportStatus", "1");
        });
        sv.on("revokeNews", r -> CheckApi.set(st, "laws", r.p("id"), "reportStatus", "0"));
        sv.on("readLawInfo", r -> read(st, r.p("regId"), r.uid()));
        sv.on("getNewsPeopleList", r -> {
            JsonObject l = st.get("laws", r.p("id"));
            JsonObject o = new JsonObject();
            // a new item (no id) or one for everybody has no chosen readers
            List<String> unitIds = Arrays.asList(s(l, "unitId").split(",")), userIds = Arrays.asList(s(l, "userId").split(","));
            o.add("unitList", st.q("crms").where(c -> unitIds.contains(s(c, "id"))).map(c -> {
                // the unit's staff who read it
                List<JsonObject> staff = st.q("accounts").eq("unitId", s(c, "id")).list();
                JsonObject u = unitPerson(c);
                u.addProperty("total", staff.size());
                u.addProperty("readNum", staff.stream().filter(a -> isRead(st, s(l, "id"), s(a, "id"))).count());
                return u;
            }).arr());
            o.add("userList", st.q("accounts").where(a -> userIds.contains(s(a, "id"))).map(a -> person(a, s(l, "id"))).arr());
            return o;
        });
        sv.on("getNewsPeopleUnitList", r -> r.page(units(st, r)));
        sv.on("getNewsPeopleUserList", r -> r.page(st.q("accounts").like(r.p("name"), "name", "mobile").map(a -> person(a, ""))));
        sv.on("unitReqUsersReadStatus", r -> st.q("accounts").eq("unitId", r.p("unitId")).map(a -> person(a, r.p("regId"))).arr());
        // read status of a notice's recipients (UsersUnitRead): by area, by unit, then by person
        sv.on("getCheckAreaReadList", r -> {
            JsonObject n = st.get("taskNews", r.p("noticeId"));
            return st.q("divisions").where(d -> s(d, "parentId").equals(s(r.user, "divisionId")))
                    .like(r.p("name"), "name").map(d -> {
                        JsonObject o = readCount(st, n, st.q("accounts").where(Dom.inDiv(s(d, "id"))).list());
                        o.addProperty("name", s(d, "name"));
                        o.addProperty("divisionId", s(d, "id"));
                        o.addProperty("addrName", Dom.divFullName(s(d, "id")));
                        return o;
                    }).where(o -> i(o, "total") > 0).arr();
        });
        sv.on("getCheckUnitReadList", r -> {
            JsonObject n = st.get("taskNews", r.p("noticeId"));
            if (!r.p("customerId").isEmpty()) return readers(st, n, st.q("accounts").eq("unitId", r.p("customerId")), r);
            return st.q("crms").where(Dom.inDiv(r.p("divisionId"))).like(r.p("name"), "unitName", "customerName").map(c -> {
                JsonObject o = readCount(st, n, st.q("accounts").eq("unitId", s(c, "id")).list());
                o.addProperty("name", s(CrmApi.view(c), "unitName"));
                o.addProperty("customerId", s(c, "id"));
                o.addProperty("unitType", 2);
                o.addProperty("addrName", Dom.divFullName(s(c, "divisionId")));
                o.addProperty("addrDetail", s(c, "addrDetail"));
                return o;
            }).where(o -> i(o, "total") > 0).arr();
        });
        sv.on("unitCheckUsersTaskRead", r -> readers(st, st.get("taskNews", r.p("noticeId")),
                st.q("accounts").where(Dom.inDiv(r.p("divisionId"))).eq("unitId", r.p("customerId")), r));

        // task notices: publishStatus 1 draft / 2 published; recType 1 areas, 2 units, 3 people
        sv.on("saveTaskNewsInfo", r -> {
            JsonObject n = r.form();
            n.addProperty("createBy", r.uid());
            n.addProperty("userName", s(r.user, "name"));
            n.addProperty("name", s(n, "title"));
            n.addProperty("divisionName", Dom.divName(s(n, "divisionId")));
            n.addProperty("areaIds", r.p("divisionIds"));
            n.addProperty("updateDate", Store.now());
            if (st.get("taskNews", s(n, "id")) == null) n.addProperty("publishStatus", 1);
            return st.save("taskNews", n).get("id").getAsString();
        });
        sv.on("sendTaskNews", r -> {
            JsonObject n = st.get("taskNews", r.p("id"));
            if (n == null) return StubServer.fail(500, "通知不存在");
            n.addProperty("publishStatus", 2);
            n.addProperty("publishDate", Store.now());
            n.addProperty("updateDate", Store.now());
            return null;
        });
        sv.on("getTaskNewsList", r -> r.page(st.q("taskNews").eq("createBy", r.uid()).eq("publishStatus", r.p("publishStatus"))
                .where(n -> s(n, "noticeId").isEmpty()).desc("createDate").map(n -> taskNews(st, n, r.user))));
        sv.on("getTaskNewsReceiveList", r -> r.page(received(st, r.user)));
        sv.on("getTaskNewsInfo", r -> taskNewsInfo(st, r));
        sv.on("getTaskNewsInfoNoPush", r -> taskNewsInfo(st, r));
        sv.on("resendTaskNews", r -> {
            JsonObject n = st.get("taskNews", r.p("id"));
            if (n == null) return StubServer.fail(500, "通知不存在");
            JsonObject f = n.deepCopy();
            f.remove("id");
            f.remove("createDate");
            f.addProperty("noticeId", s(n, "id"));
            f.addProperty("recType", r.p("recType"));
            f.addProperty("divisionIds", r.p("divisionIds"));
            f.addProperty("areaIds", r.p("divisionIds"));
            f.addProperty("userIds", r.p("userIds"));
            f.addProperty("unitIds", "");
            f.addProperty("createBy", r.uid());
            f.addProperty("userName", s(r.user, "name"));
            f.addProperty("name", s(r.user, "name")); // the forward history's forwarder
            f.addProperty("publishStatus", 2);
            f.addProperty("publishDate", Store.now());
            f.addProperty("updateDate", Store.now());
            return st.add("taskNews", f).get("id");
        });
        sv.on("reSendHistoryList", r -> st.q("taskNews").eq("noticeId", r.p("id")).map(n -> taskNews(st, n, r.user)).arr());
        sv.on("getTaskNewsUnitList", r -> r.page(units(st, r)));
        sv.on("getSelectedTaskNewsUnitList", r -> st.q("crms")
                .where(c -> Arrays.asList(s(st.get("taskNews", r.p("noticeId")), "unitIds").split(",")).contains(s(c, "id")))
                .map(NewsApi::unitPerson).arr());

        // schedules
        sv.on("addScheduleList", r -> {
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement p : list(r.form(), "personList")) {
                JsonObject o = p.getAsJsonObject();
                o.addProperty("scheduleType", r.p("scheduleType"));
                added.add(st.add("schedules", o));
            }
            return conflicts(st, added);
        });
        sv.on("editScheduleList", r -> {
            JsonArray people = list(r.form(), "personList");
            if (people.size() == 0) people.add(r.form("id", "groupId", "userId", "typeName", "startDate", "endDate"));
            List<JsonObject> saved = new ArrayList<>();
            for (JsonElement p : people) saved.add(st.save("schedules", p.getAsJsonObject()));
            return conflicts(st, saved);
        });
        sv.on("delSchedule", r -> {
            List<String> ids = Arrays.asList(r.p("ids").split(","));
            st.all("schedules").removeIf(o -> ids.contains(s(o, "id")));
            return null;
        });
        sv.on("scheduleBatch", r -> {
            JsonObject g = st.q("scheduleGroups").first();
            if (g == null) return new JsonObject();
            JsonObject o = g.deepCopy();
            o.add("groupPerson", st.q("accounts").in("id", s(g, "userIds")).map(a -> person(a, "")).arr());
            return o;
        });
        sv.on("scheduleList", r -> r.page(st.q("schedules").where(o -> s(o, "startDate").startsWith(r.p("startDate")))
                .desc("startDate").map(NewsApi::schedule).like(r.p("user.name"), "userName")));

        // dictionaries, divisions, types
        sv.on("getDictList", r -> st.q("dicts").eq("dictType", r.p("dictType")).arr());
        // the user's division and those below it; with an id (a street picked), the divisions below that one
        sv.on("getDivisionList", r -> st.q("divisions").in("id", String.join(",", Dom.divIds(r.p("id").isEmpty() ? s(r.user, "divisionId") : r.p("id"))))
                .where(d -> !s(d, "id").equals(r.p("id"))).arr());
        sv.on("getStreetList", r -> st.q("divisions").where(d -> s(d, "parentIds").split(",").length == 2)
                .in("id", String.join(",", Dom.divIds(Dom.root(s(r.user, "divisionId"))))).arr());
        sv.on("getUnitTypeList", r -> st.q("unitTypes").arr());
        // the division whose centre is nearest to "lng,lat"
        sv.on("getAreaByCoordinate", r -> {
            String[] ll = r.p("lnglat").split(",");
            JsonObject best = null;
            float bestD = Float.MAX_VALUE;
            for (JsonObject d : st.all("divisions")) {
                float dist = CrmApi.distance(ll, s(d, "coordinate").split(","));
                if (!s(d, "coordinate").isEmpty() && dist < bestD) {
                    best = d;
                    bestD = dist;
                }
            }
            if (best == null) return new JsonObject();
            JsonObject o = best.deepCopy();
            o.addProperty("fullName", Dom.divFullName(s(best, "id")));
            return o;
        });
        // in pinyin order of the names, as the letter index of the list expects
        sv.on("getContactList", r -> {
            Store.Q q = st.q("accounts").map(a -> {
                JsonObject c = new JsonObject();
                c.addProperty("name", s(a, "name"));
                c.addProperty("phone", s(a, "mobile"));
                c.addProperty("shortPhone", s(a, "shortPhone"));
                c.addProperty("email", s(a, "email"));
                JsonObject unit = Dom.crm(s(a, "unitId"));
                c.addProperty("department", unit != null ? s(unit, "unitName") : Dom.divName(s(a, "divisionId")));
                return c;
            });
            q.list().sort(Comparator.comparing(c -> pinyin(s(c, "name"))));
            return q.arr();
        });
        sv.on("advancelist", r -> r.page(st.q("msgs").where(m -> s(m, "userId").isEmpty() || s(m, "userId").equals(r.uid()))
                .desc("happenDate")));
        // the newest page first, each page oldest first: the chat adds older pages above
        sv.on("opinionList", r -> {
            Store.Q q = st.q("opinions").where(o -> s(o, "createBy").equals(r.uid()) || s(o, "toUser").equals(r.uid()));
            q.list().sort(Comparator.comparing((JsonObject o) -> s(o, "createDate") + String.format("%12s", s(o, "id"))).reversed());
            JsonObject page = r.page(q);
            Collections.reverse(page.getAsJsonArray("records").asList());
            return page;
        });
        sv.on("suggestion", r -> {
            JsonObject o = r.form("content", "type");
            o.addProperty("createBy", r.uid());
            return st.add("opinions", o).get("id");
        });
        // unknown QR text: 1 temperature / 2 smoke device, 3 goods, 4 customer code, 5 company
        sv.on("getUnKnowCodeType", r -> {
            String code = r.p("qrCode");
            String tail = code.substring(code.lastIndexOf('/') + 1);
            JsonObject o = new JsonObject();
            JsonObject d = st.find("sensors", "serialNo", tail);
            JsonObject g = st.find("goods", "serialNo", tail);
            JsonObject qr = st.find("qrcodes", "serialNo", tail);
            JsonObject c = Dom.crm(qr == null ? tail : s(qr, "customerId"));
            if (d != null) {
                o.addProperty("type", "1".equals(s(d, "deviceType")) ? 1 : 2);
                o.addProperty("id", tail);
            } else if (g != null) {
                o.addProperty("type", 3);
                o.addProperty("id", tail);
            } else if (c != null) {
                o.addProperty("type", "company".equals(s(c, "kind")) ? 5 : 4);
                o.addProperty("id", s(c, "id"));
            }
            return o;
        });
        sv.on("Http_url_qymLog", r -> st.add("scanLogs", r.form()).get("id"));
    }

    /** Laws with the user's read flag and reader counts; one sent to chosen people (pushType 2) only for them and its publisher. */
    static Store.Q laws(Store st, String uid) {
        String unit = s(Dom.user(uid), "unitId");
        return st.q("laws").where(l -> !"2".equals(s(l, "pushType")) || uid.equals(s(l, "createBy"))
                || ("," + s(l, "userId") + ",").contains("," + uid + ",")
                || !unit.isEmpty() && ("," + s(l, "unitId") + ",").contains("," + unit + ",")).desc("createDate").map(l -> {
            JsonObject o = l.deepCopy();
            int units = s(l, "unitId").isEmpty() ? 0 : s(l, "unitId").split(",").length;
            int users = s(l, "userId").isEmpty() ? 0 : s(l, "userId").split(",").length;
            o.addProperty("readStatus", isRead(st, s(l, "id"), uid) ? 2 : 1); // LawBean: 1 unread, 2 read
            o.addProperty("readNum", st.q("reads").eq("regId", s(l, "id")).count());
            o.addProperty("unitNum", units);
            o.addProperty("userNum", users);
            o.addProperty("total", "2".equals(s(l, "pushType")) ? units + users : st.all("accounts").size());
            return o;
        });
    }

    static boolean isRead(Store st, String regId, String uid) {
        return !regId.isEmpty() && st.q("reads").eq("regId", regId).eq("userId", uid).count() > 0;
    }

    private static Object read(Store st, String regId, String uid) {
        if (!regId.isEmpty() && !isRead(st, regId, uid)) {
            JsonObject o = new JsonObject();
            o.addProperty("regId", regId);
            o.addProperty("userId", uid);
            st.add("reads", o);
        }
        return null;
    }

    /** An account as NewsPeopleBean / UsersUnitRead, with its read status of a law or notice. */
    private static JsonObject person(JsonObject a, String regId) {
        JsonObject o = LoginApi.userInfo(a);
        JsonObject unit = Dom.crm(s(a, "unitId"));
        o.addProperty("unitName", unit == null ? "" : s(unit, "unitName"));
        o.addProperty("addrName", Dom.divFullName(s(a, "divisionId")));
        int read = isRead(Dom.st, regId, s(a, "id")) ? 1 : 0;
        o.addProperty("readStatus", read + 1); // NewsPeopleBean: 1 unread, 2 read
        o.addProperty("read", read);
        o.addProperty("total", 1);
        o.addProperty("customerId", s(a, "unitId"));
        return o;
    }

    /** A unit as NewsPeopleBean. */
    private static JsonObject unitPerson(JsonObject c) {
        JsonObject o = CrmApi.view(c); // no name: NewsPeopleAdapter takes a row without one for a unit
        o.addProperty("mobile", s(c, "phone"));
        JsonObject jd = new JsonObject();
        JsonObject d = Dom.st.get("divisions", s(c, "divisionId"));
        jd.addProperty("name", Dom.divName(s(d, "parentId")));
        o.add("jdDivision", jd);
        JsonObject sq = new JsonObject();
        sq.addProperty("name", s(d, "name"));
        o.add("sqDivision", sq);
        return o;
    }

    private static Store.Q units(Store st, StubServer.Req r) {
        Store.Q q = st.q("crms").like(r.p("unitName"), "unitName", "customerName").eq("dangerLevel", r.p("dangerLevel"))
                .where(Dom.inDiv(r.p("divisionId")));
        if ("1".equals(r.p("unitType"))) q.eq("kind", "customer");
        if ("2".equals(r.p("unitType"))) q.eq("kind", "company");
        if (!r.p("attrId").isEmpty()) {
            List<String> attrs = Arrays.asList(r.p("attrId").split(","));
            q.where(c -> Arrays.stream(s(c, "attrIds").split(",")).anyMatch(attrs::contains));
        }
        return q.map(NewsApi::unitPerson);
    }

    /** The notice's recipients among the accounts, as person rows (no division or unit: UserUnitReadAdapter's last branch). */
    private static JsonArray readers(Store st, JsonObject n, Store.Q users, StubServer.Req r) {
        return users.where(a -> n != null && recipient(n, a)).like(r.p("name"), "name", "mobile").map(a -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", s(a, "name"));
            o.addProperty("identification", s(a, "identification"));
            o.addProperty("mobile", s(a, "mobile"));
            o.addProperty("read", isRead(st, s(n, "id"), s(a, "id")) ? 1 : 0);
            o.addProperty("total", 1);
            return o;
        }).arr();
    }

    /** How many of the notice's recipients among the accounts have read it. */
    private static JsonObject readCount(Store st, JsonObject n, List<JsonObject> accounts) {
        List<JsonObject> to = new ArrayList<>();
        for (JsonObject a : accounts) if (n != null && recipient(n, a)) to.add(a);
        return Dom.nums("total", to.size(), "read", to.stream().filter(a -> isRead(st, s(n, "id"), s(a, "id"))).count());
    }

    /** Is the account a recipient of a published notice? */
    private static boolean recipient(JsonObject n, JsonObject acc) {
        String uid = s(acc, "id");
        switch (s(n, "recType")) {
            case "3":
                return ("," + s(n, "userIds") + ",").contains("," + uid + ",");
            case "2":
                return "1".equals(s(n, "selectFlag")) && "6".equals(s(acc, "identityType"))
                        || ("," + s(n, "unitIds") + ",").contains("," + s(acc, "unitId") + ",") && !s(acc, "unitId").isEmpty();
            default:
                for (String d : s(n, "divisionIds").split(",")) {
                    if (!d.isEmpty() && Dom.inDiv(d).test(acc)) return true;
                }
                return false;
        }
    }

    /** Published notices the user received. */
    static Store.Q received(Store st, JsonObject acc) {
        return st.q("taskNews").eq("publishStatus", "2").where(n -> recipient(n, acc)).desc("publishDate")
                .map(n -> taskNews(st, n, acc));
    }

    /** A notice with the reader counts and the user's read flag. */
    private static JsonObject taskNews(Store st, JsonObject n, JsonObject acc) {
        JsonObject o = n.deepCopy();
        long total = st.all("accounts").stream().filter(a -> recipient(n, a)).count();
        int readNum = st.q("reads").eq("regId", s(n, "id")).count();
        o.addProperty("total", total);
        o.addProperty("readNum", readNum);
        o.addProperty("readProgress", readNum + "/" + total);
        o.addProperty("isRead", isRead(st, s(n, "id"), s(acc, "id")) ? 1 : 0);
        o.addProperty("rgbCode", i(o, "isRead") == 1 ? "#78b5ff" : "#d55b56");
        o.addProperty("status", s(n, "publishStatus"));
        return o;
    }

    private static Object taskNewsInfo(Store st, StubServer.Req r) {
        JsonObject n = st.get("taskNews", r.p("id"));
        if (n == null) return StubServer.fail(500, "通知不存在");
        if (recipient(n, r.user) && "2".equals(s(n, "publishStatus"))) read(st, s(n, "id"), r.uid());
        return taskNews(st, n, r.user);
    }

    private static JsonArray list(JsonObject form, String key) {
        return form.has(key) && form.get(key).isJsonArray() ? form.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject schedule(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject u = Dom.user(s(o, "userId"));
        v.add("user", u == null ? new JsonObject() : LoginApi.userInfo(u));
        v.addProperty("userName", s(u, "name"));
        return v;
    }

    /** Code 201 with the overlapping schedules (same user, overlapping times), else 200. */
    private static Object conflicts(Store st, List<JsonObject> changed) {
        JsonArray out = new JsonArray();
        for (JsonObject c : changed) {
            for (JsonObject o : st.q("schedules").eq("userId", s(c, "userId")).list()) {
                boolean overlap = o != c && s(o, "startDate").compareTo(s(c, "endDate")) < 0
                        && s(c, "startDate").compareTo(s(o, "endDate")) < 0;
                if (overlap && !out.contains(schedule(o))) out.add(schedule(o));
                if (overlap && !out.contains(schedule(c))) out.add(schedule(c));
            }
        }
        if (out.size() == 0) return null;
        JsonObject o = StubServer.msg(201, "排班时间冲突");
        o.add("data", out);
        return StubServer.Resp.json(200, o);
    }

    /** Sort key of a name: its pinyin (the first reading of each character). */
    static String pinyin(String name) {
        StringBuilder b = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
            b.append(py != null && py.length > 0 ? py[0].replaceAll("\\d", "") : String.valueOf(c).toLowerCase());
        }
        return b.toString();
    }
}
