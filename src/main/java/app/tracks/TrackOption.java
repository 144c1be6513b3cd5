package app.tracks;

/**
 * One row of the player's audio or subtitle list: the renderer and track group it selects, its
 * label and whether it is the one playing.
 */
public final class TrackOption {
    private final int rendererIndex;
    private final int groupIndex;
    private final String title;
    private final boolean selected;

    public TrackOption(int rendererIndex, int groupIndex, String title, boolean selected) {
        this.rendererIndex = rendererIndex;
        this.groupIndex = groupIndex;
        this.title = title;
        this.selected = selected;
    }

    public int getRendererIndex() {
        return rendererIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
