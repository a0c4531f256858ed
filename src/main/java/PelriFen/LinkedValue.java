package PelriFen;

import com.google.gson.annotations.Expose;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class LinkedValue {
  @Expose
  private final int value;

  public LinkedValue(int value) {
    this.value = value;
  }
  
  public int getValue() {
    return this.value;
  }

  @Override
  public boolean equals(Object other) {
    boolean flag = sameValue(-3406243402008604906L, 74810905776314L);
    if (!flag) {
      if (other == this)
        return true; 
      if (!(other instanceof LinkedValue))
        return false; 
    } 
    LinkedValue other1 = (LinkedValue)other;
    int i = getValue();
    if (!flag) {
      if (i != other1.getValue())
        return false; 
      i = 1;
    } 
    return (i & 0x1) != 0;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = 1;
    result = result * PRIME + getValue();
    return result;
  }

  @Override
  public String toString() {
    int value = getValue();
    return prefix + value + ")";
  }

  private static final String prefix;

  private static final Object[] cache = new Object[4];

  private static final String[] names = new String[4];

  private static int resolveString(long key1, long key2) {
    long l2 = key1 ^ (key2 << 48L | key2);
    int idx = (int)(l2 >>> 46L);
    if (names[idx] != null)
      return idx; 
    Object obj = cache[idx];
    if (obj instanceof String) {
      String value = (String)obj;
      int key1Index = 0;
      key1Index = (int)(l2 >>> 42L & 0x3FL);
      int str_key = (key1Index == 0) ? 40 : ((key1Index == 1) ? 7 : ((key1Index == 2) ? 42 : ((key1Index == 3) ? 47 : ((key1Index == 4) ? 63 : ((key1Index == 5) ? 11 : ((key1Index == 6) ? 23 : ((key1Index == 7) ? 4 : ((key1Index == 8) ? 36 : ((key1Index == 9) ? 24 : ((key1Index == 10) ? 0 : ((key1Index == 11) ? 46 : ((key1Index == 12) ? 55 : ((key1Index == 13) ? 10 : ((key1Index == 14) ? 9 : ((key1Index == 15) ? 32 : ((key1Index == 16) ? 61 : ((key1Index == 17) ? 18 : ((key1Index == 18) ? 37 : ((key1Index == 19) ? 45 : ((key1Index == 20) ? 51 : ((key1Index == 21) ? 3 : ((key1Index == 22) ? 60 : ((key1Index == 23) ? 14 : ((key1Index == 24) ? 33 : ((key1Index == 25) ? 49 : ((key1Index == 26) ? 16 : ((key1Index == 27) ? 43 : ((key1Index == 28) ? 39 : ((key1Index == 29) ? 8 : ((key1Index == 30) ? 58 : ((key1Index == 31) ? 22 : ((key1Index == 32) ? 30 : ((key1Index == 33) ? 17 : ((key1Index == 34) ? 56 : ((key1Index == 35) ? 57 : ((key1Index == 36) ? 28 : ((key1Index == 37) ? 5 : ((key1Index == 38) ? 59 : ((key1Index == 39) ? 44 : ((key1Index == 40) ? 21 : ((key1Index == 41) ? 27 : ((key1Index == 42) ? 62 : ((key1Index == 43) ? 26 : ((key1Index == 44) ? 53 : ((key1Index == 45) ? 50 : ((key1Index == 46) ? 54 : ((key1Index == 47) ? 48 : ((key1Index == 48) ? 2 : ((key1Index == 49) ? 31 : ((key1Index == 50) ? 52 : ((key1Index == 51) ? 20 : ((key1Index == 52) ? 12 : ((key1Index == 53) ? 6 : ((key1Index == 54) ? 41 : ((key1Index == 55) ? 25 : ((key1Index == 56) ? 35 : ((key1Index == 57) ? 38 : ((key1Index == 58) ? 1 : ((key1Index == 59) ? 15 : ((key1Index == 60) ? 34 : ((key1Index == 61) ? 13 : ((key1Index == 62) ? 29 : 19))))))))))))))))))))))))))))))))))))))))))))))))))))))))))))));
      int[] keys = new int[6];
      for (int i = 0; i < keys.length; i++) {
        int key = (int)(l2 >>> 7L * (5L - i) & 0x7FL);
        key -= str_key;
        if (key < 0)
          key += 128; 
        keys[i] = key;
      } 
      char[] bytes = value.toCharArray();
      for (int j = 0; j < bytes.length; j++) {
        int key = keys[j % keys.length];
        if (key == 0)
          break; 
        bytes[j] = (char)(bytes[j] ^ key);
      } 
      value = new String(bytes);
      names[idx] = value;
    } 
    return idx;
  }

  private static void initTables() {
    cache[0] = "\u0045\u0071\u0069\u0023\u000e\u0023\u0070\u007a\u002b\u0017\u000b\u0004\u0072\u0073\u0060\u0035\u0031\u0004\u0067\u007d\u0064\u003f\u0013";
    cache[1] = boolean.class;
    names[1] = "java/lang/Boolean";
    cache[2] = "\u0052\u006c\u006d\u0044\u0015\u006e\u0059\u0063\u007c\u000b\u0074\u0060\u0052\u0068\u0078\u0051";
    cache[3] = "\u0051\u0023\u0037\u0021\u005d\u0057\u0002\u0066\u0035\u004e\u0056\u004e\u0009\u0036\u006d\u0023\u0057\u0028\u001e\u0062\u0075\u002b\u0003\u0042\u0059\u0035\u0032";
  }

  static {
    initTables();
    // XOR-decodes the string constant with a repeating 7-value key
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 91;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 81;
          break;
        case 3:
          key = 68;
          break;
        case 4:
          key = 80;
          break;
        case 5:
          key = 48;
          break;
        default:
          key = 39;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    prefix = new String(chars).intern();
  }

  private static Class resolveClass(long key1, long key2) {
    Class type;
    int idx = resolveString(key1, key2);
    Object obj = cache[idx];
    try {
      if (obj instanceof String) {
        type = Class.forName(names[idx]);
        cache[idx] = type;
        return type;
      } 
    } catch (Exception exception) {
      throw new RuntimeException(exception.toString());
    } 
    type = (Class)obj;
    return type;
  }

  private static Field findDeclaredField(Class owner, String name, Class type) {
    Field[] fields = owner.getDeclaredFields();
    int i = 0;
    int n = fields.length;
    while (i < n) {
      Field f = fields[i];
      if (f.getName().equals(name) && f.getType() == type)
        return f; 
      i++;
    } 
    return null;
  }

  private static Field findField(Class owner, String name, Class type) {
    Field f = findDeclaredField(owner, name, type);
    if (f != null)
      return f; 
    Class[] ifaces = owner.getInterfaces();
    if (ifaces != null)
      for (int i = 0; i < ifaces.length; i++) {
        f = findField(ifaces[i], name, type);
        if (f != null)
          return f; 
      }  
    return null;
  }

  private static Field resolveField(long key1, long key2) {
    int idx = resolveString(key1, key2);
    Object obj = cache[idx];
    if (obj instanceof String) {
      String value = names[idx];
      int start = 0;
      int k = -1;
      k = value.indexOf(8);
      Class owner_e = resolveClass(Long.parseLong(value.substring(0, k), 36), 0L);
      start = k + 1;
      k = value.indexOf(8, start);
      String name = value.substring(start, k);
      start = k + 1;
      Class type = resolveClass(Long.parseLong(value.substring(start), 36), 0L);
      Class owner = owner_e;
      while (true) {
        Field f = findDeclaredField(owner, name, type);
        if (f != null) {
          cache[idx] = f;
          return f;
        } 
        Class[] ifaces = owner.getInterfaces();
        if (ifaces != null)
          for (int i = 0; i < ifaces.length; i++) {
            f = findField(ifaces[i], name, type);
            if (f != null) {
              cache[idx] = f;
              return f;
            } 
          }  
        if (owner.getName().equals("java.lang.Object"))
          break; 
        owner = owner.getSuperclass();
        if (owner == null)
          owner = resolveClass(206107867281592L, 0L); 
      } 
      StringBuffer message = new StringBuffer();
      message.append("NoSuchFieldException in ").append(owner_e.getName()).append(' ').append(type.getName()).append(' ').append(name);
      throw new RuntimeException(message.toString());
    } 
    return (Field)obj;
  }

  private static Method findDeclaredMethod(Class owner, String name, Class returnType, int paramCount, Class[] paramTypes) {
    Method[] methods = owner.getDeclaredMethods();
    int i = 0;
    int n = methods.length;
    while (i < n) {
      Method m = methods[i];
      if (m.getName().equals(name) && m
        .getReturnType() == returnType) {
        Class[] ptypes = m.getParameterTypes();
        if (ptypes.length == paramCount) {
          int j = 0, n2 = paramCount;
          while (j < n2) {
            if (ptypes[j] != paramTypes[j])
              break; 
            j++;
          } 
          if (j == paramCount)
            return m; 
        } 
      } 
      i++;
    } 
    return null;
  }

  private static Method findMethod(Class owner, String name, Class returnType, int paramCount, Class[] paramTypes) {
    Method m = findDeclaredMethod(owner, name, returnType, paramCount, paramTypes);
    if (m != null)
      return m; 
    Class[] ifaces = owner.getInterfaces();
    if (ifaces != null)
      for (int i = 0; i < ifaces.length; i++) {
        m = findMethod(ifaces[i], name, returnType, paramCount, paramTypes);
        if (m != null)
          return m; 
      }  
    return null;
  }

  private static Method resolveMethod(long key1, long key2) {
    int idx = resolveString(key1, key2);
    Object obj = cache[idx];
    if (obj instanceof String) {
      String value = names[idx];
      int start = 0;
      int k = -1;
      k = value.indexOf(8);
      Class owner_e = resolveClass(Long.parseLong(value.substring(0, k), 36), 0L);
      start = k + 1;
      k = value.indexOf(8, start);
      String name = value.substring(start, k);
      // count the separators after the name: parameter types followed by the return type
      int param_count = -1;
      start = k;
      do {
        param_count++;
        start++;
      } while ((start = value.indexOf(8, start)) > -1);
      Class[] params = new Class[param_count - 1];
      Class ret = null;
      start = k + 1;
      for (int i = 0; i < param_count; i++) {
        int end = value.indexOf(8, start);
        ret = resolveClass(Long.parseLong(value.substring(start, end), 36), 0L);
        if (i < params.length)
          params[i] = ret; 
        start = end + 1;
      } 
      Class owner = owner_e;
      Method m = null;
      while (true) {
        m = findDeclaredMethod(owner, name, ret, params.length, params);
        if (m != null) {
          cache[idx] = m;
          return m;
        } 
        if (owner.getName().equals("java.lang.Object"))
          break; 
        owner = owner.getSuperclass();
        if (owner == null) {
          resolveClass(206107867281592L, 0L);
          break;
        } 
      } 
      owner = owner_e;
      while (true) {
        Class[] ifaces = owner.getInterfaces();
        if (ifaces != null)
          for (int i = 0; i < ifaces.length; i++) {
            m = findMethod(ifaces[i], name, ret, params.length, params);
            if (m != null) {
              cache[idx] = m;
              return m;
            } 
          }  
        if (owner.getName().equals("java.lang.Object"))
          break; 
        owner = owner.getSuperclass();
        if (owner == null)
          owner = resolveClass(206107867281592L, 0L); 
      } 
      StringBuffer message = new StringBuffer();
      message.append("NoSuchMethodException in ").append(owner_e.getName()).append(' ').append(ret.getName()).append(' ').append(name).append('(');
      k = 0;
      while (k < params.length) {
        message.append(params[k].getName());
        if (++k < params.length)
          message.append(", "); 
      } 
      message.append(')');
      throw new RuntimeException(message.toString());
    } 
    return (Method)obj;
  }

  private static MethodHandle createHandle(MethodHandles.Lookup lookup, MutableCallSite site, String name, MethodType type, long key1, long key2) {
    MethodHandle mh = null;
    Method m = null;
    Field f = null;
    Class c = null;
    char ikey = name.charAt(0);
    try {
      if (ikey == '\u00a5' || ikey == 'e' || ikey == 'k' || ikey == 'E') {
        f = resolveField(key1, key2);
        c = f.getDeclaringClass();
        String fname = f.getName();
        Class ftype = f.getType();
        if (ikey == '\u00a5') {
          mh = lookup.findGetter(c, fname, ftype);
        } else if (ikey == 'e') {
          mh = lookup.findSetter(c, fname, ftype);
        } else if (ikey == 'k') {
          mh = lookup.findStaticGetter(c, fname, ftype);
        } else {
          mh = lookup.findStaticSetter(c, fname, ftype);
        } 
      } else {
        m = resolveMethod(key1, key2);
        c = m.getDeclaringClass();
        String mname = m.getName();
        MethodType mtype = MethodType.methodType(m
            .getReturnType(), m.getParameterTypes());
        if (ikey == '\u00c2') {
          mh = lookup.findVirtual(c, mname, mtype);
        } else if (ikey == 'i') {
          mh = lookup.findStatic(c, mname, mtype);
        } else {
          mh = lookup.findSpecial(c, mname, mtype, c);
        } 
      } 
      mh = MethodHandles.dropArguments(mh, type
          .parameterCount() - 2, new Class[] { long.class, long.class });
      return mh;
    } catch (Exception exception) {
      StringBuilder sb = new StringBuilder();
      sb.append(exception.getClass().getName()).append(" : ")
        .append((f != null) ? f.toString() : ((m != null) ? m.toString() : " null ")).append(" : ")
        .append(exception.toString());
      throw new RuntimeException(sb.toString());
    } 
  }

  private static Object invokeLinked(MethodHandles.Lookup lookup, MutableCallSite site, String name, MethodType type, Object[] args) throws Throwable {
    MethodHandle mh = null;
    long key1 = ((Long)args[args.length - 2]).longValue();
    long key2 = ((Long)args[args.length - 2 + 1]).longValue();
    mh = createHandle(lookup, site, name, type, key1, key2);
    site.setTarget(MethodHandles.explicitCastArguments(mh, type));
    mh = mh.asSpreader(Object[].class, args.length);
    return mh.invoke(args);
  }

  private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) {
    MutableCallSite site = new MutableCallSite(type);
    MethodHandle mh = null;
    try {
      mh = invokeHandle();
      mh = mh.asCollector(Object[].class, type.parameterCount());
      mh = MethodHandles.insertArguments(mh, 0, new Object[] { lookup, site, name, type });
      site.setTarget(MethodHandles.explicitCastArguments(mh, type));
      return site;
    } catch (Exception exception) {
      StringBuilder sb = new StringBuilder();
      sb.append("").append(" : ").append(name).append(" : ")
        .append(type.toString());
      throw new RuntimeException(sb.toString(), exception);
    } 
  }

  private static boolean sameValue(long key1, long key2) {
    MethodHandle mh = null;
    LinkageCell hv = LinkageCell.cells.get(0);
    if (hv == null)
      try {
        hv = LinkageCell.keep(0, LinkageCell.site(bootstrapHandle(), new Object[] { MethodHandles.lookup(), "k", equalsType() }), null);
      } catch (LinkageError err) {
        hv = LinkageCell.keep(0, null, err);
      }  
    try {
      mh = ((CallSite)hv.get()).getTarget();
      return (boolean)mh.invokeExact(key1, key2);
    } catch (Throwable thrown) {
      throw LinkageCell.<RuntimeException>pass(thrown);
    } 
  }

  private static MethodHandle bootstrapHandle() {
    MethodHandle bsh = null;
    LinkageCell hv = LinkageCell.cells.get(1);
    if (hv == null)
      try {
        hv = LinkageCell.keep(1, MethodHandles.lookup()
            .findStatic(LinkedValue.class, "bootstrap", bootstrapType()), null);
      } catch (ReflectiveOperationException err) {
        hv = LinkageCell.keep(1, null, LinkageCell.failure(err));
      } catch (LinkageError err) {
        hv = LinkageCell.keep(1, null, err);
      }  
    bsh = (MethodHandle)hv.get();
    return bsh;
  }

  private static MethodType bootstrapType() {
    return MethodType.methodType(CallSite.class, new Class[] { MethodHandles.Lookup.class, String.class, MethodType.class });
  }

  private static MethodType equalsType() {
    return MethodType.methodType(boolean.class, new Class[] { long.class, long.class });
  }

  private static MethodHandle invokeHandle() {
    MethodHandle lh = null;
    LinkageCell hv = LinkageCell.cells.get(2);
    if (hv == null)
      try {
        hv = LinkageCell.keep(2, MethodHandles.lookup()
            .findStatic(LinkedValue.class, "invokeLinked", invokeType()), null);
      } catch (ReflectiveOperationException err) {
        hv = LinkageCell.keep(2, null, LinkageCell.failure(err));
      } catch (LinkageError err) {
        hv = LinkageCell.keep(2, null, err);
      }  
    lh = (MethodHandle)hv.get();
    return lh;
  }

  private static MethodType invokeType() {
    return MethodType.methodType(Object.class, new Class[] { MethodHandles.Lookup.class, MutableCallSite.class, String.class, MethodType.class, Object[].class });
  }

  private static final class LinkageCell {
    static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(3);

    final Object value;

    final LinkageError error;

    LinkageCell(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static LinkageCell keep(int cell, Object seen, LinkageError err) {
      cells.compareAndSet(cell, null, new LinkageCell(seen, err));
      return cells.get(cell);
    }

    Object get() {
      if (this.error != null)
        throw this.error; 
      return this.value;
    }

    static Object site(MethodHandle bootstrap, Object[] args) {
      try {
        Object value = bootstrap.invokeWithArguments(args);
        if (!(value instanceof CallSite))
          throw new ClassCastException(); 
        if (!((CallSite)value).getTarget().type().equals((MethodType)args[2]))
          throw new WrongMethodTypeException(); 
        return value;
      } catch (Error err) {
        throw err;
      } catch (Throwable error) {
        throw new BootstrapMethodError(error);
      } 
    }

    static Object constant(MethodHandle bootstrap, Object[] args) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap
          .type().parameterType(0) != MethodHandles.Lookup.class)
          throw new BootstrapMethodError(); 
        return MethodHandles.identity((Class)args[2]).invoke(bootstrap
            .invokeWithArguments(args));
      } catch (Error err) {
        throw err;
      } catch (Throwable error) {
        throw new BootstrapMethodError(error);
      } 
    }

    static LinkageError failure(ReflectiveOperationException err) {
      if (err.getCause() instanceof LinkageError)
        return (LinkageError)err.getCause(); 
      LinkageError base = new IncompatibleClassChangeError(err.getMessage());
      if (err instanceof IllegalAccessException)
        base = new IllegalAccessError(err.getMessage()); 
      if (err instanceof NoSuchMethodException)
        base = new NoSuchMethodError(err.getMessage()); 
      if (err instanceof NoSuchFieldException)
        base = new NoSuchFieldError(err.getMessage()); 
      base.initCause((err.getCause() != null) ? err.getCause() : err);
      return base;
    }

    static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
      throw (T)throwable;
    }
  }
}
