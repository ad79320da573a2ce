/*
 * Stands in for the app's server: its storage. Collections of JSON records are kept in memory,
 * loaded at start from the seed files and changed by the commands the app sends. Queries are
 * answered generically from a collection as a BaseQO asks: filtered by the QO's fields, ordered by
 * its orderByXxx fields, and shaped by its resultType. Fields whose name starts with "_" (such as
 * a user's "_password") are kept by the server and never sent.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final int RESULT_TYPE_UNIQUE = 1;
    static final int RESULT_TYPE_LIST = 2;
    static final int RESULT_TYPE_PAGINATION = 3;
    static final int RESULT_TYPE_COUNT = 4;

    /**
     * Page size of a paged query that names none.
     */
    static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * BaseQO fields that steer the query instead of filtering it.
     */
    private static final Set<String> CONTROL_FIELDS = new HashSet<>(Arrays.asList("head", "resultType", "pageNo", "pageSize"));

    /**
     * How deep below a record's top level a field name is looked for (baseInfo.name is depth 1).
     */
    private static final int MAX_DEPTH = 2;

    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    private final Map<String, List<ObjectNode>> collections = new HashMap<>();

    /**
     * Uploaded files by their served name.
     */
    private final Map<String, byte[]> files = new HashMap<>();

    private long nextId = 90000;

    /**
     * Adds the records of one seed object (collection name -> array of records).
     */
    synchronized void load(JsonNode seed) {
        Iterator<Map.Entry<String, JsonNode>> it = seed.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            List<ObjectNode> records = records(e.getKey());
            for (JsonNode record : e.getValue()) {
                records.add((ObjectNode) record);
            }
        }
    }

    /**
     * The live records of a collection, created empty when first named.
     */
    private List<ObjectNode> records(String collection) {
        List<ObjectNode> records = collections.get(collection);
        if (records == null) {
            records = new ArrayList<>();
            collections.put(collection, records);
        }
        return records;
    }

    /**
     * The first record whose field (looked up as in a query) equals the value, or null.
     */
    synchronized ObjectNode find(String collection, String field, String value) {
        List<ObjectNode> records = records(collection);
        String[] path = resolve(records, field, false);
        if (path == null || value == null) {
            return null;
        }
        for (ObjectNode record : records) {
            JsonNode got = at(record, path);
            if (got != null && got.isValueNode() && value.equals(got.asText())) {
                return record;
            }
        }
        return null;
    }

    /**
     * Answers a QO: UNIQUE the first match or null, LIST an array, PAGINATION a page object,
     * COUNT the number of matches. Without a resultType a QO with a page number is paged, any
     * other gets the list.
     */
    synchronized JsonNode query(String collection, JsonNode qo) {
        return shape(new ArrayList<JsonNode>(matching(collection, qo)), qo);
    }

    /**
     * The live records of a collection that pass the QO's filters, in the order it asks, for a
     * handler that changes them.
     */
    synchronized List<ObjectNode> matching(String collection, JsonNode qo) {
        List<ObjectNode> records = records(collection);
        List<JsonNode> found = filter(new ArrayList<JsonNode>(records), qo);
        order(found, records, qo);
        List<ObjectNode> live = new ArrayList<>();
        for (JsonNode record : found) {
            live.add((ObjectNode) record);
        }
        return live;
    }

    /**
     * The found records as the QO's resultType asks, as a query answers them.
     */
    static JsonNode shape(List<JsonNode> found, JsonNode qo) {
        int resultType = qo.path("resultType").asInt(qo.hasNonNull("pageNo") ? RESULT_TYPE_PAGINATION : RESULT_TYPE_LIST);
        switch (resultType) {
            case RESULT_TYPE_UNIQUE:
                return found.isEmpty() ? NODES.nullNode() : visible(found.get(0));
            case RESULT_TYPE_COUNT:
                return NODES.numberNode(found.size());
            case RESULT_TYPE_PAGINATION:
                return page(found, qo.path("pageNo").asInt(1), qo.path("pageSize").asInt(DEFAULT_PAGE_SIZE));
            default:
                return visibleList(found);
        }
    }

    /**
     * Keeps a new record made of the command's fields (without its head), with a new id and a
     * createDate unless the fields carry them.
     */
    synchronized ObjectNode create(String collection, ObjectNode fields) {
        ObjectNode record = fields.deepCopy();
        record.remove("head");
        if (!record.hasNonNull("id")) {
            record.put("id", newId());
        }
        if (!record.hasNonNull("createDate")) {
            record.put("createDate", System.currentTimeMillis());
        }
        records(collection).add(record);
        return record;
    }

    /**
     * Sets the command's non-null fields on the record with the given id, each where the
     * collection keeps that field (a user's nickName goes to baseInfo.nickName); null when no
     * record has the id.
     */
    synchronized ObjectNode modify(String collection, String id, ObjectNode fields, String idField) {
        ObjectNode record = find(collection, "id", id);
        if (record == null) {
            return null;
        }
        List<ObjectNode> records = records(collection);
        Iterator<Map.Entry<String, JsonNode>> it = fields.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            String name = e.getKey();
            if (e.getValue().isNull() || name.equals("head") || name.equals(idField)) {
                continue;
            }
            String[] path = resolve(records, name);
            set(record, path == null ? new String[]{name} : path, e.getValue().deepCopy());
        }
        return record;
    }

    /**
     * Drops the record with the given id; false when there is none.
     */
    synchronized boolean remove(String collection, String id) {
        ObjectNode record = find(collection, "id", id);
        return record != null && records(collection).remove(record);
    }

    synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    /**
     * The bytes of a kept file; null when there is none by that name.
     */
    synchronized byte[] file(String name) {
        return files.get(name);
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /**
     * A copy of a record without the server's own "_" fields, at every depth.
     */
    static JsonNode visible(JsonNode node) {
        if (node == null) {
            return NODES.nullNode();
        }
        JsonNode copy = node.deepCopy();
        strip(copy);
        return copy;
    }

    static ArrayNode visibleList(List<? extends JsonNode> records) {
        ArrayNode list = NODES.arrayNode();
        for (JsonNode record : records) {
            list.add(visible(record));
        }
        return list;
    }

    private static void strip(JsonNode node) {
        if (node.isObject()) {
            Iterator<String> names = node.fieldNames();
            while (names.hasNext()) {
                if (names.next().startsWith("_")) {
                    names.remove();
                }
            }
        }
        for (JsonNode child : node) {
            strip(child);
        }
    }

    /**
     * The page object: a superset of the names a client page bean may read.
     */
    static ObjectNode page(List<JsonNode> found, int pageNo, int pageSize) {
        pageNo = Math.max(pageNo, 1);
        pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
        int count = found.size();
        int from = Math.min((pageNo - 1) * pageSize, count);
        int to = Math.min(from + pageSize, count);
        boolean lastPage = (long) pageNo * pageSize >= count;
        ObjectNode page = NODES.objectNode();
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("count", count);
        page.put("totalCount", count);
        page.put("firstPage", pageNo == 1);
        page.put("lastPage", lastPage);
        page.put("hasMore", !lastPage);
        page.put("nextPage", lastPage ? pageNo : pageNo + 1);
        page.set("list", visibleList(found.subList(from, to)));
        return page;
    }

    /**
     * Keeps the records that pass every filtering field of the QO: a simple field by equality
     * (by substring when the QO's xxxLike is true), a nested xxxQO against the record's xxx
     * object. Fields the collection doesn't have are ignored.
     */
    private static List<JsonNode> filter(List<JsonNode> records, JsonNode qo) {
        List<JsonNode> result = new ArrayList<>(records);
        Iterator<Map.Entry<String, JsonNode>> it = qo.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            String name = e.getKey();
            final JsonNode want = e.getValue();
            if (want.isNull() || CONTROL_FIELDS.contains(name) || name.startsWith("fetch") || name.startsWith("orderBy")
                    || (name.endsWith("Like") && want.isBoolean())) {
                continue;
            }
            if (want.isObject() && name.endsWith("QO")) {
                final String[] path = resolve(records, name.substring(0, name.length() - 2), true);
                if (path == null) {
                    continue;
                }
                List<JsonNode> inner = new ArrayList<>();
                for (JsonNode record : records) {
                    JsonNode sub = at(record, path);
                    if (sub != null && sub.isObject()) {
                        inner.add(sub);
                    }
                }
                final Set<JsonNode> passing = Collections.newSetFromMap(new IdentityHashMap<JsonNode, Boolean>());
                passing.addAll(filter(inner, want));
                result.removeIf(record -> !passing.contains(at(record, path)));
            } else if (want.isValueNode()) {
                final String[] path = resolve(records, name, false);
                if (path == null) {
                    continue;
                }
                final boolean like = qo.path(name + "Like").asBoolean(false);
                final String text = want.asText();
                result.removeIf(record -> {
                    JsonNode got = at(record, path);
                    if (got == null || !got.isValueNode() || got.isNull()) {
                        return true;
                    }
                    return like ? !got.asText().contains(text) : !got.asText().equals(text);
                });
            }
        }
        return result;
    }

    /**
     * Sorts by each orderByXxx field of the QO that is 1 (ascending) or -1 (descending), in the
     * QO's order, on the record's simple field xxx; records missing it go last.
     */
    private static void order(List<JsonNode> found, List<ObjectNode> records, JsonNode qo) {
        Comparator<JsonNode> comparator = null;
        Iterator<Map.Entry<String, JsonNode>> it = qo.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            String name = e.getKey();
            int direction = e.getValue().asInt(0);
            if (!name.startsWith("orderBy") || name.length() <= 7 || direction == 0) {
                continue;
            }
            String field = Character.toLowerCase(name.charAt(7)) + name.substring(8);
            final String[] path = resolve(records, field, false);
            if (path == null) {
                continue;
            }
            final int sign = direction > 0 ? 1 : -1;
            Comparator<JsonNode> next = (a, b) -> compare(at(a, path), at(b, path), sign);
            comparator = comparator == null ? next : comparator.thenComparing(next);
        }
        if (comparator != null) {
            found.sort(comparator);
        }
    }

    private static int compare(JsonNode a, JsonNode b, int sign) {
        boolean aMissing = a == null || a.isNull() || !a.isValueNode();
        boolean bMissing = b == null || b.isNull() || !b.isValueNode();
        if (aMissing || bMissing) {
            return aMissing == bMissing ? 0 : (aMissing ? 1 : -1);
        }
        int c = a.isNumber() && b.isNumber() ? Double.compare(a.asDouble(), b.asDouble()) : a.asText().compareTo(b.asText());
        return sign * c;
    }

    /**
     * Where the collection keeps a field: at the top level of some record, else at the shallowest
     * depth at which a record's nested object has it (baseInfo.name); null when none has it.
     */
    static String[] resolve(List<? extends JsonNode> records, String name) {
        return resolve(records, name, null);
    }

    /**
     * As {@link #resolve(List, String)}, taking only a value (object false) or only an object
     * (object true) there; a null stored there fits both.
     */
    private static String[] resolve(List<? extends JsonNode> records, String name, Boolean object) {
        for (int depth = 0; depth <= MAX_DEPTH; depth++) {
            for (JsonNode record : records) {
                String[] path = search(record, name, depth, object);
                if (path != null) {
                    return path;
                }
            }
        }
        return null;
    }

    private static String[] search(JsonNode node, String name, int depth, Boolean object) {
        if (!node.isObject()) {
            return null;
        }
        if (depth == 0) {
            JsonNode found = node.get(name);
            boolean fits = found != null && (object == null || found.isNull() || found.isObject() == object);
            return fits ? new String[]{name} : null;
        }
        Iterator<Map.Entry<String, JsonNode>> it = node.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            String[] rest = search(e.getValue(), name, depth - 1, object);
            if (rest != null) {
                String[] path = new String[rest.length + 1];
                path[0] = e.getKey();
                System.arraycopy(rest, 0, path, 1, rest.length);
                return path;
            }
        }
        return null;
    }

    static JsonNode at(JsonNode node, String[] path) {
        for (String step : path) {
            if (node == null || !node.isObject()) {
                return null;
            }
            node = node.get(step);
        }
        return node;
    }

    /**
     * Sets a value at a path, making the objects on the way that are missing.
     */
    static void set(ObjectNode node, String[] path, JsonNode value) {
        for (int i = 0; i < path.length - 1; i++) {
            JsonNode child = node.get(path[i]);
            if (child == null || !child.isObject()) {
                child = node.putObject(path[i]);
            }
            node = (ObjectNode) child;
        }
        node.set(path[path.length - 1], value);
    }
}
