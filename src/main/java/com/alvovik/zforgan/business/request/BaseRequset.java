/*
 * Empty abstract supertype that the request holders here extend. It declares no members.
 */
package com.alvovik.zforgan.business.request;

public abstract class BaseRequset {

  /**
   * 维护公用的继承体
   */

}
