/*
 * Settings for a region picker, assembled with OptionsBuilder. The builder starts from defaults,
 * and its setters change some of them and return the builder for chaining. build() copies the
 * builder's fields into a new PickerOptions. String settings are read through getters that turn
 * null into an empty string, and default indices through getters that turn null into UNSET_VALUE,
 * so none of these getters returns null. Fields without a builder setter keep their defaults
 * unless the builder's public fields are assigned directly.
 */
package com.calvera.baselibrary.view.pickerview.options;

public final class PickerOptions {

    /**
     * Copies the builder's values field by field; a value the builder left null stays null here
     * and is replaced only when read through a getter.
     */
    public PickerOptions(OptionsBuilder builder) {
        bgColor = builder.bgColor;
        titleText = builder.titleText;
        titleColor = builder.titleColor;
        titleTextSize = builder.titleTextSize;

        cancelColor = builder.cancelColor;
        cancelText = builder.cancelText;
        cancelTextSize = builder.cancelTextSize;
        submitColor = builder.submitColor;
        submitText = builder.submitText;
        submitTextSize = builder.submitTextSize;

        visibleItems = builder.visibleItems;
        cyclic = builder.cyclic;
        linkage = builder.linkage;

        linked = builder.linked;
        district = builder.district;
        city = builder.city;
        province = builder.province;
        level = builder.level;

        dialog = builder.dialog;
        defaultProvinceIndex = builder.defaultProvinceIndex;
        defaultCityIndex = builder.defaultCityIndex;

        cancelable = builder.cancelable;
        outsideColor = builder.outsideColor;
        initialIndex = builder.initialIndex;
        cancelableOnTouch = builder.cancelableOnTouch;

        separator = builder.separator;
        itemTextSize = builder.itemTextSize;
        titleBackgroundColor = builder.titleBackgroundColor;
    }

    /**
     * Allowed values for level, from province only up to province, city and district.
     */
    public static final class PickerLevel {

        public static final int PRO = 1;
        public static final int PRO_CITY = 2;
        public static final int PRO_CITY_DIS = 3;
        private static final int[] levels = new int[]{PRO, PRO_CITY, PRO_CITY_DIS};

        public static int[] values() {
            // Returns a copy so callers cannot change the shared array.
            return levels.clone();
        }

        protected PickerLevel() {
        }
    }

    /**
     * Marks an unset default index; since -1111 lies outside the boxed Integer cache, compare it
     * with equals rather than ==.
     */
    public static final Integer UNSET_VALUE = -1111;

    /* option */
    /** default display items */
    public int visibleItems = 5;

    public boolean cyclic = false;
    public boolean linked = false;
    public boolean linkage = false;

    /* display content */
    private String cancelColor = "#0000FF";
    private String cancelText = "取消";
    public int cancelTextSize = 16;

    private String submitColor = "#0000FF";
    private String submitText = "确定";
    public int submitTextSize = 16;

    private String titleText = "选择地区";
    private String bgColor = "#E9E9E9";
    private String titleColor = "#585858";
    public int titleTextSize = 18;

    /**
     * Names used as the initial selection unless the builder supplies others.
     */
    private String province = "浙江";
    private String city = "杭州";
    private String district = "滨江区";

    /** 是否能返回 */
    public boolean cancelable = true;
    public boolean cancelableOnTouch = false;

    /** 蒙板颜色 */
    private String outsideColor = "#C7C7C7";
    private String dividerColor = "#ffdddddd";
    /** 初始化位置 */
    public int initialIndex = 0;
    /** Dialog */
    public boolean dialog = true;
    /** PICKER level */
    public int level = PickerLevel.PRO_CITY_DIS;
    /**
     * These stay null unless the builder's values are set; read them through the getters, which
     * map null to UNSET_VALUE.
     */
    private Integer defaultProvinceIndex;
    private Integer defaultCityIndex;
    /** 选中的省、市名称之间的分隔符 */
    private String separator = "";
    /** 列表项文字大小（sp） */
    public int itemTextSize = 18;
    private String titleBackgroundColor = "#E9E9E9";

    /**
     * Each string getter returns an empty string instead of null, so a builder setter given null
     * yields "" here.
     */
    public String getOutsideColor() {
        return outsideColor == null ? "" : outsideColor;
    }

    public String getDividerColor() {
        return dividerColor == null ? "" : dividerColor;
    }

    public String getCancelColor() {
        return cancelColor == null ? "" : cancelColor;
    }

    public String getCancelText() {
        return cancelText == null ? "" : cancelText;
    }

    public String getSubmitColor() {
        return submitColor == null ? "" : submitColor;
    }

    public String getSubmitText() {
        return submitText == null ? "" : submitText;
    }

    public String getTitleText() {
        return titleText == null ? "" : titleText;
    }

    public String getBgColor() {
        return bgColor == null ? "" : bgColor;
    }

    public String getTitleColor() {
        return titleColor == null ? "" : titleColor;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public String getSeparator() {
        return separator == null ? "" : separator;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor == null ? "" : titleBackgroundColor;
    }

    public Integer getDefaultProvinceIndex() {
        // Returns the shared UNSET_VALUE instance when no index was set, so a null
        // defaultProvinceIndex reads as -1111.
        return defaultProvinceIndex == null ? UNSET_VALUE : defaultProvinceIndex;
    }

    public Integer getDefaultCityIndex() {
        return defaultCityIndex == null ? UNSET_VALUE : defaultCityIndex;
    }

    /**
     * Mutable builder: each setter overwrites one field and returns this, so calls chain and the
     * last call for a field wins.
     */
    public final static class OptionsBuilder {

        int    visibleItems    = 5;
        boolean cyclic          = false;
        boolean linked          = false;
        boolean linkage         = false;

        public String cancelColor = "#0000FF";
        String cancelText         = "取消";
        int    cancelTextSize     = 16;

        public String submitColor = "#0000FF";
        public String submitText  = "确定";
        int    submitTextSize     = 16;

        public String titleText          = "选择地区";
        String bgColor            = "#E9E9E9";
        String titleColor         = "#585858";
        int    titleTextSize      = 18;

        public String province = "浙江";
        public String city     = "杭州";
        String district = "滨江区";

        /**
         * Defaults to the deepest level; pickerType stores any int without checking it against
         * PickerLevel.
         */
        public int level = PickerLevel.PRO_CITY_DIS;

        boolean dialog         = true;

        boolean cancelable        = true;
        /** 蒙板颜色 */
        public String outsideColor        = "#C7C7C7";
        boolean cancelableOnTouch = false;

        /** 默认选择第一 */
        public int     initialIndex    = 0;
        private String dividerColor    = "#ffdddddd";
        Integer defaultProvinceIndex;
        Integer defaultCityIndex;

        String separator = "";
        int    itemTextSize = 18;
        String titleBackgroundColor = "#E9E9E9";

        public OptionsBuilder() {
        }

        /**
         * @param level {@link PickerLevel} 中的取值
         */
        public OptionsBuilder pickerType(int level) {
            this.level = level;
            return this;
        }

        public OptionsBuilder separator(String separator) {
            this.separator = separator;
            return this;
        }

        public OptionsBuilder defaultProvince(String province) {
            this.province = province;
            return this;
        }

        public OptionsBuilder defaultCity(String city) {
            this.city = city;
            return this;
        }

        public OptionsBuilder itemTextSize(int itemTextSize) {
            this.itemTextSize = itemTextSize;
            return this;
        }

        /**
         * @param color 形如 "#AARRGGBB" 或 "#RRGGBB"
         */
        public OptionsBuilder backgroundColor(String color) {
            this.bgColor = color;
            return this;
        }

        public OptionsBuilder confirmTextColor(String color) {
            this.submitColor = color;
            return this;
        }

        public OptionsBuilder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public OptionsBuilder confirmText(String text) {
            this.submitText = text;
            return this;
        }

        /**
         * Creates a new options object on each call, so one builder can produce several
         * independent option sets, and later builder changes do not affect objects already built.
         */
        public PickerOptions build() {
            return new PickerOptions(this);
        }
    }
}
