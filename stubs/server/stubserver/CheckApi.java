/*
 * Registers the inspection endpoints on StubServer as handlers that read the request's parameters
 * and read or change JsonObject records in the shared Store. Task progress and task targets are
 * not stored: they are rebuilt on every call from the units, sensors and goods in the task's
 * division, so a newly added unit or check shows at once. Saving a check adds a record that later
 * lookups find by taskDetailId, sorted by checkDate descending. Handling an abnormal check sets
 * that record's isDeal and copies it into errorDeals. Work statistics count tasks, checks, deals
 * and alarm records per user by comparing date strings, with "~" appended to the end date so
 * timestamps that begin with that day still fall inside.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Inspection tasks and their targets (devices and goods of the units in the task's division),
 * check records, abnormality handling, check rules, people and work history.
 * A task target's taskDetailId is "taskId_targetId"; its check status is its latest check.
 */
final class CheckApi {
    private CheckApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.store;
        sv.on("taskList", r -> r.page(tasks(st, r.p("status")).where(t -> mine(t, r.uid()))));
        sv.on("taskOtherList", r -> r.page(tasks(st, r.p("status")).where(t -> !mine(t, r.uid()))));
        sv.on("saveTask", r -> {
            JsonObject t = r.form();
            t.addProperty("userName", Dom.userNames(s(t, "userId")));
            t.addProperty("divisionName", Dom.divName(s(t, "divisionId")));
            t.addProperty("rgbCode", Dom.rgb(s(t, "rainbowId")));
            t.addProperty("createBy", r.uid());
            t.addProperty("createUser", s(r.user, "name"));
            t.addProperty("isRead", 1);
            t.addProperty("taskStatus", 1);
            return st.add("tasks", t).get("id");
        });
        sv.on("readTask", r -> set(st, "tasks", r.p("taskId"), "isRead", "2"));
        sv.on("startTask", r -> set(st, "tasks", r.p("taskId"), "taskStatus", "2"));
        sv.on("saveTaskPeopleList", r -> {
            JsonObject t = st.get("tasks", r.p("taskId"));
            if (t == null) return StubServer.fail(500, "任务不存在");
            t.addProperty("userId", r.p("userId"));
            t.addProperty("userName", Dom.userNames(r.p("userId")));
            return null;
        });
        // the units of a task with their check progress
        sv.on("getCustomerTaskDetail", r -> {
            JsonObject t = st.get("tasks", r.p("taskId"));
            if (t == null) return StubServer.fail(500, "任务不存在");
            Store.Q q = st.q("crms").where(Dom.inDiv(s(t, "divisionId"))).map(c -> {
                List<JsonObject> ts = targets(st, t, s(c, "id"), "");
                JsonObject o = new JsonObject();
                o.addProperty("taskId", s(t, "id"));
                o.addProperty("taskCrmId", s(c, "id"));
                o.addProperty("customerId", s(c, "id"));
                o.addProperty("customerName", CrmApi.view(c).get("customerName").getAsString());
                o.addProperty("customerAddr", Dom.divFullName(s(c, "divisionId")) + "/" + s(c, "addrDetail"));
                // 1 a customer (用户), 2 a company (企业)
                o.addProperty("type", "company".equals(s(c, "kind")) ? "2" : "1");
                o.addProperty("dangerLevel", s(c, "dangerLevel"));
                o.addProperty("rgbCode", Dom.rgb(s(c, "dangerLevel")));
                o.addProperty("coordinate", s(c, "coordinate"));
                o.addProperty("userName", s(t, "userName"));
                o.addProperty("total", ts.size());
                o.addProperty("finish", (int) ts.stream().filter(x -> i(x, "status") != 0).count());
                o.addProperty("normal", (int) ts.stream().filter(x -> i(x, "status") == 1).count());
                o.addProperty("abnormal", (int) ts.stream().filter(x -> i(x, "status") == 2).count());
                return o;
            }).where(o -> i(o, "total") > 0);
            return r.page(q);
        });
        // taskDeviceList/<type>/device and the per-customer device / goods lists
        sv.on("taskDeviceList", r -> taskTargets(st, r, r.seg(0)));
        sv.on("taskCustomerDeviceList", r -> taskTargets(st, r, "1"));
        sv.on("taskCustomerGoodsList", r -> taskTargets(st, r, "2"));
        sv.on("scanTaskDeviceInfo", r -> scanTarget(st, r, "1"));
        sv.on("scanTaskGoodsInfo", r -> scanTarget(st, r, "2"));
        // scanTaskCustomer/<qrCode>: the customer of a QR code inside a task
        sv.on("scanTaskCustomer", r -> {
            JsonObject qr = st.find("qrcodes", "serialNo", r.seg(0));
            JsonObject c = Dom.crm(qr == null ? r.seg(0) : s(qr, "customerId"));
            JsonObject t = st.get("tasks", r.p("taskId"));
            if (c == null) return StubServer.fail(500, "该二维码未绑定客户");
            if (t != null && !Dom.inDiv(s(t, "divisionId")).test(c)) return StubServer.fail(500, "该客户不在本任务中");
            JsonObject o = new JsonObject();
            o.addProperty("customerId", s(c, "id"));
            o.addProperty("customerName", CrmApi.view(c).get("customerName").getAsString());
            o.addProperty("customerAddr", Dom.divFullName(s(c, "divisionId")) + "/" + s(c, "addrDetail"));
            o.addProperty("rgbCode", Dom.rgb(s(c, "dangerLevel")));
            o.addProperty("dangerLevel", s(c, "dangerLevel"));
            return o;
        });
        sv.on("saveTaskCheckRecord", r -> {
            JsonObject c = r.form();
            c.remove("feedbackPath");
            c.remove("feedbackVideoPath");
            c.remove("feedbackContent");
            if (s(c, "taskDetailId").isEmpty()) c.addProperty("taskDetailId", r.p("taskId") + "_" + r.p("targetId"));
            c.addProperty("path", r.p("feedbackPath"));
            c.addProperty("videoPath", r.p("feedbackVideoPath"));
            c.addProperty("feedback", r.p("feedbackContent"));
            JsonObject g = st.get("goods", r.p("targetId"));
            c.addProperty("type", g != null ? "2" : "1");
            if (g != null) c.addProperty("depositName", s(g, "name"));
            return st.add("checks", check(c, r)).get("id");
        });
        // CrmErrorCheckListActivity sends the check's own id as taskDetailId
        sv.on("checkDetail", r -> {
            JsonObject c = lastCheck(st, r.p("taskDetailId"));
            if (c == null) c = st.get("checks", r.p("taskDetailId"));
            return c == null ? StubServer.fail(500, "暂无检查记录") : view(st, c);
        });
        sv.on("errorDealList", r -> st.q("errorDeals").eq("taskDetailId", r.p("taskDetailId")).arr());
        sv.on("saveErrorDealFinish", r -> errorDeal(st, r, 2));
        sv.on("saveErrorDealReport", r -> errorDeal(st, r, 1));
        // abnormal device and goods checks (a unit's patrol anomalies go on as hidden dangers):
        // tab 1 = not handled, 2 = handled
        sv.on("checkErrorList", r -> r.page(st.q("checks").eq("status", "2").where(c -> !"3".equals(s(c, "type")))
                .where(c -> "2".equals(r.p("type")) == (i(c, "isDeal") == 2)).desc("checkDate").map(c -> view(st, c))));
        // a task customer's abnormal checks: one page of them, as a plain list
        sv.on("getCrmCheckErrorList", r -> r.page(st.q("checks").eq("taskId", r.p("taskId")).eq("crmId", r.p("taskCrmId"))
                .eq("status", "2").map(c -> view(st, c))).get("records"));
        sv.on("customerHistoryCheckList", r -> r.page(st.q("checks").eq("crmId", r.p("crmId")).eq("status", r.p("status"))
                .desc("checkDate").map(c -> view(st, c))));
        // patrol checks of a customer (status 1 normal / 2 abnormal), abnormal ones by their danger's rectifyStatus
        sv.on("customerCheckList", r -> r.page(st.q("checks").eq("crmId", r.p("customerId")).eq("type", "3").eq("status", r.p("status"))
                .where(c -> r.p("rectifyStatus").isEmpty() || s(st.get("hides", s(c, "dangerId")), "rectifyStatus").equals(r.p("rectifyStatus")))
                .desc("checkDate").map(c -> {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"dangerId", "userName", "status", "checkDate", "content", "checkItemContent"}) {
                        o.addProperty(k, s(c, k));
                    }
                    o.addProperty("picUrl", s(c, "path"));
                    o.addProperty("rgbCode", Dom.rgb(s(c, "dangerLevel")));
                    return o;
                })));
        // patrol check of a unit; an abnormal result also opens a hidden danger
        sv.on("saveCrmCheck", r -> {
            JsonObject c = r.form("taskId", "imagePath", "content", "roomNum", "personNum", "rectifyDeadline", "signUrl",
                    "checkItems", "checkItemDesc", "checkItemType", "unitId", "unitType", "lnglats");
            c.addProperty("path", r.p("imagePath"));
            c.addProperty("crmId", r.p("unitId"));
            c.addProperty("targetId", r.p("unitId"));
            c.addProperty("sourceType", "2");
            c.addProperty("type", "3");
            c.addProperty("status", r.p("checkStatus"));
            JsonObject crm = Dom.crm(r.p("unitId"));
            if (crm != null) {
                crm.addProperty("roomNum", r.p("roomNum"));
                crm.addProperty("personNum", r.p("personNum"));
            }
            c.addProperty("checkItemContent", DangerApi.ruleNames(st, r.p("checkItems"), r.p("checkItemDesc")));
            st.add("checks", check(c, r));
            if ("2".equals(r.p("checkStatus"))) {
                JsonObject h = r.form("imagePath", "content", "checkItems", "checkItemDesc", "rectifyDeadline", "unitId", "unitType");
                c.addProperty("dangerId", s(DangerApi.newHide(st, h, r), "id"));
            }
            return c.get("id");
        });
        sv.on("getRoomAndPeople", r -> {
            JsonObject c = Dom.crm(r.p("customerId"));
            JsonObject o = new JsonObject();
            if (c != null && c.has("roomNum")) o.addProperty("roomNum", i(c, "roomNum"));
            if (c != null && c.has("personNum")) o.addProperty("personNum", i(c, "personNum"));
            return o;
        });
        sv.on("getCrmCheckRules", r -> st.q("crmRules").arr());
        sv.on("getCheckRuleList", r -> r.page(st.q("checkRules").eq("classId", r.p("classId")).like(r.p("name"), "name")));
        // the rule of a goods item (its ruleId, else the first rule of its class)
        sv.on("getCheckRuleInfo", r -> {
            JsonObject g = st.get("goods", r.p("targetId"));
            JsonObject rule = st.get("checkRules", s(g, "ruleId"));
            if (rule == null && g != null) rule = st.q("checkRules").eq("classId", s(g, "classId")).first();
            return rule == null ? StubServer.fail(500, "暂无检查规范") : rule;
        });
        sv.on("saveCheckRule", r -> st.save("checkRules", r.form()).get("id"));
        // people to report to: the unit's own users and the inspectors/admins
        sv.on("leaderList", r -> st.q("accounts").where(a -> s(a, "unitId").equals(r.p("unit.id")) || !"6".equals(s(a, "identityType")))
                .where(a -> !s(a, "id").equals(r.uid())).map(LoginApi::userInfo).arr());
        // the task's people come ticked (NewsPeopleBean.selected); saveTaskPeopleList replaces them
        sv.on("getTaskPeopleList", r -> r.page(people(st, r.p("name")).where(a -> !"6".equals(s(a, "identityType"))).map(a -> {
            a.addProperty("selected", mine(st.get("tasks", r.p("taskId")), s(a, "id")));
            return a;
        })));
        sv.on("taskGroupUserList", r -> r.page(people(st, r.p("name")).where(a -> !"6".equals(s(a, "identityType")))
                .where(Dom.inDiv(r.p("divisionId")))));
        // reqType 1: inspectors and admins; 2: a company's staff (with no unit sent, the user's own
        // unit, or the companies of the user's area)
        sv.on("unitCheckUsers", r -> {
            String unit = "2".equals(r.p("reqType")) && r.p("unitId").isEmpty() ? s(r.user, "unitId") : r.p("unitId");
            String div = "2".equals(r.p("reqType")) && unit.isEmpty() ? StatsApi.rootDiv(r) : r.p("divisionId");
            return r.page(people(st, r.p("name")).where(staff(r.p("reqType"))).where(Dom.inDiv(div)).eq("unitId", unit));
        });
        sv.on("taskGroupList", r -> r.page(st.q("taskGroups").where(Dom.inDiv(r.p("divisionId"))).like(r.p("batchName"), "batchName")
                .map(g -> {
                    JsonObject o = Dom.withDiv(g.deepCopy());
                    o.addProperty("batchId", s(g, "id"));
                    o.addProperty("rgbCode", Dom.rgb(s(g, "rainbowId")));
                    return o;
                })));
        sv.on("getTaskDivisionList", r -> st.q("divisions").where(Dom.divsIn(r.p("divisionId").isEmpty()
                ? s(r.user, "divisionId") : r.p("divisionId"))).arr());
        sv.on("getCheckUnitList", r -> {
            if ("2".equals(r.p("reqType"))) {
                return st.q("crms").eq("kind", "company").where(Dom.inDiv(s(r.user, "divisionId"))).like(r.p("unitName"), "unitName").map(c -> {
                    JsonObject o = unitRow(st.q("accounts").where(staff("2")).eq("unitId", s(c, "id")));
                    o.addProperty("unitId", s(c, "id"));
                    o.addProperty("unitName", s(c, "unitName"));
                    o.addProperty("divisionId", s(c, "divisionId"));
                    o.addProperty("divisionName", Dom.divName(s(c, "divisionId")));
                    o.addProperty("rgbCode", Dom.rgb(s(c, "dangerLevel")));
                    o.addProperty("addrName", Dom.divFullName(s(c, "divisionId")));
                    o.addProperty("addrDetail", s(c, "addrDetail"));
                    return o;
                }).arr();
            }
            return st.q("divisions").where(Dom.divsIn(s(r.user, "divisionId"))).like(r.p("divisionName"), "name").map(d -> {
                JsonObject o = unitRow(st.q("accounts").where(staff("1")).where(Dom.inDiv(s(d, "id"))));
                o.addProperty("divisionId", s(d, "id"));
                o.addProperty("divisionName", s(d, "name"));
                o.addProperty("addrName", Dom.divFullName(s(d, "id")));
                return o;
            }).arr();
        });
        sv.on("exportCheckHistory", r -> {
            JsonObject o = r.form();
            o.addProperty("createBy", r.uid()); // userId is the inspector filter
            st.add("exports", o);
            return "导出请求已提交，结果将发送至 " + r.p("email");
        });
        sv.on("getWorkHistory", r -> {
            int k = r.p("reqType").matches("[1-4]") ? Integer.parseInt(r.p("reqType")) : 4;
            String since = LocalDate.now().minusDays(new int[]{0, 365, 30, 7, 0}[k]).toString();
            return work(st, r.uid(), since, "9999");
        });
        sv.on("getTaskIndexCount", r -> {
            JsonArray a = new JsonArray();
            LocalDate from = LocalDate.parse(r.p("startDate")), to = LocalDate.parse(r.p("endDate"));
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                JsonObject w = work(st, r.uid(), d.toString(), d.toString());
                w.addProperty("happenTime", d.toString());
                a.add(w);
            }
            JsonObject total = work(st, r.uid(), from.toString(), to.toString());
            total.addProperty("happenTime", "合计");
            a.add(total);
            return a;
        });
        sv.on("getTaskIndexDetail", r -> {
            String from = r.p("startDate"), to = r.p("endDate") + "~";
            switch (r.p("reqType")) {
                case "5":
                    return r.page(tasks(st, "2").where(t -> mine(t, r.uid())).where(t -> in(finishDate(st, t), from, to)));
                case "6":
                    return r.page(st.q("checks").eq("userId", r.uid()).where(c -> in(s(c, "checkDate"), from, to)).desc("checkDate")
                            .map(c -> view(st, c)));
                case "7":
                    return r.page(st.q("alarms").where(a -> st.q("dealRecords").eq("alarmId", s(a, "id")).eq("userId", r.uid())
                            .where(d -> in(s(d, "createDate"), from, to)).count() > 0).map(DeviceApi::alarm));
                default:
                    return r.page(st.q("errorDeals").eq("userId", r.uid()).where(c -> in(s(c, "checkDate"), from, to)).desc("checkDate"));
            }
        });
    }

    /** Tasks as TaskBean with progress; status 1 open, 2 finished, 3 overdue ("" = all). */
    static Store.Q tasks(Store st, String status) {
        return st.q("tasks").map(t -> {
            List<JsonObject> ts = targets(st, t, "", "");
            JsonObject o = Dom.withDiv(t.deepCopy());
            int done = (int) ts.stream().filter(x -> i(x, "status") != 0).count();
            o.addProperty("totalNum", ts.size());
            o.addProperty("finishNum", done);
            o.addProperty("checkNum", done);
            o.addProperty("status", ts.size() > 0 && done == ts.size() ? 2 : s(t, "cutOffDate").compareTo(Dom.today()) < 0 ? 3 : 1);
            o.addProperty("jdName", Dom.divName(s(t, "divisionId")));
            o.addProperty("mobile", s(Dom.user(s(t, "userId").split(",")[0]), "mobile"));
            // TaskBean reads the name, deadline and target count under TaskNewsBean's keys
            o.addProperty("title", s(t, "name"));
            o.addProperty("endDate", s(t, "cutOffDate"));
            o.addProperty("total", ts.size());
            return o;
        }).eq("status", status).desc("createDate");
    }

    static boolean mine(JsonObject t, String uid) {
        return ("," + s(t, "userId") + ",").contains("," + uid + ",");
    }

    /** Devices (type 1) and goods (type 2) of the task's units, as SensorBean with the check status. */
    static List<JsonObject> targets(Store st, JsonObject t, String crmId, String type) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> units = st.q("crms").where(Dom.inDiv(s(t, "divisionId"))).eq("id", crmId).list();
        for (JsonObject c : units) {
            if (!"2".equals(type)) st.q("sensors").eq("crmId", s(c, "id")).list().forEach(x -> out.add(target(st, t, x, "1")));
            if (!"1".equals(type)) st.q("goods").eq("crmId", s(c, "id")).where(g -> i(g, "status") != 2)
                    .list().forEach(x -> out.add(target(st, t, DeviceApi.goods(x), "2")));
        }
        return out;
    }

    private static JsonObject target(Store st, JsonObject t, JsonObject x, String type) {
        JsonObject o = Dom.withCrm(x.deepCopy(), s(x, "crmId"));
        String detail = s(t, "id") + "_" + s(x, "id");
        JsonObject last = lastCheck(st, detail);
        o.addProperty("taskDetailId", detail);
        o.addProperty("targetId", s(x, "id"));
        o.addProperty("hwId", s(x, "id"));
        o.addProperty("type", type);
        o.addProperty("typeId", type.equals("1") ? s(x, "sensorType") : s(x, "classId"));
        if (type.equals("2")) o.addProperty("typeName", s(x, "typeName"));
        o.addProperty("beforeStatus", s(x, "status"));
        // a device's own state (1 online, 2 offline, 3 alarm) shows beside it in the task list
        if (type.equals("1")) o.addProperty("sensorStatus", i(x, "status"));
        o.addProperty("status", last == null ? 0 : i(last, "status"));
        o.addProperty("taskStatus", i(t, "taskStatus"));
        o.addProperty("userId", s(t, "userId").split(",")[0]);
        o.addProperty("crmName", s(o, "customerName"));
        o.addProperty("rgbCode", Dom.rgb(s(x, "dangerLevel").isEmpty() ? s(Dom.crm(s(x, "crmId")), "dangerLevel") : s(x, "dangerLevel")));
        return o;
    }

    private static Object taskTargets(Store st, StubServer.Req r, String type) {
        JsonObject t = st.get("tasks", r.p("taskId"));
        if (t == null) return StubServer.fail(500, "任务不存在");
        Store.Q q = new Store.Q(targets(st, t, r.p("customerId"), type)).eq("typeId", r.p("typeId"));
        if (!r.p("status").isEmpty()) q.where(x -> "0".equals(r.p("status")) == (i(x, "status") == 0));
        return r.page(q);
    }

    private static Object scanTarget(Store st, StubServer.Req r, String type) {
        JsonObject t = st.get("tasks", r.p("taskId"));
        if (t == null) return StubServer.fail(500, "任务不存在");
        JsonObject x = new Store.Q(targets(st, t, "", type)).eq("serialNo", r.seg(0)).first();
        if (x == null) return StubServer.fail(500, "该" + ("1".equals(type) ? "设备" : "物品") + "不在本任务中");
        x.addProperty("depositType", s(x, "classId"));
        x.addProperty("sourceType", "1");
        return x;
    }

    static JsonObject lastCheck(Store st, String taskDetailId) {
        return st.q("checks").eq("taskDetailId", taskDetailId).desc("checkDate").first();
    }

    /** Adds the checker's fields to a new check record. */
    private static JsonObject check(JsonObject c, StubServer.Req r) {
        c.addProperty("userId", r.uid());
        c.addProperty("userName", s(r.user, "name"));
        c.addProperty("createBy", r.uid());
        c.addProperty("identification", s(r.user, "identification"));
        c.addProperty("identityType", s(r.user, "identityType"));
        c.addProperty("leaderName", Dom.userNames(r.p("leaderId")));
        c.addProperty("checkDate", Store.now());
        c.addProperty("isDeal", 0);
        Dom.withCrm(c, s(c, "crmId"));
        return c;
    }

    /** A check as CheckBean: colour and images under both names. */
    static JsonObject view(Store st, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("imagePath", s(c, "path"));
        o.addProperty("rgbCode", Dom.rgb(s(c, "dangerLevel")));
        o.addProperty("checkMan", s(c, "userName"));
        o.addProperty("depositType", s(c, "typeName"));
        return o;
    }

    /** saveErrorDealFinish (isDeal 2) / saveErrorDealReport (isDeal 1) on an abnormal check. */
    private static Object errorDeal(Store st, StubServer.Req r, int isDeal) {
        JsonObject c = lastCheck(st, r.p("taskDetailId"));
        if (c == null) c = st.get("checks", r.p("id"));
        if (c == null) return StubServer.fail(500, "检查记录不存在");
        c.addProperty("isDeal", isDeal);
        JsonObject d = c.deepCopy();
        d.remove("id");
        d.remove("createDate");
        d.addProperty("checkId", s(c, "id"));
        d.addProperty("feedback", r.p("feedbackContent"));
        d.addProperty("path", r.p("feedbackPath"));
        d.addProperty("imagePath", r.p("feedbackPath"));
        d.addProperty("videoPath", r.p("feedbackVideoPath"));
        d.addProperty("isDeal", isDeal);
        d.addProperty("userId", r.uid());
        d.addProperty("userName", s(r.user, "name"));
        d.addProperty("identification", s(r.user, "identification"));
        d.addProperty("identityType", s(r.user, "identityType"));
        d.addProperty("leaderName", Dom.userNames(r.p("leaderId")));
        d.addProperty("checkDate", Store.now());
        return st.add("errorDeals", d).get("id");
    }

    static Object set(Store st, String col, String id, String field, String value) {
        JsonObject o = st.get(col, id);
        if (o == null) return StubServer.fail(500, "记录不存在");
        o.addProperty(field, value);
        return null;
    }

    /** Accounts as UserInfo + NewsPeopleBean. */
    static Store.Q people(Store st, String name) {
        return st.q("accounts").like(name, "name", "mobile").map(a -> {
            JsonObject o = LoginApi.userInfo(a);
            o.addProperty("unitName", s(Dom.crm(s(a, "unitId")), "unitName"));
            o.addProperty("addrName", Dom.divFullName(s(a, "divisionId")));
            return o;
        });
    }

    /** The enabled accounts that unitCheckUsers' reqType asks for: 1 inspectors and admins, 2 company staff. */
    private static Predicate<JsonObject> staff(String reqType) {
        return a -> "1".equals(s(a, "status")) && "2".equals(reqType) == "6".equals(s(a, "identityType"));
    }

    private static JsonObject unitRow(Store.Q users) {
        JsonObject o = new JsonObject();
        o.addProperty("num", users.count());
        o.addProperty("total", users.count());
        o.addProperty("doneNum", (int) users.list.stream().filter(a -> "1".equals(s(a, "status"))).count());
        return o;
    }

    private static boolean in(String date, String from, String to) {
        return !date.isEmpty() && date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
    }

    /** The date of the last check of a finished task. */
    private static String finishDate(Store st, JsonObject t) {
        return st.q("checks").eq("taskId", s(t, "id")).desc("checkDate").list().stream().map(c -> s(c, "checkDate")).findFirst().orElse("");
    }

    /** Work counts of a user between two dates (yyyy-MM-dd, inclusive). */
    private static JsonObject work(Store st, String uid, String from, String to) {
        String end = to + "~";
        return Dom.nums("finishTaskNum", tasks(st, "2").where(t -> mine(t, uid)).where(t -> in(finishDate(st, t), from, end)).count(),
                "checkDeviceNum", st.q("checks").eq("userId", uid).where(c -> in(s(c, "checkDate"), from, end)).count(),
                "dealAbnormalNum", st.q("errorDeals").eq("userId", uid).where(c -> in(s(c, "checkDate"), from, end)).count(),
                "dealAlarmNum", st.q("dealRecords").eq("userId", uid).where(c -> in(s(c, "createDate"), from, end)).count());
    }
}
