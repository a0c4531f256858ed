/*
 * Builds a BaseVariant from fixed arguments plus a label string that is decoded once, when the
 * class loads.
 */
package PelriFen;

public class DefaultVariant extends BaseVariant {
  private static final String label;

  static {
    // XOR-decodes the string constant with a repeating 7-value key
    char[] chars = "".toCharArray();
    // The loop rewrites the char array copy in place, so the string literal itself stays
    // unchanged.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0:
          key = 97;
          break;
        case 1:
          key = 123;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 118;
          break;
        case 4:
          key = 117;
          break;
        case 5:
          key = 79;
          break;
        default:
          key = 59;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // Interning makes equal labels share one String instance; static initialization finishes
    // before any constructor runs, so label is set when used.
    label = new String(chars).intern();
  }

  public DefaultVariant() {
    super(label, "", 1, 57, 11, 786435);
  }
}
