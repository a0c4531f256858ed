package PelriFen;

public class FlaggedVariant extends BaseVariant {
  public static boolean enabled = false;

  public FlaggedVariant(int x, int size, int y, int flags) {
    super(x, size, y, flags);
  }
}
