/*
 * Stands in for the app's server: the common paths. The configuration the app loads at start
 * (CommonConfig, with its main entries and pay rules, pointing the app back at this server), the
 * daily first-login check, and the image uploads, whose bytes are kept in memory and served again
 * under /images/.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubserver.StubServer.Call;
import stubserver.StubServer.Refusal;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CommonHandlers {

    private static final Pattern FIELD_NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private CommonHandlers() {
    }

    /**
     * The one "config" record, with the server's own address as apiAddress and apiAddressSSL,
     * the current time, the "main_entry" records (by sort) as mainEntryList and the
     * "pay_type_rule" records as payTypeRules.
     */
    static Object config(Call call) {
        ObjectNode config = (ObjectNode) call.store.query("config", qo(Store.RESULT_TYPE_UNIQUE));
        config.put("apiAddress", call.base);
        config.put("apiAddressSSL", call.base);
        config.put("currentTime", System.currentTimeMillis());
        config.set("mainEntryList", call.store.query("main_entry", qo(Store.RESULT_TYPE_LIST).put("orderBySort", 1)));
        config.set("payTypeRules", call.store.query("pay_type_rule", qo(Store.RESULT_TYPE_LIST)));
        return config;
    }

    /**
     * True the first time today that the sending user (or visitor) asks.
     */
    static Object checkTodayFirstLogin(Call call) {
        String day = call.currentUserId() + "@" + LocalDate.now();
        synchronized (call.store) {
            if (call.store.find("login_day", "id", day) != null) {
                return BooleanNode.FALSE;
            }
            call.store.create("login_day", StubServer.MAPPER.createObjectNode().put("id", day));
            return BooleanNode.TRUE;
        }
    }

    /**
     * One image (the first "filename" part), answered as an Image.
     */
    static Object uploadImage(Call call) {
        List<JsonNode> uploaded = keep(call);
        if (uploaded.isEmpty()) {
            throw new Refusal("file_empty", "未收到上传的文件");
        }
        return uploaded.get(0);
    }

    /**
     * Every "filename" part, answered as a list of Images in the order sent.
     */
    static Object uploadImages(Call call) {
        ArrayNode list = StubServer.MAPPER.createArrayNode();
        list.addAll(keep(call));
        return list;
    }

    /**
     * Keeps each "filename" part of the multipart body as an "image" record
     * {id, specImageMap: {default: <server>/images/<id><ext>}} and its bytes.
     */
    private static List<JsonNode> keep(Call call) {
        List<JsonNode> uploaded = new ArrayList<>();
        for (Part part : parts(call.raw, call.contentType)) {
            if (!"filename".equals(part.name)) {
                continue;
            }
            String id = call.store.newId();
            int dot = part.fileName == null ? -1 : part.fileName.lastIndexOf('.');
            String name = id + (dot >= 0 ? part.fileName.substring(dot) : ".png");
            call.store.putFile(name, part.data);
            ObjectNode image = StubServer.MAPPER.createObjectNode();
            image.put("id", id);
            image.putObject("specImageMap").put("default", call.base + StubServer.IMAGE_PATH + name);
            uploaded.add(Store.visible(call.store.create("image", image)));
        }
        return uploaded;
    }

    private static ObjectNode qo(int resultType) {
        return StubServer.MAPPER.createObjectNode().put("resultType", resultType);
    }

    /**
     * The parts of a multipart/form-data body.
     */
    private static List<Part> parts(byte[] raw, String contentType) {
        List<Part> parts = new ArrayList<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int dataStart = indexOf(raw, headerEnd, start);
            int next = dataStart < 0 ? -1 : indexOf(raw, delimiter, dataStart + headerEnd.length);
            if (next < 0) {
                break;
            }
            String headers = new String(raw, start, dataStart - start, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher name = FIELD_NAME.matcher(headers);
            part.name = name.find() ? name.group(1) : null;
            Matcher fileName = FILE_NAME.matcher(headers);
            part.fileName = fileName.find() ? fileName.group(1) : null;
            int from = dataStart + headerEnd.length;
            // The part's data ends with the CRLF before the next delimiter.
            part.data = Arrays.copyOfRange(raw, from, Math.max(from, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static final class Part {
        String name;
        String fileName;
        byte[] data;
    }
}
