/*
 * Callback receiving a loaded UserDetail with its collection flag and collection id.
 */
package com.obrotia.fragment;

import com.obrotia.pojo.UserDetail;

public abstract interface OnActionListener
{
  public abstract void onDetailLoaded(UserDetail userDetail, String isCollection, String userCollectionId);
}
