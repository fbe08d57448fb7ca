// Stand-in for the huiju shop server's catalogue (goods, categories, banners, hot words, cities with communities, images), for runs and tests on this machine.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** The catalogue read from the class-path resource /catalogue.json, with the goods views the app parses and the served images. */
final class Catalogue {

    final JsonObject version;
    final JsonObject payment;
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> goods = new ArrayList<>();
    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> communities = new ArrayList<>();
    final List<String> hotwords = new ArrayList<>();
    /** Seed comments of the catalogue, oldest first. */
    final List<JsonObject> seedComments = new ArrayList<>();
    private final JsonObject specs;
    private final String root;
    private final Map<String, String> imageColours = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    Catalogue(String root) {
        this.root = root;
        JsonObject data;
        try (Reader in = new InputStreamReader(Catalogue.class.getResourceAsStream("/catalogue.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject(); // lenient: skips the comment line at the top
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /catalogue.json from the class path", e);
        }
        version = data.getAsJsonObject("version");
        payment = data.getAsJsonObject("payment");
        specs = data.getAsJsonObject("specs");
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(b);
            imageColours.put(b.get("key").getAsString(), b.get("color").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.add(c);
            imageColours.put("cat" + c.get("id").getAsInt(), c.get("color").getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.add(g);
            String key = "goods" + g.get("id").getAsInt();
            imageColours.put(key, g.get("color").getAsString());
            for (int i = 1; i <= 3; i++) {
                imageColours.put(key + "-" + i, shade(g.get("color").getAsString(), i));
                imageColours.put(key + "-d" + i, shade(g.get("color").getAsString(), -i));
            }
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            seedComments.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("hotwords")) {
            hotwords.add(e.getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            cities.add(city);
            for (JsonElement ce : city.getAsJsonArray("communities")) {
                JsonObject c = ce.getAsJsonObject();
                c.addProperty("cityId", city.get("id").getAsInt());
                communities.add(c);
            }
        }
        cities.sort((a, b) -> a.get("shortName").getAsString().compareTo(b.get("shortName").getAsString()));
    }

    JsonObject goods(int id) {
        for (JsonObject g : goods) {
            if (g.get("id").getAsInt() == id) {
                return g;
            }
        }
        return null;
    }

    JsonObject category(int id) {
        for (JsonObject c : categories) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    JsonObject community(int id) {
        for (JsonObject c : communities) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    static String promotionPrice(JsonObject g) {
        return g.has("promotionPrice") ? g.get("promotionPrice").getAsString() : null;
    }

    /** The price a buyer pays: the promotion price when the goods has one. */
    static BigDecimal unitPrice(JsonObject g) {
        String p = promotionPrice(g);
        return new BigDecimal(p != null ? p : g.get("price").getAsString());
    }

    String imageUrl(String key) {
        return root + "eshop/img/" + key + ".png";
    }

    /** A goods as the lists show it (model Goods: id, name, price, promotionPrice, iconUrl). */
    Map<String, Object> brief(JsonObject g) {
        Map<String, Object> m = new LinkedHashMap<>();
        int id = g.get("id").getAsInt();
        m.put("id", id);
        m.put("name", g.get("name").getAsString());
        m.put("price", g.get("price").getAsString());
        if (promotionPrice(g) != null) {
            m.put("promotionPrice", promotionPrice(g));
        }
        m.put("iconUrl", imageUrl("goods" + id));
        return m;
    }

    /** A goods with everything the detail page shows; comments are the newest few, count and totalStar cover all of them. */
    Map<String, Object> detail(JsonObject g, List<Map<String, Object>> allComments) {
        Map<String, Object> m = brief(g);
        int id = g.get("id").getAsInt();
        List<String> imgList = new ArrayList<>();
        List<String> descImgList = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            imgList.add(imageUrl("goods" + id + "-" + i));
        }
        for (int i = 1; i <= 2; i++) {
            descImgList.add(imageUrl("goods" + id + "-d" + i));
        }
        m.put("imgList", imgList);
        m.put("goodsDescImgList", descImgList);
        Map<String, Object> specMap = new LinkedHashMap<>();
        specMap.put("1001", spec("商品净重", g.get("weight").getAsString(), ""));
        specMap.put("1002", spec("包装", g.get("pack").getAsString(), ""));
        for (Map.Entry<String, JsonElement> e : specs.entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            specMap.put(e.getKey(), spec(s.get("name").getAsString(), s.get("value").getAsString(), s.get("desc").getAsString()));
        }
        m.put("goodsSpecMap", specMap);
        List<String> descList = new ArrayList<>();
        for (JsonElement d : g.getAsJsonArray("desc")) {
            descList.add(d.getAsString());
        }
        m.put("goodsDescList", descList);
        m.put("goodsDetailBrand", g.get("brand").getAsString());
        m.put("goodsDetailCategory", g.get("type").getAsString());
        m.put("goodsDetailOrigin", g.get("origin").getAsString());
        m.put("comments", allComments.subList(0, Math.min(3, allComments.size())));
        m.put("count", allComments.size());
        m.put("totalStar", averageStar(allComments));
        return m;
    }

    static float averageStar(List<Map<String, Object>> comments) {
        if (comments.isEmpty()) {
            return 0f;
        }
        int sum = 0;
        for (Map<String, Object> c : comments) {
            sum += (Integer) c.get("star");
        }
        return Math.round(sum * 10f / comments.size()) / 10f;
    }

    private static Map<String, Object> spec(String name, String value, String desc) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("value", value);
        m.put("desc", desc);
        return m;
    }

    /** A solid-colour PNG for a catalogue image key, or null when the key is not one. */
    synchronized byte[] image(String key) {
        String colour = imageColours.get(key);
        if (colour == null) {
            return null;
        }
        byte[] png = images.get(key);
        if (png == null) {
            // Each image is made here as a one-colour PNG, sized by the kind of key: banner
            // 640×240, description 640×360, gallery 480×480, category 96×96, and 160×160
            // otherwise. The shop's server would serve pictures instead.
            int w = 160, h = 160;
            if (key.startsWith("banner")) {
                w = 640; h = 240;
            } else if (key.contains("-d")) {
                w = 640; h = 360;
            } else if (key.contains("-")) {
                w = 480; h = 480;
            } else if (key.startsWith("cat")) {
                w = 96; h = 96;
            }
            png = solidPng(w, h, Integer.parseInt(colour.substring(1), 16));
            images.put(key, png);
        }
        return png;
    }

    private static String shade(String colour, int step) {
        int rgb = Integer.parseInt(colour.substring(1), 16);
        int[] c = {rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255};
        for (int i = 0; i < 3; i++) {
            c[i] = step > 0 ? c[i] + (255 - c[i]) * step / 5 : c[i] * (5 + step) / 5;
        }
        return String.format("#%02x%02x%02x", c[0], c[1], c[2]);
    }

    static byte[] solidPng(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w]; // filter byte 0, then RGB triples
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0}; // 8-bit RGB
            putInt(ihdr, 0, w);
            putInt(ihdr, 4, h);
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
