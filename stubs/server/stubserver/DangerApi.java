package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Hidden dangers and their reviews, rectification orders (reforms), install abnormality
 * records, safety checks and events.
 */
final class DangerApi {
    private DangerApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.store;
        // hidden dangers: rectifyStatus 1 not rectified / 2 rectified; reviewStatus 1 waiting / 2 reviewed
        sv.on("hideDangerReport", r -> newHide(st, r.form(), r).get("id"));
        sv.on("searchHideDangerList", r -> r.page(st.q("hides").eq("unitId", r.any("unitId", "customerId"))
                .eq("rectifyStatus", r.p("rectifyStatus")).eq("reviewStatus", r.p("reviewStatus")).desc("createDate")
                .map(DangerApi::hide).like(r.p("unit.unitName"), "unitName")));
        sv.on("hideDangerDetail", r -> {
            JsonObject h = st.get("hides", r.p("id"));
            return h == null ? StubServer.fail(500, "暂无数据") : hide(h);
        });
        sv.on("saveHideDangerReview", r -> {
            JsonObject h = st.get("hides", r.p("dangerId"));
            if (h == null) return StubServer.fail(500, "隐患不存在");
            boolean company = "6".equals(s(r.user, "identityType"));
            boolean done = "2".equals(r.p("rectifyStatus"));
            h.addProperty("rectifyStatus", done ? 2 : 1);
            h.addProperty("reviewStatus", done && !company ? 2 : 1);
            if (!r.p("rectifyDeadline").isEmpty()) h.addProperty("rectifyDeadline", r.p("rectifyDeadline"));
            h.addProperty("reviewUser", s(r.user, "name"));
            h.addProperty("updateDate", Store.now());
            JsonObject rv = r.form("dangerId", "rectifyDeadline", "imagePath", "content");
            rv.addProperty("unitId", s(h, "unitId"));
            rv.addProperty("userId", r.uid());
            rv.addProperty("reviewUser", s(r.user, "name"));
            rv.addProperty("rectifyStatus", i(h, "rectifyStatus"));
            rv.addProperty("reviewStatus", i(h, "reviewStatus"));
            rv.addProperty("checkItemContent", s(h, "checkItemContent"));
            st.add("hideReviews", rv);
            return null;
        });
        sv.on("getHideReviewNoteList", r -> r.page(st.q("hideReviews").eq("dangerId", r.p("dangerId")).desc("createDate").map(DangerApi::hide)));
        sv.on("getHideDangerPlantRecord", r -> r.page(st.q("hideRecords").eq("hideId", r.p("hideId"))));

        // reforms: isDeal 1 to rectify, 2 to review, 3 reviewed
        sv.on("saveReform", r -> {
            JsonObject f = r.form();
            JsonObject c = Dom.crm(s(f, "unitId"));
            if (c == null) return StubServer.fail(500, "单位不存在");
            JsonObject src = st.get("depts", s(f, "sourceId"));
            f.addProperty("sourceName", s(src, "deptName"));
            f.addProperty("createUser", s(r.user, "name"));
            f.addProperty("createBy", r.uid());
            f.addProperty("isRead", 0);
            f.addProperty("isDeal", 1);
            f.addProperty("crmPhone", s(c, "phone"));
            f.addProperty("address", s(c, "addrDetail"));
            if (s(f, "rectifyDate").isEmpty()) f.addProperty("rectifyDate", Dom.today());
            JsonArray details = f.has("detailList") ? f.getAsJsonArray("detailList") : new JsonArray();
            for (JsonElement d : details) {
                d.getAsJsonObject().addProperty("rectifyTypeName", Dom.dict("rectify_type", s(d.getAsJsonObject(), "rectifyType")));
            }
            JsonObject saved = st.add("reforms", Dom.withCrm(f, s(f, "unitId")));
            saved.addProperty("rectifyNum", "ZG" + Dom.today().replace("-", "") + s(saved, "id"));
            return saved.get("id");
        });
        sv.on("reformAdminList", r -> r.page(reforms(st, r).where(Dom.inDiv(r.p("divisionId"))).eq("unitId", r.p("unitId"))));
        sv.on("reformCrmList", r -> r.page(reforms(st, r).eq("unitId", s(r.user, "unitId"))));
        sv.on("depositReformDetail", r -> {
            JsonObject d = st.q("reformDeals").eq("rectifyId", r.p("rectifyId")).desc("createDate").first();
            return d == null ? StubServer.fail(500, "暂无处理记录") : d;
        });
        sv.on("saveReformDealFinish", r -> {
            JsonObject f = st.get("reforms", r.p("rectifyId"));
            if (f == null) return StubServer.fail(500, "整改单不存在");
            JsonObject d = r.form("rectifyId", "dealPath", "dealVideoPath", "dealContent");
            d.addProperty("dealUserId", r.uid());
            d.addProperty("dealUser", s(r.user, "name"));
            d.addProperty("dealDate", Store.now());
            f.addProperty("isDeal", 2);
            return st.add("reformDeals", d).get("id");
        });
        // review passed (reviewStatus 2) -> reviewed; abnormal (1) -> back to rectification
        sv.on("saveReviewDealFinish", r -> {
            JsonObject f = st.get("reforms", r.p("rectifyId"));
            if (f == null) return StubServer.fail(500, "整改单不存在");
            JsonObject d = st.get("reformDeals", r.p("id"));
            if (d == null) d = st.q("reformDeals").eq("rectifyId", r.p("rectifyId")).desc("createDate").first();
            if (d == null) d = st.add("reformDeals", r.form("rectifyId"));
            for (String k : new String[]{"governmentId", "reviewStatus", "reviewPath", "reviewVideoPath", "reviewContent"}) {
                d.addProperty(k, r.p(k));
            }
            d.addProperty("governmentName", s(st.get("depts", r.p("governmentId")), "deptName"));
            d.addProperty("reviewUserId", r.uid());
            d.addProperty("reviewUser", s(r.user, "name"));
            d.addProperty("reviewDate", Store.now());
            f.addProperty("isDeal", "2".equals(r.p("reviewStatus")) ? 3 : 1);
            return null;
        });
        sv.on("getRectifyPushUnit", r -> st.q("depts").eq("kind", "government").arr());
        sv.on("getRectifySourceUnit", r -> st.q("depts").arr());

        // install abnormality records: status 0 to deal, 1 dealing, 2 done
        sv.on("getErrorRecordList", r -> r.page(st.q("errorRecords").eq("status", r.p("status")).desc("createDate")
                .map(DangerApi::errorRecord).like(r.p("customerName"), "customerName")));
        sv.on("getErrorRecordDetail", r -> {
            JsonObject e = st.get("errorRecords", r.p("id"));
            return e == null ? StubServer.fail(500, "暂无数据") : errorRecord(e);
        });
        sv.on("getErrorRecordNoteList", r -> r.page(st.q("errorFlows").eq("abnormalId", r.p("abnormalId")).desc("createDate")));
        sv.on("saveErrorRecord", r -> {
            JsonObject e = st.save("errorRecords", r.form("id", "rectifyPath", "picture", "message", "status", "overdueDate", "type",
                    "customerId", "sensorId", "sensorType"));
            if (s(e, "status").isEmpty()) e.addProperty("status", 1);
            JsonObject flow = r.form("picture", "video", "message", "status");
            flow.addProperty("abnormalId", s(e, "id"));
            flow.addProperty("createBy", s(r.user, "name"));
            st.add("errorFlows", flow);
            return e.get("id");
        });

        // safety checks and events
        sv.on("getSafeList", r -> r.page(st.q("safes").like(r.p("checkTarget"), "checkTarget").desc("updateDate")));
        sv.on("getSafeInfo", r -> {
            JsonObject o = st.get("safes", r.p("id"));
            return o == null ? StubServer.fail(500, "暂无数据") : o;
        });
        sv.on("saveSafeInfo", r -> {
            JsonObject f = r.form();
            JsonArray qs = f.has("questionList") ? f.getAsJsonArray("questionList") : new JsonArray();
            if (qs.size() > 0) {
                f.addProperty("safeType", s(qs.get(0).getAsJsonObject(), "safeType"));
                f.addProperty("question", s(qs.get(0).getAsJsonObject(), "question"));
            }
            // SafeBean.status: 0 未解决 until the platform records its handling (superviseDeal)
            f.addProperty("status", 0);
            f.addProperty("eventNum", qs.size());
            f.addProperty("userId", r.uid());
            f.addProperty("updateDate", Store.now());
            return st.add("safes", f).get("id");
        });
        sv.on("getEventList", r -> r.page(st.q("events").like(r.p("eventName"), "eventName").desc("createDate")));
        sv.on("sendEvent", r -> {
            JsonObject e = st.get("events", r.p("id"));
            if (e == null) return StubServer.fail(500, "事件不存在");
            e.addProperty("status", 1);
            e.addProperty("sendDate", Store.now());
            for (JsonObject u : st.q("eventUsers").eq("eventId", s(e, "id")).list()) {
                JsonObject m = new JsonObject();
                m.addProperty("userId", s(u, "userId"));
                m.addProperty("contents", "事件通知：" + s(e, "eventName"));
                m.addProperty("happenDate", Store.now());
                st.add("msgs", m);
            }
            return null;
        });
        sv.on("getEventUserList", r -> st.q("eventUsers").eq("eventId", r.p("id")).arr());
        sv.on("saveEventReport", r -> {
            JsonObject f = r.form();
            f.addProperty("userId", r.uid());
            f.addProperty("userName", s(r.user, "name"));
            return st.add("eventReports", f).get("id");
        });
    }

    /** A new hidden danger (from hideDangerReport or an abnormal patrol check). */
    static JsonObject newHide(Store st, JsonObject h, StubServer.Req r) {
        h.addProperty("rectifyStatus", 1);
        h.addProperty("reviewStatus", 1);
        h.addProperty("userId", r.uid());
        h.addProperty("sourceType", i(h, "unitType"));
        h.addProperty("checkItemContent", ruleNames(st, s(h, "checkItems"), s(h, "checkItemDesc")));
        List<String> names = new ArrayList<>();
        for (String d : s(h, "recDepartment").split(",")) {
            if (!Dom.dict("rec_department", d).isEmpty()) names.add(Dom.dict("rec_department", d));
        }
        h.addProperty("departmentName", String.join(",", names));
        st.add("hides", h);
        for (String d : s(h, "recDepartment").split(",")) {
            if (d.isEmpty()) continue;
            JsonObject rec = new JsonObject();
            rec.addProperty("hideId", s(h, "id"));
            rec.addProperty("content", s(h, "content"));
            rec.addProperty("imagePath", s(h, "imagePath"));
            rec.addProperty("createUser", s(r.user, "name"));
            rec.addProperty("recDepartment", d);
            rec.addProperty("departmentName", Dom.dict("rec_department", d));
            st.add("hideRecords", rec);
        }
        return h;
    }

    /** Labels of the chosen check items (ids into the crmRules groups) plus the free text. */
    static String ruleNames(Store st, String ids, String desc) {
        List<String> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (JsonObject g : st.all("crmRules")) ruleName(g, id, out);
        }
        if (!desc.isEmpty()) out.add(desc);
        return String.join("；", out);
    }

    /** The label of the item with this id below the group (any level). */
    private static void ruleName(JsonObject g, String id, List<String> out) {
        if (!g.has("items")) return;
        for (JsonElement it : g.getAsJsonArray("items")) {
            if (s(it.getAsJsonObject(), "id").equals(id)) out.add(s(it.getAsJsonObject(), "itemLabel"));
            ruleName(it.getAsJsonObject(), id, out);
        }
    }

    /** A hidden danger (or review) as HideDangerBean with unit and user objects. */
    static JsonObject hide(JsonObject h) {
        JsonObject o = h.deepCopy();
        JsonObject c = Dom.crm(s(h, "unitId"));
        o.add("unit", c == null ? new JsonObject() : CrmApi.view(c));
        o.addProperty("unitName", c == null ? "" : CrmApi.view(c).get("unitName").getAsString());
        JsonObject u = Dom.user(s(h, "userId"));
        o.add("user", u == null ? new JsonObject() : LoginApi.userInfo(u));
        if (!o.has("rectifyStatus")) o.addProperty("rectifyStatus", 1);
        if (!o.has("reviewStatus")) o.addProperty("reviewStatus", 1);
        return o;
    }

    private static Store.Q reforms(Store st, StubServer.Req r) {
        return st.q("reforms").like(r.p("rectifyNum"), "rectifyNum", "unitName").eq("isDeal", r.p("isDeal")).desc("createDate")
                .map(f -> {
                    JsonObject o = Dom.withCrm(f.deepCopy(), s(f, "unitId"));
                    o.addProperty("rgbCode", Dom.rgb(s(Dom.crm(s(f, "unitId")), "dangerLevel")));
                    return o;
                });
    }

    private static JsonObject errorRecord(JsonObject e) {
        JsonObject o = Dom.withCrm(e.deepCopy(), s(e, "customerId"));
        JsonObject d = Dom.st.get("sensors", s(e, "sensorId"));
        if (d != null) {
            o.addProperty("serialNo", s(d, "serialNo"));
            o.addProperty("location", s(d, "location"));
            if (s(o, "sensorType").isEmpty()) o.addProperty("sensorType", s(d, "sensorType"));
        }
        o.addProperty("sensorTypeName", Dom.dict("nb_sensor_type", s(o, "sensorType")));
        o.addProperty("typeName", Dom.dict("install_abnormal_type", s(e, "type")));
        o.add("abnormalFlowList", Dom.st.q("errorFlows").eq("abnormalId", s(e, "id")).desc("createDate").arr());
        return o;
    }
}
