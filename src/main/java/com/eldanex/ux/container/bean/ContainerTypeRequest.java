/*
 * Option bean for loading container types: two flags, defaulting to load inactive types and not
 * restricting to the given user.
 */
package com.eldanex.ux.container.bean;

public class ContainerTypeRequest 
{
	/**
	 * True by default, so a fresh request includes inactive types unless the caller sets this to
	 * false.
	 */
	protected boolean loadInactive = true;
    protected boolean loadContainerTypesForGivenUserOnly = false;

    /**
     * Gets the value of the loadInactive property.
     * 
     */
    public boolean isLoadInactive() {
        return loadInactive;
    }

    public void setLoadInactive(boolean loadInactive) {
        this.loadInactive = loadInactive;
    }

    public void setLoadContainerTypesForGivenUserOnly(
            boolean loadContainerTypesForGivenUserOnly)
    {
        this.loadContainerTypesForGivenUserOnly = loadContainerTypesForGivenUserOnly;
    }

    public boolean isLoadContainerTypesForGivenUserOnly()
    {
        return loadContainerTypesForGivenUserOnly;
    }

}
