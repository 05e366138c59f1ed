/*
 * Tree node for course configuration values that can pass between Android components as a Parcel
 * or through Java serialization. Each node holds an id, a value, a URL, a flag and an optional
 * list of child nodes, and the children are parceled recursively.
 */
package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CourseConfig implements Parcelable, Serializable {
	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side
	 * misassigns values.
	 */
	protected CourseConfig(Parcel in) {
		id = in.readInt();
		configvalue = in.readString();
		valueurl = in.readString();
		// The flag travels as one byte, with nonzero meaning true.
		haveItem = in.readByte() != 0;
		// Each child is rebuilt through CREATOR, so the nesting depth follows the written tree.
		itemList = in.createTypedArrayList(CourseConfig.CREATOR);
	}

	public CourseConfig(int id, String configvalue, String valueurl,
			boolean haveItem, List<CourseConfig> itemList) {
		super();
		this.id = id;
		this.configvalue = configvalue;
		this.valueurl = valueurl;
		this.haveItem = haveItem;
		this.itemList = itemList;
	}

	public CourseConfig() {
		super();
	}

	public static final Creator<CourseConfig> CREATOR = new CourseConfigCreator();
	public String configvalue;
	public int id;
	public List<CourseConfig> itemList;
	public String valueurl;
	public boolean haveItem;

	public String getConfigvalue() {
		return configvalue;
	}

	public int getId() {
		return id;
	}

	public List<CourseConfig> getItemList() {
		return itemList;
	}

	public String getValueurl() {
		return valueurl;
	}

	public boolean isHaveItem() {
		return haveItem;
	}

	public void setConfigvalue(String configvalue) {
		this.configvalue = configvalue;
	}

	public void setHaveItem(boolean haveItem) {
		this.haveItem = haveItem;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setItemList(List<CourseConfig> itemList) {
		this.itemList = itemList;
	}

	public void setValueurl(String valueurl) {
		this.valueurl = valueurl;
	}

	@Override
	public int describeContents() {
		// Returns zero because no special objects such as file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(configvalue);
		dest.writeString(valueurl);
		dest.writeByte((byte) (haveItem ? 1 : 0));
		dest.writeTypedList(itemList);
	}
}
