/*
 * Converts between objects and application/x-www-form-urlencoded text by reflection, and the
 * Reader/Writer overrides delegate to the String forms. Writing flattens an object into a field
 * map, then emits name=value pairs, repeating name[] once per item of an array or collection.
 * Reading parses the text into a map: each '[]' key holds an ArrayList of raw values, and every
 * other key holds one raw string. From that map it builds a Map, a single element or an object,
 * decoding and parsing each value by its target type. Read failures are swallowed and give null;
 * writing logs unsupported types and omits them.
 */
package com.gallarix.server.serializers;

import android.text.TextUtils;
import android.util.Log;

import com.gallarix.utils.FileUtils;
import com.gallarix.utils.ReflectionUtils;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializers that marshals objects according to <b>application/x-www-form-urlencoded</b> MIME type.
 * This serialization is used mostly for marshaling html form respectively and can be used for marshal/unmarshal simple objects that contains only array, primitives,
 * wrappers and string fields.
 *
 * @see FormSerializedName
 */

public class FormSerializer extends Serializer {

    private static final String[] CONTENT_TYPES = {"application/x-www-form-urlencoded"};

    private static final FormFieldsStrategy SERIALIZATION_FIELDS_STRATEGY = new FormFieldsStrategy(true);
    private static final FormFieldsStrategy DESERIALIZATION_FIELDS_STRATEGY = new FormFieldsStrategy(false);

    @Override
    public String[] getContentTypes() {
        return CONTENT_TYPES;
    }

    @Override
    public void write(Object object, Writer writer) {
        FileUtils.write(writer, write(object));
    }

    @Override
    public <T> T read(Reader reader, Class<T> resultType) {
        return read(FileUtils.read(reader), resultType);
    }

    public String write(Object object) {
        Map<String, Object> map = ReflectionUtils.buildMap(object, SERIALIZATION_FIELDS_STRATEGY);
        // buildMap gave null for this input; the type name, or "null" for a null object, is logged
        // and an empty string is returned instead of throwing.
        if (map == null) {
            logTypeError(object == null ? "null" : object.getClass().getSimpleName());
            return "";
        }

        if (map.isEmpty()) return "";

        StringBuilder result = new StringBuilder();
        // For fields name="a b" and ids={1,2} this yields name=a+b&ids[]=1&ids[]=2 (URLEncoder
        // turns the space into '+'), with pairs in the map's key order.
        for (String name : map.keySet()) {
            writeValue(result, name, map.get(name));
        }
        return result.toString();
    }

    private void writeValue(StringBuilder builder, String name, Object object) {
        // A null value still writes its key, as "name=" with nothing after it.
        if (null == object || ReflectionUtils.isElement(object.getClass())) {
            appendGetParam(builder, name, object);
            return;
        }

        if (ReflectionUtils.isCollection(object.getClass())) {
            // The '[]' suffix is what getFormMap looks for to gather the values back into a list;
            // any other type is logged and written as nothing.
            writeList(builder, name + "[]", object);
            return;
        }

        logTypeError(object.getClass().getSimpleName());
    }

    private void writeList(StringBuilder builder, String name, Object object) {
        if (object instanceof Collection) {
            for (Object item : (Collection) object) {
                appendGetParam(builder, name, item);
            }
        } else {
            for (int index = 0; index < Array.getLength(object); index++) {
                appendGetParam(builder, name, Array.get(object, index));
            }
        }
    }

    private void appendGetParam(StringBuilder builder, String name, Object object) {
        if (builder.length() > 0) builder.append("&");
        builder.append(name);
        builder.append("=");
        if (object != null) {
            // Enums are written by writeEnum with the serialization strategy, other values by
            // toString, and either result is then URL-encoded.
            String param = ReflectionUtils.isEnum(object)
                    ? ReflectionUtils.writeEnum((Enum) object, SERIALIZATION_FIELDS_STRATEGY) : object.toString();
            builder.append(encodeParam(param));
        }
    }

    private String encodeParam(String param) {
        try {
            return URLEncoder.encode(param, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return param;
        }
    }

    /**
     * On any failure, including a null input, the input comes back unchanged, so a missing value
     * reaches readElement's empty check as null.
     */
    private String decodeParam(String param) {
        try {
            return URLDecoder.decode(param, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return param;
        }
    }

    /**
     * Any exception on the way is caught and gives null, for example a number that fails to parse
     * or a pair with no '='. A collection target type also leaves the result null.
     */
    public <T> T read(String source, Class<T> resultType) {
        T result = null;
        try {
            Map<String, Object> postMap = getFormMap(source);
            if (Map.class.isAssignableFrom(resultType)) {
                result = (T) readMap(postMap, resultType);
            } else if (ReflectionUtils.isElement(resultType)) {
                // The source is passed as null, so an element target always comes back as the
                // empty-value default: 0 or false for primitives, otherwise null.
                result = (T) readValue(null, resultType, null);
            } else if (!ReflectionUtils.isCollection(resultType)) {
                result = (T) readObject(postMap, resultType);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private Object readMap(Map<String, Object> data, Class<?> resultType) throws IllegalAccessException, InstantiationException {
        Map result = (Map) resultType.newInstance();
        // The value type is the second type argument of resultType's generic superclass, so
        // resultType must be a subclass such as class Params extends HashMap<String, Integer>. For
        // HashMap itself that argument is a type variable, and the cast throws.
        Class<?> valueType = (Class<?>) ((ParameterizedType) resultType.getGenericSuperclass()).getActualTypeArguments()[1];
        for (String key : data.keySet()) {
            // With an Object value type the raw values are stored as they are: a still-encoded
            // String, or an ArrayList of them.
            result.put(key, valueType.equals(Object.class) ? data.get(key) : readValue(data.get(key), valueType, null));
        }
        return result;
    }

    private Object readObject(Map<String, Object> data, Class<?> resultType) throws IllegalAccessException, InstantiationException {
        // Needs an accessible no-argument constructor. Fields missing from the form are still set,
        // to null or a primitive default, overwriting what the constructor gave them.
        Object result = resultType.newInstance();

        Map<String, Field> fields = ReflectionUtils.getFields(resultType, DESERIALIZATION_FIELDS_STRATEGY);
        for (String name : fields.keySet()) {
            // Map keys are the strategy's names, so a FormSerializedName value is what the form
            // must use. A Collection field takes its element type from its type argument, and must
            // be concrete, e.g. ArrayList<Integer> gives Integer. Arrays pass null here.
            Field field = fields.get(name);

            // elements and collections processing
            ReflectionUtils.set(field, result,
                    readValue(data.get(name), field.getType(),
                            Collection.class.isAssignableFrom(field.getType()) && field.getGenericType() != null ?
                                    (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] : null
                    )
            );
        }

        return result;
    }

    private Object readValue(Object source, Class<?> fieldType, Class<?> forcedType) throws InstantiationException, IllegalAccessException {
        if (ReflectionUtils.isCollection(fieldType)) {
            // Collection targets expect the ArrayList built for '[]' keys; a plain key's String
            // fails this cast, and read returns null.
            return readList((ArrayList<String>) source, fieldType, forcedType);
        } else if (ReflectionUtils.isElement(fieldType)) {
            return readElement((String) source, fieldType);
        }

        logTypeError(fieldType.getSimpleName());
        return null;
    }

    private Object readList(ArrayList<String> data, Class<?> fieldType, Class<?> elementType) throws IllegalAccessException, InstantiationException {
        // Values that are absent or empty give null, not an empty collection or array.
        if (null == data || data.isEmpty()) return null;

        if (null == elementType) {
            // Without a forced type, a Collection class needs a concrete type argument on its
            // generic superclass, while an array uses its component type, e.g. int[] gives int.
            if (Collection.class.isAssignableFrom(fieldType))
                elementType = (Class<?>) ((ParameterizedType) fieldType.getGenericSuperclass()).getActualTypeArguments()[0];
            else
                elementType = fieldType.getComponentType();
        }

        if (!ReflectionUtils.isElement(elementType)) {
            logTypeError(fieldType.getSimpleName());
            return null;
        }

        if (Collection.class.isAssignableFrom(fieldType)) {
            Collection collection = (Collection) fieldType.newInstance();
            for (String value : data) {
                collection.add(readElement(value, elementType));
            }
            return collection;
        }

        // Array.set unboxes into primitive arrays, so ids[]=3&ids[]=7 read into int[] gives {3,
        // 7}.
        Object array = Array.newInstance(elementType, data.size());
        for (int i = 0; i < data.size(); i++) {
            Array.set(array, i, readElement(data.get(i), elementType));
        }
        return array;
    }

    private Object readElement(String object, Class<?> resultType) {
        String value = decodeParam(object);

        if (TextUtils.isEmpty(value)) {
            if (resultType.isPrimitive()) {
                // primitives cannot hold null, so a default is returned
                if (resultType.equals(short.class)) return (short) 0;
                return resultType.equals(boolean.class) ? false : 0;
            }

            return null;
        }

        if (resultType.equals(String.class)) {
            return value;
        }

        if (resultType.equals(Boolean.class) || resultType.equals(boolean.class)) {
            // Only "true", in any letter case, parses as true; any other text gives false.
            return Boolean.parseBoolean(value);
        }

        if (resultType.equals(Integer.class) || resultType.equals(int.class)) {
            return Integer.parseInt(value);
        }

        if (resultType.equals(Long.class) || resultType.equals(long.class)) {
            return Long.parseLong(value);
        }

        if (resultType.equals(Float.class) || resultType.equals(float.class)) {
            return Float.parseFloat(value);
        }

        if (resultType.equals(Double.class) || resultType.equals(double.class)) {
            return Double.parseDouble(value);
        }

        if (resultType.equals(Short.class) || resultType.equals(short.class)) {
            return Short.parseShort(value);
        }

        // Enum text is mapped back through readEnum with the deserialization strategy; a type
        // matched by no branch gives null.
        if (Enum.class.isAssignableFrom(resultType)) {
            return ReflectionUtils.readEnum(value, resultType, DESERIALIZATION_FIELDS_STRATEGY);
        }

        return null;
    }

    private Map<String, Object> getFormMap(String source) {
        Map<String, Object> result = new HashMap<>();
        // "ids[]=1&ids[]=2&q=x" becomes {ids=[1, 2], q=x}. Keys are not decoded, values stay
        // encoded until readElement, and a repeated plain key keeps its last value.
        String[] params = TextUtils.split(source, "&");
        for (String param : params) {
            String[] paramData = TextUtils.split(param, "=");
            if (paramData[0].contains("[]")) {
                paramData[0] = paramData[0].replace("[]", ""); // [] mean its array and field name with them
                ArrayList<String> collection = (ArrayList<String>) result.get(paramData[0]);
                if (collection == null) {
                    collection = new ArrayList<>();
                    result.put(paramData[0], collection);
                }
                collection.add(paramData[1]);
            } else {
                result.put(paramData[0], paramData[1]);
            }
        }
        return result;
    }

    private static void logTypeError(String typeName) {
        Log.w(FormSerializer.class.getSimpleName(), typeName + " is unsupported type");
    }
}
