package PelriFen;

public class ShiftedVariant extends BaseVariant {
  public ShiftedVariant(int width, int height) {
    super(width, height);
  }

  public ShiftedVariant(short opacity, String id, String user, int dir, char type, int level) {
    super((int)(pack(opacity, type, level) >>> 32), id, (short)(int)(pack(opacity, type, level) << 32 >>> 48), user, dir, 11, (int)(pack(opacity, type, level) << 48 >>> 48));
  }

  // Combines the three key parts into one long from which the superclass arguments are sliced
  private static long pack(short opacity, char type, int level) {
    return ((long)opacity << 48 | (long)type << 48 >>> 16 | (long)level << 32 >>> 32) ^ 0x36b8a503a15bL;
  }
}
