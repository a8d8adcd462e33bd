/*
 * Adapts a transformer instance into a TransformerSummary, copying its name and, when the instance
 * has an id, that id as a TransformerIdentifier.
 */
package com.eldanex.ux.object.processors;

import com.eldanex.transformer.TransformerInstance;
import com.eldanex.ux.common.bean.TransformerIdentifier;
import com.eldanex.ux.export.bean.TransformerSummary;

import org.apache.commons.collections.Transformer;

public class TransformerInstanceToSummaryTransformer implements Transformer
{

    @Override
    public Object transform(Object object)
    {
        TransformerInstance transformerInfo = (TransformerInstance) object;

        TransformerSummary summary = new TransformerSummary();

        TransformerIdentifier transformerIdentifier = new TransformerIdentifier();

        // Without an id, the summary's id stays unset and only the name is copied.
        if (transformerInfo != null && transformerInfo.getId() != null)
        {
            transformerIdentifier.setIdString(transformerInfo.getId().asString());

            summary.setId(transformerIdentifier);
        }

        summary.setName(transformerInfo.getName());

        return summary;
    }
}
