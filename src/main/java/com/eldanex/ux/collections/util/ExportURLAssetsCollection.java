/*
 * Holds a collection whose contents are a caller-supplied list of identifiers, plus an export URL
 * id string. The base constructor first calls getNextId to build the id string and then
 * createCollectionIdentifier, which wraps that string and the contents tag.
 */
package com.eldanex.ux.collections.util;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.ExportURLAssetsCollectionIdentifier;

import java.util.List;

public class ExportURLAssetsCollection extends SourceCollection
{
    private String _exportURLId;

    private List<TeamsIdentifier> _elementList;


    public ExportURLAssetsCollection(String rootClass)
    {
        super(rootClass);
    }
    

    public synchronized List<TeamsIdentifier> getElementList()
    {
        return _elementList;
    }


    public synchronized String getExportURLId()
    {
        return _exportURLId;
    }


    public synchronized void setExportURLId(String exportURLId)
    {
        _exportURLId = exportURLId;
    }
    
    
    /**
     * Holding this object's lock across both setters means no synchronized getter can run between
     * the two assignments.
     */
    public synchronized void setPropertiesAndElementList(DAMObjectCollectionProperties properties,
                                                         List<TeamsIdentifier> contentList) throws CollectionException
    {
        setProperties(properties);
        setElementList(contentList);
    }


    public synchronized void setElementList(List<TeamsIdentifier> contentList) throws CollectionException
    {
        // The caller's list reference is stored as given, so later changes to that list show
        // through.
        _elementList = contentList;
    }
    
    
    @Override
    protected ExportURLAssetsCollectionIdentifier createCollectionIdentifier()
    {
        return new ExportURLAssetsCollectionIdentifier(getIdString(), getCollectionContentsTag());
    }
    
    
    @Override
    protected String getNextId()
    {
        StringBuilder sb = new StringBuilder();
        // The counter is static in the base class and shared by every collection type. So numbers
        // skip between types, e.g. SnapshotCollection-0 followed by ExportURLAssetsCollection-1.
        sb.append("ExportURLAssetsCollection").append('-').append(_idSequence++);
        return sb.toString();                
    }

    
    @Override
    public ExportURLAssetsCollectionIdentifier getId()
    {
        return (ExportURLAssetsCollectionIdentifier)super.getId();
    }

}
