/*
 * Stand-in for the DAM server's SDK (not the real server): the toString style used for beans.
 */
package com.eldanex.common.util;

import org.apache.commons.lang.builder.ToStringStyle;

public class CommonToStringStyle {

    public static ToStringStyle getStyle() {
        return ToStringStyle.SHORT_PREFIX_STYLE;
    }
}
