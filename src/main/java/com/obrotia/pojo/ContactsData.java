/*
 * Adds a list of Contact to what BaseModel holds; the list stays null until it is set.
 */
package com.obrotia.pojo;

import com.obrotia.net.BaseModel;

import java.util.List;

/**
 * 一页好友：分页信息与好友列表
 */
public class ContactsData extends BaseModel {

	private List<Contact> contacts;

	public List<Contact> getContacts() {
		return contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}
}
