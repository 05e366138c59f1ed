/*
 * Subclass of ItemPageResult that declares no fields or methods.
 */
package com.obrotia.pojo;

public class ItemPageResultSub extends ItemPageResult {
}
