/*
 * Action kinds, each paired with a fixed int code that getValue returns.
 */
package com.dordatec.gulfstream.screens.objects;

public enum Action {
  UNDEFINED(1),
  DROP(2),
  LEAVE(4);

  int value;

  Action(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
