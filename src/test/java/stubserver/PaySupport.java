package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;

/**
 * Tests' hand on what the running stand-in server keeps: a payment marked paid as the payment
 * platform's notice would mark it (no path of the server does), and the size of a collection.
 */
public final class PaySupport {

    private PaySupport() {
    }

    public static void markPaid(String paymentOrderId) {
        Store store = store();
        ObjectNode payment = store.find("payment_order", "id", paymentOrderId);
        if (payment == null) {
            throw new IllegalArgumentException("no payment order " + paymentOrderId);
        }
        PayHandlers.settle(store, payment);
    }

    public static int count(String collection) {
        ObjectNode qo = StubServer.MAPPER.createObjectNode().put("resultType", Store.RESULT_TYPE_COUNT);
        return store().query(collection, qo).asInt();
    }

    private static Store store() {
        try {
            Field field = StubServer.class.getDeclaredField("store");
            field.setAccessible(true);
            return (Store) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
