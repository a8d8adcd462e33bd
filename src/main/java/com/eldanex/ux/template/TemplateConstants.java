package com.eldanex.ux.template;

/**
 * Names of templates that can be rendered.
 */
public class TemplateConstants {

    /**
     * The root template rendered for Container browse tree.
     */
    public static final String TEMPLATE_CONTAINER_BROWSE_TREE = "ContainerBrowseTree";
}
