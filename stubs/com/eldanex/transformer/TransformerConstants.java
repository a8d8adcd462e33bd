/*
 * Stand-in for the DAM server's SDK (not the real server): constants of the transformers.
 */
package com.eldanex.transformer;

public final class TransformerConstants {

    /** What a transformer works on: one asset's content, or a whole (export) job. */
    public enum TRANSFORMER_TYPE {
        ASSET, JOB
    }

    private TransformerConstants() {
    }
}
