/*
 * Writes an object as Base64 text of its Java serialization under a key, and reads it back, in the
 * "pririlix_objects" preferences, through one shared instance.
 */
package com.scorpio.mylib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Serializable objects kept (Base64 of their Java serialization) in shared preferences. */
public final class SharePreferenceProvider {
    private static SharePreferenceProvider instance;
    private final SharedPreferences prefs;

    private SharePreferenceProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("pririlix_objects", Context.MODE_PRIVATE);
    }

    public static synchronized SharePreferenceProvider getInstance(Context context) {
        if (instance == null) instance = new SharePreferenceProvider(context);
        return instance;
    }

    /** Stores the object; null removes the key. */
    public void saveObject(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // A value that is not Serializable fails this cast, and the exception is rethrown
            // below as IllegalArgumentException.
            out.writeObject((Serializable) value);
            // ObjectOutputStream buffers its data, so it must be flushed before toByteArray or the
            // bytes are cut short.
            out.flush();
            // NO_WRAP keeps the text on one line and must match the flag used to decode it in
            // readObject.
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot store " + key, e);
        }
    }

    /** The stored object, or null when there is none or it cannot be read. */
    public Object readObject(String key) {
        String text = prefs.getString(key, null);
        if (text == null) return null;
        // Any failure, such as bad Base64 or a stored class that has changed or gone, ends in the
        // catch below and gives null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
