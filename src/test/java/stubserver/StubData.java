package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Lets a test change what the running stand-in server answers: a field of a kept record, a record
 * withdrawn or copied, a payment marked paid, or the banner query put out of service.
 */
public final class StubData {

    private StubData() {
    }

    /**
     * Sets one field of the record with the given id, where the collection keeps that field.
     */
    public static void set(String collection, String id, String field, String value) {
        ObjectNode fields = StubServer.MAPPER.createObjectNode().put(field, value);
        if (StubServer.store().modify(collection, id, fields, "id") == null) {
            throw new IllegalArgumentException("no " + collection + " record " + id);
        }
    }

    /**
     * Marks a payment paid as the payment platform's notice would (no path of the server does).
     */
    public static void markPaid(String paymentOrderId) {
        Store store = StubServer.store();
        ObjectNode payment = store.find("payment_order", "id", paymentOrderId);
        if (payment == null) {
            throw new IllegalArgumentException("no payment order " + paymentOrderId);
        }
        PayHandlers.settle(store, payment);
    }

    /**
     * Drops the record with the given id, as when the server's side withdraws it.
     */
    public static void remove(String collection, String id) {
        if (!StubServer.store().remove(collection, id)) {
            throw new IllegalArgumentException("no " + collection + " record " + id);
        }
    }

    /**
     * Keeps a copy of the record with the given id as a further record of the collection, under a
     * new id.
     */
    public static void copy(String collection, String id) {
        ObjectNode record = StubServer.store().find(collection, "id", id);
        if (record == null) {
            throw new IllegalArgumentException("no " + collection + " record " + id);
        }
        ObjectNode fields = record.deepCopy();
        fields.remove("id");
        StubServer.store().create(collection, fields);
    }

    public static void advertisingOutOfService(boolean out) {
        HomeHandlers.advertisingOutOfService = out;
    }

    /**
     * A field of the record with the given id, as text (null when there is none).
     */
    public static String get(String collection, String id, String field) {
        ObjectNode record = StubServer.store().find(collection, "id", id);
        return record == null || !record.hasNonNull(field) ? null : record.get(field).asText();
    }

    /**
     * How many elements the array field of the record with the given id holds (0 when there is
     * none).
     */
    public static int size(String collection, String id, String field) {
        ObjectNode record = StubServer.store().find(collection, "id", id);
        return record == null ? 0 : record.path(field).size();
    }

    /**
     * How many records the collection holds.
     */
    public static int count(String collection) {
        return StubServer.store().query(collection, StubServer.MAPPER.createObjectNode()).size();
    }

    /**
     * Whether the collection holds a record whose field has the value.
     */
    public static boolean has(String collection, String field, String value) {
        return StubServer.store().find(collection, field, value) != null;
    }
}
