/*
 * Counts how many values a PreviewParameterProvider yields by passing its getValues result to
 * CollectionUtils.count.
 */
package app.preview.params;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import collections.CollectionUtils;

/**
 * Helpers that count the values of a PreviewParameterProvider.
 */
public abstract class PreviewParameters {
    public static int countValues(PreviewParameterProvider previewParameterProvider) {
        return CollectionUtils.count(previewParameterProvider.getValues());
    }

    /**
     * Returns the same result as countValues and only delegates to it.
     */
    public static int countProviderValues(PreviewParameterProvider previewParameterProvider) {
        return countValues(previewParameterProvider);
    }
}
