/*
 * A label/value row whose int type decides how MasterApplyerInfoAdapter draws it: with IMAGE the
 * value is an image URL, and with TEXT it is plain text.
 */
package com.calvera.master.mvp.master.apply.result.model;

public final class InfoItem {
    /**
     * The two-argument form defaults type to TEXT.
     */
    public InfoItem(String label, String value) {
        this.label = label;
        this.value = value;
        this.type=ItemType.TEXT;
    }

    public InfoItem(String label, String value, int type) {
        this.label = label;
        this.value = value;
        this.type = type;
    }

    public static final class ItemType {
        public static final int IMAGE = 1;
        public static final int TEXT = 2;
        private static final int[] allTypes = { IMAGE, TEXT};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return allTypes.clone();
        }

        protected ItemType() {}
    }

    public String label;
    public String value;
    public int type;
}
