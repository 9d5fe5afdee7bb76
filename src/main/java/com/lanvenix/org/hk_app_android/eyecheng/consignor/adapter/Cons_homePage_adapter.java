/*
 * Declares Cons_homePage_adapter, a class with no fields or methods.
 */
package com.lanvenix.org.hk_app_android.eyecheng.consignor.adapter;

public class Cons_homePage_adapter {
}
