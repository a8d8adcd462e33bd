/*
 * Abstract base for facet restrictions, holding only the identifier of the field being restricted.
 * The XmlSeeAlso list names the six subclasses so that JAXB binds them whenever this base type is
 * bound, letting one list of restrictions carry any of them.
 */
package com.eldanex.ux.search.bean.facet;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlSeeAlso({ FacetSimpleFieldRestriction.class, FacetNumericRangeFieldRestriction.class, FacetDateRangeFieldRestriction.class, FacetCascadingFieldRestriction.class,
		FacetNumericIntervalFieldRestriction.class, FacetDateIntervalFieldRestriction.class
})
@XmlType(name = "FacetFieldRestriction", namespace = "com.eldanex.ux.search.bean.facet")
public abstract class FacetFieldRestriction implements Serializable {
	private TeamsIdentifier _fieldId = null;

	protected FacetFieldRestriction() {

	}

	protected FacetFieldRestriction(TeamsIdentifier fieldId) {
		super();
		this._fieldId = fieldId;
	}

	public TeamsIdentifier getFieldId() {
		return _fieldId;
	}

	public void setFieldId(TeamsIdentifier fieldId) {
		this._fieldId = fieldId;
	}

}
