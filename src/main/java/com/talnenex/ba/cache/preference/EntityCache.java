/*
 * Stores entities as JSON strings in one private SharedPreferences file. A single entity is keyed
 * by its class name and a list by the class name plus "_list", so each class holds at most one
 * entity and one list. Every write commits synchronously, and clean wipes the file for all classes
 * at once.
 */
package com.talnenex.ba.cache.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 实体缓存：实体以 JSON 保存在 SharedPreferences 中，按类名存取
 */
public class EntityCache<T> {

    private static final String NAME = "entity_cache";

    private static final Gson gson = new Gson();

    private final SharedPreferences sp;

    private final Class<T> clazz;

    public EntityCache(Context context, Class<T> clazz) {
        this.sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        this.clazz = clazz;
    }

    public void putEntity(T entity) {
        // Writing again for the same class replaces the entity stored before.
        sp.edit().putString(clazz.getName(), gson.toJson(entity)).commit();
    }

    /**
     * Reads the key built from cls, so pass the class given to the constructor to find what
     * putEntity wrote; returns null when nothing is stored.
     */
    public T getEntity(Class<T> cls) {
        String json = sp.getString(cls.getName(), null);
        return json == null ? null : gson.fromJson(json, cls);
    }

    public void putListEntity(List<T> list) {
        sp.edit().putString(clazz.getName() + "_list", gson.toJson(list)).commit();
    }

    public List<T> getListEntity(Class<T> cls) {
        String json = sp.getString(cls.getName() + "_list", null);
        // TypeToken builds List<cls> at run time, so Gson creates elements of cls instead of
        // generic maps.
        return json == null ? null : gson.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * 清除全部缓存实体
     */
    public static void clean(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
