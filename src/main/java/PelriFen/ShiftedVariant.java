package PelriFen;

public class ShiftedVariant extends BaseVariant {
  public ShiftedVariant(int identifier, int opcode) {
    super(identifier, opcode);
  }

  public ShiftedVariant(short keyHigh, String option, String target, int identifier, char keyMid, int keyLow) {
    super((int)(pack(keyHigh, keyMid, keyLow) >>> 32), option, (short)(pack(keyHigh, keyMid, keyLow) << 32 >>> 48), target, identifier, 11, (int)(pack(keyHigh, keyMid, keyLow) << 48 >>> 48));
  }

  // Combines the three key parts into one long from which the superclass arguments are sliced
  private static long pack(short keyHigh, char keyMid, int keyLow) {
    return ((long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32) ^ 0x36b8a503a15bL;
  }
}
