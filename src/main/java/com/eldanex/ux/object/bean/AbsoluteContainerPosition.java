/*
 * Holds one integer position within a container; the no-argument constructor starts it at -1, and
 * two positions are equal when both are of this type and hold the same integer.
 */
package com.eldanex.ux.object.bean;

/**
 * Represents a position within a container (i.e. a list of assets)
 */
public class AbsoluteContainerPosition extends ContainerPosition {
	
	private int _position;
	
	public AbsoluteContainerPosition() {
		_position = -1;
	}
	
	public AbsoluteContainerPosition(int position) {
		this.setPosition(position);
	}

	public void setPosition(int position) {
		_position = position;
	}

	public int getPosition() {
		return _position;
	}
	
	public boolean equals(Object o) {
		return o instanceof AbsoluteContainerPosition && 
			this._position == ((AbsoluteContainerPosition)o).getPosition();
	}
}
