package PelriFen;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

class ServerCheckCallback implements Callback {
    final ConstructionHelper owner;
    private final static String[] messages;
    // resolved classes, fields and methods by slot; decoded holds the decoded descriptors
    private static final Object[] cache = new Object[6];
    private static final String[] decoded = new String[6];

    ServerCheckCallback(ConstructionHelper owner) {
        this.owner = owner;
    }

    static {
        initCache();
        String[] strings = new String[5];
        int count = 0;
        // two scrambled blocks of chunks; each later chunk is prefixed by its length
        String data = "\u0019\u0066\u003b\u003a\u0045\u004f\u0063\u0023\u006c\u0020\u002b\u0000\u0003\u0069\u002f\u007c\"\u002c\u0045\u004d\u0065\u0034\u0029\u002c\u002d\u0045\u0055\u006f\u0032\u0060\u0028\u0021\u0000\u0047\u0024\u0008\u0010\u006c\"\u003a\u000c\u0065\u006f\u002e\u0015\u000c\u0060\u002d\u002d\u000b\u0040\u006f\u0060\u006a\u0026\u002d\u0006\u0048\u002a\u0032\u006c\u0028\u003d\u0016\u0046\u006e";
        int dataLength = "\u0019\u0066\u003b\u003a\u0045\u004f\u0063\u0023\u006c\u0020\u002b\u0000\u0003\u0069\u002f\u007c\"\u002c\u0045\u004d\u0065\u0034\u0029\u002c\u002d\u0045\u0055\u006f\u0032\u0060\u0028\u0021\u0000\u0047\u0024\u0008\u0010\u006c\"\u003a\u000c\u0065\u006f\u002e\u0015\u000c\u0060\u002d\u002d\u000b\u0040\u006f\u0060\u006a\u0026\u002d\u0006\u0048\u002a\u0032\u006c\u0028\u003d\u0016\u0046\u006e".length();
        char chunkLength = '\u0023';
        int pos = -1;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                int w;
                switch (i % 7) {
                case 0:
                    w = 64;
                    break;
                case 1:
                    w = 9;
                    break;
                case 2:
                    w = 78;
                    break;
                case 3:
                    w = 72;
                    break;
                case 4:
                    w = 101;
                    break;
                case 5:
                    w = 35;
                    break;
                default:
                    w = 10;
                    break;
                }
                chars[i] = (char) (chars[i] ^ w);
                i++;
            } while (i < chars.length);
            strings[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            data = "\u0013\u006c\u003c\u003e\u0000\u0051\u0023\u000c\u0060\u002d\u002d\u000b\u0040\u006f\u0060\u007a\u002b\u003a\u0013\u0046\u0078\u0060\u006a\u0021\u003d\u0009\u0047\u002a\u002e\u0066\u003a\u0068\u0007\u0046\u002a\u0032\u006c\u002f\u002b\r\u0046\u006e";
            dataLength = "\u0013\u006c\u003c\u003e\u0000\u0051\u0023\u000c\u0060\u002d\u002d\u000b\u0040\u006f\u0060\u007a\u002b\u003a\u0013\u0046\u0078\u0060\u006a\u0021\u003d\u0009\u0047\u002a\u002e\u0066\u003a\u0068\u0007\u0046\u002a\u0032\u006c\u002f\u002b\r\u0046\u006e".length();
            chunkLength = '\u0006';
            pos = -1;
        }
        messages = strings;
    }

    /**
     * Logs that the server check request could not be executed.
     */
    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        ConstructionHelper.log.error(messages[4]);
    }

    /**
     * On a 200 response with a body the connection state is set and reset; otherwise a chat
     * message is shown, an error is logged and the failure flag is set.
     */
    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response)
    {
        final long key = 47737225839833L;
        final boolean bypass = siteBoolean(-8874216233243961333L, key);
        if (!bypass)
        {
            check:
            {
                if (response.body() != null)
                {
                    if (!bypass)
                    {
                        if (response.code() != 200)
                        {
                            response.close();
                            break check;
                        }
                        owner.plugin.setConnected(true);
                        owner.plugin.getStatus().setEnabled(true);
                        owner.plugin.getTracker().reset();
                        owner.plugin.getTracker().setCount(0);
                        owner.plugin.getStatus().setFailed(false);
                    }
                    response.close();
                    if (bypass)
                    {
                        siteVoid(!siteBooleanAgain(-8874320616582844295L, key), -8874320616582844295L, key);
                    }
                    return;
                }
            }
            Client client = owner.plugin.getClient();
            client.addChatMessage(ChatMessageType.MODPRIVATECHAT, messages[1], messages[0], messages[3]);
            ConstructionHelper.log.error(messages[2]);
            owner.plugin.getStatus().setFailed(true);
        }
    }

    // decodes the descriptor of the slot chosen by the two keys, once
    private static int decodeSlot(long x, long y) {
        long mixed = x ^ ((y << 48) | y);
        int slot = (int) (mixed >>> 46);
        if (decoded[slot] != null) return slot;
        Object entry = cache[slot];
        if (!(entry instanceof String)) return slot; // already resolved
        int base;
        switch ((int) ((mixed >>> 42) & 63)) {
        case 0: base = 50; break;
        case 1: base = 28; break;
        case 2: base = 20; break;
        case 3: base = 6; break;
        case 4: base = 55; break;
        case 5: base = 38; break;
        case 6: base = 46; break;
        case 7: base = 48; break;
        case 8: base = 60; break;
        case 9: base = 4; break;
        case 10: base = 9; break;
        case 11: base = 3; break;
        case 12: base = 51; break;
        case 13: base = 42; break;
        case 14: base = 24; break;
        case 15: base = 33; break;
        case 16: base = 18; break;
        case 17: base = 5; break;
        case 18: base = 22; break;
        case 19: base = 26; break;
        case 20: base = 34; break;
        case 21: base = 39; break;
        case 22: base = 36; break;
        case 23: base = 7; break;
        case 24: base = 15; break;
        case 25: base = 49; break;
        case 26: base = 58; break;
        case 27: base = 41; break;
        case 28: base = 31; break;
        case 29: base = 47; break;
        case 30: base = 61; break;
        case 31: base = 29; break;
        case 32: base = 14; break;
        case 33: base = 32; break;
        case 34: base = 40; break;
        case 35: base = 43; break;
        case 36: base = 44; break;
        case 37: base = 0; break;
        case 38: base = 12; break;
        case 39: base = 25; break;
        case 40: base = 35; break;
        case 41: base = 57; break;
        case 42: base = 17; break;
        case 43: base = 37; break;
        case 44: base = 13; break;
        case 45: base = 53; break;
        case 46: base = 52; break;
        case 47: base = 63; break;
        case 48: base = 1; break;
        case 49: base = 62; break;
        case 50: base = 56; break;
        case 51: base = 11; break;
        case 52: base = 45; break;
        case 53: base = 19; break;
        case 54: base = 30; break;
        case 55: base = 23; break;
        case 56: base = 59; break;
        case 57: base = 10; break;
        case 58: base = 16; break;
        case 59: base = 54; break;
        case 60: base = 27; break;
        case 61: base = 8; break;
        case 62: base = 21; break;
        default: base = 2; break;
        }
        int[] keys = new int[6];
        for (int i = 0; i < 6; i++) {
            int k = (int) ((mixed >>> (7 * (5 - i))) & 127) - base;
            if (k < 0) k += 128;
            keys[i] = k;
        }
        char[] chars = ((String) entry).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k = keys[i % keys.length];
            if (k == 0) break;
            chars[i] ^= k;
        }
        decoded[slot] = new String(chars);
        return slot;
    }

    private static void initCache() {
        cache[0] = "\u002a\u0002\u0010\\\u003b\u0014\u001f\u0009\u0052\u006d\u003e\u003b\u0019\u000c\u0028\u004f\u0021\u0039\u0028\u0012\u0012\u0040\u0037\u0020";
        cache[1] = boolean.class;
        decoded[1] = "java/lang/Boolean";
        cache[2] = "\u0012\u0044\u0050\u006c\u0065\u0078\u0027\u004f\u0012\u0058\u0060\u005f\u0025\u0046\u0059\u007a\u005a\u005f\u0030\u0048\u005d\u0070\u0078";
        cache[3] = "\u0012\u001b\u007e\u006e\u0016\u0029\u0019\u0014\u006f\u0021\u0077\u0027\u0012\u001f\u006b\u007b";
        cache[4] = "\r\u0054\u0018\u0002\u007e\u0046\u0008\u0002\u0047\u0044\u0040\u001a\u0051\u0004\u004f\u001e\u002d\u001b\u0037\u0054\u001f\u0041\u0020\u0015\u000e\u0010\u005b\u0002\u003c";
        cache[5] = "\u000c\u0018\u0034\u0026\u006d\u0057\u005b\u0003\u002e\u005e\u0070\u0040\u0003\n\u0028\u0033\u0071\u0026\u0053\u005a\u0077\u003e\u007f\u001f\u0017\u001e\u0034\"";
    }

    private static Class loadClass(long x, long y) {
        int slot = decodeSlot(x, y);
        Object entry = cache[slot];
        Class result;
        try {
            if (entry instanceof String) {
                result = Class.forName(decoded[slot]);
                cache[slot] = result;
                return result;
            }
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
        return (Class) entry;
    }

    private static Field findField(Class type, String name, Class ft) {
        for (Field f : type.getDeclaredFields()) {
            if (f.getName().equals(name) && f.getType() == ft) return f;
        }
        return null;
    }

    private static Field findFieldDeep(Class type, String name, Class ft) {
        Field f = findField(type, name, ft);
        if (f != null) return f;
        Class[] ifaces = type.getInterfaces();
        if (ifaces != null) for (int i = 0; i < ifaces.length; i++) {
            f = findFieldDeep(ifaces[i], name, ft);
            if (f != null) return f;
        }
        return null;
    }

    private static Field resolveField(long x, long y) {
        int slot = decodeSlot(x, y);
        Object entry = cache[slot];
        if (!(entry instanceof String)) return (Field) entry; // already resolved
        String s = decoded[slot];
        // descriptor: owner class key, field name, field type key, separated by '\b'
        int nameStart = s.indexOf(8);
        Class owner = loadClass(Long.parseLong(s.substring(0, nameStart), 36), 0);
        nameStart++;
        int nameEnd = s.indexOf(8, nameStart);
        String fname = s.substring(nameStart, nameEnd);
        nameEnd++;
        Class fd = loadClass(Long.parseLong(s.substring(nameEnd), 36), 0);
        Class c = owner;
        while (true) {
            Field f = findField(c, fname, fd);
            if (f != null) {
                cache[slot] = f;
                return f;
            }
            Class[] ifaces = c.getInterfaces();
            if (ifaces != null) for (int i = 0; i < ifaces.length; i++) {
                f = findFieldDeep(ifaces[i], fname, fd);
                if (f != null) {
                    cache[slot] = f;
                    return f;
                }
            }
            if (c.getName().equals("java.lang.Object")) {
                StringBuffer sb = new StringBuffer();
                sb.append("NoSuchFieldException in ");
                sb.append(owner.getName());
                sb.append(' ');
                sb.append(fd.getName());
                sb.append(' ');
                sb.append(fname);
                throw new RuntimeException(sb.toString());
            }
            c = c.getSuperclass();
            if (c == null) c = loadClass(281302125534535L, 0);
        }
    }

    private static Method findMethod(Class type, String name, Class rt, int argCount, Class[] argTypes) {
        for (Method m : type.getDeclaredMethods()) {
            if (!m.getName().equals(name) || m.getReturnType() != rt) continue;
            Class[] mArgs = m.getParameterTypes();
            if (mArgs.length != argCount) continue;
            boolean ok = true;
            for (int i = 0; i < argCount; i++) {
                if (mArgs[i] != argTypes[i]) { ok = false; break; }
            }
            if (ok) return m;
        }
        return null;
    }

    private static Method findMethodDeep(Class type, String name, Class rt, int argCount, Class[] argTypes) {
        Method m = findMethod(type, name, rt, argCount, argTypes);
        if (m != null) return m;
        Class[] ifaces = type.getInterfaces();
        if (ifaces != null) for (int i = 0; i < ifaces.length; i++) {
            m = findMethodDeep(ifaces[i], name, rt, argCount, argTypes);
            if (m != null) return m;
        }
        return null;
    }

    private static Method resolveMethod(long x, long y) {
        int slot = decodeSlot(x, y);
        Object entry = cache[slot];
        if (!(entry instanceof String)) return (Method) entry;
        String s = decoded[slot];
        // descriptor: owner class key, method name, argument type keys, return type key, separated by '\b'
        int nameStart = s.indexOf(8);
        Class owner = loadClass(Long.parseLong(s.substring(0, nameStart), 36), 0);
        nameStart++;
        int nameEnd = s.indexOf(8, nameStart);
        String mname = s.substring(nameStart, nameEnd);
        // count the type segments after the name; the last one is the return type
        int segs = -1;
        int scan = nameEnd;
        do {
            segs++;
            scan++;
        } while ((scan = s.indexOf(8, scan)) > -1);
        int argCount = segs - 1;
        Class[] argTypes = new Class[argCount];
        Class rt = null;
        int p = nameEnd + 1;
        for (int i = 0; i < segs; i++) {
            int q = s.indexOf(8, p);
            rt = loadClass(Long.parseLong(s.substring(p, q), 36), 0);
            if (i < argCount) argTypes[i] = rt;
            p = q + 1;
        }
        Class c = owner;
        while (true) {
            Method m = findMethod(c, mname, rt, argCount, argTypes);
            if (m != null) {
                cache[slot] = m;
                return m;
            }
            if (c.getName().equals("java.lang.Object")) break;
            if ((c = c.getSuperclass()) == null) {
                loadClass(281302125534535L, 0);
                break;
            }
        }
        c = owner;
        while (true) {
            Class[] ifaces = c.getInterfaces();
            if (ifaces != null) for (int i = 0; i < ifaces.length; i++) {
                Method m = findMethodDeep(ifaces[i], mname, rt, argCount, argTypes);
                if (m != null) {
                    cache[slot] = m;
                    return m;
                }
            }
            if (c.getName().equals("java.lang.Object")) break;
            if ((c = c.getSuperclass()) == null) c = loadClass(281302125534535L, 0);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("NoSuchMethodException in ");
        sb.append(owner.getName());
        sb.append(' ');
        sb.append(rt.getName());
        sb.append(' ');
        sb.append(mname);
        sb.append('(');
        int j = 0;
        while (j < argCount) {
            sb.append(argTypes[j].getName());
            if (++j < argCount) sb.append("");
        }
        sb.append(')');
        throw new RuntimeException(sb.toString());
    }

    private static MethodHandle createHandle(MethodHandles.Lookup lookup, MutableCallSite cs, String key, MethodType type, long x, long y) {
        char op = key.charAt(0);
        Field f = null;
        Method m = null;
        try {
            MethodHandle mh;
            if (op == 0xcb || op == 0xaa || op == 0xc4 || op == 0x75) {
                f = resolveField(x, y);
                Class owner = f.getDeclaringClass();
                String fname = f.getName();
                Class ft = f.getType();
                if (op == 0xcb) mh = lookup.findGetter(owner, fname, ft);
                else if (op == 0xaa) mh = lookup.findSetter(owner, fname, ft);
                else if (op == 0xc4) mh = lookup.findStaticGetter(owner, fname, ft);
                else mh = lookup.findStaticSetter(owner, fname, ft);
            } else {
                m = resolveMethod(x, y);
                Class owner = m.getDeclaringClass();
                String mname = m.getName();
                MethodType mt = MethodType.methodType(m.getReturnType(), m.getParameterTypes());
                if (op == 0x73) mh = lookup.findVirtual(owner, mname, mt);
                else if (op == 0xf5) mh = lookup.findStatic(owner, mname, mt);
                else mh = lookup.findSpecial(owner, mname, mt, owner);
            }
            // drop the trailing x/y key args
            return MethodHandles.dropArguments(mh, type.parameterCount() - 2, long.class, long.class);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(e.getClass().getName());
            sb.append("");
            if (f != null) sb.append(f.toString());
            else if (m != null) sb.append(m.toString());
            else sb.append(" null ");
            sb.append("");
            sb.append(e.toString());
            throw new RuntimeException(sb.toString());
        }
    }

    private static Object invokeLinked(MethodHandles.Lookup lookup, MutableCallSite cs, String key, MethodType type, Object[] args) throws Throwable {
        long x = (Long) args[args.length - 2], y = (Long) args[args.length - 1];
        MethodHandle mh = createHandle(lookup, cs, key, type, x, y);
        cs.setTarget(MethodHandles.explicitCastArguments(mh, type));
        return mh.asSpreader(Object[].class, args.length).invoke(args);
    }

    private static CallSite bootstrap(MethodHandles.Lookup lookup, String key, MethodType type) {
        MutableCallSite cs = new MutableCallSite(type);
        try {
            MethodHandle collector = linkInvoke().asCollector(Object[].class, type.parameterCount());
            MethodHandle inserted = MethodHandles.insertArguments(collector, 0, lookup, cs, key, type);
            cs.setTarget(MethodHandles.explicitCastArguments(inserted, type));
            return cs;
        } catch (Exception e) {
            throw new RuntimeException("" + "" + key + "" + type.toString(), e);
        }
    }

    private static boolean siteBoolean(long a, long b) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(0);
        if (cell == null) {
            try { cell = CallSiteLinkage.keep(0, CallSiteLinkage.site(linkBootstrap(), MethodHandles.lookup(), "\u00c4", booleanLongType()), null); }
            catch (LinkageError e) { cell = CallSiteLinkage.keep(0, null, e); }
        }
        try { return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(a, b); }
        catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    private static MethodHandle linkBootstrap() {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(1);
        if (cell == null) {
            try { cell = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ServerCheckCallback.class, "bootstrap", bootstrapType()), null); }
            catch (ReflectiveOperationException e) { cell = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e)); }
            catch (LinkageError e) { cell = CallSiteLinkage.keep(1, null, e); }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[] {MethodHandles.Lookup.class, String.class, MethodType.class});
    }

    private static MethodType booleanLongType() {
        return MethodType.methodType(boolean.class, new Class<?>[] {long.class, long.class});
    }

    private static void siteVoid(boolean a, long b, long c) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(2);
        if (cell == null) {
            try { cell = CallSiteLinkage.keep(2, CallSiteLinkage.site(linkBootstrap(), MethodHandles.lookup(), "u", voidBooleanLongLongType()), null); }
            catch (LinkageError e) { cell = CallSiteLinkage.keep(2, null, e); }
        }
        try { ((CallSite) cell.get()).getTarget().invokeExact(a, b, c); }
        catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    private static MethodType voidBooleanLongLongType() {
        return MethodType.methodType(void.class, new Class<?>[] {boolean.class, long.class, long.class});
    }

    private static boolean siteBooleanAgain(long a, long b) {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(3);
        if (cell == null) {
            try { cell = CallSiteLinkage.keep(3, CallSiteLinkage.site(linkBootstrap(), MethodHandles.lookup(), "\u00c4", booleanLongType()), null); }
            catch (LinkageError e) { cell = CallSiteLinkage.keep(3, null, e); }
        }
        try { return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(a, b); }
        catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    private static MethodHandle linkInvoke() {
        CallSiteLinkage cell = CallSiteLinkage.cells.get(4);
        if (cell == null) {
            try { cell = CallSiteLinkage.keep(4, MethodHandles.lookup().findStatic(ServerCheckCallback.class, "invokeLinked", invokeType()), null); }
            catch (ReflectiveOperationException e) { cell = CallSiteLinkage.keep(4, null, CallSiteLinkage.failure(e)); }
            catch (LinkageError e) { cell = CallSiteLinkage.keep(4, null, e); }
        }
        return (MethodHandle) cell.get();
    }

    private static MethodType invokeType() {
        return MethodType.methodType(Object.class, new Class<?>[] {MethodHandles.Lookup.class, MutableCallSite.class, String.class, MethodType.class, Object[].class});
    }

    private static final class CallSiteLinkage {
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(5);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(arguments[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) return (LinkageError) exception.getCause();
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) error = new IllegalAccessError(exception.getMessage());
            if (exception instanceof NoSuchMethodException) error = new NoSuchMethodError(exception.getMessage());
            if (exception instanceof NoSuchFieldException) error = new NoSuchFieldError(exception.getMessage());
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
