/*
 * Forwards all four constructor arguments unchanged to BaseVariant and adds a class-wide static
 * flag that starts false.
 */
package PelriFen;

public class FlaggedVariant extends BaseVariant {
  public static boolean enabled = false;

  public FlaggedVariant(int identifier, int opcode, int param0, int param1) {
    super(identifier, opcode, param0, param1);
  }
}
