package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import static stubserver.Store.s;

/**
 * Uploads and the file server (/files/...), getInfo, the WebView pages, video calls and the
 * camera list.
 */
final class FileApi {
    private FileApi() {
    }

    static void register(StubServer sv) {
        Store st = sv.store;
        // upload/<Screen>: one multipart part "file"; answers a JSON array of {fullPath}
        sv.on("upload", r -> {
            if (r.file == null) return StubServer.fail(500, "没有上传文件");
            String name = r.fileName == null ? "file" : r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + (r.seg(0).isEmpty() ? "app" : r.seg(0)) + "/"
                    + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + System.nanoTime() + "_" + name;
            sv.files.put(path, r.file);
            JsonObject f = new JsonObject();
            f.addProperty("fullPath", path);
            JsonArray a = new JsonArray();
            a.add(f);
            return a;
        });
        sv.on("delNoUseImage", r -> {
            for (String p : r.p("paths").split(",")) sv.files.remove(p.trim());
            return null;
        });
        sv.open("getInfo", r -> {
            String base = "http://" + (r.host == null ? "127.0.0.1:" + sv.port() : r.host) + "/";
            JsonObject o = st.settings.has("info") ? st.settings.getAsJsonObject("info").deepCopy() : new JsonObject();
            o.addProperty("pictureUrl", base + "files/");
            o.addProperty("aboutUrl", base + "pages/about");
            o.addProperty("serviceUrl", base + "pages/service");
            return o;
        });
        // plain pages for AboutActivity (about us, service agreement)
        sv.open("about", r -> StubServer.Resp.html("关于我们", "<p>" + StubServer.esc(s(st.settings, "about")) + "</p>"));
        sv.open("service", r -> StubServer.Resp.html("服务协议", "<p>" + StubServer.esc(s(st.settings, "service")) + "</p>"));

        sv.on("getLawDetail", r -> {
            JsonObject l = st.get("laws", r.p("id"));
            if (l == null) return StubServer.Resp.html("暂无内容", "");
            String body = "<p>" + StubServer.esc(s(l, "description")) + "</p>"
                    + (s(l, "imagePath").isEmpty() ? "" : "<img style=\"max-width:100%\" src=\"/files/" + s(l, "imagePath") + "\">")
                    + ("2".equals(s(l, "linkType")) ? "<p><a href=\"" + s(l, "content") + "\">" + StubServer.esc(s(l, "content")) + "</a></p>"
                    : "<div>" + s(l, "content") + "</div>")
                    + "<p style=\"color:#999\">" + s(l, "createDate") + "</p>";
            return StubServer.Resp.html(s(l, "name"), body);
        });
        sv.on("getReformDetail", r -> {
            JsonObject f = st.get("reforms", r.p("id"));
            if (f == null) return StubServer.Resp.html("整改单不存在", "");
            if ("1".equals(r.p("readFlag"))) f.addProperty("isRead", 1);
            StringBuilder b = new StringBuilder();
            row(b, "整改编号", s(f, "rectifyNum"));
            row(b, "单位", s(f, "unitName"));
            row(b, "地址", s(f, "addrName") + s(f, "addrDetail"));
            row(b, "来源", s(f, "sourceName"));
            row(b, "下发人", s(f, "createUser"));
            row(b, "整改期限", s(f, "rectifyDate"));
            b.append("<ol>");
            if (f.has("detailList")) {
                for (JsonElement d : f.getAsJsonArray("detailList")) {
                    b.append("<li>").append(StubServer.esc(s(d.getAsJsonObject(), "rectifyTypeName"))).append("：")
                            .append(StubServer.esc(s(d.getAsJsonObject(), "content"))).append("</li>");
                }
            }
            b.append("</ol>");
            for (String sign : new String[]{"signature", "unitSignature"}) {
                if (!s(f, sign).isEmpty()) b.append("<img style=\"max-width:45%\" src=\"/files/").append(s(f, sign)).append("\">");
            }
            return StubServer.Resp.html("整改通知书", b.toString());
        });
        for (String page : new String[]{"simpleHelp", "offlineHelp", "dealHelpUrl", "checkHelpUrl"}) {
            sv.on(page, r -> {
                JsonObject h = st.q("helps").eq("page", page).eq("sensorType", r.p("sensorType")).first();
                if (h == null) h = st.q("helps").eq("page", page).where(x -> s(x, "sensorType").isEmpty()).first();
                return h == null ? StubServer.Resp.html("帮助", "<p>暂无帮助内容</p>") : StubServer.Resp.html(s(h, "title"), s(h, "html"));
            });
        }
        // check norms of a unit: the patrol check rule groups
        sv.on("unitCheckHelpUrl", r -> {
            StringBuilder b = new StringBuilder("<p>" + StubServer.esc(s(Dom.crm(r.p("unitId")), "unitName")) + "</p>");
            for (JsonObject g : st.all("crmRules")) {
                b.append("<h4>").append(StubServer.esc(s(g, "itemLabel"))).append("</h4><ul>");
                if (g.has("items")) {
                    for (JsonElement it : g.getAsJsonArray("items")) {
                        b.append("<li>").append(StubServer.esc(s(it.getAsJsonObject(), "itemLabel"))).append("</li>");
                    }
                }
                b.append("</ul>");
            }
            return StubServer.Resp.html("检查规范", b.toString());
        });

        // video calls with the command centre: {roomId, userId (the app's user), toUserId (the other
        // side), type, status 0 ringing / 1 answered / 2 refused}
        sv.on("getVideoUserSig", r -> {
            // type 3 answers the centre's ringing call from toUserId: its room, now answered
            JsonObject ringing = "3".equals(r.p("type")) ? st.q("videoCalls").eq("userId", r.uid())
                    .eq("toUserId", r.p("toUserId")).eq("status", "0").first() : null;
            if (ringing != null) {
                ringing.addProperty("status", 1);
                ringing.addProperty("userSig", Long.toHexString(new Random().nextLong()));
                ringing.addProperty("updateDate", Store.now());
                return ringing;
            }
            JsonObject call = new JsonObject();
            call.addProperty("type", r.p("type"));
            call.addProperty("userId", r.uid());
            call.addProperty("toUserId", r.p("toUserId"));
            call.addProperty("roomId", 100000 + new Random().nextInt(900000));
            call.addProperty("userSig", Long.toHexString(new Random().nextLong()));
            call.addProperty("status", 0);
            return st.add("videoCalls", call);
        });
        sv.on("sendLiveVideoCallPlatform", r -> {
            JsonObject call = st.find("videoCalls", "roomId", r.p("roomId"));
            if (call == null) {
                call = st.add("videoCalls", r.form("roomId", "toUserId"));
                call.addProperty("userId", r.uid());
            }
            call.addProperty("status", r.p("status"));
            call.addProperty("updateDate", Store.now());
            return null;
        });
        // the cameras of the user's unit (of the units of the area for area users)
        sv.on("getCameraList", r -> r.page(st.q("cameras").where(c -> StatsApi.units(st, r, "").contains(s(c, "unitId")))));
    }

    private static void row(StringBuilder b, String label, String value) {
        b.append("<p><b>").append(label).append("：</b>").append(StubServer.esc(value)).append("</p>");
    }

    /** GET /files/<path>: an upload ("<path>_resize_" gives the original); seed/*.png is drawn. */
    static StubServer.Resp file(StubServer sv, String path) {
        String p = path.endsWith("_resize_") ? path.substring(0, path.length() - 8) : path;
        byte[] data = sv.files.get(p);
        if (data == null && p.startsWith("seed/")) {
            data = png(p);
            sv.files.put(p, data);
        }
        if (data == null) return new StubServer.Resp(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        String low = p.toLowerCase();
        String type = low.endsWith(".mp4") ? "video/mp4" : low.endsWith(".mov") ? "video/quicktime"
                : low.endsWith(".png") ? "image/png" : low.endsWith(".gif") ? "image/gif" : "image/jpeg";
        return new StubServer.Resp(200, type, data);
    }

    /** A plain coloured picture for seed image paths. */
    private static byte[] png(String name) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(360, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x3070b0 + (name.hashCode() & 0x7f7f7f) % 0x808080));
        g.fillRect(0, 0, 360, 240);
        g.setColor(Color.WHITE);
        g.drawString(name, 12, 120);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
