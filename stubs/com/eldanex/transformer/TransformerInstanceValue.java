/*
 * Stand-in for the DAM server's SDK (not the real server): the value a transformer instance gives one argument.
 */
package com.eldanex.transformer;

import java.io.Serializable;

public class TransformerInstanceValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private int _argumentNumber;

    private String _value;

    public TransformerInstanceValue() {
    }

    public TransformerInstanceValue(int argumentNumber, String value) {
        _argumentNumber = argumentNumber;
        _value = value;
    }

    public int getArgumentNumber() {
        return _argumentNumber;
    }

    public void setArgumentNumber(int argumentNumber) {
        _argumentNumber = argumentNumber;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }
}
