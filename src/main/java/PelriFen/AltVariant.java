/*
 * Forwards to BaseVariant with a fixed last argument of 786445; the two-argument form also fixes
 * the second argument at 57.
 */
package PelriFen;

public class AltVariant extends BaseVariant {
  public AltVariant(int identifier, int param0) {
    super(identifier, 57, param0, 786445);
  }

  public AltVariant(int identifier, int opcode, int param0) {
    super(identifier, opcode, param0, 786445);
  }
}
