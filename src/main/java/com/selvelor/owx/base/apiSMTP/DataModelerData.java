/*
 * Supplies modeler data as a URL parameter string.
 */
package com.selvelor.owx.base.apiSMTP;

public interface DataModelerData {

    public String getAsParameterURL();    
}
