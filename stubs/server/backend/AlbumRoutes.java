/*
 * Part of the backend stand-in: the user's photo album (list and upload) and the photo files and other
 * seeded images, served from memory under the file host's /UploadFiles/ path.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

class AlbumRoutes {

    static final String FILE_HOST = "http://filetest.example";

    static void register(final Backend b) throws IOException {
        b.route("/user/center/queryAttachment.do", call -> {
            String userId = call.user().getString("userId");
            JSONArray mine = new JSONArray();
            for (Object o : b.store.getJSONArray("albumPhotos")) {
                if (userId.equals(((JSONObject) o).getString("userId"))) {
                    mine.add(o);
                }
            }
            return mine;
        });
        // One "file" part; kept under album/<id>.<its extension> and served from there.
        b.route("/user/center/addPhoto.do", call -> {
            JSONObject user = call.user();
            Multipart.Part file = call.files.get("file");
            if (file == null || file.data.length == 0) {
                throw new Backend.Fail("1", "请选择图片");
            }
            JSONArray photos = b.store.getJSONArray("albumPhotos");
            String id = String.valueOf(photos.size() + 1);
            int dot = file.filename.lastIndexOf('.');
            String path = "/UploadFiles/album/" + id + (dot < 0 ? "" : file.filename.substring(dot));
            JSONObject photo = new JSONObject(true);
            photo.put("attachmentId", id);
            photo.put("userId", user.getString("userId"));
            photo.put("refId", user.getString("userId"));
            photo.put("attachmentType", "image");
            photo.put("attachmentState", "1");
            photo.put("state", "1");
            photo.put("title", file.filename);
            photo.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            photo.put("url", FILE_HOST + path);
            photos.add(photo);
            final byte[] data = file.data;
            b.route(path, c -> data);
            return photo;
        });
        // Every seeded image on the file host (album photos, licences, certificates, moments): a
        // small single-colour image in the format its name says.
        Set<String> urls = new TreeSet<>();
        collectImageUrls(b.store, urls);
        for (String url : urls) {
            final byte[] data = image(format(url), new Color(url.hashCode() & 0xffffff));
            b.route(url.substring(FILE_HOST.length()), call -> data);
        }
    }

    private static void collectImageUrls(Object value, Set<String> urls) {
        if (value instanceof Map) {
            for (Object v : ((Map<?, ?>) value).values()) {
                collectImageUrls(v, urls);
            }
        } else if (value instanceof List) {
            for (Object v : (List<?>) value) {
                collectImageUrls(v, urls);
            }
        } else if (value instanceof String && ((String) value).startsWith(FILE_HOST + "/UploadFiles/")
                && ImageIO.getImageWritersBySuffix(format((String) value)).hasNext()) {
            urls.add((String) value);
        }
    }

    /** The image format that a file name's suffix says. */
    private static String format(String url) {
        return url.substring(url.lastIndexOf('.') + 1).toLowerCase();
    }

    private static byte[] image(String format, Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return bytes.toByteArray();
    }
}
