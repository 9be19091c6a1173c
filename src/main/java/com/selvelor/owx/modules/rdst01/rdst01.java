/*
 * Module class that sets version 1.01 on initialization, reports success, and delegates cloning to
 * Module.
 */
package com.selvelor.owx.modules.rdst01;

import com.selvelor.owx.Module;

public class rdst01 extends Module implements Cloneable
{
	public rdst01()
	{
		super();
	}
	
	public boolean subclassInitialize()
	{
		VERSION = "1.01";
		return true;
	}

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
