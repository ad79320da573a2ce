package com.calvera.baselibrary.engine.net.exception;

/**
 * 错误码
 * <p>
 * A server or client error code as a value: two codes made from the same text are equal, so a
 * code read from a response can be compared with the constants that modules declare.
 */
public final class Code {

    private final String value;

    private Code(String value) {
        this.value = value;
    }

    /**
     * Wraps the code text of a response or a module constant.
     */
    public static Code format(String value) {
        return new Code(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Code)) {
            return false;
        }
        Code other = (Code) o;
        return value == null ? other.value == null : value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
