/*
 * Captures a full generic type at runtime, either from the type argument of an anonymous subclass
 * or from a Type or Class passed in. Either way the type is canonicalized, its raw class and hash
 * are stored once, and equality compares the stored types.
 */
package app.reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int hash;

    protected TypeToken() {
        // getClass() returns the concrete subclass, so this works only through a subclass such as
        // new TypeToken<List<String>>() {}.
        this.type = captureSuperTypeArgument(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    TypeToken(Type type) {
        $Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize((Type)type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static <T> TypeToken<T> get(Class<T> type) {
        return new TypeToken<T>(type);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<Object>(type);
    }

    static Type captureSuperTypeArgument(Class<?> argumentClass) {
        Type type = argumentClass.getGenericSuperclass();
        // A superclass without type arguments carries no argument to read.
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        // Index 0 is used because TypeToken declares exactly one type parameter.
        return $Gson$Types.canonicalize((Type) ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(this.type, (Type)((TypeToken)o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
