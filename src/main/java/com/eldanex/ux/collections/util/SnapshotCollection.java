/*
 * Holds a snapshot collection whose contents are a caller-set list of identifiers. Its identifier
 * wraps the id string that getNextId builds during base construction, together with the contents
 * tag.
 */
package com.eldanex.ux.collections.util;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.ux.collections.exception.CollectionException;
import com.eldanex.ux.object.bean.DAMObjectCollectionIdentifier;
import com.eldanex.ux.object.bean.DAMObjectCollectionProperties;
import com.eldanex.ux.object.bean.SnapshotCollectionIdentifier;

import java.util.List;

public class SnapshotCollection extends SourceCollection
{
    private List<TeamsIdentifier> _elementList;


    public SnapshotCollection(String rootSdkClass)
    {
        super(rootSdkClass);
    }


    public synchronized List<TeamsIdentifier> getElementList()
    {
        return _elementList;
    }


    /**
     * Both assignments happen under this object's lock, so no synchronized getter can run between
     * them.
     */
    public synchronized void setPropertiesAndElementList(DAMObjectCollectionProperties properties,
            List<TeamsIdentifier> contentList) throws CollectionException
    {
        setProperties(properties);
        setElementList(contentList);
    }


    public synchronized void setElementList(List<TeamsIdentifier> contentList) throws CollectionException
    {
        _elementList = contentList;
    }


    @Override
    protected DAMObjectCollectionIdentifier createCollectionIdentifier()
    {
        return new SnapshotCollectionIdentifier(getIdString(), getCollectionContentsTag());
    }


    @Override
    protected String getNextId()
    {
        StringBuilder sb = new StringBuilder();
        // Draws from the same static counter as the other collection types, so the numbers in
        // these ids are not consecutive per type.
        sb.append("SnapshotCollection").append('-').append(_idSequence++);
        return sb.toString();
    }

}
