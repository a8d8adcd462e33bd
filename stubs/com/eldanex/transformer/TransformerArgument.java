/*
 * Stand-in for the DAM server's SDK (not the real server): the definition of one argument of a
 * transformer (how a form shows it, its default and its choices).
 */
package com.eldanex.transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.eldanex.entity.TeamsIdentifier;

public class TransformerArgument implements Serializable {

    private static final long serialVersionUID = 1L;

    /** How the value is entered. */
    public enum OptionType {
        TEXT("TEXT"), SELECT_LIST("SELECT LIST"), PASSWORD("PASSWORD"), TEXTAREA("TEXTAREA");

        private final String _value;

        OptionType(String value) {
            _value = value;
        }

        public String getValue() {
            return _value;
        }

        public static OptionType fromValue(String value) {
            for (OptionType type : values()) {
                if (type._value.equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException(value);
        }
    }

    /** The kind of value. */
    public enum DataType {
        CHAR, NUMBER;

        public String getValue() {
            return name();
        }
    }

    private TeamsIdentifier _id;

    private int _argumentNumber;

    private Integer _guiNumber;

    private String _name;

    private String _guiComments;

    private String _defaultValue;

    private boolean _required;

    private Integer _maximumLength;

    private ArgumentDisplay _display = ArgumentDisplay.EDITABLE;

    private OptionType _optionType = OptionType.TEXT;

    private DataType _dataType = DataType.CHAR;

    private List<TransformerArgumentValue> _values = new ArrayList<TransformerArgumentValue>();

    public TeamsIdentifier getId() {
        return _id;
    }

    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    public int getArgumentNumber() {
        return _argumentNumber;
    }

    public void setArgumentNumber(int argumentNumber) {
        _argumentNumber = argumentNumber;
    }

    /** The position on the form. */
    public Integer getGuiNumber() {
        return _guiNumber;
    }

    public void setGuiNumber(Integer guiNumber) {
        _guiNumber = guiNumber;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getGuiComments() {
        return _guiComments;
    }

    public void setGuiComments(String guiComments) {
        _guiComments = guiComments;
    }

    public String getDefaultValue() {
        return _defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        _defaultValue = defaultValue;
    }

    public boolean getRequired() {
        return _required;
    }

    public void setRequired(boolean required) {
        _required = required;
    }

    public Integer getMaximumLength() {
        return _maximumLength;
    }

    public void setMaximumLength(Integer maximumLength) {
        _maximumLength = maximumLength;
    }

    public ArgumentDisplay getDisplay() {
        return _display;
    }

    public void setDisplay(ArgumentDisplay display) {
        _display = display;
    }

    public OptionType getOptionType() {
        return _optionType;
    }

    public void setOptionType(OptionType optionType) {
        _optionType = optionType;
    }

    public DataType getDataType() {
        return _dataType;
    }

    public void setDataType(DataType dataType) {
        _dataType = dataType;
    }

    /** The choices of a select list. */
    public List<TransformerArgumentValue> getValues() {
        return _values;
    }

    public void setValues(List<TransformerArgumentValue> values) {
        _values = values;
    }
}
