package editor;

/** This interface has no methods; ColorAdapter relies on the callback being an InstaActivity. */
public interface EditorCallback {
}
