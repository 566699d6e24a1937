package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.Store.s;

/**
 * Devices/sensors, alarm readings and alarms with their handling, goods (deposits) and QR codes.
 */
final class DeviceApi {
    private DeviceApi() {
    }

    static final String[] LEVELS = {"", "一级", "二级", "三级", "四级"};

    static void register(StubServer sv) {
        Store st = sv.store;
        sv.on("deviceList", r -> r.page(st.q("sensors").eq("crmId", r.any("id", "unitId"))));
        sv.on("deviceListForCompany", r -> r.page(st.q("sensors").eq("crmId", r.any("unitId", "id"))));
        // getDeviceInfo/<sn>
        sv.on("getDeviceInfo", r -> {
            JsonObject d = st.find("sensors", "serialNo", r.seg(0));
            if (d == null) return StubServer.fail(500, "设备不存在");
            JsonObject o = d.deepCopy();
            o.addProperty("hwId", s(d, "id")); // the target id of its check records
            o.addProperty("deviceId", s(d, "id")); // HeartActivity's id
            o.addProperty("region", Dom.divFullName(s(Dom.crm(s(d, "crmId")), "divisionId")));
            return o;
        });
        sv.on("deviceAlarmGrade", r -> st.q("sensors").in("baseId", r.p("baseIds")).map(d -> {
            JsonObject o = d.deepCopy();
            int n = st.q("alarms").eq("baseId", s(d, "baseId")).count();
            int grade = "3".equals(s(d, "status")) ? 2 : n > 0 ? 1 : 0;
            o.addProperty("alarmCount", n);
            o.addProperty("grade", grade);
            o.addProperty("prompt", grade == 2 ? "告警" : grade == 1 ? "预警" : "正常");
            o.addProperty("promptColor", grade == 2 ? "#d55b56" : grade == 1 ? "#f5a623" : "#4cb050");
            return o;
        }).arr());
        sv.on("getAlarmData", r -> st.q("alarmData").eq("baseId", r.p("baseId")).arr());
        sv.on("getCommandList", r -> r.page(st.q("commands").eq("sensorSn", r.p("sensorSn")).desc("dateTime")));
        sv.on("alarmList", r -> r.page(st.q("alarms").eq("baseId", r.p("baseId")).desc("alarmDate").map(a -> {
            JsonObject m = new JsonObject();
            m.addProperty("contents", s(a, "typeName") + " " + s(a, "location") + " 告警");
            m.addProperty("happenDate", s(a, "alarmDate"));
            return m;
        })));
        sv.on("alarmInfoList", r -> {
            Store.Q q = st.q("alarms").eq("securityDealStatus", r.p("securityDealStatus"))
                    .eq("confirmStatus", r.p("confirmStatus")).eq("sensorType", r.p("sensorType"))
                    .where(a -> inRange(s(a, "alarmDate"), r.p("filterTime"))).desc("alarmDate").map(DeviceApi::alarm);
            JsonObject o = new JsonObject();
            o.add("page", r.page(q));
            JsonObject stat = new JsonObject();
            stat.addProperty("customerNum", distinct(q.list, "customerId"));
            stat.addProperty("deviceNum", distinct(q.list, "baseId"));
            o.add("statNum", stat);
            return o;
        });
        sv.on("dealAlarmList", r -> r.page(st.q("alarms").eq("securityDealStatus", r.p("dealStatus")).desc("alarmDate").map(DeviceApi::alarm)));
        sv.on("dealDetail", r -> {
            JsonObject a = st.get("alarms", r.p("alarmId"));
            return a == null ? StubServer.fail(500, "暂无数据") : alarm(a);
        });
        // the open (not yet dealt) alarm of a device
        sv.on("dealDetailForDeal", r -> {
            JsonObject a = st.q("alarms").eq("baseId", r.p("baseId")).where(x -> !"2".equals(s(x, "securityDealStatus")))
                    .desc("alarmDate").first();
            return a == null ? StubServer.fail(500, "暂无待处理告警") : alarm(a);
        });
        sv.on("saveDealInfo", r -> {
            List<JsonObject> open = st.q("alarms").eq("baseId", r.p("baseId")).where(x -> !"2".equals(s(x, "securityDealStatus"))).list();
            if (open.isEmpty()) return StubServer.fail(500, "暂无待处理告警");
            // a handling record as the app reads it (Records: message, picture, video, createBy)
            JsonObject rec = r.form("reasonType", "dealStatus", "baseId", "sensorType");
            rec.addProperty("message", r.p("content"));
            rec.addProperty("picture", r.p("imagePath"));
            rec.addProperty("video", r.p("videoPath"));
            rec.addProperty("createBy", s(r.user, "name"));
            rec.addProperty("userId", r.uid());
            rec.addProperty("alarmType", "1".equals(r.p("isMisreport")) ? 1 : 2);
            for (JsonObject a : open) {
                JsonObject one = rec.deepCopy();
                one.addProperty("alarmId", s(a, "id"));
                st.add("dealRecords", one);
                a.addProperty("securityDealStatus", r.p("dealStatus"));
                a.addProperty("dealStatus", r.p("dealStatus"));
                a.addProperty("isMisreport", r.p("isMisreport"));
                a.addProperty("reasonType", r.p("reasonType"));
                a.addProperty("updateBy", r.uid());
                a.addProperty("updateDate", Store.now());
                if ("2".equals(r.p("dealStatus"))) {
                    a.addProperty("checkEndDate", Store.now());
                    a.addProperty("confirmStatus", "2");
                }
            }
            JsonObject d = st.find("sensors", "baseId", r.p("baseId"));
            if (d != null && "2".equals(r.p("dealStatus"))) d.addProperty("status", "1");
            return null;
        });
        // the user sets off to an alarming customer: its open alarms are acknowledged
        sv.on("alarmConfirm", r -> {
            st.q("alarms").eq("customerId", r.p("customerId")).where(a -> !"2".equals(s(a, "securityDealStatus")))
                    .list().forEach(a -> a.addProperty("confirmDate", Store.now()));
            return null;
        });
        // customers having an alarming or offline device
        sv.on("homeCustomList", r -> r.page(st.q("crms").where(c -> st.q("sensors").eq("crmId", s(c, "id"))
                .where(d -> "3".equals(s(d, "status")) || "2".equals(s(d, "status"))).count() > 0).map(CrmApi::view)));
        sv.on("getHistoryDealList", r -> r.page(st.q("alarms").eq("customerId", r.p("customerId"))
                .where(a -> st.q("dealRecords").eq("alarmId", s(a, "id")).count() > 0).desc("alarmDate").map(DeviceApi::alarm)));

        // goods: lists are read as SensorBean, the detail as GoodsBean; classId: the picked types, a comma list
        sv.on("goodsList", r -> r.page(st.q("goods").eq("crmId", r.any("unitId", "customerId")).like(r.p("serialNo"), "serialNo", "name")
                .eq("dangerLevel", r.p("dangerLevel")).in("classId", r.p("classId")).eq("buildId", r.p("buildId"))
                .eq("floor", r.p("floor")).where(g -> checked(st, g, r.p("checked"), r.p("checkDateStart"))).map(DeviceApi::goods)));
        // getGoodsInfo/<sn>: an unknown code is an unbound one (codeStatus 0)
        sv.on("getGoodsInfo", r -> {
            JsonObject g = st.find("goods", "serialNo", r.seg(0));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("serialNo", r.seg(0));
                g.addProperty("codeStatus", 0);
                g.addProperty("status", 0);
                String unit = Store.s(r.user, "unitId");
                if (!unit.isEmpty()) Dom.withCrm(g, unit);
            }
            return goods(g);
        });
        sv.on("bindGoods", r -> {
            JsonObject f = r.form();
            f.remove("type");
            f.remove("lat");
            f.remove("lng");
            if (!r.p("unitId").isEmpty()) f.addProperty("crmId", r.p("unitId"));
            JsonObject old = st.get("goods", s(f, "id"));
            JsonObject same = st.find("goods", "serialNo", s(f, "serialNo"));
            if (same != null && old != same) return StubServer.fail(500, "该二维码已绑定其他物品");
            f.addProperty("codeStatus", 1);
            if (old == null) f.addProperty("status", 1);
            JsonObject t = st.get("goodsTypes", s(f, "classId"));
            if (t != null) f.addProperty("typeName", s(t, "name"));
            JsonObject rule = st.get("checkRules", s(f, "ruleId"));
            if (rule != null) f.addProperty("ruleName", s(rule, "name"));
            JsonObject b = st.get("buildings", s(f, "buildId"));
            if (b != null) f.addProperty("buildName", s(b, "name"));
            f.addProperty("addrName", Dom.divFullName(s(f, "divisionId")));
            f.addProperty("bindUserId", r.uid());
            return st.save("goods", f).get("id");
        });
        sv.on("changeGoodsCode", r -> {
            JsonObject g = st.get("goods", r.p("id"));
            if (g == null) return StubServer.fail(500, "物品不存在");
            if (st.find("goods", "serialNo", r.p("newCode")) != null) return StubServer.fail(500, "新二维码已被使用");
            g.addProperty("serialNo", r.p("newCode"));
            return null;
        });
        sv.on("depositDisabled", r -> {
            JsonObject g = st.get("goods", r.p("depositId"));
            if (g == null) return StubServer.fail(500, "物品不存在");
            g.addProperty("status", 2);
            JsonObject o = r.form();
            o.addProperty("userName", s(r.user, "name"));
            return st.add("disables", o).get("id");
        });
        // read as DisableBean, whose keys are ErrorRecords': createBy (who), message, picture
        sv.on("disableDetail", r -> {
            JsonObject d = st.find("disables", "depositId", r.p("depositId"));
            if (d == null) return StubServer.fail(500, "暂无数据");
            JsonObject o = d.deepCopy();
            o.addProperty("createBy", s(d, "userName"));
            o.addProperty("message", s(d, "content"));
            o.addProperty("picture", s(d, "imagePath"));
            return o;
        });
        // SelectTypeListActivity sends divisionId and attrIds (the picked unit types): the types of the
        // goods that the division's units of those types hold, and the types above them
        sv.on("getGoodsTypeList", r -> {
            if (r.p("divisionId").isEmpty() && r.p("attrIds").isEmpty()) return st.q("goodsTypes").arr();
            List<String> picked = List.of(r.p("attrIds").split(","));
            // a picked type takes in its sub-types: the unit types whose parentIds hold it
            Set<String> attrs = new HashSet<>(picked);
            st.q("unitTypes").where(t -> Arrays.stream(s(t, "parentIds").split(",")).anyMatch(picked::contains))
                    .list().forEach(t -> attrs.add(s(t, "id")));
            Predicate<JsonObject> inDiv = Dom.inDiv(r.p("divisionId"));
            Set<String> held = new HashSet<>();
            for (JsonObject g : st.all("goods")) {
                JsonObject c = Dom.crm(s(g, "crmId"));
                if (c == null || !inDiv.test(c)) continue;
                if (!r.p("attrIds").isEmpty() && Arrays.stream(s(c, "attrIds").split(",")).noneMatch(attrs::contains)) continue;
                held.add(s(g, "classId"));
                held.addAll(List.of(s(st.get("goodsTypes", s(g, "classId")), "parentIds").split(",")));
            }
            return st.q("goodsTypes").where(t -> held.contains(s(t, "id"))).arr();
        });
        sv.on("checkHistoryList", r -> r.page(st.q("checks").eq("targetId", r.p("targetId")).desc("checkDate")));
    }

    /** An alarm with its customer fields and handling records. */
    static JsonObject alarm(JsonObject a) {
        JsonObject o = Dom.withCrm(a.deepCopy(), s(a, "customerId"));
        o.addProperty("alarmId", s(a, "id"));
        JsonObject c = Dom.crm(s(a, "customerId"));
        if (c != null) o.add("customer", CrmApi.view(c));
        // newest handling first: the detail screens show the first record
        List<JsonObject> recs = Dom.st.q("dealRecords").eq("alarmId", s(a, "id")).list();
        Collections.reverse(recs);
        JsonArray arr = new JsonArray();
        recs.forEach(arr::add);
        o.add("checkRecordList", arr);
        o.add("reasonList", Dom.st.q("alarmReasons").arr());
        if (s(o, "dealStatus").isEmpty()) o.addProperty("dealStatus", s(a, "securityDealStatus"));
        return o;
    }

    /** Goods as GoodsBean + SensorBean fields, with the colour and the level picker. */
    static JsonObject goods(JsonObject g) {
        JsonObject o = Dom.withCrm(g.deepCopy(), s(g, "crmId"));
        String lv = s(g, "dangerLevel");
        o.addProperty("rgbCode", Dom.rgb(lv));
        o.addProperty("dangerLevelName", lv.matches("[1-4]") ? LEVELS[Integer.parseInt(lv)] : "");
        o.addProperty("type", "2");
        o.addProperty("targetId", s(g, "id"));
        o.addProperty("depositName", s(g, "name"));
        JsonArray levels = new JsonArray();
        for (int k = 1; k <= 4; k++) {
            JsonObject l = new JsonObject();
            l.addProperty("value", String.valueOf(k));
            l.addProperty("label", LEVELS[k]);
            l.addProperty("payload", Dom.rgb(String.valueOf(k)));
            l.addProperty("isSelected", lv.equals(String.valueOf(k)));
            levels.add(l);
        }
        o.add("dangerLevelList", levels);
        return o;
    }

    /** Goods filter "checked": 1 = checked since the date, 0 = not checked since then. */
    private static boolean checked(Store st, JsonObject g, String checked, String since) {
        if (checked.isEmpty()) return true;
        boolean done = st.q("checks").eq("targetId", s(g, "id")).where(c -> s(c, "checkDate").compareTo(since) >= 0).count() > 0;
        return done == "1".equals(checked);
    }

    /** "from - to" range (or a start only); an empty range matches everything. */
    static boolean inRange(String date, String range) {
        String[] fromTo = range.split(" - ");
        return date.compareTo(fromTo[0].trim()) >= 0 && (fromTo.length < 2 || date.compareTo(fromTo[1].trim()) <= 0);
    }

    static int distinct(List<JsonObject> list, String field) {
        HashSet<String> set = new HashSet<>();
        list.forEach(o -> set.add(s(o, field)));
        return set.size();
    }
}
