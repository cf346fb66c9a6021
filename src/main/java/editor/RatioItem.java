/*
 * One aspect-ratio choice: its width and height, icon shown normally and iconClick shown when the
 * item is selected.
 */
package editor;

public final class RatioItem {
    public final int width, height, icon, iconClick;

    public RatioItem(int width, int height, int icon, int iconClick) {
        this.width = width;
        this.height = height;
        this.icon = icon;
        this.iconClick = iconClick;
    }

    /** Width over height: 9:16 gives 0.5625. */
    public float getRatio() {
        // Float division, so a zero height gives Infinity rather than throwing.
        return (float) width / height;
    }
}
