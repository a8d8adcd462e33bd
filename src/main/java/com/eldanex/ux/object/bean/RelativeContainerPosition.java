package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

import java.util.Objects;

/**
 * Places moved objects before or after an anchor object. The no-arg constructor leaves both flags
 * false, so neither placement is chosen until one is set.
 */
public class RelativeContainerPosition extends ContainerPosition {


    private ObjectIdentifier        _anchorObject;
    /**
     * The setters do not keep these flags exclusive; only the two-argument constructor sets
     * exactly one of them.
     */
    private boolean                 before = false; // objects to be moved will be before the anchor object 
    private boolean                 after  = false; // objects to be moved will be after the anchor object
    
    public RelativeContainerPosition() {
    }
    
    
    /**
     * Use this constructor to specify a relative position
     * @param anchorObject
     * @param positionBefore
     */
    public RelativeContainerPosition(ObjectIdentifier anchorObject, boolean positionBefore) {
        
        setAnchorObject(anchorObject);
        
        // true sets before=true, after=false; false sets the reverse.
        if(positionBefore) {
            
            setBefore(true);
            setAfter(false);
        }
        else {
            
            setBefore(false);
            setAfter(true);
        }
    }

    /**
     * The target assets will be placed before/after the 
     * anchor
     */
    public ObjectIdentifier getAnchorObject() {
        return _anchorObject;
    }


    public void setAnchorObject(ObjectIdentifier anchorObject) {
        _anchorObject = anchorObject;
    }


    /**
     * True if the objects to be moved will be BEFORE the anchor object.
     */
    public boolean isBefore() {
        return before;
    }


    public void setBefore(boolean before) {
        this.before = before;
    }


    /**
     * True if the objects to be moved will be AFTER the anchor object.
     */
    public boolean isAfter() {
        return after;
    }


    public void setAfter(boolean after) {
        this.after = after;
    }
    
    /**
     * Two relative container positions are equal if they have 
     * the same anchor object and the same before/after placement.
     */
    @Override
    public boolean equals(Object o) {
        
        // Null anchors compare equal through Objects.equals. hashCode is not overridden here.
        return (o instanceof RelativeContainerPosition &&
                Objects.equals(this.getAnchorObject(), ((RelativeContainerPosition) o).getAnchorObject()) &&
                this.isBefore() == ((RelativeContainerPosition) o).isBefore() &&
                this.isAfter()  == ((RelativeContainerPosition) o).isAfter());
    }
}
