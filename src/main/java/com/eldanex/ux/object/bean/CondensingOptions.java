/*
 * Holds a condensing mode and an integer frequency; the no-argument constructor starts at
 * MODE_SKIP with frequency 1, while the other constructor stores any mode string and frequency
 * without checking them.
 */
package com.eldanex.ux.object.bean;

public class CondensingOptions {
	
	public static String MODE_SKIP = "SKIP";
	public static String MODE_DROP = "DROP";
	
	protected String _mode;
	protected int _frequency;
	
	public CondensingOptions() {
		_mode = MODE_SKIP;
		_frequency = 1;
	}
	
	public CondensingOptions(String mode, int frequency) {
		this.setMode(mode);
		this.setFrequency(frequency);
	}

	public String getMode() {
		return _mode;
	}

	public void setMode(String mode) {
		_mode = mode;
	}

	public int getFrequency() {
		return _frequency;
	}

	public void setFrequency(int frequency) {
		_frequency = frequency;
	}
}
