package com.eldanex.ux.object.bean;

import java.io.Serializable;

/**
 * A thumbnail or preview image of an object: its size in pixels and, when the data template asks
 * for them, its url and its bytes.
 */
public class ImageInfo implements Serializable {

	/**
	 * -1 when the size is not known.
	 */
	private int _width;
	/**
	 * -1 when the size is not known.
	 */
	private int _height;
	private String _url;
	private byte[] _bytes;

	public int getWidth() {
		return _width;
	}

	/**
	 * A new ImageInfo holds 0 here until it is set. An unknown size has to be set to -1
	 * explicitly.
	 */
	public void setWidth(int width) {
		_width = width;
	}

	public int getHeight() {
		return _height;
	}

	/**
	 * As with width, 0 is held until set, and -1 has to be set explicitly.
	 */
	public void setHeight(int height) {
		_height = height;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String url) {
		_url = url;
	}

	public byte[] getBytes() {
		return _bytes;
	}

	/**
	 * Keeps the given array without copying it. Changes to that array show through this object.
	 */
	public void setBytes(byte[] bytes) {
		_bytes = bytes;
	}
}
