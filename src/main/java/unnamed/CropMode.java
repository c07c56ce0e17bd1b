package unnamed;

/**
 * How ImageUtils fits an image into a target size.
 */
public enum CropMode {
	/** Scale until the image covers the whole target, then cut off what sticks out. */
	CROP
}
