package PelriFen;

public class AltVariant extends BaseVariant {
  public AltVariant(int x, int y) {
    super(x, 57, y, 786445);
  }

  public AltVariant(int x, int size, int y) {
    super(x, size, y, 786445);
  }
}
