/*
 * Forwards to BaseVariant with a fixed last argument of 9764864; the two-argument form also fixes
 * the second argument at 31.
 */
package PelriFen;

public class WideVariant extends BaseVariant {
  public WideVariant(int identifier, int param0) {
    super(identifier, 31, param0, 9764864);
  }

  public WideVariant(int identifier, int opcode, int param0) {
    super(identifier, opcode, param0, 9764864);
  }
}
