/*
 * Binds DataHolder's type parameter to ItemPayload and adds no members.
 */
package com.obrotia.pojo;

import com.obrotia.net.DataHolder;

public class ItemPageResult extends DataHolder<ItemPayload> {
}
