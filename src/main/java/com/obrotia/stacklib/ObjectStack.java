/*
 * Generic stack kept in a LinkedList whose head is the top. Push and add both insert at the head,
 * and pop and peek return null when empty instead of throwing.
 */
package com.obrotia.stacklib;

import java.util.LinkedList;

public class ObjectStack<T> {

	protected LinkedList<T> items = new LinkedList<T>();
	
	public void push(T object) {
		items.addFirst(object);
	}

	public void add(T object) {
		push(object);
	}

	public void remove(T object) {
		// Matches by equals. LinkedList.remove drops only the first equal element, so a duplicate
		// pushed twice leaves one copy behind.
		if (items.contains(object))
			items.remove(object);
	}

	/**
	 * 弹出第一个对象
	 */
	public T pop() {
		return items.isEmpty() ? null : items.removeFirst();
	}

	/**
	 * 返回第一个对象，但不做删除操作
	 */
	public T peek() {
		return items.isEmpty() ? null : items.getFirst();
	}

	public int size() {
		return items.size();
	}

	public boolean isEmpty() {
		return items.size() <= 0;
	}
}
