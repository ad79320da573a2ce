package blockslot.compiler.generator;

/**
 * Test-only dispatch table: every real table imports a module that is not in the build yet, and
 * the one that is (SecurityUtils) needs the native library. "probe#echo" hands back what reached
 * it; "probe#fail" throws.
 */
public class probe {
  public static Object invoke(String methodSignature, Object targetObj, Object... args) {
    switch (methodSignature) {
      case "probe#echo":
        return new Object[]{targetObj, args};
      case "probe#fail":
        throw new IllegalStateException("probe failed");
    }
    return null;
  }
}
