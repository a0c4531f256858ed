package PelriFen;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodHandles.Lookup;
import java.lang.invoke.MethodType;
import java.lang.invoke.MutableCallSite;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Supplier;

import net.runelite.client.config.Keybind;
import net.runelite.client.util.HotkeyListener;

class ToggleHotkeyListener extends HotkeyListener {
   final PelriFen_2 plugin;
   private static final Object[] cache = new Object[4];
   private static final String[] names = new String[4];

   ToggleHotkeyListener(PelriFen_2 plugin, Supplier<Keybind> keybind) {
      super(keybind);
      this.plugin = plugin;
   }

   public void hotkeyPressed() {
      boolean flag = checkEnabled(-115216260198546392L, 121483176640102L);
      boolean paused = this.plugin.paused;
      if (!flag) {
         paused = !paused;
      }

      this.plugin.paused = paused;
      boolean state = this.plugin.paused;
      if (!flag) {
         // Toggling on starts the helper; toggling off stops a running session.
         if (state) {
            this.plugin.helper.start();
            if (!flag) {
               return;
            }
         }

         if (flag) {
            this.plugin.worker.reset(true);
            return;
         }

         state = this.plugin.running;
      }

      if (!state) {
         return;
      }

      this.plugin.session.unsubscribeEvents();
      this.plugin.running = false;
      this.plugin.worker.reset(true);
   }

   // Decodes the table slot from the key pair and unscrambles its name on first use.
   private static int decodeIndex(long high, long low) {
      high ^= low << 48 | low;
      int index = (int)(high >>> 46);
      if (names[index] != null) {
         return index;
      } else {
         Object entry = cache[index];
         if (!(entry instanceof String)) {
            return index;
         } else {
            byte offset;
            switch((int)(high >>> 42 & 63L)) {
               case 0:
                  offset = 27;
                  break;
               case 1:
                  offset = 26;
                  break;
               case 2:
                  offset = 25;
                  break;
               case 3:
                  offset = 22;
                  break;
               case 4:
                  offset = 14;
                  break;
               case 5:
                  offset = 19;
                  break;
               case 6:
                  offset = 55;
                  break;
               case 7:
                  offset = 57;
                  break;
               case 8:
                  offset = 47;
                  break;
               case 9:
                  offset = 18;
                  break;
               case 10:
                  offset = 41;
                  break;
               case 11:
                  offset = 15;
                  break;
               case 12:
                  offset = 23;
                  break;
               case 13:
                  offset = 59;
                  break;
               case 14:
                  offset = 21;
                  break;
               case 15:
                  offset = 51;
                  break;
               case 16:
                  offset = 33;
                  break;
               case 17:
                  offset = 42;
                  break;
               case 18:
                  offset = 20;
                  break;
               case 19:
                  offset = 36;
                  break;
               case 20:
                  offset = 4;
                  break;
               case 21:
                  offset = 56;
                  break;
               case 22:
                  offset = 54;
                  break;
               case 23:
                  offset = 24;
                  break;
               case 24:
                  offset = 40;
                  break;
               case 25:
                  offset = 2;
                  break;
               case 26:
                  offset = 43;
                  break;
               case 27:
                  offset = 16;
                  break;
               case 28:
                  offset = 3;
                  break;
               case 29:
                  offset = 31;
                  break;
               case 30:
                  offset = 63;
                  break;
               case 31:
                  offset = 44;
                  break;
               case 32:
                  offset = 60;
                  break;
               case 33:
                  offset = 45;
                  break;
               case 34:
                  offset = 46;
                  break;
               case 35:
                  offset = 49;
                  break;
               case 36:
                  offset = 35;
                  break;
               case 37:
                  offset = 61;
                  break;
               case 38:
                  offset = 39;
                  break;
               case 39:
                  offset = 52;
                  break;
               case 40:
                  offset = 28;
                  break;
               case 41:
                  offset = 11;
                  break;
               case 42:
                  offset = 5;
                  break;
               case 43:
                  offset = 62;
                  break;
               case 44:
                  offset = 10;
                  break;
               case 45:
                  offset = 7;
                  break;
               case 46:
                  offset = 1;
                  break;
               case 47:
                  offset = 50;
                  break;
               case 48:
                  offset = 30;
                  break;
               case 49:
                  offset = 29;
                  break;
               case 50:
                  offset = 9;
                  break;
               case 51:
                  offset = 8;
                  break;
               case 52:
                  offset = 58;
                  break;
               case 53:
                  offset = 32;
                  break;
               case 54:
                  offset = 12;
                  break;
               case 55:
                  offset = 17;
                  break;
               case 56:
                  offset = 0;
                  break;
               case 57:
                  offset = 38;
                  break;
               case 58:
                  offset = 53;
                  break;
               case 59:
                  offset = 34;
                  break;
               case 60:
                  offset = 6;
                  break;
               case 61:
                  offset = 48;
                  break;
               case 62:
                  offset = 37;
                  break;
               default:
                  offset = 13;
            }

            int[] masks = new int[6];

            for(int i = 0; i < masks.length; ++i) {
               int value = (int)(high >>> 7 * (masks.length - 1 - i) & 127L) - offset;
               if (value < 0) {
                  value += 128;
               }

               masks[i] = value;
            }

            char[] chars = ((String)entry).toCharArray();
            int pos = 0;

            while(true) {
               if (pos >= chars.length) {
                  break;
               }

               int mask = masks[pos % masks.length];
               if (mask == 0) {
                  break;
               }

               chars[pos] ^= mask;
               ++pos;
            }

            names[index] = new String(chars);
            return index;
         }
      }
   }

   private static void initTables() {
      Object[] table = cache;
      table[0] = "\u003c\u001a\u006f\u0011\u0078\u000e\u0009\u0011\u002d\u0020\u007d\u0021\u000f\u0014\u0057\u0002\u0062\u0023\u003e\n\u006d\r\u0074\u003a";
      table[1] = Boolean.TYPE;
      names[1] = "java/lang/Boolean";
      table[2] = "\u001f\u007a\u0032\u0056\u0044\u0019\u0014\u0075\u0023\u0019\u0025\u0017\u001f\u007e\u0027\u0043";
      table[3] = "\u0063\u0039\u005e\u005a\u0060\u0047\u006b\u002a\r\u0025\u0032\u005f\u0064\u0030\u0057\u0048\u0033\u0039\u0076\u006a\u0053\u005a\u0026\u0047\u0036\u0065\\";
   }

   static {
      initTables();
   }

   private static Class resolveClass(long high, long low) {
      Object cached = null;
      int index = decodeIndex(high, low);
      cached = cache[index];

      try {
         if (cached instanceof String) {
            Class loaded = Class.forName(names[index]);
            cache[index] = loaded;
            return loaded;
         }
      } catch (Exception e) {
         throw new RuntimeException(e.toString());
      }

      return (Class)cached;
   }

   private static Field findField(Class owner, String name, Class type) {
      Field[] fields;
      int count = (fields = owner.getDeclaredFields()).length;

      for(int i = 0; i < count; ++i) {
         Field field = fields[i];
         if (field.getName().equals(name) && field.getType() == type) {
            return field;
         }
      }

      return null;
   }

   private static Field findFieldInHierarchy(Class owner, String name, Class type) {
      Field field = findField(owner, name, type);
      if (field != null) {
         return field;
      } else {
         Class[] interfaces = owner.getInterfaces();
         if (interfaces != null) {
            for(int i = 0; i < interfaces.length; ++i) {
               field = findFieldInHierarchy(interfaces[i], name, type);
               if (field != null) {
                  return field;
               }
            }
         }

         return null;
      }
   }

   // Looks up the field described by the decoded "owner\bname\btype" entry and caches it.
   private static Field resolveField(long high, long low) {
      int index = decodeIndex(high, low);
      Object entry = cache[index];
      if (!(entry instanceof String)) {
         return (Field)entry;
      } else {
         String spec = names[index];
         int end = spec.indexOf(8);
         Class owner = resolveClass(Long.parseLong(spec.substring(0, end), 36), 0L);
         int start = end + 1;
         end = spec.indexOf(8, start);
         String fieldName = spec.substring(start, end);
         start = end + 1;
         Class fieldType = resolveClass(Long.parseLong(spec.substring(start), 36), 0L);
         Class current = owner;

         Field found;
         while((found = findField(current, fieldName, fieldType)) == null) {
            Class[] interfaces = current.getInterfaces();
            if (interfaces != null) {
               int i = 0;

               while(true) {
                  if (i >= interfaces.length) {
                     break;
                  }

                  Field inherited = findFieldInHierarchy(interfaces[i], fieldName, fieldType);
                  if (inherited != null) {
                     cache[index] = inherited;
                     return inherited;
                  }

                  ++i;
               }
            }

            if (current.getName().equals("java.lang.Object")) {
               StringBuffer message;
               (message = new StringBuffer()).append("NoSuchFieldException in ");
               message.append(owner.getName());
               message.append(' ');
               message.append(fieldType.getName());
               message.append(' ');
               message.append(fieldName);
               throw new RuntimeException(message.toString());
            }

            current = current.getSuperclass();
            if (current == null) {
               current = resolveClass(172954023022377L, 0L);
            }
         }

         cache[index] = found;
         return found;
      }
   }

   private static Method findMethod(Class owner, String name, Class returnType, int paramCount, Class[] paramTypes) {
      Method[] methods;
      int count = (methods = owner.getDeclaredMethods()).length;

      for(int i = 0; i < count; ++i) {
         Method method = methods[i];
         if (method.getName().equals(name) && method.getReturnType() == returnType) {
            Class[] declared = method.getParameterTypes();
            if (declared.length == paramCount) {
               int j = 0;

               while(true) {
                  if (j >= paramCount) {
                     return method;
                  }

                  if (declared[j] != paramTypes[j]) {
                     break;
                  }

                  ++j;
               }
            }
         }
      }

      return null;
   }

   private static Method findMethodInHierarchy(Class owner, String name, Class returnType, int paramCount, Class[] paramTypes) {
      Method method = findMethod(owner, name, returnType, paramCount, paramTypes);
      if (method != null) {
         return method;
      } else {
         Class[] interfaces = owner.getInterfaces();
         if (interfaces != null) {
            for(int i = 0; i < interfaces.length; ++i) {
               method = findMethodInHierarchy(interfaces[i], name, returnType, paramCount, paramTypes);
               if (method != null) {
                  return method;
                  }
            }
         }

         return null;
      }
   }

   // Looks up the method described by the decoded "owner\bname\bparams...\breturn" entry and caches it.
   private static Method resolveMethod(long high, long low) {
      int index = decodeIndex(high, low);
      Object entry = cache[index];
      if (!(entry instanceof String)) {
         return (Method)entry;
      } else {
         String spec = names[index];
         int end = spec.indexOf(8);
         Class owner = resolveClass(Long.parseLong(spec.substring(0, end), 36), 0L);
         int start = end + 1;
         end = spec.indexOf(8, start);
         String methodName = spec.substring(start, end);
         int typeCount = -1;
         int cursor = end;

         do {
            ++typeCount;
            ++cursor;
         } while((cursor = spec.indexOf(8, cursor)) > -1);

         int paramCount = typeCount - 1;
         Class[] paramTypes = new Class[paramCount];
         Class returnType = null;
         start = end + 1;

         int i;
         for(i = 0; i < typeCount; ++i) {
            end = spec.indexOf(8, start);
            returnType = resolveClass(Long.parseLong(spec.substring(start, end), 36), 0L);
            if (i < paramCount) {
               paramTypes[i] = returnType;
            }

            start = end + 1;
         }

         Class current = owner;

         while(true) {
            Method found;
            if ((found = findMethod(current, methodName, returnType, paramCount, paramTypes)) != null) {
               cache[index] = found;
               return found;
            }

            if (current.getName().equals("java.lang.Object")) {
               break;
            }

            current = current.getSuperclass();
            if (current == null) {
               resolveClass(172954023022377L, 0L);
               break;
            }
         }

         current = owner;

         while(true) {
            Method inherited;
            Class[] interfaces;
            if ((interfaces = current.getInterfaces()) != null) {
               for(i = 0; i < interfaces.length; ++i) {
                  if ((inherited = findMethodInHierarchy(interfaces[i], methodName, returnType, paramCount, paramTypes)) != null) {
                     cache[index] = inherited;
                     return inherited;
                  }
               }
            }

            if (current.getName().equals("java.lang.Object")) {
               StringBuffer message;
               (message = new StringBuffer()).append("NoSuchMethodException in ");
               message.append(owner.getName());
               message.append(' ');
               message.append(returnType.getName());
               message.append(' ');
               message.append(methodName);
               message.append('(');

               for(i = 0; i < paramCount; ++i) {
                  message.append(paramTypes[i].getName());
                  if (i + 1 < paramCount) {
                     message.append(", ");
                  }
               }

               message.append(')');
               throw new RuntimeException(message.toString());
            }

            if ((current = current.getSuperclass()) == null) {
               current = resolveClass(172954023022377L, 0L);
            }
         }
      }
   }

   // The first character of the descriptor selects getter, setter or invoke kind.
   private static MethodHandle buildHandle(Lookup lookup, MutableCallSite site, String descriptor, MethodType type, long high, long low) {
      char kind = descriptor.charAt(0);
      descriptor = null;
      Field field = null;
      Method method = null;

      try {
         MethodHandle handle;
         if (kind != 241 && kind != 90 && kind != 109 && kind != 117) {
            method = resolveMethod(high, low);
            Class owner = method.getDeclaringClass();
            String name = method.getName();
            MethodType methodType = MethodType.methodType(method.getReturnType(), method.getParameterTypes());
            if (kind == 108) {
               handle = lookup.findVirtual(owner, name, methodType);
            } else if (kind == 229) {
               handle = lookup.findStatic(owner, name, methodType);
            } else {
               handle = lookup.findSpecial(owner, name, methodType, owner);
            }
         } else {
            field = resolveField(high, low);
            Class owner = field.getDeclaringClass();
            String name = field.getName();
            Class fieldType = field.getType();
            if (kind == 241) {
               handle = lookup.findGetter(owner, name, fieldType);
            } else if (kind == 90) {
               handle = lookup.findSetter(owner, name, fieldType);
            } else if (kind == 109) {
               handle = lookup.findStaticGetter(owner, name, fieldType);
            } else {
               handle = lookup.findStaticSetter(owner, name, fieldType);
            }
         }

         return MethodHandles.dropArguments(handle, type.parameterCount() - 2, new Class[]{Long.TYPE, Long.TYPE});
      } catch (Exception e) {
         StringBuilder message;
         (message = new StringBuilder()).append(e.getClass().getName());
         message.append(" : ");
         message.append(field != null ? field.toString() : (method != null ? method.toString() : " null "));
         message.append(" : ");
         message.append(e.toString());
         throw new RuntimeException(message.toString());
      }
   }

   private static Object linkCall(Lookup lookup, MutableCallSite site, String descriptor, MethodType type, Object[] args) throws Throwable {
      int pos = args.length - 2;
      long high = (Long)args[pos];
      pos = pos + 1;
      long low = (Long)args[pos];
      MethodHandle handle = buildHandle(lookup, site, descriptor, type, high, low);
      site.setTarget(MethodHandles.explicitCastArguments(handle, type));
      return handle.asSpreader(Object[].class, args.length).invoke(args);
   }

   private static CallSite bootstrap(Lookup lookup, String descriptor, MethodType type) {
      MutableCallSite site = new MutableCallSite(type);

      try {
         site.setTarget(MethodHandles.explicitCastArguments(MethodHandles.insertArguments(collectorHandle().asCollector(Object[].class, type.parameterCount()), 0, new Object[]{lookup, site, descriptor, type}), type));
         return site;
      } catch (Exception e) {
         throw new RuntimeException("" + " : " + descriptor + " : " + type.toString(), e);
      }
   }

   private static boolean checkEnabled(long high, long low) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), new Object[]{MethodHandles.lookup(), "m", checkType()}), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         CallSite site = (CallSite)linked.get();
         return (boolean)site.getTarget().invokeExact(high, low);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      Linkage linked;
      if ((linked = Linkage.cells.get(1)) == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ToggleHotkeyListener.class, "bootstrap", bootstrapType()), null);
         } catch (ReflectiveOperationException e) {
            linked = Linkage.keep(1, null, Linkage.failure(e));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      return MethodType.methodType(CallSite.class, new Class[]{Lookup.class, String.class, MethodType.class});
   }

   private static MethodType checkType() {
      return MethodType.methodType(Boolean.TYPE, new Class[]{Long.TYPE, Long.TYPE});
   }

   private static MethodHandle collectorHandle() {
      Linkage linked;
      if ((linked = Linkage.cells.get(2)) == null) {
         try {
            linked = Linkage.keep(2, MethodHandles.lookup().findStatic(ToggleHotkeyListener.class, "linkCall", linkType()), null);
         } catch (ReflectiveOperationException e) {
            linked = Linkage.keep(2, null, Linkage.failure(e));
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   private static MethodType linkType() {
      return MethodType.methodType(Object.class, new Class[]{Lookup.class, MutableCallSite.class, String.class, MethodType.class, Object[].class});
   }

   // Holds a lazily linked value or the error raised while linking it.
   private static final class Linkage {
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(3);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == Lookup.class) {
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
               error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(thrown.getMessage());
            }

            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      // Rethrows any throwable without declaring it.
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
