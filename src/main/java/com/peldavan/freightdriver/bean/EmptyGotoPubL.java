/*
 * A class with no members, so an instance carries only its type.
 */
package com.peldavan.freightdriver.bean;

public class EmptyGotoPubL {}
