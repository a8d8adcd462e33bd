package com.eldanex.ux.form.bean;

import com.eldanex.ux.common.bean.TransformerArgumentIdentifier;
import com.eldanex.ux.metadata.bean.MetadataDomainValue;
import com.eldanex.ux.metadata.bean.MetadataField;

import java.io.Serializable;
import java.util.List;

/**
 * One argument of a simple form (a transformer argument or a process step form argument): the
 * field that displays it, its value and, for a select list, the values to choose from.
 */
public class SimpleFormArgument implements Serializable {

	private TransformerArgumentIdentifier id;
	/**
	 * Defaults to 0 until set.
	 */
	private int argumentNumber;
	private String dataType;
	private MetadataField field;
	/**
	 * Held as text, whatever dataType says. It is null until set.
	 */
	private String value;
	/**
	 * Null unless the argument is chosen from a list.
	 */
	private List<MetadataDomainValue> values;

	public TransformerArgumentIdentifier getId() {
		return id;
	}

	public void setId(TransformerArgumentIdentifier id) {
		this.id = id;
	}

	public int getArgumentNumber() {
		return argumentNumber;
	}

	public void setArgumentNumber(int argumentNumber) {
		this.argumentNumber = argumentNumber;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public MetadataField getField() {
		return field;
	}

	/**
	 * Editability of the form as a whole is read from this field, through
	 * SimpleFormState.editable.
	 */
	public void setField(MetadataField field) {
		this.field = field;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<MetadataDomainValue> getValues() {
		return values;
	}

	/**
	 * Keeps the given list without copying it. Passing null marks the argument as not chosen from
	 * a list.
	 */
	public void setValues(List<MetadataDomainValue> values) {
		this.values = values;
	}
}
