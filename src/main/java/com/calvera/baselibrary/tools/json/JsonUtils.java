package com.calvera.baselibrary.tools.json;

import android.text.TextUtils;
import android.util.Log;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * json工具类
 * <p>
 * Reads and writes objects by their fields (getters and setters play no part), leaves null fields
 * out, and ignores properties a class does not have, so a reply may carry more than the client
 * knows. Parsing null, empty or broken text gives null, or an empty list for the list methods.
 */
public final class JsonUtils {

    private static final String TAG = "JsonUtils";

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private JsonUtils() {
    }

    /**
     * 对象转json
     *
     * @throws IllegalArgumentException when the object cannot be written, e.g. it refers to itself
     */
    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 对象转json, dates written with the given pattern instead of as milliseconds when it is not null
     */
    public static String toJsonString(Object object, String datePattern) {
        if (datePattern == null) {
            return toJson(object);
        }
        try {
            return MAPPER.copy().setDateFormat(new SimpleDateFormat(datePattern)).writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * json转对象
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clz);
        } catch (IOException e) {
            Log.w(TAG, "fromJson " + clz.getName(), e);
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeReference<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            Log.w(TAG, "fromJson " + type.getType(), e);
            return null;
        }
    }

    /**
     * json数组转列表
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            return MAPPER.readValue(json, listType(clz));
        } catch (IOException e) {
            Log.w(TAG, "fromJsonList " + clz.getName(), e);
            return new ArrayList<>();
        }
    }

    /**
     * Reads a json array from a stream, e.g. a data file of the assets, and closes it.
     */
    public static <T> List<T> parseList(InputStream in, Class<T> clz) throws IOException {
        try {
            return MAPPER.readValue(in, listType(clz));
        } finally {
            in.close();
        }
    }

    /**
     * An already parsed value (maps, lists, numbers...) as the given class; null when it is null or
     * does not fit.
     */
    public static <T> T convert(Object value, Class<T> clz) {
        if (value == null) {
            return null;
        }
        if (clz.isInstance(value)) {
            return clz.cast(value);
        }
        try {
            return MAPPER.convertValue(value, clz);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "convert " + clz.getName(), e);
            return null;
        }
    }

    /**
     * An already parsed list as a list of the given class; null when it is null or not a list.
     */
    public static <T> List<T> convertList(Object value, Class<T> clz) {
        if (value == null) {
            return null;
        }
        try {
            return MAPPER.convertValue(value, listType(clz));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "convertList " + clz.getName(), e);
            return null;
        }
    }

    /**
     * Gives a query the shared request head before it is sent.
     */
    public static void fillCommonParams(BaseQO qo) {
        qo.setHead(PostEngine.getRequestHead());
    }

    /**
     * The message of a failed result, or its code when it has no message.
     */
    public static String getErrorMessage(JSONResultO result) {
        if (result == null) {
            return null;
        }
        return TextUtils.isEmpty(result.getMessage()) ? "错误码:" + result.getCode() : result.getMessage();
    }

    /**
     * Writes an object as json to the log.
     */
    public static void log(Object object) {
        Log.d(TAG, toJson(object));
    }

    private static <T> CollectionType listType(Class<T> clz) {
        return MAPPER.getTypeFactory().constructCollectionType(ArrayList.class, clz);
    }
}
