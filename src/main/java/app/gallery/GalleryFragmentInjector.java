package app.gallery;

/** Marks a component that can inject this screen or service. */
public interface GalleryFragmentInjector {
}
