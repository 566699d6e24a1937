package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static stubserver.Store.s;

/**
 * Login, token, user info, SMS code and password reset, location reports.
 */
final class LoginApi {
    private LoginApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.store;
        // OAuth password grant: bare token JSON, HTTP 403 on a wrong phone or password or a disabled account
        sv.open("token", r -> {
            JsonObject acc = st.find("accounts", "mobile", r.p("username"));
            if (acc == null || !s(acc, "password").equals(r.p("password")) || "0".equals(s(acc, "status"))) {
                JsonObject e = new JsonObject();
                e.addProperty("error", "invalid_grant");
                e.addProperty("error_description", "用户名或密码错误");
                return StubServer.Resp.json(403, e);
            }
            String token = UUID.randomUUID().toString();
            sv.tokens.put(token, s(acc, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("refresh_token", UUID.randomUUID().toString());
            o.addProperty("token_type", "bearer");
            o.addProperty("expires_in", 43199);
            o.addProperty("scope", r.p("scope"));
            o.addProperty("user_id", s(acc, "id"));
            return StubServer.Resp.json(200, o);
        });
        sv.on("pushToken", r -> {
            r.user.addProperty("pushToken", r.p("pushToken"));
            return null;
        });
        sv.on("getUserInfo", r -> userInfo(r.user));
        sv.on("logout", r -> {
            sv.tokens.remove(r.token);
            return null;
        });
        sv.on("reportLocation", r -> {
            JsonObject o = r.form();
            o.addProperty("userId", r.uid());
            return st.add("locations", o).get("id");
        });
        // sendSms/<phone>/sms: no SMS gateway, the code is printed on the console
        sv.open("sendSms", r -> {
            String phone = r.seg(0);
            if (st.find("accounts", "mobile", phone) == null) return StubServer.fail(500, "该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", phone);
            sms.addProperty("code", code);
            st.all("smsCodes").removeIf(o -> phone.equals(s(o, "mobile")));
            st.add("smsCodes", sms);
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        // ForgetActivity: userName, code, passwd -> new password
        sv.open("checkCode", r -> {
            JsonObject acc = st.find("accounts", "mobile", r.p("userName"));
            JsonObject sms = st.find("smsCodes", "mobile", r.p("userName"));
            if (acc == null || r.p("code").isEmpty() || !r.p("code").equals(s(sms, "code"))) {
                return StubServer.fail(500, "验证码错误");
            }
            if (r.p("passwd").isEmpty()) return StubServer.fail(500, "请输入新密码");
            st.all("smsCodes").remove(sms);
            acc.addProperty("password", r.p("passwd"));
            return null;
        });
    }

    /** UserInfo shape: the account without its password, with unit and division objects. */
    static JsonObject userInfo(JsonObject acc) {
        JsonObject u = acc.deepCopy();
        u.remove("password");
        u.remove("pushToken");
        JsonObject unit = new JsonObject();
        unit.addProperty("id", s(acc, "unitId"));
        JsonObject c = Dom.crm(s(acc, "unitId"));
        if (c != null) unit.addProperty("unitName", s(c, "unitName"));
        u.add("unit", unit);
        JsonObject div = new JsonObject();
        div.addProperty("id", s(acc, "divisionId"));
        div.addProperty("name", Dom.divName(s(acc, "divisionId")));
        u.add("division", div);
        return u;
    }

    static JsonObject unauthorized() {
        JsonObject e = new JsonObject();
        e.addProperty("error", "unauthorized");
        e.addProperty("error_description", "Full authentication is required to access this resource");
        return e;
    }
}
