/*
 * Reads and writes app configuration in the private SharedPreferences file "config_base", mostly
 * as JSON strings through JsonUtils. Each method first opens that file into the static preferences
 * field if the field is still null, so any method can be called first as long as it gets a
 * Context; later calls reuse that instance. Writes use apply, which updates memory at once and
 * saves to disk in the background. Pay rules and allow flags use keys built from a business type
 * plus a fixed suffix.
 */
package com.calvera.baselibrary.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.expert.ApplyAuthMedicalExpertCommand;
import com.calvera.baselibrary.model.expert.MedicalExpertAuthApplyRecord;
import com.calvera.baselibrary.model.operating.entity.PayTypeRule;
import com.calvera.baselibrary.tools.json.JsonUtils;

import java.util.List;

/**
 * 配置信息持久化帮助类
 */

public final class ConfigStore {

    /**
     * Filled by whichever method runs first; being public and static, it is shared by all callers
     * for the life of the process.
     */
    public static SharedPreferences preferences;

    /**
     * 保存地址
     */
    public static void saveCity(Context context, City city) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        // A null city removes the stored value instead of saving JSON for null.
        if (city == null) {
            preferences.edit().remove("city_id").apply();
        } else {
            preferences.edit().putString("city_id", JsonUtils.toJson(city)).apply();
        }
    }

    /**
     * 获取地址
     */
    public static City getCity(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        // The key city_id holds the whole City as JSON, not just an id; a missing key passes null
        // to JsonUtils.
        return JsonUtils.fromJson(preferences.getString("city_id", null), City.class);
    }

    /**
     * 定位地址
     */
    public static City getLocationCity(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        // An absent value is passed to JsonUtils as an empty string, unlike getCity, which passes
        // null.
        return JsonUtils.fromJson(preferences.getString("location_city_id", ""), City.class);
    }

    /**
     * 获取当前环境api
     */
    public static String getApi(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        return preferences.getString("api", "");
    }

    public static void saveStringList(List<String> list, String key, Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // A null or empty list removes the key instead of storing an empty JSON array.
        if (list == null || list.size() == 0) {
            editor.remove(key).apply();
            return;
        }
        String jsonList = JsonUtils.toJson(list);
        editor.putString(key, jsonList);
        editor.apply();
    }

    public static void saveUpdatePackageStartPoint(Context context, long startPoint) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Values below -1 remove the key; -1 and above are stored. E.g. -2 clears it, and a later
        // read returns the default 0.
        if (startPoint < -1) {
            editor.remove("update_package_start_point").apply();
        } else {
            editor.putLong("update_package_start_point", startPoint).apply();
        }
    }

    public static long getUpdatePackageStartPoint(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        // Returns 0 when nothing is stored or the key was removed.
        return preferences.getLong("update_package_start_point", 0);
    }

    public static String getVersionName(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        return preferences.getString("version_name", null);
    }

    public static int getUseCount(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        return preferences.getInt("use_count", 0);
    }

    public static String getAppHealthSpecialId(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        return preferences.getString("app_healthspecialid", "");
    }

    /**
     * A missing key and a list that parses to null or empty both give null, so callers need only
     * one null check.
     */
    public static List<MainEntry> getEntries(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        String json = preferences.getString(key, null);
        if (json != null) {
            List<MainEntry> list = JsonUtils.fromJsonList(json, MainEntry.class);
            if (list == null || list.size() == 0) {
                return null;
            } else {
                return list;
            }
        } else {
            return null;
        }
    }

    /**
     * Package-private and called by EntryConfigSaver with one key per position group; empty lists
     * are stored as JSON too, replacing older values.
     */
    static void saveEntries(Context context, String key, List<MainEntry> entries) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key, JsonUtils.toJson(entries)).apply();
    }

    public static void savePayRules(Context context, String businessType, List<PayTypeRule> entries) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }

        // The key is the business type plus "_pay_rule"; e.g. "member" gives member_pay_rule.
        preferences.edit().putString(businessType + "_pay_rule", JsonUtils.toJson(entries)).apply();
    }

    public static void savePointAllow(Context context, String businessType, boolean allow) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }

        // isPointAllow reads this same per-type key and defaults to false.
        preferences.edit().putBoolean(businessType + "_pay_point_allow", allow).apply();
    }

    public static boolean isPointAllow(Context context, String businessType) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }

        return preferences.getBoolean(businessType + "_pay_point_allow", false);
    }

    public static void saveRmbAllow(Context context, String businessType, boolean allow) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }

        preferences.edit().putBoolean(businessType + "_pay_rmb_allow", allow).apply();
    }

    /**
     * Returns false for any business type that was never saved.
     */
    public static boolean isRmbAllow(Context context, String businessType) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }

        return preferences.getBoolean(businessType + "_pay_rmb_allow", false);
    }

    /* 保存专家授权记录*/
    public static void saveExpertCommand(Context context, ApplyAuthMedicalExpertCommand command) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // A null command removes the stored value.
        if (command == null) {
            editor.remove("expert_command_id").apply();
        } else {
            editor.putString("expert_command_id", JsonUtils.toJson(command)).apply();
        }
    }

    /* 获取专家授权记录*/
    public static ApplyAuthMedicalExpertCommand getExpertCommand(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        return JsonUtils.fromJson(preferences.getString("expert_command_id", ""), ApplyAuthMedicalExpertCommand.class);
    }

    public static MedicalExpertAuthApplyRecord getExpertQueryRecord(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        return JsonUtils.fromJson(preferences.getString("expert_query_id", ""), MedicalExpertAuthApplyRecord.class);
    }


    /**
     * A null value removes the key; getString then returns an empty string for it.
     */
    public static void saveString(Context context, String key, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key).apply();
        } else {
            editor.putString(key, value).apply();
        }
    }

    public static String getString(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config_base", Context.MODE_PRIVATE);
        }
        // Missing keys read as an empty string, never null.
        return preferences.getString(key, "");
    }

}
