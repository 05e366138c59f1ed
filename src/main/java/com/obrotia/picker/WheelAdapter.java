package com.obrotia.picker;

/**
 * Source of the text items a wheel shows, fetched by index.
 */
public interface WheelAdapter {
	/**
	 * 来获取数据数量
	 * 
	 * @return 数量
	 */
	int getItemsCount();

	/**
	 * 
	 * @param index
	 *            来获取指定的项
	 * @return item
	 */
	String getItem(int index);

	/**
	 * 
	 * @return maximum length of text item
	 */
	int getMaxLength();
}
