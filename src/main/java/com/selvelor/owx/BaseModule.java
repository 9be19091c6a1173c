package com.selvelor.owx;

// ---------------------------------------------------------------------- //
//                                 Description                            //
// ---------------------------------------------------------------------- //
// A clonable base module                                                 //
// ---------------------------------------------------------------------- //

// Every module needs it's access methods which have to be
// implemented here.

public class BaseModule extends Module implements Cloneable {

  // some default methods need to be overloaded here

  public boolean subclassInitialize() {

    return true; // this is the default implementation
  }

  /**
   * Implementing Cloneable is what lets the inherited clone run instead of throwing
   * CloneNotSupportedException; the copy is made by the superclass chain.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
} // class BaseModule
