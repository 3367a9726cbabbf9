/*
 * Holds one UserProfileImpl, created when this class is first loaded and shared by every reader of
 * defaultInstance.
 */
package com.velsarix.android;

public abstract class DefaultHolder {

  public static final UserProfileImpl defaultInstance = new UserProfileImpl();

}
