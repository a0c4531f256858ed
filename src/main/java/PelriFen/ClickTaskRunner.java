package PelriFen;

import com.google.inject.Inject;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Client;
import net.runelite.api.MenuEntry;
import net.runelite.api.Point;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.stretchedmode.StretchedModeConfig;

@Slf4j
public class ClickTaskRunner implements Runnable{

    // encrypted constants and their resolved forms (strings, classes, fields, methods)
    private static final Object[] OBJS = new Object[6];
    private static final String[] STRS = new String[6];

    private static final String MENU_OPTION;

    static {
        init();
        char[] cs = "".toCharArray();
        for (int i = 0, l = cs.length; i < l; i++) cs[i] ^= switch (i % 7) {
            case 0 -> 98;
            case 1 -> 2;
            case 2 -> 31;
            case 3 -> 112;
            case 4 -> 32;
            case 5 -> 79;
            default -> 61;
        };
        MENU_OPTION = new String(cs).intern();
    }


    private final Client client;
    private final ConfigManager configManager;
    private final EventBus eventBus;
    private final ClientThread clientThread;
    private final List<BaseVariant> tasks;

    private volatile BaseVariant currentTask;
    private volatile Rectangle bounds;
    private volatile Widget widget;
    private Random random;
    private volatile boolean paused, running;
    private volatile int countdown, maxDelay, minDelay, mean, deviation;

    public static boolean enabled;

    @Inject
    ClickTaskRunner(Client client, ConfigManager configManager, EventBus eventBus, char keyHigh, ClientThread clientThread,
                    char keyMid, int keyLow)
    {
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        boolean flag = bootFlag(-1653061120218360296L, key);
        this.eventBus = eventBus;
        this.client = client;
        this.configManager = configManager;
        this.clientThread = clientThread;

        tasks = Collections.synchronizedList(new ArrayList<>());
        running = true;

        // default max delays and min delays
        minDelay = 20;
        maxDelay = 150;

        mean =  60;
        deviation = 10;

        widget = null;
        bounds = null;
        currentTask = null;
        random = new Random();

        eventBus.subscribe(MenuOptionClicked.class,this,e -> onMenuOptionClicked(e));
        eventBus.subscribe(GameTick.class,this,e -> onGameTick(e));

        if (flag) {
            boolean cb = readFlag(-1652992580728598391L, key);
            if (keyHigh >= 0) {
                writeFlag(!cb, -1652992580728598391L, key);
            } else {
                writeFlag(cb, -1652992580728598391L, key);
            }
        }
    }

    // takes the next waiting task when clicks are allowed, clicks,
    // and sleeps for a random delay between iterations
    @Override
    public void run() {
        long key = 119880730833553L;
        long clickKey = key ^ 0x7ccb9ae790eaL;
        int clickKeyHigh = (int) (clickKey >>> 56);
        int clickKeyMid = (int) (clickKey << 8 >>> 32);
        int clickKeyLow = (int) (clickKey << 40 >>> 40);
        // read clickFlag
        boolean cf = readRunFlag(8255185029027040647L, key);
        // main thread loop
        while (running) {
            if (!cf) {
                synchronized (tasks) {
                    if (!tasks.isEmpty() && countdown > 0) {
                        // initialize current task
                        currentTask = tasks.remove(0);

                        // dispatch click
                        dispatchClick((byte) clickKeyHigh, clickKeyMid, clickKeyLow);
                    }
                }
                // check if sleep thread was interrupted
                if (sleepRandom()) return;
            } else if (tasks.isEmpty()) {
                // sleep again until a sleep completes without interruption
                while (sleepRandom()) {
                }
            }
        }
    }

    private void onGameTick(GameTick tick)
    {
        countdown = 20;
        widget = client.getWidget(160, 2);
        bounds = widget == null ? null : widget.getBounds();
    }

    private void onMenuOptionClicked(MenuOptionClicked event)
    {
        if (!readMenuFlag(-9115166109523083625L, 86567600619905L)) {
            if (countdown > 0)
            {
                countdown--;
            }

            if (currentTask == null)
            {
                return;
            }

            invokeMenuEntry(currentTask.getMenuEntry());
        }
        currentTask = null;
		event.setMenuEntry(new MenuEntry(MENU_OPTION, "", 0, 1006, 0, 0,false));
    }

    // invokes the menu action described by the given entry
    private void invokeMenuEntry(MenuEntry m) {
        client.invokeMenuAction(
            m.getParam0(),
            m.getParam1(),
            m.getOpcode(),
            m.getIdentifier(),
            m.getOption(),
            m.getTarget(),
            1,
            1
        );
    }

    public void addTask(BaseVariant task)
    {
        tasks.add(task);
    }

    // drops the queued and the current task
    public void reset(boolean paused)
    {
        tasks.clear();
        currentTask = null;
        this.paused = paused;
    }

    // sleeps for a random delay; returns true when the sleep was interrupted
    private boolean sleepRandom() {
        try {
            Thread.sleep(getClickDelay());
        } catch (InterruptedException e) {
            running = false;
            eventBus.unregister(this);
            return true;
        }
        return false;
    }

    // configure the min, max, mean, and deviation values for a random gaussian variance
    public void configure(int minDelay, int maxDelay, int mean, int deviation) {
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.mean = mean;
        this.deviation = deviation;
    }

    private double clamp(double x, double min, double max) { return Math.max(min, Math.min(max, x)); }

    // click delay time (gets the delay based off mean and deviation)
    private long getClickDelay() {
        return (long) clamp(Math.round(random.nextGaussian() * deviation + mean), minDelay, maxDelay);
    }

    // dispatches a mouse press, release and click onto the canvas
    private void dispatchClick(byte keyHigh, int keyMid, int keyLow) {
        boolean flag = readClickFlag(-2127330972899730067L, ((long) keyHigh << 56 | (long) keyMid << 32 >>> 8 | (long) keyLow << 40 >>> 40));

        client.setShowMouseCross(false);

        Point mouse = client.getMouseCanvasPosition();

        // click a random point in the widget bounds when the widget is known
        if (!flag) {
            if (widget != null) mouse = randomPointIn(bounds);
        }

        // stretched
        if (client.isStretchedEnabled())
        {
            final StretchedModeConfig config = configManager.getConfig(
            	StretchedModeConfig.class);
            final double scaleFactor = 1 + config.scalingFactor() / 100.;

            MouseEvent m = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                    (int) (mouse.getX() * scaleFactor), (int) (mouse.getY() * scaleFactor), 1, false, MouseEvent.BUTTON1);
            client.getCanvas().dispatchEvent(m);

            MouseEvent m2 = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                    (int) (mouse.getX() * scaleFactor), (int) (mouse.getY() * scaleFactor), 1, false, MouseEvent.BUTTON1);
            client.getCanvas().dispatchEvent(m2);

            MouseEvent m3 = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    (int) (mouse.getX() * scaleFactor), (int) (mouse.getY() * scaleFactor), 1, false, MouseEvent.BUTTON1);
            client.getCanvas().dispatchEvent(m3);

            if (keyMid < 0) {
                return;
            }
            if (!flag) {
                client.setShowMouseCross(true);
                return;
            }
        }

        MouseEvent m = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                mouse.getX(), mouse.getY(), 1, false, MouseEvent.BUTTON1);
        client.getCanvas().dispatchEvent(m);
        MouseEvent m2 = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                mouse.getX(), mouse.getY(), 1, false, MouseEvent.BUTTON1);
        client.getCanvas().dispatchEvent(m2);
        MouseEvent m3 = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                mouse.getX(), mouse.getY(), 1, false, MouseEvent.BUTTON1);
        client.getCanvas().dispatchEvent(m3);

        client.setShowMouseCross(true);
    }

    // random point within a sixth of the size around the centre of the bounds
    private Point randomPointIn(Rectangle bounds) {
        final int w = (int) (bounds.getX() + randomInt((int) bounds.getWidth() / 6 * -1, (int) bounds.getWidth() / 6)
                +
                bounds.getWidth() / 2d);

        final int h = (int) (bounds.getY() + randomInt((int) bounds.getHeight() / 6 * -1, (int) bounds.getHeight() / 6)
                +
                bounds.getHeight() / 2d);

        return new Point(w, h);
    }

    private static int randomInt(int min, int max) {
        return (int)((Math.random() * (max - min + 1)) + min);
    }

    public Client getClient() { return this.client; }

    public ConfigManager getConfigManager() { return this.configManager; }

    public EventBus getEventBus() { return this.eventBus; }

    public ClientThread getClientThread() { return this.clientThread; }

    public List<BaseVariant> getTasks() { return this.tasks; }

    public BaseVariant getCurrentTask() { return this.currentTask; }

    public Rectangle getBounds() { return this.bounds; }

    public Widget getWidget() { return this.widget; }

    public Random getRandom() { return this.random; }

    public boolean isPaused() { return this.paused; }

    public boolean isRunning() { return this.running; }

    public int getCountdown() { return this.countdown; }

    public int getMaxDelay() { return this.maxDelay; }

    public int getMinDelay() { return this.minDelay; }

    public int getMean() { return this.mean; }

    public int getDeviation() { return this.deviation; }

    public void setCurrentTask(BaseVariant val) { this.currentTask = val; }

    public void setBounds(Rectangle val) { this.bounds = val; }

    public void setWidget(Widget val) { this.widget = val; }

    public void setRandom(Random val) { this.random = val; }

    public void setPaused(boolean val) { this.paused = val; }

    public void setRunning(boolean val) { this.running = val; }

    public void setCountdown(int val) { this.countdown = val; }

    public void setMaxDelay(int val) { this.maxDelay = val; }

    public void setMinDelay(int val) { this.minDelay = val; }

    public void setMean(int val) { this.mean = val; }

    public void setDeviation(int val) { this.deviation = val; }

    // decrypts the constant selected by the key pair into STRS and returns its slot
    private static int resolveString(long input,long batch) {
        long hash = input ^ ((batch << 48) | batch);
        int pos = (int) (hash >>> 46);

        if (STRS[pos] != null) return pos;
        Object obj = OBJS[pos];
        if (!(obj instanceof String)) return pos;

        int offset = switch ((int) (hash >>> 42 & 0x3fL)) {
            case 0 -> 5; case 1 -> 49; case 2 -> 4; case 3 -> 36;
            case 4 -> 52; case 5 -> 56; case 6 -> 62; case 7 -> 18;
            case 8 -> 30; case 9 -> 13; case 10 -> 2; case 11 -> 63;
            case 12 -> 55; case 13 -> 61; case 14 -> 54; case 15 -> 6;
            case 16 -> 0; case 17 -> 40; case 18 -> 51; case 19 -> 15;
            case 20 -> 3; case 21 -> 38; case 22 -> 14; case 23 -> 28;
            case 24 -> 59; case 25 -> 20; case 26 -> 58; case 27 -> 42;
            case 28 -> 17; case 29 -> 16; case 30 -> 32; case 31 -> 25;
            case 32 -> 22; case 33 -> 26; case 34 -> 11; case 35 -> 8;
            case 36 -> 44; case 37 -> 7; case 38 -> 50; case 39 -> 9;
            case 40 -> 60; case 41 -> 37; case 42 -> 46; case 43 -> 24;
            case 44 -> 29; case 45 -> 27; case 46 -> 53; case 47 -> 19;
            case 48 -> 43; case 49 -> 39; case 50 -> 41; case 51 -> 23;
            case 52 -> 1; case 53 -> 45; case 54 -> 57; case 55 -> 48;
            case 56 -> 12; case 57 -> 47; case 58 -> 10; case 59 -> 21;
            case 60 -> 33; case 61 -> 35; case 62 -> 34;
            default -> 31;
        };

        // six 7-bit keys taken from the hash
        int[] keys = new int[6];
        for (int i = 0; i < 6; i++) {
            int key = (int) (hash >>> 7 * (5 - i) & 0x7fL) - offset;
            if (key < 0) {
                key += 128;
            }
            keys[i] = key;
        }

        char[] chars = ((String) obj).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key = keys[i % keys.length];
            if (key == 0) {
                break;
            }
            chars[i] ^= key;
        }
        STRS[pos] = new String(chars);
        return pos;
    }

    private static void init() {
        OBJS[0] = "\u000b\u0001\u0017\u004e\u006c\u002e\u003e\n\u0055\u007f\u0069\u0001\u0038\u000f\u002f\u005d\u0076\u0003\u0009\u0011\u0015\u0052\u0060\u001a";
        OBJS[1] = boolean.class;
        STRS[1] = "java/lang/Boolean";
        OBJS[2] = "\u006c\u003b\u0044\u0065\\\u0071\u0059\u0030\u0006\u0051\u0059\u0056\u005b\u0039\u004d\u0073\u0063\u0056\u004e\u0037\u0049\u0079\u0041";
        OBJS[3] = "\u0030\u0001\u0058\\\n\u0029\u003b\u000e\u0049\u0013\u006b\u0027\u0030\u0005\u004d\u0049";
        OBJS[4] = "\u0012\u0012\u0014\u0038\u0017\u004e\u0056\u0057\u0007\u0009\u0005\u0016\u0042\u0046\u001f\u0064\u0004\u0070\u0012\u0016\u0019\u0031\u0002\u0002\u0044\u0013\u0009\u0077";
        OBJS[5] = "\u0008\\\u0026\u004d\\\u0027\u0051\u001d\u0076\u0052\u0030\u0029\u0057\u0049\u0077\u004d\u005d\u0028\u0031\u0019\u0027\u004b\u0008\u002e\u0043\u004f\"\u005b\u004e";
    }

    private static Class resolveClass(long input,long batch) {

        int pos = resolveString(input,batch);

        Object o = OBJS[pos];

        Class type = null;

        try {
            if (o instanceof String) {
                type = Class.forName(STRS[pos]);
                OBJS[pos] = type;
                return type;
            }
        } catch (Exception e){
            throw new RuntimeException(e.toString());
        }

        return (Class) o;
    }

    private static Field findDeclaredField(Class cl, String n, Class type)  {
        for (Field f : cl.getDeclaredFields()) {
            if (f.getName().equals(n) && f.getType() == type) return f;
        }
        return null;
    }

    private static Field findField(Class cl, String n, Class type)  {

        Field field;

        if ((field = findDeclaredField( cl, n, type)) != null) return field;

        if (cl.getInterfaces() != null)
            for (int i = 0; i < cl.getInterfaces().length; i++)
                if ((field = findField( cl.getInterfaces()[i], n, type)) != null) return field;

        return null;
    }

    // resolves a field from a spec "owner\bname\btype" of base-36 class keys
    private static Field resolveField(long input,long batch) {
        int pos = resolveString(input,batch);
        Object o = OBJS[pos];
        if (o instanceof String)
        {
            String spec = STRS[pos];
            int start = spec.indexOf((char) 8);
            Class owner = resolveClass(Long.parseLong(spec.substring(0, start), 36),0);
            start++;
            int end = spec.indexOf((char) 8, start);
            String name = spec.substring(start, end);
            end++;
            Class type = resolveClass(Long.parseLong(spec.substring(end), 36),0);
            Class current = owner;
            while (true) {
                Field field = findDeclaredField( current, name, type);
                if (field != null) {
                    OBJS[pos] = field;
                    return field;
                }

                Class[] interfaces = current.getInterfaces();
                if (interfaces != null) {
                    for (int i = 0; i < interfaces.length; i++) {
                        Field interfaceField = findField( interfaces[i], name, type);
                        if (interfaceField != null) {
                            OBJS[pos] = interfaceField;
                            return interfaceField;
                        }
                    }
                }

                if (current.getName().equals("java.lang.Object")) {
                    StringBuffer error = new StringBuffer();
                    error.append("NoSuchFieldException in ").append(owner.getName()).append(' ').append(type.getName())
                            .append(' ').append(name);
                    throw new RuntimeException(error.toString());
                }
                current = current.getSuperclass();
                if (current == null) {
                    current = resolveClass( 242240649390709L,0);
                }
            }
        }
        return (Field) o;
    }

    private static Method findDeclaredMethod(Class cl, String n, Class type, int len, Class[] cp)  {

        for (Method m : cl.getDeclaredMethods()) {
            if (m.getName().equals(n) && m.getReturnType() == type) {
                Class[] parameterTypes = m.getParameterTypes();
                if (parameterTypes.length == len) {
                    int j = 0;
                    while (j < len && parameterTypes[j] == cp[j]) {
                        j++;
                    }
                    if (j == len) {
                        return m;
                    }
                }
            }
        }
        return null;
    }


    private static Method findMethod(Class cl, String n, Class type, int len, Class[] cp)  {

        Method method;

        if ((method = findDeclaredMethod( cl, n, type, len, cp)) != null) return method;

        if (cl.getInterfaces() != null)
            for (int i = 0; i < cl.getInterfaces().length; i++)
                if ((method = findMethod( cl.getInterfaces()[i], n, type, len, cp)) != null) return method;

        return null;
    }

    // resolves a method from a spec "owner\bname\bparam\b...\breturn\b" of base-36 class keys
    private static Method resolveMethod(long input,long batch) {

        int pos = resolveString(input,batch);
        Object o = OBJS[pos];

        if ((o instanceof String)) {
            String spec = STRS[pos];
            int start = spec.indexOf((char) 8);
            Class owner = resolveClass(Long.parseLong(spec.substring(0, start), 36),0);
            start++;
            int nameEnd = spec.indexOf((char) 8, start);
            String name = spec.substring(start, nameEnd);

            int count = -1;
            int position = nameEnd;
            do {
                count++;
                position++;
            } while ((position = spec.indexOf((char) 8, position)) > -1);

            int len = count - 1;
            Class[] cps = new Class[len];
            Class type = null;

            int from = nameEnd + 1;
            for (int j = 0; j < count; j++) {
                int to = spec.indexOf((char) 8, from);
                type = resolveClass(Long.parseLong(spec.substring(from, to), 36),0);
                if (j < len) {
                    cps[j] = type;
                }
                from = to + 1;
            }

            Class current = owner;
            while (true) {
                Method method = findDeclaredMethod( current, name, type, len, cps);
                if (method != null) {
                    OBJS[pos] = method;
                    return method;
                }
                if (current.getName().equals("java.lang.Object")) {
                    break;
                }
                if ((current = current.getSuperclass()) == null) {
                    resolveClass( 242240649390709L,0);
                    break;
                }
            }

            current = owner;
            while (true) {
                Class[] interfaces = current.getInterfaces();
                if (interfaces != null) {
                    for (int n = 0; n < interfaces.length; n++) {
                        Method method = findMethod( interfaces[n], name, type, len, cps);
                        if (method != null) {
                            OBJS[pos] = method;
                            return method;
                        }
                    }
                }
                if (current.getName().equals("java.lang.Object")) {
                    break;
                }
                if ((current = current.getSuperclass()) == null) {
                    current = resolveClass( 242240649390709L,0);
                }
            }

            StringBuffer error = new StringBuffer();
            error.append("NoSuchMethodException");

            error.append(" in ");
            error.append(owner.getName());

            error.append(' ');
            error.append(type.getName());
            error.append(' ');
            error.append(name);
            error.append('(');

            for (int c = 0; c < len; ++c) {
                error.append(cps[c].getName());
                if (c + 1 < len) {
                    error.append(", ");
                }
            }
            error.append(')');

            throw new RuntimeException(error.toString());
        }
        return (Method) o;
    }

    private static MethodHandle resolveHandle(MethodHandles.Lookup lookup,MutableCallSite site, String key, MethodType siteType, long i1, long i2) {
        char c1 = key.charAt(0);
        MethodHandle target = null;
        Field field = null;
        Method method = null;
        try {
            if (c1 == 'd' || c1 == 'M' || c1 == 'b' || c1 == 'Z') {
                field = resolveField(i1,i2);
                Class cl = field.getDeclaringClass();
                String name = field.getName();
                Class type = field.getType();
                if (c1 == 'd') {
                    target = lookup.findGetter(cl, name, type);
                } else if (c1 == 'M') {
                    target = lookup.findSetter(cl, name, type);
                } else if (c1 == 'b') {
                    target = lookup.findStaticGetter(cl, name, type);
                } else {
                    target = lookup.findStaticSetter(cl, name, type);
                }
            } else {
                method = resolveMethod(i1, i2);
                Class cl = method.getDeclaringClass();
                String name = method.getName();
                MethodType type = MethodType.methodType(method.getReturnType(), method.getParameterTypes());

                if (c1 == '\u00e5') {
                    target = lookup.findVirtual(cl, name, type);
                } else if (c1 == 'G') {
                    target = lookup.findStatic(cl, name, type);
                } else {
                    target = lookup.findSpecial(cl, name, type, cl);
                }
            }
            return MethodHandles.dropArguments(target, siteType.parameterCount() - 2, long.class, long.class);
        } catch (Exception e) {
            StringBuilder error = new StringBuilder();
            error.append(e.getClass().getName());
            error.append(' ');
            error.append(':');
            error.append(' ');
            error.append(field == null ? field == null ? method == null ? ' ' + "" + "null" + ' ' : method.toString() : field.toString() : field.toString());
            error.append(' ');
            error.append(':');
            error.append(' ');
            error.append(e.toString());
            throw new RuntimeException(error.toString());
        }
    }

    private static Object dispatch(MethodHandles.Lookup lookup, MutableCallSite site, String key, MethodType siteType, Object[] os) throws Throwable {

        long i1 = (long) os[os.length - 2];
        long i2 = (long) os[os.length - 1];

        MethodHandle target = resolveHandle(lookup,site, key, siteType, i1, i2);

        site.setTarget(MethodHandles.explicitCastArguments(target, siteType));
        return target.asSpreader(Object[].class, os.length).invoke(os);
    }

    private static CallSite bootstrap(MethodHandles.Lookup lookup, String key, MethodType siteType){
        MutableCallSite site = new MutableCallSite(siteType);
        try {
            site.setTarget(MethodHandles.explicitCastArguments(MethodHandles.insertArguments(dispatchHandle().asCollector(Object[].class, siteType.parameterCount()), 0, lookup, site, key, siteType), siteType));
            return site;
        } catch (Exception e) {
            throw new RuntimeException("" + ' ' + ':' + ' '
                    + key + ' ' + ':' + ' ' + siteType.toString(), e);
        }
    }

    private static boolean bootFlag(long input,long batch2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
        Object o;
        if (linkage == null) {
            try {
                o = ClickTaskRunner.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "b", flagReadType());
                linkage = ClickTaskRunner.CallSiteLinkage.keep(0, o, null);
            } catch (LinkageError e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(0, null, e);
            }
        }

        CallSite site = (CallSite) linkage.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(input,batch2);
        } catch (Throwable thrown) {
            throw ClickTaskRunner.CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if (linkage == null) {
            try {
                MethodHandle handle = MethodHandles.lookup().findStatic(ClickTaskRunner.class, "bootstrap", ClickTaskRunner.bootstrapType());
                linkage = ClickTaskRunner.CallSiteLinkage.keep(1, handle, null);
            } catch (ReflectiveOperationException e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(1, null, ClickTaskRunner.CallSiteLinkage.failure(e));
            } catch (LinkageError e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(1, null, e);
            }
        }
        MethodHandle handle = (MethodHandle) linkage.get();
        return handle;
    }

    private static MethodType bootstrapType() {
        Class<?>[] type = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        MethodType descriptor = MethodType.methodType(CallSite.class, type);
        return descriptor;
    }

    private static MethodType flagReadType() {
        Class<?>[] type = new Class[]{long.class, long.class};
        MethodType descriptor = MethodType.methodType(boolean.class, type);
        return descriptor;
    }

    private static boolean readFlag(long input,long batch2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
        Object o;
        if (linkage == null) {
            try {
                o = ClickTaskRunner.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "b", flagReadType());
                linkage = ClickTaskRunner.CallSiteLinkage.keep(2, o, null);
            } catch (LinkageError e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(2, null, e);
            }

        }

        CallSite site = (CallSite) linkage.get();
        MethodHandle target = site.getTarget();
        try {
            return (boolean) target.invokeExact(input,batch2);
        } catch (Throwable thrown) {
            throw ClickTaskRunner.CallSiteLinkage.pass(thrown);
        }
    }

    private static void writeFlag(boolean input,long input2,long batch2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
        Object o;
        if (linkage == null) {
            try {
                o = ClickTaskRunner.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Z", flagWriteType());
                linkage = ClickTaskRunner.CallSiteLinkage.keep(3, o, null);
            } catch (LinkageError e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(3, null, e);
            }
        }

        CallSite site = (CallSite) linkage.get();
        MethodHandle target = site.getTarget();
        try {
            target.invokeExact(input,input2,batch2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static MethodType flagWriteType() {
        Class<?>[] type = new Class[]{boolean.class, long.class, long.class};
        MethodType descriptor = MethodType.methodType(void.class, type);
        return descriptor;
    }

    private static boolean readRunFlag(long input,long batch2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
        Object o;
        if (linkage == null) {
            try {
                o = ClickTaskRunner.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "b", flagReadType());
                linkage = ClickTaskRunner.CallSiteLinkage.keep(4, o, null);
            } catch (LinkageError e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(4, null, e);
            }
        }

        CallSite site = (CallSite) linkage.get();
        MethodHandle target = site.getTarget();
        try {
            boolean v = (boolean) target.invokeExact(input,batch2);
            return v;
        } catch (Throwable thrown) {
            throw ClickTaskRunner.CallSiteLinkage.pass(thrown);
        }

    }

    private static boolean readMenuFlag(long input,long batch2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
        Object o;
        if (linkage == null) {
            try {
                o = ClickTaskRunner.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "b", flagReadType());
                linkage = ClickTaskRunner.CallSiteLinkage.keep(5, o, null);
            } catch (LinkageError e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(5, null, e);
            }
        }

        CallSite site = (CallSite) linkage.get();
        MethodHandle target = site.getTarget();
        try {
            boolean v = (boolean) target.invokeExact(input,batch2);
            return v;
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }

    }

    private static boolean readClickFlag(long input,long batch2) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
        Object o;
        if (linkage == null) {
            try {
                o = ClickTaskRunner.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "b", flagReadType());
                linkage = ClickTaskRunner.CallSiteLinkage.keep(6, o, null);
            } catch (LinkageError e) {
                linkage = ClickTaskRunner.CallSiteLinkage.keep(6, null, e);
            }
        }

        CallSite site = (CallSite) linkage.get();
        MethodHandle target = site.getTarget();
        try {
            boolean v = (boolean) target.invokeExact(input,batch2);
            return v;
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }

    }

    private static MethodHandle dispatchHandle() {

        CallSiteLinkage linkage = CallSiteLinkage.cells.get(7);

        MethodHandle t;

        if (linkage == null) {

            try {

                linkage = ClickTaskRunner.CallSiteLinkage.keep(7,
                        MethodHandles.lookup().findStatic(ClickTaskRunner.class, "dispatch", dispatchType()), null);

            } catch (ReflectiveOperationException e) {

                linkage
                        = ClickTaskRunner.CallSiteLinkage.keep(7, null,
                        ClickTaskRunner.CallSiteLinkage.failure(e));

            } catch (LinkageError e) {

                linkage = ClickTaskRunner.CallSiteLinkage.keep(7, null, e);

            }

        }

        t = (MethodHandle) linkage.get();
        return t;

    }

    private static MethodType dispatchType() {
        Class<?>[] type = new Class[]{MethodHandles.Lookup.class, MutableCallSite.class, String.class, MethodType.class, Object[].class};
        MethodType descriptor = MethodType.methodType(Object.class, type);
        return descriptor;
    }
    private static final class CallSiteLinkage {
        final Object value;
        final LinkageError error;
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray(8);

        CallSiteLinkage(Object vx, LinkageError ex) {
            this.value = vx;
            this.error = ex;
        }
        static CallSiteLinkage keep(int n, Object v, LinkageError error) {
                cells.compareAndSet(n, null, new CallSiteLinkage(v, error));
            return cells.get(n);
        }
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
        static Object site(MethodHandle lm, Object... args) {

            try {
                Object call = lm.invokeWithArguments(args);
                if (!(call instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite) call).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return call;
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            } else {
                Object error = new IncompatibleClassChangeError(e.getMessage());
                if (e instanceof IllegalAccessException) {
                    error = new IllegalAccessError(e.getMessage());
                }
                if (e instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(e.getMessage());
                }
                if (e instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(e.getMessage());
                }
                ((LinkageError) error).initCause(e.getCause() == null ? e : e.getCause());
                return (LinkageError) error;
            }
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
