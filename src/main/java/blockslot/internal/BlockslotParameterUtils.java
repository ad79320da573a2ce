/*
 * Rebuilds an argument array to fit a list of expected types. getRealParameters walks the types in
 * order and pre-fills each slot with a default, which is zero for primitives and null otherwise.
 * It consumes the next unused argument only when matchClass accepts it for that slot, and a
 * rejected argument stays in line for the next type. Extra arguments are ignored, and a null
 * argument list yields all defaults.
 */
package blockslot.internal;

public class BlockslotParameterUtils {

  public static Object[] getRealParameters(Class[] classes, Object... params) {
    Object[] res = new Object[classes.length];
    int paramIndex = 0;

    // Example: types {Context, String, Listener} with arguments {"abc", listener} give {null,
    // "abc", listener}.
    for (int i = 0; i < classes.length; i++) {
      Class type = classes[i];
      res[i] = getDefaultInstance(type);

      if (params != null) {
        if (paramIndex < params.length) {
          Object thisParam = params[paramIndex];
          // isInstance(null) is false, so a null argument never matches. Because it is never
          // consumed, every later slot is also compared against it and keeps its default.
          if (matchClass(type, thisParam)) {
            res[i] = thisParam;
            paramIndex++;
            continue;
          }
        }
      }
    }

    return res;
  }

  private static  Object getDefaultInstance(Class clazz) {
    return clazz == Byte.TYPE ? Byte.valueOf((byte) 0) : clazz == Short.TYPE ? Short.valueOf((short) 0) : clazz == Integer.TYPE ? Integer.valueOf(0)
        : clazz == Long.TYPE ? Long.valueOf(0) : clazz == Float.TYPE ? Float.valueOf(0) : clazz == Double.TYPE ? Double.valueOf(0) : clazz == Character.TYPE ? Character
        .valueOf('\0') : clazz == Boolean.TYPE ? Boolean.valueOf(false) : null;
  }

  /**
   * Primitive targets are checked against their wrapper class, since varargs arrive boxed. There
   * is no widening, so an Integer does not match long.
   */
  private static boolean matchClass(Class target, Object value) {
    boolean match = true;
    if (target == byte.class) {
      match = Byte.class.isInstance(value);
    } else if (target == short.class) {
      match = Short.class.isInstance(value);
    } else if (target == int.class) {
      match = Integer.class.isInstance(value);
    } else if (target == long.class) {
      match = Long.class.isInstance(value);
    } else if (target == float.class) {
      match = Float.class.isInstance(value);
    } else if (target == double.class) {
      match = Double.class.isInstance(value);
    } else if (target == char.class) {
      match = Character.class.isInstance(value);
    } else if (target == boolean.class) {
      match = Boolean.class.isInstance(value);
    } else {
      match = target.isInstance(value);
    }
    return match;
  }
}
