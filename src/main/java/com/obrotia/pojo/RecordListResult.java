/*
 * Binds ResultHolder's type parameter to ContactsData and declares nothing else.
 */
package com.obrotia.pojo;

import com.obrotia.net.ResultHolder;

public class RecordListResult extends ResultHolder<ContactsData> {
}
