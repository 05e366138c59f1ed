/*
 * Callback for a new item count; NotStartOrderHandler reports index 0.
 */
package com.obrotia.fragment;

public abstract interface OnCountChangedListener
{
  public abstract void onCountChanged(int index, int count);
}
