// Stand-in for Google Play services' Wearable API (not served here): typed key-value pairs that
// really serialise (toByteArray / fromByteArray). A getter of another type than the one put gives
// the default value, as the real one does.
package com.google.android.gms.wearable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the values in a map sorted by key and writes them as an entry count, then each key with a
 * one-letter type tag and its value; fromByteArray reads that same layout back.
 */
public class DataMap {

    private final Map<String, Object> mValues = new TreeMap<>();

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public void putFloat(String key, float value) {
        mValues.put(key, value);
    }

    public void putDouble(String key, double value) {
        mValues.put(key, value);
    }

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        mValues.put(key, value);
    }

    public boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public boolean getBoolean(String key) {
        return get(key, Boolean.class, false);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public float getFloat(String key) {
        return get(key, Float.class, 0f);
    }

    public double getDouble(String key) {
        return get(key, Double.class, 0d);
    }

    public String getString(String key) {
        return get(key, String.class, null);
    }

    public Asset getAsset(String key) {
        return get(key, Asset.class, null);
    }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = mValues.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /**
     * The byte layout is this stub's own, unlike the library's, which writes a protocol-buffer
     * form, so bytes from one cannot be read by the other.
     */
    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(mValues.size());
            for (Map.Entry<String, Object> entry : mValues.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    out.writeByte('Z');
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof Integer) {
                    out.writeByte('I');
                    out.writeInt((Integer) value);
                } else if (value instanceof Float) {
                    out.writeByte('F');
                    out.writeFloat((Float) value);
                } else if (value instanceof Double) {
                    out.writeByte('D');
                    out.writeDouble((Double) value);
                } else if (value instanceof String) {
                    out.writeByte('S');
                    byte[] text = ((String) value).getBytes("UTF-8");
                    out.writeInt(text.length);
                    out.write(text);
                } else if (value instanceof Asset) {
                    out.writeByte('A');
                    byte[] data = ((Asset) value).getData();
                    out.writeInt(data.length);
                    out.write(data);
                } else {
                    out.writeByte('N');
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DataMap fromByteArray(byte[] data) {
        DataMap dataMap = new DataMap();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                switch (in.readByte()) {
                    case 'Z': dataMap.mValues.put(key, in.readBoolean()); break;
                    case 'I': dataMap.mValues.put(key, in.readInt()); break;
                    case 'F': dataMap.mValues.put(key, in.readFloat()); break;
                    case 'D': dataMap.mValues.put(key, in.readDouble()); break;
                    case 'S': dataMap.mValues.put(key, new String(readBytes(in), "UTF-8")); break;
                    case 'A': dataMap.mValues.put(key, Asset.createFromBytes(readBytes(in))); break;
                    default: dataMap.mValues.put(key, null); break;
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Not a DataMap", e);
        }
        return dataMap;
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
