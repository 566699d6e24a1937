package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.Store.s;

/**
 * Shared look-ups over the store: divisions, units/customers ("crms"), accounts, risk colours.
 */
final class Dom {
    static Store st;

    private Dom() {
    }

    /** The division and all divisions below it (by parentIds). */
    static List<String> divIds(String root) {
        List<String> ids = new ArrayList<>();
        for (JsonObject d : st.all("divisions")) {
            String pids = "," + s(d, "parentIds") + ",";
            if (s(d, "id").equals(root) || pids.contains("," + root + ",")) ids.add(s(d, "id"));
        }
        return ids;
    }

    /** Records whose divisionId lies in the division (empty division: all records). */
    static Predicate<JsonObject> inDiv(String div) {
        if (div == null || div.isEmpty()) return o -> true;
        List<String> ids = divIds(div);
        return o -> ids.contains(s(o, "divisionId"));
    }

    /** Division records at or below the division (inDiv is for records that carry a divisionId). */
    static Predicate<JsonObject> divsIn(String root) {
        List<String> ids = divIds(root);
        return d -> ids.contains(s(d, "id"));
    }

    /** The top-level area above a division (itself when top-level). */
    static String root(String id) {
        String[] p = s(st.get("divisions", id), "parentIds").split(",");
        return p.length > 1 ? p[1] : id;
    }

    static String divName(String id) {
        return s(st.get("divisions", id), "name");
    }

    /** "street/community" style full name of a division. */
    static String divFullName(String id) {
        JsonObject d = st.get("divisions", id);
        if (d == null) return "";
        StringBuilder b = new StringBuilder();
        for (String p : s(d, "parentIds").split(",")) {
            String n = divName(p);
            if (!n.isEmpty()) b.append(n).append("/");
        }
        return b + s(d, "name");
    }

    static JsonObject crm(String id) {
        return st.get("crms", id);
    }

    static JsonObject user(String id) {
        return st.get("accounts", id);
    }

    static String userName(String id) {
        return s(user(id), "name");
    }

    /** Names of the accounts in a comma list of ids. */
    static String userNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) if (user(id) != null) names.add(userName(id));
        return String.join(",", names);
    }

    /** Risk colour of a danger level 1..4 (1 highest). */
    static String rgb(String level) {
        switch (level) {
            case "1": return "#d55b56";
            case "2": return "#f5a623";
            case "3": return "#f8e71c";
            case "4": return "#78b5ff";
            default: return "#ffffff";
        }
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** {"k1":v1,"k2":v2,...} from alternating names and numbers. */
    static JsonObject nums(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty((String) kv[i], (Number) kv[i + 1]);
        return o;
    }

    /** Fills the owner's name, address, division and risk fields into a record (absent ones only). */
    static JsonObject withCrm(JsonObject rec, String crmId) {
        JsonObject c = crm(crmId) == null ? null : CrmApi.view(crm(crmId));
        if (c == null) return rec;
        String name = s(c, "customerName");
        String[][] pairs = {{"crmId", "id"}, {"crmName", null}, {"customerName", null}, {"unitName", null},
                {"addrName", "addrName"}, {"addrDetail", "addrDetail"}, {"divisionId", "divisionId"},
                {"dangerLevel", "dangerLevel"}, {"rgbCode", "rgbCode"}, {"phone", "phone"},
                {"buildId", "buildId"}, {"buildName", "buildName"}, {"coordinate", "coordinate"}};
        for (String[] p : pairs) {
            String v = p[1] == null ? name : s(c, p[1]);
            if (s(rec, p[0]).isEmpty() && !v.isEmpty()) rec.addProperty(p[0], v);
        }
        return rec;
    }

    /** The division's own name, set as divisionName. */
    static JsonObject withDiv(JsonObject rec) {
        if (s(rec, "divisionName").isEmpty()) rec.addProperty("divisionName", divName(s(rec, "divisionId")));
        return rec;
    }

    /** Name of a dictionary entry ("" when unknown). */
    static String dict(String type, String id) {
        return s(st.q("dicts").eq("dictType", type).where(d -> s(d, "id").equals(id)).first(), "name");
    }

    static String today() {
        return Store.now().substring(0, 10);
    }
}
