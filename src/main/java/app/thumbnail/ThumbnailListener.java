package app.thumbnail;

/** This interface has no methods; ThumbnailAdapter delivers clicks through a cast to ImageEditorActivity. */
public interface ThumbnailListener {
}
