// Stand-in for the Firebase Realtime Database client: the in-process tree's values. A node is a
// String, Long, Double, Boolean or a non-empty TreeMap of child nodes in key order; objects are
// stored as their public fields and bean properties and mapped back the same way.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private static final Gson GSON = new Gson();

    /** Keys that are 32-bit integers come first, by value; the rest follow as strings. */
    static final Comparator<String> KEYS = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null) return -1;
            if (y != null) return 1;
            return a.compareTo(b);
        }
    };

    private Values() {
    }

    private static Integer asInt(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Returns a copy of node with value at path (null removes); untouched branches are shared. */
    static Object set(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEYS);
        if (node instanceof Map) copy.putAll(map(node));
        String key = path.get(i);
        Object child = set(copy.get(key), path, i + 1, value);
        if (child == null) copy.remove(key); else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object node) {
        return (Map<String, Object>) node;
    }

    /** The child keys of node in key order, or by the value of each child's orderBy child. */
    static List<String> keys(Object node, final String orderBy) {
        List<String> keys = new ArrayList<>();
        if (!(node instanceof Map)) return keys;
        final Map<String, Object> children = map(node);
        keys.addAll(children.keySet());
        if (orderBy != null) {
            final List<String> by = DatabaseReference.split(orderBy);
            keys.sort(new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    int c = compareValues(get(children.get(a), by), get(children.get(b), by));
                    return c != 0 ? c : KEYS.compare(a, b);
                }
            });
        }
        return keys;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    private static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static Object number(Number n) {
        double d = n.doubleValue();
        if (n instanceof Double || n instanceof Float) {
            return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
        }
        return n.longValue();
    }

    /** Turns a Java object into a node: maps, lists, scalars, or a bean's fields and properties. */
    static Object toTree(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Number) return number((Number) o);
        // Characters become strings and enums their toString() here; Firebase throws
        // DatabaseException for a Character and stores an enum by its constant name.
        if (o instanceof Character || o instanceof Enum) return o.toString();
        TreeMap<String, Object> node = new TreeMap<>(KEYS);
        if (o instanceof Map) {
            // Any key type is turned into a string here, where Firebase throws DatabaseException
            // for a map whose keys are not strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(node, String.valueOf(e.getKey()), e.getValue());
        } else if (o instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) o) put(node, String.valueOf(i++), item);
        } else {
            try {
                for (Method m : o.getClass().getMethods()) {
                    // Annotations such as @Exclude and @PropertyName are ignored here; Firebase
                    // skips excluded properties and renames annotated ones.
                    String name = property(m);
                    if (name == null) continue;
                    m.setAccessible(true);
                    put(node, name, m.invoke(o));
                }
                for (Field f : o.getClass().getFields()) {
                    int mod = f.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !node.containsKey(f.getName())) {
                        f.setAccessible(true);
                        put(node, f.getName(), f.get(o));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not serialize " + o.getClass().getName(), e);
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(Map<String, Object> node, String key, Object value) {
        Object child = toTree(value);
        if (child != null) node.put(key, child);
    }

    private static String property(Method m) {
        String n = m.getName();
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                || m.getDeclaringClass() == Object.class) return null;
        if (n.startsWith("get") && n.length() > 3) n = n.substring(3);
        else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) n = n.substring(2);
        else return null;
        return Character.toLowerCase(n.charAt(0)) + n.substring(1);
    }

    /** A node as plain Java: Map in key order, or List when the keys are array indexes. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = map(node);
        int max = -1;
        for (String key : children.keySet()) {
            Integer i = asInt(key);
            if (i == null || i < 0) { max = Integer.MAX_VALUE; break; }
            max = Math.max(max, i);
        }
        if (max < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(children.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children.entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }

    /** Maps a node back to the given type: scalars, Map, List, or a class by setters and public fields. */
    static Object fromTree(Object node, Type type) {
        if (node == null) return null;
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (raw == Object.class) return plain(node);
        if (raw.isPrimitive() || raw == String.class || Number.class.isAssignableFrom(raw)
                || raw == Boolean.class || raw == Character.class || raw.isEnum()) {
            if (node instanceof Map) throw new DatabaseException("Can't convert a node to " + raw.getName());
            return GSON.fromJson(GSON.toJsonTree(node), type);
        }
        if (Map.class.isAssignableFrom(raw) && node instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map(node).entrySet()) {
                out.put(e.getKey(), fromTree(e.getValue(), args != null ? args[1] : Object.class));
            }
            return out;
        }
        if (Collection.class.isAssignableFrom(raw) && node instanceof Map) {
            List<Object> out = new ArrayList<>();
            for (Object item : map(node).values()) out.add(fromTree(item, args != null ? args[0] : Object.class));
            return out;
        }
        if (!(node instanceof Map)) throw new DatabaseException("Can't convert " + node.getClass().getName() + " to " + raw.getName());
        try {
            Constructor<?> c = raw.getDeclaredConstructor();
            c.setAccessible(true);
            Object o = c.newInstance();
            for (Map.Entry<String, Object> e : map(node).entrySet()) {
                String key = e.getKey();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                Method found = null;
                for (Method m : raw.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) found = m;
                }
                if (found != null) {
                    Object v = fromTree(e.getValue(), found.getGenericParameterTypes()[0]);
                    found.setAccessible(true);
                    if (v != null || !found.getParameterTypes()[0].isPrimitive()) found.invoke(o, v);
                    continue;
                }
                Field f;
                try {
                    f = raw.getField(key);
                } catch (NoSuchFieldException missing) {
                    // A key with no setter or field is skipped silently here; Firebase logs a
                    // warning naming the missing property.
                    continue;
                }
                if (Modifier.isStatic(f.getModifiers())) continue;
                Object v = fromTree(e.getValue(), f.getGenericType());
                f.setAccessible(true);
                if (v != null || !f.getType().isPrimitive()) f.set(o, v);
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize to " + raw.getName(), e);
        }
    }

    /** A parsed JSON document as a node (arrays become index-keyed children, nulls are dropped). */
    static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            if (json.getAsJsonPrimitive().isBoolean()) return json.getAsBoolean();
            if (json.getAsJsonPrimitive().isNumber()) {
                String s = json.getAsString();
                return s.matches("-?\\d{1,18}") ? (Object) Long.parseLong(s) : number(json.getAsDouble());
            }
            return json.getAsString();
        }
        TreeMap<String, Object> node = new TreeMap<>(KEYS);
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                Object child = fromJson(json.getAsJsonArray().get(i));
                if (child != null) node.put(String.valueOf(i), child);
            }
        } else {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                Object child = fromJson(e.getValue());
                if (child != null) node.put(e.getKey(), child);
            }
        }
        return node.isEmpty() ? null : node;
    }
}
