/*
 * Serializable base for selection events. It holds whether to flush the current selection, whether
 * an asset was deselected, and optional condensing options.
 */
package com.eldanex.ux.object.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso makes JAXB bind the discrete, paged and ranged subclasses along with this base, so
 * they can be marshalled and unmarshalled through it.
 */
@XmlSeeAlso({ DiscreteObjectSelectionEvent.class,
	PagedObjectSelectionEvent.class, RangedObjectSelectionEvent.class })
public class ObjectSelectionEvent implements Serializable {

	private boolean _flushSelection;
	private CondensingOptions _condensingOptions;
	// Like _flushSelection, this starts false.
	private boolean _assetDeselected = false;

	public boolean isFlushSelection() {
		return _flushSelection;
	}

	public void setFlushSelection(boolean flushSelection) {
		_flushSelection = flushSelection;
	}

	public boolean isAssetDeselected() {
		return _assetDeselected;
	}

	public void setAssetDeselected(boolean assetDeselected) {
		_assetDeselected = assetDeselected;
	}

	public CondensingOptions getCondensingOptions() {
		return _condensingOptions;
	}

	public void setCondensingOptions(CondensingOptions condensingOptions) {
		_condensingOptions = condensingOptions;
	}

}
