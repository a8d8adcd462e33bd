/*
 * Wraps a delivery template's id string; equality needs another DeliveryTemplateIdentifier with
 * the same non-null id.
 */
package com.eldanex.ux.common.bean;

public class DeliveryTemplateIdentifier extends ObjectIdentifier {

	public DeliveryTemplateIdentifier() {
		super();
	}

	public DeliveryTemplateIdentifier(String idString) {
		super(idString);
	}

	@Override
	public boolean equals(Object obj) {
		// A null id never matches another instance, even one whose id is also null.
		return ((this == obj)||((obj != null) && (obj instanceof DeliveryTemplateIdentifier) && (this.getIdString() != null) && this.getIdString().equals(((DeliveryTemplateIdentifier) obj).getIdString())));
	}
}
