/*
 * Fixed int ids for data-binding variable names. Each binding's setVariable compares the id it
 * gets with these, as DialogNewUserGuideBindingImpl does with clickHandler and
 * DialogUnlockSuccessBindingImpl with actions.
 */
package com.brivalio.v.show;

/**
 * Ids of the data-binding variables. 0 to 18 are those of the mapper's BR table; the rest are the
 * variables the app's bindings declare.
 */
public class BR {
  /**
   * Id 0 means all properties at once; it is the id used when a whole observable is reported
   * changed.
   */
  public static final int _all = 0;
  public static final int callback = 1;
  public static final int click = 2;
  public static final int controller = 3;
  public static final int ctrl = 4;
  public static final int errorDes = 5;
  public static final int errorDescription = 6;
  public static final int headUrl = 7;
  public static final int isTransparent = 8;
  public static final int item = 9;
  public static final int mBtnType = 10;
  public static final int mController = 11;
  public static final int mIsTransparent = 12;
  public static final int mSeeVideo = 13;
  public static final int mWatchVideo = 14;
  public static final int resource = 15;
  public static final int seeVideo = 16;
  public static final int sm = 17;
  public static final int vm = 18;
  /**
   * Ids run on from 18 without gaps, each used once.
   */
  public static final int actions = 19;
  public static final int callbacks = 20;
  public static final int clickHandler = 21;
  public static final int clickProxy = 22;
  public static final int viewModel = 23;
}
