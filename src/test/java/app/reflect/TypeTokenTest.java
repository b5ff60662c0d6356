/*
 * Checks that TypeToken recovers a full generic type from an anonymous subclass and reports its
 * raw class and readable name. It also checks that such a token equals, with a matching hash, a
 * token built by get() from a Class or from another ParameterizedType implementation.
 */
package app.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class TypeTokenTest {
    /**
     * Never assigned; only its declared generic type List<String> is read through reflection.
     */
    static List<String> sample;

    @Test
    public void anonymousSubclassCapturesGenericType() {
        // The empty braces create an anonymous subclass whose generic superclass keeps
        // List<String> at runtime despite erasure.
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        ParameterizedType type = (ParameterizedType) token.getType();
        assertEquals(List.class, type.getRawType());
        assertArrayEquals(new Type[]{String.class}, type.getActualTypeArguments());
        assertEquals(List.class, token.getRawType());
        assertEquals("java.util.List<java.lang.String>", token.toString());
    }

    @Test
    public void getByClassOrTypeEqualsCapturedTokenWithSameHash() throws Exception {
        TypeToken<List<String>> captured = new TypeToken<List<String>>() {};
        // The JDK's own ParameterizedType of a field, a different implementation of the same type.
        TypeToken<?> fromField = TypeToken.get(TypeTokenTest.class.getDeclaredField("sample").getGenericType());
        assertEquals(captured, fromField);
        assertEquals(fromField, captured);
        assertEquals(captured.hashCode(), fromField.hashCode());
        assertNotEquals(captured, new TypeToken<List<Integer>>() {});

        TypeToken<String> byClass = TypeToken.get(String.class);
        assertEquals(String.class, byClass.getRawType());
        assertEquals(new TypeToken<String>() {}, byClass);
        assertEquals(new TypeToken<String>() {}.hashCode(), byClass.hashCode());
    }

    @Test
    @SuppressWarnings("rawtypes")
    public void subclassWithoutTypeArgumentThrows() {
        // A raw subclass has no type argument to read, so construction must fail; the test asks
        // only for the RuntimeException base type.
        assertThrows(RuntimeException.class, () -> new TypeToken() {});
    }
}
