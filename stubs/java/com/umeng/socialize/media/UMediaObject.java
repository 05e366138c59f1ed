/*
 * Stand-in for the Umeng social share SDK (outside code): anything that can be shared.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
