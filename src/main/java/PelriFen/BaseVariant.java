package PelriFen;

import net.runelite.api.MenuEntry;

public class BaseVariant {
  private final String option;
  private final String target;
  private final int identifier;
  private final int opcode;
  private final int param0;
  private final int param1;

  public BaseVariant(String option, String target, int identifier, int opcode, int param0, int param1) {
    this.option = option;
    this.target = target;
    this.identifier = identifier;
    this.opcode = opcode;
    this.param0 = param0;
    this.param1 = param1;
  }

  public BaseVariant(int identifier, int opcode, int param0, int param1) {
    this("", "", identifier, opcode, param0, param1);
  }

  public BaseVariant(int identifier, int opcode) {
    this(identifier, opcode, 0, 0);
  }

  public BaseVariant(int keyHigh, String option, short keyMid, String target, int identifier, int opcode, int keyLow) {
    this(option, target, identifier, opcode, 0, 0);
  }

  public MenuEntry getMenuEntry() {
    return new MenuEntry(this.option, this.target, this.identifier, this.opcode, this.param0, this.param1, false);
  }
}
