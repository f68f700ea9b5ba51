/*
 * State shared by EmojiCompatManager and MetadataLoadCallback; the volatile fields make values set
 * while loading visible to other threads.
 */
package emoji;

import androidx.appcompat.app.y0_2;

public final class LoaderState
{
    public final EmojiCompatManager initializer;

    public volatile GlyphRepository metadata;
    public volatile y0_2 compatInstance;

    public LoaderState(final EmojiCompatManager initializer) {
        this.initializer = initializer;
    }
}
