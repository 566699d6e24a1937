package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Statistics, counted from the stored records: devices by type/status, goods states, unit risk
 * levels, task execution, check results, home badges.
 */
final class StatsApi {
    private StatsApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.store;
        sv.on("statistics", r -> devices(st, units(st, r, "")));
        sv.on("statisticsTotalDevice", r -> devices(st, units(st, r, r.any("crmId", "divisionId"))));
        sv.on("statisticsDeviceListCount", r -> deviceCount(st, r));
        sv.on("statisticsTotalDeviceListCount", r -> deviceCount(st, r));
        sv.on("statisticsDeviceList", r -> r.page(deviceQ(st, r)));
        sv.on("statisticsTotalDeviceList", r -> r.page(deviceQ(st, r)));
        sv.on("statisticsDivisionDeviceList", r -> st.q("divisions").where(d -> s(d, "parentId").equals(rootDiv(r)))
                .map(d -> {
                    Set<String> ids = ids(st.q("crms").where(Dom.inDiv(s(d, "id"))).list());
                    List<JsonObject> list = st.q("sensors").where(x -> ids.contains(s(x, "crmId"))).eq("status", r.p("status"))
                            .where(x -> r.p("sensorType").isEmpty() || group(s(x, "sensorType")).equals(r.p("sensorType"))).list();
                    JsonObject o = Dom.nums("total", list.size(), "smoke", count(list, "1"), "gas", count(list, "4"),
                            "power", count(list, "3"), "little", count(list, "0"), "other", count(list, "-1"),
                            "online", status(list, "1"), "offline", status(list, "2"), "alarm", status(list, "3"));
                    o.addProperty("divisionId", s(d, "id"));
                    o.addProperty("divisionName", s(d, "name"));
                    return o;
                }).arr());
        sv.on("statisticsTotalDeposit", r -> deposits(st, units(st, r, r.any("crmId", "divisionId"))));
        sv.on("goodsChartsList", r -> r.page(goodsQ(st, r)));
        sv.on("goodsTotalChartsList", r -> r.page(goodsQ(st, r)));
        sv.on("statisticsTotalCompany", r -> {
            List<JsonObject> cs = st.q("crms").eq("kind", "company").where(Dom.inDiv(rootDiv(r))).list();
            return Dom.nums("oneLevelNum", level(cs, "1"), "twoLevelNum", level(cs, "2"), "threeLevelNum", level(cs, "3"),
                    "fourLevelNum", level(cs, "4"));
        });
        sv.on("statisticsTotalCompanyStatus", r -> {
            List<JsonObject> cs = st.q("crms").eq("kind", "company").where(Dom.inDiv(rootDiv(r))).list();
            long bad = cs.stream().filter(c -> abnormal(st, c)).count();
            return Dom.nums("normal", cs.size() - bad, "abnormal", bad);
        });
        sv.on("statisticsCustomerAttr", r -> st.q("unitTypes").map(t -> {
            JsonObject o = new JsonObject();
            o.addProperty("attrName", s(t, "name"));
            o.addProperty("num", st.q("crms").where(Dom.inDiv(rootDiv(r)))
                    .where(c -> ("," + s(c, "attrIds") + ",").contains("," + s(t, "id") + ",")).count());
            return o;
        }).arr());
        sv.on("statisticsExecute", r -> {
            List<JsonObject> ts = CheckApi.tasks(st, "").where(Dom.inDiv(rootDiv(r))).list();
            return Dom.nums("unStarted", flag(ts, 1), "dealing", flag(ts, 2), "finish", flag(ts, 3), "outTime", flag(ts, 4));
        });
        sv.on("statisticsExecuteCount", r -> children(st, r).map(d -> {
            List<JsonObject> ts = CheckApi.tasks(st, "").where(Dom.inDiv(s(d, "id"))).list();
            return row(d, Dom.nums("waitNum", flag(ts, 1), "doingNum", flag(ts, 2), "finishNum", flag(ts, 3), "outTimeNum", flag(ts, 4)));
        }).arr());
        sv.on("statisticsExecuteResultCount", r -> children(st, r).map(d -> {
            List<JsonObject> cs = st.q("checks").where(Dom.inDiv(s(d, "id"))).list();
            return row(d, Dom.nums("normalNum", cs.stream().filter(c -> i(c, "status") == 1).count(),
                    "abnormalNum", cs.stream().filter(c -> i(c, "status") == 2).count()));
        }).arr());
        sv.on("statisticsExecuteCheck", r -> {
            List<JsonObject> cs = checkQ(st, r, "").list();
            return Dom.nums("normal", cs.stream().filter(c -> i(c, "status") == 1).count(),
                    "dealCount", cs.stream().filter(c -> i(c, "status") == 2 && i(c, "isDeal") == 2).count(),
                    "notDeal", cs.stream().filter(c -> i(c, "status") == 2 && i(c, "isDeal") != 2).count());
        });
        sv.on("statisticsCheckDetail", r -> r.page(checkQ(st, r, r.p("status"))));
        sv.on("statisticsCheckCountList", r -> r.page(checkQ(st, r, r.p("status"))));
        sv.on("statisticsAbnormal", r -> r.page(checkQ(st, r, "1").map(c -> {
            c.addProperty("checkUser", s(c, "userName"));
            if (s(c, "depositName").isEmpty()) c.addProperty("depositName", s(c, "typeName"));
            return c;
        })));
        sv.on("statisticsExecuteDanger", r -> {
            List<JsonObject> hs = st.q("hides").where(h -> !s(h, "unitId").isEmpty()
                    && (s(h, "unitId").equals(r.p("crmId")) || s(h, "unitId").equals(r.p("customerId")))).list();
            return Dom.nums("notRectify", hs.stream().filter(h -> i(h, "rectifyStatus") == 1).count(),
                    "notReview", hs.stream().filter(h -> i(h, "rectifyStatus") == 2 && i(h, "reviewStatus") != 2).count(),
                    "review", hs.stream().filter(h -> i(h, "reviewStatus") == 2).count());
        });
        sv.on("statisticsList", r -> r.page(CheckApi.tasks(st, "").where(Dom.inDiv(rootDiv(r)))
                .where(t -> r.p("flag").isEmpty() || String.valueOf(flag(t)).equals(r.p("flag"))).map(t -> {
                    t.addProperty("taskName", s(t, "name"));
                    t.addProperty("taskStatus", flag(t));
                    t.addProperty("sqName", "");
                    return t;
                })));
        // customers by service type, as searchCustomerListByType lists them
        sv.on("statisticsExecuteCrmType", r -> {
            List<JsonObject> cs = st.q("crms").eq("kind", "customer").list();
            return Dom.nums("equCusNum", cs.stream().filter(c -> "1".equals(s(c, "sysType"))).count(),
                    "patrolCusNum", cs.stream().filter(c -> "2".equals(s(c, "sysType"))).count(),
                    "bothCusNum", cs.stream().filter(c -> "3".equals(s(c, "sysType"))).count());
        });
        // home dashboard: badges (openLoad=close) or charts (open)
        sv.on("statistics2", r -> {
            Set<String> units = units(st, r, "");
            JsonObject o = new JsonObject();
            if ("close".equals(r.p("openLoad"))) {
                String uid = r.uid();
                o.addProperty("unDealAlarmNum", st.q("alarms").where(a -> units.contains(s(a, "customerId")))
                        .where(a -> !"2".equals(s(a, "securityDealStatus"))).count());
                o.addProperty("expDeviceNum", st.q("sensors").where(x -> units.contains(s(x, "crmId")))
                        .where(x -> !"1".equals(s(x, "status"))).count());
                o.addProperty("unDoingTaskNum", CheckApi.tasks(st, "1").where(t -> CheckApi.mine(t, uid)).count());
                int[] unread = new int[6];
                for (JsonObject l : NewsApi.laws(st, uid).eq("reportStatus", "1").list()) {
                    if (i(l, "readStatus") != 2 && i(l, "statuteType") < 6) unread[i(l, "statuteType")]++;
                }
                o.addProperty("lawNum", unread[1] + unread[2]);
                o.addProperty("exampleNum", unread[3]);
                o.addProperty("chatNum", unread[4]);
                o.addProperty("noticeNum", unread[5]);
                o.addProperty("rectifyNum", st.q("reforms").where(f -> units.contains(s(f, "unitId"))).eq("isDeal", "1").count());
                o.addProperty("noticeTaskNum", NewsApi.received(st, r.user).where(n -> i(n, "isRead") != 1).count());
            } else {
                o.add("userStatistics", devices(st, units));
                o.add("deposit", deposits(st, units));
                List<JsonObject> cs = st.q("crms").where(c -> units.contains(s(c, "id"))).list();
                o.add("unit", Dom.nums("oneLevelNum", level(cs, "1"), "twoLevelNum", level(cs, "2"),
                        "threeLevelNum", level(cs, "3"), "fourLevelNum", level(cs, "4")));
            }
            return o;
        });
    }

    /** Ids of the units in scope: one unit (id), a division, or the user's own unit/division. */
    static Set<String> units(Store st, StubServer.Req r, String unitOrDiv) {
        if (Dom.crm(unitOrDiv) != null) return Set.of(unitOrDiv);
        if (unitOrDiv.isEmpty() && "6".equals(s(r.user, "identityType"))) return Set.of(s(r.user, "unitId"));
        String div = unitOrDiv.isEmpty() ? s(r.user, "divisionId") : unitOrDiv;
        return ids(st.q("crms").where(Dom.inDiv(div)).list());
    }

    private static Set<String> ids(List<JsonObject> list) {
        return list.stream().map(o -> s(o, "id")).collect(Collectors.toCollection(HashSet::new));
    }

    /** Chart group of a sensor type: 1 smoke, 4 gas, 3 electric, 0 little black, -1 other. */
    static String group(String type) {
        switch (type) {
            case "1": case "13": return "1";
            case "4": return "4";
            case "2": case "3": case "5": case "8": return "3";
            case "0": return "0";
            default: return "-1";
        }
    }

    private static long count(List<JsonObject> list, String group) {
        return list.stream().filter(x -> group(s(x, "sensorType")).equals(group)).count();
    }

    private static long status(List<JsonObject> list, String status) {
        return list.stream().filter(x -> status.equals(s(x, "status"))).count();
    }

    private static JsonObject devices(Store st, Set<String> units) {
        List<JsonObject> list = st.q("sensors").where(x -> units.contains(s(x, "crmId"))).list();
        return Dom.nums("smokeNum", count(list, "1"), "gasNum", count(list, "4"), "elcNum", count(list, "3"),
                "littleNum", count(list, "0"), "otherNum", count(list, "-1"), "online", status(list, "1"),
                "offline", status(list, "2"), "alarm", status(list, "3"), "total", list.size());
    }

    private static Store.Q deviceQ(Store st, StubServer.Req r) {
        Set<String> units = units(st, r, r.any("customer.id", "divisionId"));
        // sensorType: a chart group, or one type from the filter screen's dictionary
        return st.q("sensors").where(x -> units.contains(s(x, "crmId"))).eq("status", r.p("status"))
                .where(x -> r.p("sensorType").isEmpty() || group(s(x, "sensorType")).equals(r.p("sensorType"))
                        || s(x, "sensorType").equals(r.p("sensorType")));
    }

    private static JsonObject deviceCount(Store st, StubServer.Req r) {
        List<JsonObject> list = deviceQ(st, r).list();
        return Dom.nums("total", list.size(), "online", status(list, "1"), "offline", status(list, "2"), "alarm", status(list, "3"));
    }

    /** Goods state: 2 scrapped, 3 abnormal (last check abnormal or expired), 1 normal. */
    static int goodsState(Store st, JsonObject g) {
        if (i(g, "status") == 2) return 2;
        JsonObject last = st.q("checks").eq("targetId", s(g, "id")).desc("checkDate").first();
        boolean expired = !s(g, "expireDate").isEmpty() && s(g, "expireDate").compareTo(Dom.today()) < 0;
        return i(last, "status") == 2 || expired ? 3 : 1;
    }

    private static JsonObject deposits(Store st, Set<String> units) {
        List<JsonObject> gs = st.q("goods").where(g -> units.contains(s(g, "crmId"))).list();
        long[] n = new long[4];
        gs.forEach(g -> n[goodsState(st, g)]++);
        return Dom.nums("normalNum", n[1], "unNormalNum", n[3], "scrapNum", n[2], "levelOne", level(gs, "1"),
                "levelTwo", level(gs, "2"), "levelThree", level(gs, "3"), "levelFour", level(gs, "4"));
    }

    private static Store.Q goodsQ(Store st, StubServer.Req r) {
        Set<String> units = units(st, r, r.any("unitId", "divisionId"));
        return st.q("goods").where(g -> units.contains(s(g, "crmId"))).eq("dangerLevel", r.p("dangerLevel"))
                .where(g -> r.p("status").isEmpty() || String.valueOf(goodsState(st, g)).equals(r.p("status")))
                .map(g -> {
                    JsonObject o = DeviceApi.goods(g);
                    o.addProperty("status", goodsState(st, g));
                    return o;
                });
    }

    private static long level(List<JsonObject> list, String level) {
        return list.stream().filter(o -> level.equals(s(o, "dangerLevel"))).count();
    }

    /** A unit is abnormal with an alarming device or a hidden danger not rectified. */
    static boolean abnormal(Store st, JsonObject c) {
        return st.q("sensors").eq("crmId", s(c, "id")).eq("status", "3").count() > 0
                || st.q("hides").eq("unitId", s(c, "id")).eq("rectifyStatus", "1").count() > 0;
    }

    /** Task state as the statistics flags: 1 waiting, 2 doing, 3 finished, 4 overdue. */
    private static int flag(JsonObject t) {
        int status = i(t, "status");
        return status == 2 ? 3 : status == 3 ? 4 : i(t, "taskStatus") == 2 ? 2 : 1;
    }

    private static long flag(List<JsonObject> ts, int f) {
        return ts.stream().filter(t -> flag(t) == f).count();
    }

    /** divisionId, or the user's own division when it is empty. */
    static String rootDiv(StubServer.Req r) {
        return r.p("divisionId").isEmpty() ? s(r.user, "divisionId") : r.p("divisionId");
    }

    /** Sub-divisions of divisionId (or of the user's division) for the column charts. */
    private static Store.Q children(Store st, StubServer.Req r) {
        String root = rootDiv(r);
        return st.q("divisions").where(d -> s(d, "parentId").equals(root));
    }

    private static JsonObject row(JsonObject d, JsonObject nums) {
        nums.addProperty("divisionId", s(d, "id"));
        nums.addProperty("divisionName", s(d, "name"));
        nums.addProperty("parentIds", s(d, "parentIds"));
        return nums;
    }

    /** Checks of a unit (sysUnit.id / crmId) or division, by chart status: 4 normal, 2 dealt, 3 not dealt, 1 abnormal. */
    private static Store.Q checkQ(Store st, StubServer.Req r, String status) {
        String unit = r.any("sysUnit.id", "crmId");
        Predicate<JsonObject> byStatus = c -> {
            switch (status) {
                case "4": return i(c, "status") == 1;
                case "2": return i(c, "status") == 2 && i(c, "isDeal") == 2;
                case "3": return i(c, "status") == 2 && i(c, "isDeal") != 2;
                case "1": return i(c, "status") == 2;
                default: return true;
            }
        };
        return st.q("checks").eq("crmId", unit).where(Dom.inDiv(unit.isEmpty() ? rootDiv(r) : "")).where(byStatus)
                .desc("checkDate").map(c -> {
                    JsonObject o = CheckApi.view(st, c);
                    o.addProperty("taskName", s(st.get("tasks", s(c, "taskId")), "name"));
                    o.addProperty("depositType", s(c, "type"));
                    if (s(c, "depositName").isEmpty()) o.addProperty("depositName", s(c, "typeName"));
                    return o;
                });
    }
}
