/*
 * Holds two object references that can be set together or one at a time, and cleared together by
 * reset().
 */
package com.selvelor.owx;

/**
PairOfObjects is a named pair of objects.
*/
public class PairOfObjects {
  protected Object one = null;
  protected Object two = null;

  public PairOfObjects() {
  }

  public PairOfObjects(Object one, Object two) {
    setObjects(one, two);
  }

  public void setObjectOne(Object one) { this.one = one; }
  public void setObjectTwo(Object two) { this.two = two; }

  public void setObjects(Object one, Object two) {
    this.one = one;
    this.two = two;
  }

  public Object getObjectOne() { return one; }
  public Object getObjectTwo() { return two; }

  public void reset() {
    one = null;
    two = null;
  }

  /**
   * Fails for a new, reset or half-set pair; true only when both slots are non-null.
   */
  public boolean isValid() {
    return (one != null) && (two != null);
  }
}
