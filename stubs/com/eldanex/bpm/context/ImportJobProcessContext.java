/*
 * Stand-in for the DAM server's SDK (not the real server): the context of an import job's process;
 * its asset ids are the imported assets.
 */
package com.eldanex.bpm.context;

public class ImportJobProcessContext extends AssetListProcessContext {

    private static final long serialVersionUID = 1L;
}
