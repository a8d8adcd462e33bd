/*
 * Collection identifier for process results, whose identity rests on the inherited id string
 * alone.
 */
package com.eldanex.ux.object.bean;

public class ProcessResultCollectionIdentifier extends DAMObjectCollectionIdentifier {

    
    public ProcessResultCollectionIdentifier() {
        
    }


    public ProcessResultCollectionIdentifier(String id) {
        
        _idString = id;
    }
    
    
    /**
     * Equal when the argument is the same instance, or an instance of this class or a subclass
     * with an equal id string. A null id on this side equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        
        return (
            ((this == o)) ||
            ((o != null) &&
            (o instanceof ProcessResultCollectionIdentifier) &&
            (_idString != null) &&
            (_idString.equals(((ProcessResultCollectionIdentifier) o)._idString)))) ? true : false;
    }

}
