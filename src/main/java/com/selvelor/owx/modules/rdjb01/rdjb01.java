package com.selvelor.owx.modules.rdjb01;

import com.selvelor.owx.Module;

import java.util.Locale;

/**
	* rdjb01 : Jobboard module
	*/
	public class rdjb01 extends Module implements Cloneable {

		/**
		* This method has to initialize all the variables of all objects you create.
		* 
		* If everything went fine and the module could be initialized, return true.
		*/
		public boolean subclassInitialize(){
			// setting VERSION
			VERSION = "1.01";

			// Nothing here can fail, so initialization always succeeds once VERSION is set.
			return true;
		
}

		/**
		 * Clones this object. See java.lang.Object.clone for details
		 *
		 */
		 public Object clone() throws CloneNotSupportedException
		 {
		 	return super.clone();
		 }

		/**
		 * Returns a set of jobs
		 */
		public rdjb01Set getSet(boolean all)
		{
			rdjb01Set theSet = new rdjb01Set(this);
			// Returns null when the set could not be initialized, so callers must check before
			// use.
			if (theSet.initSet(all)) return theSet;
			return null;
		}

		/**
		 * Returns a job entry
		 */
		public rdjb01Entry getEntry(int jobID, Locale loc)
		{
			rdjb01Entry theEntry = new rdjb01Entry(this);
			// Returns null when the job could not be loaded.
			if (theEntry.initEntry(jobID)) return theEntry;
			return null;
		}

	}
