package PelriFen;

public class WideVariant extends BaseVariant {
  public WideVariant(int x, int y) {
    super(x, 31, y, 9764864);
  }

  public WideVariant(int x, int size, int y) {
    super(x, size, y, 9764864);
  }
}
