package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.Store.i;
import static stubserver.Store.s;

/**
 * Customers and companies (one "crms" collection, kind company/customer), their QR codes,
 * licences, ID cards, certificates, app users and buildings.
 */
final class CrmApi {
    private CrmApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.store;
        // one list parsed as CustomerBean or CompanyBean: the records carry both beans' fields
        sv.on("getCustomerList", r -> r.page(crms(st, r, "").map(c -> {
            // pickers parse this list as CompanyBean and take a null unitName for a customer
            if ("customer".equals(s(c, "kind"))) c.remove("unitName");
            return c;
        })));
        sv.on("getCompanyList", r -> r.page(crms(st, r, "company")));
        sv.on("searchCompanyList", r -> r.page(crms(st, r, "company")));
        sv.on("searchCustomerList", r -> r.page(crms(st, r, "customer")));
        sv.on("searchCustomerListByType", r -> r.page(crms(st, r, "customer")));
        sv.on("getRepeatCrm", r -> r.page(st.q("crms").like(r.p("customerName"), "customerName", "unitName").map(CrmApi::view)));
        // the home pie's units: the user's own scope
        sv.on("customerChartsList", r -> r.page(crms(st, r, "customer").where(c -> StatsApi.units(st, r, "").contains(s(c, "id")))));
        sv.on("unitChartsList", r -> r.page(crms(st, r, "company").where(c -> StatsApi.units(st, r, "").contains(s(c, "id")))));
        sv.on("unitTotalChartsList", r -> r.page(crms(st, r, "company").where(Dom.inDiv(StatsApi.rootDiv(r)))));
        sv.on("getCustomerTypePage", r -> r.page(st.q("customerTypes")));
        sv.on("getDeviceAttr", r -> st.q("unitTypes").arr());
        sv.on("updateCustomerPepType", r -> {
            JsonObject c = Dom.crm(r.p("customerId"));
            if (c == null) return StubServer.fail(500, "客户不存在");
            setPeopleType(st, c, r.p("typeIds"));
            return null;
        });
        sv.on("getCustomInfo", r -> {
            JsonObject qr = st.find("qrcodes", "serialNo", r.p("serialNo"));
            JsonObject c = Dom.crm(r.p("customerId").isEmpty() ? s(qr, "customerId") : r.p("customerId"));
            if (c == null) return StubServer.fail(500, "没有该用户");
            JsonObject o = new JsonObject();
            o.add("customer", view(c));
            o.add("sensors", st.q("sensors").eq("crmId", s(c, "id")).arr());
            return o;
        });
        sv.on("getCustomerInfo", r -> {
            JsonObject c = Dom.crm(r.p("customerId"));
            if (c == null) return StubServer.fail(500, "客户不存在");
            JsonObject o = view(c);
            o.addProperty("isLicense", st.find("licenses", "customerId", s(c, "id")) == null ? 0 : 1);
            o.addProperty("isIdcard", st.find("idCards", "customerId", s(c, "id")) == null ? 0 : 1);
            o.addProperty("bindNum", st.q("qrcodes").eq("customerId", s(c, "id")).count());
            JsonObject b = st.get("buildings", s(c, "buildId"));
            if (b != null) {
                o.add("floors", b.get("floors"));
                o.add("startFloor", b.get("startFloor"));
                o.add("endFloor", b.get("endFloor"));
            }
            return o;
        });
        sv.on("getCompanyInfo", r -> {
            JsonObject c = Dom.crm(r.p("unitId"));
            if (c == null) return StubServer.fail(500, "单位不存在");
            JsonObject o = view(c);
            o.add("sensors", st.q("sensors").eq("crmId", s(c, "id")).arr());
            return o;
        });
        // CustomerAddActivity / CustomerInfoActivity: create (no id) or update
        sv.on("AddCustomer", r -> {
            JsonObject f = r.form();
            f.remove("contract");
            if (!f.has("id")) f.addProperty("kind", "customer");
            return view(saveCrm(st, f));
        });
        // company self-registration: the unit, its licence and ID card; the user joins the unit
        sv.on("addCustomerUnit", r -> {
            JsonObject f = r.form();
            JsonObject lic = f.has("license") ? f.remove("license").getAsJsonObject() : null;
            JsonObject card = f.has("identityCard") ? f.remove("identityCard").getAsJsonObject() : null;
            f.remove("contract");
            f.remove("id");
            f.addProperty("kind", "company");
            f.addProperty("unitName", s(f, "customerName"));
            JsonObject c = saveCrm(st, f);
            if (lic != null) {
                lic.addProperty("customerId", s(c, "id"));
                st.add("licenses", lic);
                if (!s(lic, "legalPerson").isEmpty()) c.addProperty("legalPerson", s(lic, "legalPerson"));
            }
            if (card != null) {
                card.addProperty("customerId", s(c, "id"));
                st.add("idCards", card);
            }
            r.user.addProperty("unitId", s(c, "id"));
            if (!s(c, "divisionId").isEmpty()) r.user.addProperty("divisionId", s(c, "divisionId"));
            return view(c);
        });
        sv.on("bindBuilding", r -> {
            JsonObject c = Dom.crm(r.p("entId"));
            JsonObject b = st.get("buildings", r.p("buildId"));
            if (c == null || b == null) return StubServer.fail(500, "客户或建筑不存在");
            // the unit keeps every building bound to it; buildId/buildName name the last one
            c.addProperty("buildIds", s(c, "buildIds") + "," + s(c, "buildId"));
            c.addProperty("buildId", s(b, "id"));
            c.addProperty("buildName", s(b, "name"));
            return null;
        });
        // bindCustomCode/<sn>: bind a customer QR code
        sv.on("bindCustomCode", r -> {
            JsonObject c = Dom.crm(r.p("customerId"));
            if (c == null) return StubServer.fail(500, "客户不存在");
            JsonObject qr = st.find("qrcodes", "serialNo", r.seg(0));
            if (qr != null && !s(qr, "customerId").equals(s(c, "id"))) return StubServer.fail(500, "该二维码已绑定其他客户");
            if (qr == null) qr = st.add("qrcodes", new JsonObject());
            qr.addProperty("serialNo", r.seg(0));
            qr.addProperty("customerId", s(c, "id"));
            qr.addProperty("bindUserName", s(r.user, "name"));
            qr.addProperty("bindPhone", r.p("bindPhone"));
            qr.addProperty("updateDate", Store.now());
            if (!r.p("typeIds").isEmpty()) setPeopleType(st, c, r.p("typeIds"));
            return null;
        });
        sv.on("getCrmQrCodeList", r -> st.q("qrcodes").eq("customerId", r.p("customerId")).arr());
        sv.on("unbindCrmQrCode", r -> {
            st.all("qrcodes").removeIf(q -> s(q, "serialNo").equals(r.p("serialNo")));
            return null;
        });
        // a customer QR scanned outside a task: company -> its id, customer -> "", unbound -> 505
        sv.on("saveCustomScan", r -> {
            JsonObject qr = st.find("qrcodes", "serialNo", r.p("base64Code"));
            JsonObject c = qr == null ? null : Dom.crm(s(qr, "customerId"));
            if (c == null) return StubServer.fail(505, "该二维码未绑定客户，请先绑定");
            return "company".equals(s(c, "kind")) ? s(c, "id") : "";
        });
        sv.on("getCustomerIdCard", r -> card(st, "idCards", r.p("customerId")));
        sv.on("getCustomerLicense", r -> card(st, "licenses", r.p("customerId")));
        sv.on("saveCustomerIdCard", r -> upsert(st, "idCards", r.form()).get("id"));
        sv.on("saveCustomerLicense", r -> {
            JsonObject lic = upsert(st, "licenses", r.form());
            JsonObject c = Dom.crm(s(lic, "customerId"));
            if (c != null && !s(lic, "legalPerson").isEmpty()) c.addProperty("legalPerson", s(lic, "legalPerson"));
            return lic.get("id");
        });
        sv.on("getUserCardList", r -> r.page(st.q("userCards").eq("unitId", r.seg(0).isEmpty() ? r.p("unitId") : r.seg(0))
                .like(r.p("cardNo"), "cardNo", "userName")));
        sv.on("getCompanyCardList", r -> r.page(st.q("cards").eq("unitId", r.p("unitId"))));
        sv.on("addCrmCard", r -> {
            JsonObject o = r.form();
            o.addProperty("typeId", s(o, "type"));
            o.addProperty("type", Dom.dict("credentials_type", s(o, "type")));
            return st.add("cards", o).get("id");
        });
        sv.on("queryAppUsers", r -> r.page(st.q("crmUsers").eq("customerId", r.p("customerId")).map(u -> appUser(st, u))));
        sv.on("getUsersDeviceInfo", r -> {
            JsonObject u = st.get("crmUsers", r.p("id"));
            if (u == null) return StubServer.fail(500, "用户不存在");
            JsonObject o = appUser(st, u);
            o.add("sensors", st.q("sensors").eq("crmId", s(u, "customerId")).arr());
            return o;
        });
        sv.on("getAllBuildings", r -> r.page(st.q("buildings").where(Dom.inDiv(r.p("divisionId"))).like(r.p("name"), "name")
                .map(b -> Dom.withDiv(b.deepCopy()))));
        sv.on("getBuildingInfo", r -> {
            JsonObject b = st.get("buildings", r.p("id"));
            return b == null ? StubServer.fail(500, "建筑不存在") : Dom.withDiv(b.deepCopy());
        });
        sv.on("saveBuildingInfo", r -> {
            JsonObject b = r.form();
            b.add("floors", floors(i(b, "startFloor"), i(b, "endFloor")));
            b.addProperty("divisionName", Dom.divName(s(b, "divisionId")));
            return st.save("buildings", b).get("id").getAsString();
        });
        // getDepositBuildings/buildings: the buildings bound to a unit (its buildIds and buildId)
        sv.on("getDepositBuildings", r -> {
            JsonObject c = Dom.crm(r.p("unitId"));
            String bound = "," + s(c, "buildIds") + "," + s(c, "buildId") + ",";
            return st.q("buildings").like(r.p("name"), "name").where(b -> bound.contains("," + s(b, "id") + ","))
                    .map(b -> Dom.withDiv(b.deepCopy())).arr();
        });
    }

    /** Units/customers with the list screens' filters. */
    static Store.Q crms(Store st, StubServer.Req r, String kind) {
        String text = r.any("customerName", "unitName");
        Store.Q q = st.q("crms").eq("kind", kind).like(text, "customerName", "unitName")
                .where(Dom.inDiv(r.p("divisionId"))).eq("buildId", r.p("buildId")).eq("dangerLevel", r.p("dangerLevel"))
                .eq("sysType", r.p("sysType"));
        // attrId: a comma list of the unit types picked
        java.util.List<String> attrs = java.util.List.of(r.p("attrId").split(","));
        if (!r.p("attrId").isEmpty()) q.where(c -> java.util.Arrays.stream(s(c, "attrIds").split(",")).anyMatch(attrs::contains));
        q.map(CrmApi::view).eq("status", r.p("status"));
        // the lists show the state as a word (CustomerBean.status)
        q.list.forEach(c -> c.addProperty("status", "1".equals(s(c, "status")) ? "正常" : "异常"));
        String[] ll = r.p("coordinate").split(",");
        if (ll.length == 2) {
            q.list.forEach(c -> c.addProperty("distance", distance(ll, s(c, "coordinate").split(","))));
            q.list.sort((a, b) -> Float.compare(a.get("distance").getAsFloat(), b.get("distance").getAsFloat()));
        }
        return q;
    }

    /** A unit/customer as CustomerBean + CompanyBean (+ CustomerInfoBean) fields, with counts. */
    static JsonObject view(JsonObject c) {
        JsonObject o = c.deepCopy();
        String id = s(c, "id");
        String name = s(c, "customerName").isEmpty() ? s(c, "unitName") : s(c, "customerName");
        o.addProperty("customerName", name);
        if (s(o, "unitName").isEmpty()) o.addProperty("unitName", name);
        o.addProperty("customerId", id);
        o.addProperty("rgbCode", Dom.rgb(s(c, "dangerLevel")));
        String full = Dom.divFullName(s(c, "divisionId"));
        if (!full.isEmpty()) o.addProperty("addrName", full);
        o.addProperty("customerAddress", s(c, "addrDetail"));
        if (s(o, "customerPhone").isEmpty()) o.addProperty("customerPhone", s(c, "phone"));
        if (s(o, "attrName").isEmpty()) o.addProperty("attrName", s(c, "attrNames"));
        Store.Q sensors = Dom.st.q("sensors").eq("crmId", id);
        o.addProperty("alarmNum", String.valueOf(sensors.list.stream().filter(x -> "3".equals(s(x, "status"))).count()));
        o.addProperty("onlineNum", String.valueOf(sensors.list.stream().filter(x -> "1".equals(s(x, "status"))).count()));
        o.addProperty("offlineNum", String.valueOf(sensors.list.stream().filter(x -> "2".equals(s(x, "status"))).count()));
        int qr = Dom.st.q("qrcodes").eq("customerId", id).count();
        o.addProperty("qrcodeNum", qr);
        o.addProperty("isBind", qr > 0 ? 1 : 0);
        o.addProperty("status", StatsApi.abnormal(Dom.st, c) ? "2" : "1");
        return o;
    }

    static JsonObject saveCrm(Store st, JsonObject f) {
        JsonObject c = st.save("crms", f);
        if (!s(c, "dangerLevel").isEmpty()) c.addProperty("rgbCode", Dom.rgb(s(c, "dangerLevel")));
        JsonObject b = st.get("buildings", s(c, "buildId"));
        if (b != null) c.addProperty("buildName", s(b, "name"));
        return c;
    }

    static void setPeopleType(Store st, JsonObject c, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject t = st.get("customerTypes", id);
            if (t != null) names.append(names.length() > 0 ? "," : "").append(s(t, "name"));
        }
        // peopleType is shown as the crowd type's name (CustomerInfoActivity)
        c.addProperty("peopleTypeIds", ids);
        c.addProperty("peopleType", names.toString());
        c.addProperty("customerTypes", names.toString());
    }

    /** Saves a customer's licence / ID card, replacing the one it already has. */
    private static JsonObject upsert(Store st, String col, JsonObject f) {
        JsonObject old = st.find(col, "customerId", s(f, "customerId"));
        if (!f.has("id") && old != null) f.addProperty("id", s(old, "id"));
        return st.save(col, f);
    }

    private static Object card(Store st, String col, String customerId) {
        JsonObject o = st.find(col, "customerId", customerId);
        return o == null ? StubServer.fail(500, "请上传") : o;
    }

    private static JsonObject appUser(Store st, JsonObject u) {
        JsonObject o = u.deepCopy();
        o.addProperty("count", st.q("sensors").eq("crmId", s(u, "customerId")).count());
        return o;
    }

    /** Floor list startFloor..endFloor (no floor 0), names like "3层" / "B1". */
    static JsonArray floors(int from, int to) {
        JsonArray a = new JsonArray();
        for (int f = from; f <= to; f++) {
            if (f == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("floor", f);
            o.addProperty("floorName", f > 0 ? f + "层" : "B" + (-f));
            a.add(o);
        }
        return a;
    }

    /** Metres between two "lng,lat" points. */
    static float distance(String[] a, String[] b) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(a[1])), la2 = Math.toRadians(Double.parseDouble(b[1]));
            double dl = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
            return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (Exception e) {
            return 0f;
        }
    }
}
